// Stand-in for the WeChat gateway's account, access-token and JS-SDK services (WeChat itself is not reached).
package com.quanovex.devframework.stubs.wxgateway;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.stubs.common.MemoryPaging;
import com.quanovex.devframework.wxgateway.sdk.WXAccessTokenSdk;
import com.quanovex.devframework.wxgateway.sdk.WXAccountSdk;
import com.quanovex.devframework.wxgateway.sdk.WXJsSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.JsConfig;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.AccountArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.BaseArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Account;

import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WxAccountStandIn implements WXAccountSdk, WXAccessTokenSdk, WXJsSdk {
    @Autowired
    WxGatewayData data;

    private List<Account> find(AccountArg.Search form) {
        return data.accounts.find(a -> WxGatewayData.same(a.getBsId(), form.getBsId()) && WxGatewayData.same(a.getWxId(), form.getWxId())
                && WxGatewayData.same(a.getType(), form.getType())
                && (WxGatewayData.contains(a.getName(), form.getKey()) || WxGatewayData.contains(a.getBsId(), form.getKey())));
    }

    @Override
    public CommonResult<Page<Account>> findAccountPage(AccountArg.Search searchForm, int page, int pageSize) {
        return CommonResult.returnSuccessWrapper(MemoryPaging.page(find(searchForm), page, pageSize));
    }

    @Override
    public CommonResult<List<Account>> findAccountList(AccountArg.Search searchForm, int page, int pageSize) {
        return CommonResult.returnSuccessWrapper(MemoryPaging.page(find(searchForm), page, pageSize).getResult());
    }

    @Override
    public CommonResult<List<Account>> findAccountList(AccountArg.Search searchForm) {
        return CommonResult.returnSuccessWrapper(find(searchForm));
    }

    @Override
    public CommonResult<Account> getAccount(AccountArg.Get argInfo) {
        Account account = data.account(argInfo.getBsId(), argInfo.getWxId());
        return account == null ? WxGatewayData.noAccount() : CommonResult.returnSuccessWrapper(account);
    }

    /**
     * Adds the account when its bsId is new, otherwise overwrites the stored one.
     */
    @Override
    public synchronized CommonResult<Void> saveAccount(AccountArg.Info argInfo) {
        if (StringUtils.isBlank(argInfo.getBsId()) || StringUtils.isBlank(argInfo.getWxId())) {
            return CommonResult.returnFailsWrapper("请传入业务系统标识和公众号原始ID");
        }
        Account account = data.account(argInfo.getBsId(), null);
        if (account == null) {
            account = data.accounts.put(data.accounts.nextId(), new Account());
        }
        account.setBsId(argInfo.getBsId()).setWxId(argInfo.getWxId()).setName(argInfo.getName()).setType(argInfo.getType())
                .setToken(argInfo.getToken()).setEncodingKey(argInfo.getEncodingKey()).setAppId(argInfo.getAppId())
                .setAppSecret(argInfo.getAppSecret());
        return CommonResult.returnSuccessWrapper();
    }

    @Override
    public CommonResult<String> getAccessToken(BaseArg arg) {
        Account account = data.account(arg.getBsId(), arg.getWxId());
        return account == null ? WxGatewayData.noAccount() : data.credential(account, "token");
    }

    @Override
    public CommonResult<String> getJsTicket(BaseArg arg) {
        Account account = data.account(arg.getBsId(), arg.getWxId());
        return account == null ? WxGatewayData.noAccount() : data.credential(account, "ticket");
    }

    /**
     * Signs the page URL (without its #fragment) with the account's JS ticket, as wx.config expects:
     * sha1 of "jsapi_ticket=..&noncestr=..&timestamp=..&url=..".
     */
    @Override
    public CommonResult<JsConfig> generateJsConfig(String accountId, String url) {
        Account account = data.account(accountId, null);
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        if (StringUtils.isBlank(url)) {
            return CommonResult.returnFailsWrapper("请传入页面地址");
        }
        CommonResult<String> ticket = data.credential(account, "ticket");
        if (!ticket.isSuccess()) {
            return CommonResult.returnFailsWrapper(ticket.getMessage());
        }
        String nonceStr = WxGatewayData.newId();
        long timestamp = System.currentTimeMillis() / 1000L;
        String signature = DigestUtils.sha1Hex(String.format("jsapi_ticket=%s&noncestr=%s&timestamp=%d&url=%s", ticket.getData(), nonceStr,
                timestamp, StringUtils.substringBefore(url, "#")));
        return CommonResult.returnSuccessWrapper(new JsConfig().setAppId(account.getAppId()).setNonceStr(nonceStr).setTimestamp(timestamp)
                .setSignature(signature));
    }
}
