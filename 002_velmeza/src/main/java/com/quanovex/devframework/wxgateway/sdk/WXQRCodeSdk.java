package com.quanovex.devframework.wxgateway.sdk;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.qrcode.QRCodeAddForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.qrcode.QRCodeSearchForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.QRCode;

/**
 * <p>临时二维码管理接口</p>
 *
 */

public interface WXQRCodeSdk {

    /**
     * 创建二维码
     * @param qRCodeAddForm 二维码表单
     * @return CommonResult
     */
    CommonResult<Void> createQRCode(QRCodeAddForm qRCodeAddForm);

    /**
     * 删除二维码
     * @param accountId 公众号ID
     * @param qrcodeId 二维码ID
     * @return CommonResult
     */
    CommonResult<Void> deleteQRCode(String accountId,long qrcodeId);

    /**
     * 获取二维码
     * @param accountId 公众号ID
     * @param qrcodeId 二维码ID
     * @return CommonResult
     */
    CommonResult<QRCode> getQRCode(String accountId, long qrcodeId);

    /**
     * 分页查询二维码列表
     * @param qRCodeSearchForm 二维码查询表单
     * @param page 页码
     * @param pageSize 每页记录数
     * @return CommonResult
     */
    CommonResult<Page<QRCode>> findQRCodePage(QRCodeSearchForm qRCodeSearchForm, int page, int pageSize);

}
