/*
 * Spring service that fetches access tokens and JS tickets. It looks up its HTTP client in the
 * injected configuration on every call and wraps each response with wrapperSdkResult.
 */
package velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.sdkimpl;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.wxgateway.sdk.WXAccessTokenSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.BaseArg;

import org.springframework.stereotype.Service;

import velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.apis.WXAccessTokenHttpClient;
import velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.base.BaseSdkImpl;

@Service(WXAccessTokenSdkImpl.beanName)
public class WXAccessTokenSdkImpl extends BaseSdkImpl implements WXAccessTokenSdk
{
    /**
     * The bean name literal repeats the package and class name; it is not derived from the class,
     * so moving or renaming the class leaves it unchanged.
     */
    public final static String beanName="velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.sdkimpl.WXAccessTokenSdkImpl";

    private final String httpClientKey= WXAccessTokenHttpClient.class.getName();

    protected WXAccessTokenHttpClient getHttpClient()
    {
        // The lookup key is the client interface's fully qualified name, so the configuration must
        // register the client under exactly that name or the cast receives whatever the map
        // returns for a missing key.
        return (WXAccessTokenHttpClient) config.getClientMap().get(httpClientKey);
    }

    @Override
    public CommonResult<String> getAccessToken(BaseArg baseForm)
    {
        // request() runs the call, and its HttpResult is folded into a CommonResult.
        return wrapperSdkResult(getHttpClient().getAccessToken(baseForm).request());
    }

    @Override
    public CommonResult<String> getJsTicket(BaseArg baseForm)
    {
        return wrapperSdkResult(getHttpClient().getJsTicket(baseForm).request());
    }
}
