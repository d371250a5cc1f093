/*
 * Exposes the SMS platform operations of SmsPlatformSdk by delegating to the SmsPlatformHttpClient
 * found in the injected configuration's client map. Each call follows the same path: build the
 * request, execute it with request(), and let wrapperSdkResult map the HttpResult to a
 * CommonResult.
 */
package velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.sdkimpl;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.smsgateway.sdk.SmsPlatformSdk;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsPlatform;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.SmsPlatformArg;

import java.util.List;

import org.springframework.stereotype.Service;

import velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.apis.SmsPlatformHttpClient;
import velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.base.BaseSdkImpl;

/**
 * Registered under the explicit beanName string, so it can be injected by name as well as by the
 * SmsPlatformSdk type.
 */
@Service(SmsPlatformSdkImpl.beanName)
public class SmsPlatformSdkImpl extends BaseSdkImpl implements SmsPlatformSdk {
    public static final String beanName = "velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.sdkimpl.SmsPlatformSdkImpl";
    private final String httpClientKey = SmsPlatformHttpClient.class.getName();

    protected SmsPlatformHttpClient getHttpClient() {
        return (SmsPlatformHttpClient) config.getClientMap().get(httpClientKey);
    }

    @Override
    public CommonResult<List<SmsPlatform>> findSmsPlatformList(SmsPlatformArg.Search search) {
        return wrapperSdkResult(getHttpClient().findSmsPlatformList(search).request());
    }

    @Override
    public CommonResult<List<SmsPlatform>> findSmsPlatformList(SmsPlatformArg.Search search, int curPage, int pageSize) {
        return wrapperSdkResult(getHttpClient().findSmsPlatformList(search, curPage, pageSize).request());
    }

    @Override
    public CommonResult<Page<SmsPlatform>> findSmsPlatformPage(SmsPlatformArg.Search search, int curPage, int pageSize) {
        // Unlike the list overloads, this returns the result wrapped in a Page.
        return wrapperSdkResult(getHttpClient().findSmsPlatformPage(search, curPage, pageSize).request());
    }

    @Override
    public CommonResult<SmsPlatform> getSmsPlatform(SmsPlatformArg.Get get) {
        return wrapperSdkResult(getHttpClient().getSmsPlatform(get).request());
    }

    @Override
    public CommonResult<Void> saveSmsPlatform(SmsPlatformArg.Save save) {
        // The payload is Void, so success or failure is carried only by the CommonResult status.
        return wrapperSdkResult(getHttpClient().saveSmsPlatform(save).request());
    }

    @Override
    public CommonResult<Void> enabledSmsPlatform(SmsPlatformArg.Enabled enabled) {
        // The Enabled argument goes to the client unchanged, and no check happens on this side.
        return wrapperSdkResult(getHttpClient().enabledSmsPlatform(enabled).request());
    }

    @Override
    public CommonResult<Void> delSmsPlatform(SmsPlatformArg.Del del) {
        // A failure that the service itself reports comes back as that service's CommonResult and
        // is not wrapped again.
        return wrapperSdkResult(getHttpClient().delSmsPlatform(del).request());
    }
}
