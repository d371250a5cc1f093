/*
 * Spring service for account management. Each method forwards its arguments unchanged to the
 * matching account HTTP call, runs it, and converts the outcome through wrapperSdkResult. The HTTP
 * client is fetched from the injected configuration's client map on every call, so the
 * configuration must be populated before any method runs.
 */
package velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.sdkimpl;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.wxgateway.sdk.WXAccountSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.AccountArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Account;

import java.util.List;

import org.springframework.stereotype.Service;

import velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.apis.WXAccountHttpClient;
import velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.base.BaseSdkImpl;

/**
 * 微信账号管理
 */
@Service(WXAccountSdkImpl.beanName)
public class WXAccountSdkImpl extends BaseSdkImpl implements WXAccountSdk
{
    /**
     * Fixed bean name equal to this class's qualified name; it must be edited by hand if the class
     * moves.
     */
    public final static String beanName="velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.sdkimpl.WXAccountSdkImpl";

    private final String httpClientKey= WXAccountHttpClient.class.getName();

    protected WXAccountHttpClient getHttpClient()
    {
        // The map key is the client interface's class name, the same convention every SDK service
        // here uses.
        return (WXAccountHttpClient) config.getClientMap().get(httpClientKey);
    }

    @Override
    public CommonResult<Page<Account>> findAccountPage(AccountArg.Search searchForm, int curPage, int pageSize)
    {
        // Paging arguments pass straight through with no range check, so any bounds handling
        // happens on the server.
        return wrapperSdkResult(getHttpClient().findAccountPage(searchForm,curPage,pageSize).request());
    }

    @Override
    public CommonResult<List<Account>> findAccountList(AccountArg.Search searchForm, int curPage, int pageSize)
    {
        return wrapperSdkResult(getHttpClient().findAccountList(searchForm, curPage, pageSize).request());
    }

    @Override
    public CommonResult<List<Account>> findAccountList(AccountArg.Search searchForm)
    {
        // This overload omits paging and maps to a separate client method, so the server decides
        // how many accounts it returns.
        return wrapperSdkResult(getHttpClient().findAccountList(searchForm).request());
    }

    @Override
    public CommonResult<Account> getAccount(AccountArg.Get getForm)
    {
        return wrapperSdkResult(getHttpClient().getAccount(getForm).request());
    }

    @Override
    public CommonResult<Void> saveAccount(AccountArg.Info accountInfo)
    {
        // A save reports only success or failure through a Void result and returns no saved
        // record.
        return wrapperSdkResult(getHttpClient().saveAccount(accountInfo).request());
    }
}
