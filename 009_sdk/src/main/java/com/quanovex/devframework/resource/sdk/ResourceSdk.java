package com.quanovex.devframework.resource.sdk;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.resource.sdk.pojo.Resource;
import com.quanovex.devframework.resource.sdk.pojo.ResourceForm;

import okhttp3.ResponseBody;

/**
 * 内容资源对外接口
 */
public interface ResourceSdk {

    /**
     * 上传图片
     * @param par ResourceForm.UploadImage中file、url和path(文件存储路径)必穿其一,文件上传参数
     * @return com.quanovex.devframework.common.pojo.CommonResult<com.quanovex.devframework.resource.sdk.pojo.Resource>
     */
    CommonResult<Resource> uploadImage(ResourceForm.UploadImage par);

    /**
     * 上传文件
     * @param par ResourceForm.UploadFile中file、url和path(文件存储路径)必穿其一,文件上传参数
     * @return com.quanovex.devframework.common.pojo.CommonResult<com.quanovex.devframework.resource.sdk.pojo.Resource>
     */
    CommonResult<Resource> uploadFile(ResourceForm.UploadFile par);

    /**
     * 上传文本
     * @param par ResourceForm.UploadText.content和ResourceForm.UploadText.type必传
     * @return com.quanovex.devframework.common.pojo.CommonResult<com.quanovex.devframework.resource.sdk.pojo.Resource>
     */
    CommonResult<Resource> uploadText(ResourceForm.UploadText par);

    /**
     * 读取文本内容
     * @param path 获取路径
     * @return com.quanovex.devframework.common.pojo.CommonResult<java.lang.String>
    */
    CommonResult<String> getText(String path);

    /**
     * 上传用户头像
     * @param par ResourceForm.UploadUserPhoto.userId参数必传
     * @return com.quanovex.devframework.common.pojo.CommonResult
     */
    CommonResult uploadUserPhoto(ResourceForm.UploadUserPhoto par);

    /**
     * 获取用户头像
     * @param par ResourceForm.GetUserPhoto.userId必传
     * @return com.quanovex.devframework.common.pojo.CommonResult<okhttp3.ResponseBody>
     */
    CommonResult<ResponseBody> getUserPhoto(ResourceForm.GetUserPhoto par);

}
