package com.quanovex.devframework.wxgateway.sdk;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.material.TempMaterialArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Media;

import java.util.List;

/**
 * <p>临时素材接口</p>
 *
 */

public interface WXMaterialTempSdk {

    /**
     * 分页查询临时素材列表
     * @param searchForm 查询参数
     * @param page 页码
     * @param pageSize 每页记录数
     * @return CommonResult
     */
    CommonResult<Page<Media>> findTempMaterialPage(TempMaterialArg.Search searchForm, int page, int pageSize);

    /**
     * 分页查询临时素材列表
     * @param searchForm 查询参数
     * @param page 页码
     * @param pageSize 每页记录数
     * @return CommonResult
     */
    CommonResult<List<Media>> findTempMaterialList(TempMaterialArg.Search searchForm, int page, int pageSize);

    /**
     * 分页查询临时素材列表
     * @param searchForm 查询参数
     * @return CommonResult
     */
    CommonResult<List<Media>> findTempMaterialList(TempMaterialArg.Search searchForm);

    /**
     * 根据素材ID获取素材详情
     * @param arg 查询参数
     * @return CommonResult
     */
    CommonResult<Media> getTempMaterial(TempMaterialArg.Get arg);
    /**
     * 新增临时图片素材
     * @param arg 上传参数
     * @return CommonResult
     */
    CommonResult<Media> addTempImage(TempMaterialArg.Upload arg);
    /**
     * 新增临时语音素材
     * @param arg 上传参数
     * @return CommonResult
     */
    CommonResult<Media> addTempVoice(TempMaterialArg.Upload arg);
    /**
     * 新增临时视频素材
     * @param arg 上传参数
     * @return CommonResult
     */
    CommonResult<Media> addTempVideo(TempMaterialArg.Upload arg);
    /**
     * 新增临时缩略图素材
     * @param arg 上传参数
     * @return CommonResult
     */
    CommonResult<Media> addTempThumb(TempMaterialArg.Upload arg);
    /**
     * 获取临时素材下载utl
     * @param arg 查询参数
     * @return CommonResult
     */
    CommonResult<String> getTempMaterialDownloadUrl(TempMaterialArg.Url arg);
    /**
     * 下载临时素材
     * @param arg 查询参数
     * @return CommonResult
     */
    CommonResult<Media> downLoadTempMaterial(TempMaterialArg.Media arg);
}
