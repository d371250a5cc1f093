/*
 * Maps material-media endpoints under /WXMaterialMediaController onto WXMaterialMediaSdk: paged
 * and list searches, a single lookup, four typed uploads, a download-address lookup, a delete,
 * counts and four per-type syncs. Each handler binds a nested MediaMaterialArg type or the shared
 * BaseArg from the request body, adds paging values from the query string where it takes them, and
 * returns the SDK's CommonResult as the response body. All four uploads take
 * MediaMaterialArg.Upload and all four syncs take BaseArg, so within those groups the path alone
 * picks the media type. The only state held is the injected SDK.
 */
package velmeza.com.quanovex.devframework.wxgateway.sdk.httpserver.spring.controller;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.wxgateway.sdk.WXMaterialMediaSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.MaterialCount;
import com.quanovex.devframework.wxgateway.sdk.pojo.MediaDownInfo;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.BaseArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.material.MediaMaterialArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Material;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 微信素材管理
 */
@Controller(value = WXMaterialMediaController.beanName)
@RequestMapping("/WXMaterialMediaController")
public class WXMaterialMediaController {
    public final static String beanName = "velmeza.com.quanovex.devframework.wxgateway.sdk.httpserver.spring.controller.WXMaterialMediaController";

    /**
     * Spring sets this by field injection after construction, and every handler dereferences it.
     */
    @Autowired
    WXMaterialMediaSdk wXMaterialMediaSdk;

    /**
     * 查询临时素材分页
     *
     * @param form     查询条件
     * @param curPage  当前页, 默认第一页
     * @param pageSize 每页最大显示个数, 默认20
     * @return Page<Material> 查询临时素材分页
     */
    @ResponseBody
    @RequestMapping(value = "/findMediaMaterialPage", method = RequestMethod.POST)
    public CommonResult<Page<Material>> findMediaMaterialPage(@RequestBody MediaMaterialArg.Search form, @RequestParam(value = "curPage", defaultValue = "1") int curPage, @RequestParam(value = "pageSize", defaultValue = "20") int pageSize) {
        // Paging comes from the query string and the search criteria from the body. With neither
        // parameter given the SDK receives 1 and 20; ?pageSize=5 gives 1 and 5.
        return wXMaterialMediaSdk.findMediaMaterialPage(form, curPage, pageSize);
    }

    /**
     * 查询临时素材列表
     *
     * @param form     查询条件
     * @param curPage  当前页, 默认第一页
     * @param pageSize 每页最大显示个数, 默认20
     * @return List<Material> 查询临时素材列表
     */
    @ResponseBody
    @RequestMapping(value = "/findMediaMaterialList1", method = RequestMethod.POST)
    public CommonResult<List<Material>> findMediaMaterialList(@RequestBody MediaMaterialArg.Search form, @RequestParam(value = "curPage", defaultValue = "1") int curPage, @RequestParam(value = "pageSize", defaultValue = "20") int pageSize) {
        // Takes the same inputs as the paged search but gets a plain list from the SDK. The
        // numbered path suffix separates this mapping from the overload below.
        return wXMaterialMediaSdk.findMediaMaterialList(form, curPage, pageSize);
    }

    /**
     * 查询临时素材列表
     *
     * @param form 查询条件
     * @return List<Material> 查询临时素材列表
     */
    @ResponseBody
    @RequestMapping(value = "/findMediaMaterialList2", method = RequestMethod.POST)
    public CommonResult<List<Material>> findMediaMaterialList(@RequestBody MediaMaterialArg.Search form) {
        // Forwards only the criteria to the SDK's one-argument overload, with no paging values.
        return wXMaterialMediaSdk.findMediaMaterialList(form);
    }

    /**
     * 查询临时素材信息
     *
     * @param form     查询临时素材信息
     * @return Material 查询临时素材信息
     */
    @ResponseBody
    @RequestMapping(value = "/getMediaMaterial", method = RequestMethod.POST)
    public CommonResult<Material> getMediaMaterial(@RequestBody MediaMaterialArg.Get form) {
        // Takes MediaMaterialArg.Get, a different type from the search criteria, and returns the
        // SDK result unchanged.
        return wXMaterialMediaSdk.getMediaMaterial(form);
    }

    /**
     * 上传新增图片
     *
     * @param form     公用参数
     * @return Material 上传文件到微信
     */
    @ResponseBody
    @RequestMapping(value = "/addImageMedia", method = RequestMethod.POST)
    public CommonResult<Material> addImageMedia(@RequestBody MediaMaterialArg.Upload form) {
        // The upload data is bound from the whole request body with @RequestBody into
        // MediaMaterialArg.Upload, not from a multipart part.
        return wXMaterialMediaSdk.addImageMedia(form);
    }

