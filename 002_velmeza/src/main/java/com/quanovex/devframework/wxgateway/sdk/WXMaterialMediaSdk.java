package com.quanovex.devframework.wxgateway.sdk;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.wxgateway.sdk.pojo.MaterialCount;
import com.quanovex.devframework.wxgateway.sdk.pojo.MediaDownInfo;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.BaseArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.material.MediaMaterialArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Material;

import java.util.List;

/**
 * <p>永久图片、音频、视频、缩略图素材相关接口</p>
 *
 */

public interface WXMaterialMediaSdk {

    /**
     * 分页查询永久素材列表
     * @param searchForm 查询参数
     * @param page 页码
     * @param pageSize 每页记录数
     * @return CommonResult
     */
    CommonResult<Page<Material>> findMediaMaterialPage(MediaMaterialArg.Search searchForm, int page, int pageSize);

    /**
     * 分页查询永久素材列表
     * @param searchForm 查询参数
     * @param page 页码
     * @param pageSize 每页记录数
     * @return CommonResult
     */
    CommonResult<List<Material>> findMediaMaterialList(MediaMaterialArg.Search searchForm, int page, int pageSize);

    /**
     * 分页查询永久素材列表
     * @param searchForm 查询参数
     * @return CommonResult
     */
    CommonResult<List<Material>> findMediaMaterialList(MediaMaterialArg.Search searchForm);

    /**
     * 根据素材ID获取素材详情
     * @param arg 查询参数
     * @return CommonResult
     */
    CommonResult<Material> getMediaMaterial(MediaMaterialArg.Get arg);
    /**
     * 增加永久图片素材至微信并保存数据库记录
     * @param argUpload 上传参数
     * @return CommonResult
     */
    CommonResult<Material> addImageMedia(MediaMaterialArg.Upload argUpload);
    /**
     * 增加永久语音素材至微信并保存数据库记录
     * @param argUpload 上传参数
     * @return CommonResult
     */
    CommonResult<Material> addVoiceMedia(MediaMaterialArg.Upload argUpload);
    /**
     * 增加永久视频素材至微信并保存数据库记录
     * @param argUpload 上传参数
     * @return CommonResult
     */
    CommonResult<Material> addVideoMedia(MediaMaterialArg.Upload argUpload);
    /**
     * 增加永久缩略图素材至微信并保存数据库记录
     * @param argUpload 上传参数
     * @return CommonResult
     */
    CommonResult<Material> addThumbMedia(MediaMaterialArg.Upload argUpload);
    /**
     * 获取永久素材下载地址
     * @param arg 查询参数
     * @return CommonResult
     */
    CommonResult<MediaDownInfo> getMediaMaterialDownloadUrl(MediaMaterialArg.Download arg);
    /**
     * 删除素材
     * @param arg 删除参数
     * @return CommonResult
     */
    CommonResult<Void> deleteMediaMaterial(MediaMaterialArg.Del  arg);
    /**
     * 获取素材总数
     * @param arg 查询参数
     * @return CommonResult
     */
    CommonResult<MaterialCount> getMaterialCount(BaseArg  arg);
    /**
     * 同步公众号上的图片素材
     * @param arg 同步参数
     * @return CommonResult
     */
    CommonResult<Void> syncImageMediaData(BaseArg arg);
    /**
     * 同步公众号上的语音素材
     * @param arg 同步参数
     * @return CommonResult
     */
    CommonResult<Void> syncVoiceMediaData(BaseArg arg);
    /**
     * 同步公众号上的视频素材
     * @param arg 同步参数
     * @return CommonResult
     */
    CommonResult<Void> syncVideoMediaData(BaseArg arg);
    /**
     * 同步公众号上的缩略图素材
     * @param arg 同步参数
     * @return CommonResult
     */
    CommonResult<Void>  syncThumbMediaData(BaseArg arg);

}
