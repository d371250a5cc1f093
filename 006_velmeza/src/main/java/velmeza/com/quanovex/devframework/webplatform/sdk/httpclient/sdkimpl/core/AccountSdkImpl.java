/*
 * Exposes account operations by forwarding each call to a remote HTTP client. Every method fetches
 * the AccountHttpClient from the client map held in the inherited config. It lets that client
 * build a call from the given form, plus paging values where present, and runs the call with
 * request(). It then hands the response to the inherited wrapperSdkResult, which produces the
 * CommonResult the caller receives. The only per-instance state is the lookup key, and the client
 * is fetched afresh on every call.
 */
package velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.sdkimpl.core;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.AccountSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.AccountArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.RoleArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Account;

import java.util.List;

import org.springframework.stereotype.Service;

import velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.apis.core.AccountHttpClient;
import velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.base.BaseSdkImpl;

/**
 * The bean name comes from the constant below. Because that constant is a plain string, moving or
 * renaming the class leaves the bean name unchanged.
 */
@Service(AccountSdkImpl.beanName)
public class AccountSdkImpl extends BaseSdkImpl implements AccountSdk {
    public static final String beanName = "velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.sdkimpl.core.AccountSdkImpl";

    /**
     * Key into the config's client map. Whatever fills that map must store the AccountHttpClient
     * under this same fully qualified class name, or the lookup below will not find it.
     */
    private final String httpClientKey = AccountHttpClient.class.getName();
    /**
     * Looked up on each call instead of cached, so every request uses whatever the map holds at
     * that moment. The cast throws ClassCastException if a non-null entry under the key is not an
     * AccountHttpClient.
     */
    protected AccountHttpClient getHttpClient() {
        return (AccountHttpClient)this.config.getClientMap().get(this.httpClientKey);
    }


    @Override
    public CommonResult<Void> validateAccountInfo(AccountArg.Add form) {
        // Takes the same AccountArg.Add form as addAccount but returns no payload, so the outcome
        // shows only in the wrapped result.
        return this.wrapperSdkResult(this.getHttpClient().validateAccountInfo(form).request());
    }

    @Override
    public CommonResult<Void> validateAccountPassword(AccountArg.Password form) {
        return this.wrapperSdkResult(this.getHttpClient().validateAccountPassword(form).request());
    }

    @Override
    public CommonResult<Long> getAccountCount(AccountArg.Search form) {
        // Count, list and page lookups share the AccountArg.Search form; only the return shape and
        // the paging arguments differ.
        return this.wrapperSdkResult(this.getHttpClient().getAccountCount(form).request());
    }

    @Override
    public CommonResult<List<Account>> findAccountList(AccountArg.Search form) {
        return this.wrapperSdkResult(this.getHttpClient().findAccountList(form).request());
    }

    @Override
    public CommonResult<List<Account>> findAccountList(AccountArg.Search form, int curPage, int pageSize) {
        // curPage and pageSize are passed through unchanged with no range check here, so any
        // bounds must be enforced past this layer.
        return this.wrapperSdkResult(this.getHttpClient().findAccountList(form,curPage,pageSize).request());
    }

    @Override
    public CommonResult<Page<Account>> findAccountPage(AccountArg.Search form, int curPage, int pageSize) {
        // Same inputs as the paged list call, but the payload is a Page rather than a bare List.
        return this.wrapperSdkResult(this.getHttpClient().findAccountPage(form,curPage,pageSize).request());
    }

    @Override
    public CommonResult<Account> getAccount(AccountArg.Get form) {
        return this.wrapperSdkResult(this.getHttpClient().getAccount(form).request());
    }

    @Override
    public CommonResult<Long> addAccount(AccountArg.Add form) {
        // Unlike the other write calls in this class, this one returns a Long payload.
        return this.wrapperSdkResult(this.getHttpClient().addAccount(form).request());
    }

    @Override
    public CommonResult<Void> modifyAccount(AccountArg.Account form) {
        return this.wrapperSdkResult(this.getHttpClient().modifyAccount(form).request());
    }

    @Override
    public CommonResult<Void> modifyPwd(AccountArg.Pwd form) {
        return this.wrapperSdkResult(this.getHttpClient().modifyPwd(form).request());
    }

    @Override
    public CommonResult<Void> modifyRole(RoleArg.Modify form) {
        // Role changes go through the account client but take RoleArg forms, as delRole does.
        return this.wrapperSdkResult(this.getHttpClient().modifyRole(form).request());
    }

    @Override
    public CommonResult<Void> modifyStatus(AccountArg.Status form) {
        return this.wrapperSdkResult(this.getHttpClient().modifyStatus(form).request());
    }

    @Override
    public CommonResult<Void> modifyUserPlatform(AccountArg.UserPlatform form) {
        return this.wrapperSdkResult(this.getHttpClient().modifyUserPlatform(form).request());
    }

    @Override
    public CommonResult<Void> delAccount(AccountArg.Del form) {
        return this.wrapperSdkResult(this.getHttpClient().delAccount(form).request());
    }


    @Override
    public CommonResult<Void> delRole(RoleArg.Del form) {
        return this.wrapperSdkResult(this.getHttpClient().delRole(form).request());
    }



    @Override
    public CommonResult<Void> modifyMenu(AccountArg.Menu form) {
        return this.wrapperSdkResult(this.getHttpClient().modifyMenu(form).request());
    }


    @Override
    public CommonResult<Void> modifyPlatform(AccountArg.Platform form) {
        return this.wrapperSdkResult(this.getHttpClient().modifyPlatform(form).request());
    }
}