    /**
     * 上传新增语音
     *
     * @param form     公用参数
     * @return Material 上传文件到微信
     */
    @ResponseBody
    @RequestMapping(value = "/addVoiceMedia", method = RequestMethod.POST)
    public CommonResult<Material> addVoiceMedia(@RequestBody MediaMaterialArg.Upload form) {
        // Uses the same body type as the image upload. Only this path routes it to addVoiceMedia,
        // so the client must choose the path that matches the file.
        return wXMaterialMediaSdk.addVoiceMedia(form);
    }

    /**
     * 上传新增视频
     *
     * @param form     公用参数
     * @return Material 上传文件到微信
     */
    @ResponseBody
    @RequestMapping(value = "/addVideoMedia", method = RequestMethod.POST)
    public CommonResult<Material> addVideoMedia(@RequestBody MediaMaterialArg.Upload form) {
        return wXMaterialMediaSdk.addVideoMedia(form);
    }

    /**
     * 上传新增缩略图
     *
     * @param form     公用参数
     * @return Material 上传文件到微信
     */
    @ResponseBody
    @RequestMapping(value = "/addThumbMedia", method = RequestMethod.POST)
    public CommonResult<Material> addThumbMedia(@RequestBody MediaMaterialArg.Upload form) {
        return wXMaterialMediaSdk.addThumbMedia(form);
    }

    /**
     * 获取素材对应的下载地址
     *
     * @param form     公用参数
     * @return MediaDownInfo 获取素材对应的下载地址
     */
    @ResponseBody
    @RequestMapping(value = "/getMediaMaterialDownloadUrl", method = RequestMethod.POST)
    public CommonResult<MediaDownInfo> getMediaMaterialDownloadUrl(@RequestBody MediaMaterialArg.Download form) {
        // The response wraps the SDK's MediaDownInfo in CommonResult; this handler streams no
        // bytes itself.
        return wXMaterialMediaSdk.getMediaMaterialDownloadUrl(form);
    }

    /**
     * 删除临时素材
     *
     * @param form     删除临时素材
     * @return Void 删除临时素材
     */
    @ResponseBody
    @RequestMapping(value = "/deleteMediaMaterial", method = RequestMethod.POST)
    public CommonResult<Void> deleteMediaMaterial(@RequestBody MediaMaterialArg.Del form) {
        // Delete binds its own MediaMaterialArg.Del body. Nothing here catches exceptions, so any
        // SDK failure propagates to Spring.
        return wXMaterialMediaSdk.deleteMediaMaterial(form);
    }

    /**
     * 获取素材统计信息
     *
     * @param form     公用参数
     * @return MaterialCount 获取素材统计信息
     */
    @ResponseBody
    @RequestMapping(value = "/getMaterialCount", method = RequestMethod.POST)
    public CommonResult<MaterialCount> getMaterialCount(@RequestBody BaseArg form) {
        // Takes only the shared BaseArg, so counts are requested without any search criteria.
        return wXMaterialMediaSdk.getMaterialCount(form);
    }

    /**
     * 同步全部图像媒体信息
     *
     * @param form     公用参数
     * @return Void 同步全部图像媒体信息
     */
    @ResponseBody
    @RequestMapping(value = "/syncImageMediaData", method = RequestMethod.POST)
    public CommonResult<Void> syncImageMediaData(@RequestBody BaseArg form) {
        // The four sync handlers share BaseArg and return Void, so their outcome shows only in the
        // CommonResult, and the path picks the media type.
        return wXMaterialMediaSdk.syncImageMediaData(form);
    }

    /**
     * 同步全部语音媒体信息
     *
     * @param form     公用参数
     * @return Void 同步全部语音媒体信息
     */
    @ResponseBody
    @RequestMapping(value = "/syncVoiceMediaData", method = RequestMethod.POST)
    public CommonResult<Void> syncVoiceMediaData(@RequestBody BaseArg form) {
        return wXMaterialMediaSdk.syncVoiceMediaData(form);
    }

    /**
     * 同步全部视频媒体信息
     *
     * @param form     公用参数
     * @return Void 同步全部视频媒体信息
     */
    @ResponseBody
    @RequestMapping(value = "/syncVideoMediaData", method = RequestMethod.POST)
    public CommonResult<Void> syncVideoMediaData(@RequestBody BaseArg form) {
        return wXMaterialMediaSdk.syncVideoMediaData(form);
    }

    /**
     * 同步全部缩略媒体信息
     *
     * @param form     公用参数
     * @return Void 同步全部缩略媒体信息
     */
    @ResponseBody
    @RequestMapping(value = "/syncThumbMediaData", method = RequestMethod.POST)
    public CommonResult<Void> syncThumbMediaData(@RequestBody BaseArg form) {
        // Last of the sync group; it differs from the other three only in the SDK method it calls.
        return wXMaterialMediaSdk.syncThumbMediaData(form);
    }

}
