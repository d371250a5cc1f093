/*
 * Spring service that asks the gateway for a JS configuration for a given saved account and page
 * URL, returning it as a CommonResult.
 */
package velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.sdkimpl;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.wxgateway.sdk.WXJsSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.JsConfig;

import org.springframework.stereotype.Service;

import velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.apis.WXJsHttpClient;
import velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.base.BaseSdkImpl;

@Service(WXJsSdkImpl.beanName)
public class WXJsSdkImpl extends BaseSdkImpl implements WXJsSdk
{
    /**
     * Bean name literal equal to the qualified class name, kept in step by hand.
     */
    public final static String beanName = "velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.sdkimpl.WXJsSdkImpl";

    private final String httpClientKey = WXJsHttpClient.class.getName();

    protected WXJsHttpClient getHttpClient()
    {
        // Looked up by the client interface's class name on every call, so the configuration must
        // hold that entry.
        return (WXJsHttpClient) config.getClientMap().get(httpClientKey);
    }

    @Override
    public CommonResult<JsConfig> generateJsConfig(String savedAccountId, String pageUrl)
    {
        // The account id and page URL are sent as given; the config is built on the gateway side
        // and only wrapped here.
        return wrapperSdkResult(getHttpClient().generateJsConfig(savedAccountId, pageUrl).request());
    }
}
