// Stand-in for the WeChat gateway's QR-code service: the tickets WeChat would issue are made up here and kept
// in memory with the codes.
package com.quanovex.devframework.stubs.wxgateway;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.stubs.common.MemoryPaging;
import com.quanovex.devframework.wxgateway.sdk.WXQRCodeSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.qrcode.QRCodeAddForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.qrcode.QRCodeSearchForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Account;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.QRCode;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * A temporary code lives at most 30 days (2592000 s); 0 seconds makes a permanent code.
 */
@Service
public class WxQRCodeStandIn implements WXQRCodeSdk {
    @Autowired
    WxGatewayData data;

    @Override
    public synchronized CommonResult<Void> createQRCode(QRCodeAddForm qRCodeAddForm) {
        CommonResult<Void> valid = WxGatewayData.validate(qRCodeAddForm);
        if (!valid.isSuccess()) {
            return valid;
        }
        Account account = data.account(qRCodeAddForm.getBsId(), qRCodeAddForm.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        int expireSeconds = qRCodeAddForm.getExpireSeconds() == null ? 0 : qRCodeAddForm.getExpireSeconds();
        if (expireSeconds < 0 || expireSeconds > 2592000) {
            return CommonResult.returnFailsWrapper("二维码有效期不能超过30天");
        }
        if (data.qrCodes.first(q -> account.getBsId().equals(q.getBsId()) && q.getSceneStr().equals(qRCodeAddForm.getSceneStr())) != null) {
            return CommonResult.returnFailsWrapper("场景值已存在");
        }
        long id = data.qrCodes.nextId();
        String ticket = WxGatewayData.newId();
        data.qrCodes.put(id, new QRCode().setId(id).setBsId(account.getBsId()).setWxId(account.getWxId()).setName(qRCodeAddForm.getName())
                .setSceneStr(qRCodeAddForm.getSceneStr()).setExpireSeconds(expireSeconds).setTicket(ticket)
                .setUrl("http://weixin.qq.com/q/" + ticket).setCreateTime(new Date()));
        return CommonResult.returnSuccessWrapper();
    }

    @Override
    public CommonResult<Void> deleteQRCode(String accountId, long qrcodeId) {
        Account account = data.account(accountId, null);
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        int count = data.qrCodes.delete(q -> q.getId() == qrcodeId && account.getBsId().equals(q.getBsId()));
        return CommonResult.returnBoolWrapper(count > 0, "二维码不存在");
    }

    @Override
    public CommonResult<QRCode> getQRCode(String accountId, long qrcodeId) {
        Account account = data.account(accountId, null);
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        QRCode code = data.qrCodes.first(q -> q.getId() == qrcodeId && account.getBsId().equals(q.getBsId()));
        return code == null ? CommonResult.returnFailsWrapper("二维码不存在") : CommonResult.returnSuccessWrapper(code);
    }

    @Override
    public CommonResult<Page<QRCode>> findQRCodePage(QRCodeSearchForm qRCodeSearchForm, int page, int pageSize) {
        Account account = data.account(qRCodeSearchForm.getBsId(), qRCodeSearchForm.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        return CommonResult.returnSuccessWrapper(MemoryPaging.page(data.qrCodes.find(q -> account.getBsId().equals(q.getBsId())
                && (WxGatewayData.contains(q.getName(), qRCodeSearchForm.getKey()) || WxGatewayData.contains(q.getSceneStr(), qRCodeSearchForm.getKey()))),
                page, pageSize));
    }
}
