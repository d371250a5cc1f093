/*
 * Spring service for group (broadcast) messaging: a paged search of sent group messages and one
 * send method per content type. Every method fetches the HTTP client from the injected
 * configuration, runs the matching call, and wraps the outcome through wrapperSdkResult. Image,
 * voice and video sends share one material form, while text and news sends use their own.
 */
package velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.sdkimpl;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.wxgateway.sdk.WXGroupSendSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.GSendSearchForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.GSendMsg;
import com.quanovex.devframework.wxgateway.sdk.pojo.gsend.GSendMaterial;
import com.quanovex.devframework.wxgateway.sdk.pojo.gsend.GSendNews;
import com.quanovex.devframework.wxgateway.sdk.pojo.gsend.GSendText;

import org.springframework.stereotype.Service;

import velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.apis.WXGroupSendHttpClient;
import velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.base.BaseSdkImpl;

/**
 * @Description:消息群发
 */
@Service(WXGroupSendSdkImpl.beanName)
public class WXGroupSendSdkImpl extends BaseSdkImpl implements WXGroupSendSdk
{
    /**
     * Bean name written out as the qualified class name; a move or rename needs a matching edit
     * here.
     */
    public final static String beanName="velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.sdkimpl.WXGroupSendSdkImpl";

    private final String httpClientKey= WXGroupSendHttpClient.class.getName();

    protected WXGroupSendHttpClient getHttpClient()
    {
        // The client is found by interface class name in the configuration's client map on each
        // call.
        return (WXGroupSendHttpClient) config.getClientMap().get(httpClientKey);
    }

    @Override
    public CommonResult<Page<GSendMsg>> findGSendMsgPage(GSendSearchForm searchForm, int curPage, int pageSize)
    {
        // Paging values are not checked here, so out-of-range values reach the server unchanged.
        return wrapperSdkResult(getHttpClient().findGSendMsgPage(searchForm, curPage, pageSize).request());
    }

    @Override
    public CommonResult<Void> sendTextMsg(GSendText form)
    {
        return wrapperSdkResult(getHttpClient().sendTextMsg(form).request());
    }

    @Override
    public CommonResult<Void> sendImageMsg(GSendMaterial form)
    {
        // Image, voice and video take the same GSendMaterial form and differ only in which client
        // endpoint they call.
        return wrapperSdkResult(getHttpClient().sendImageMsg(form).request());
    }

    @Override
    public CommonResult<Void> sendVoiceMsg(GSendMaterial form)
    {
        return wrapperSdkResult(getHttpClient().sendVoiceMsg(form).request());
    }

    @Override
    public CommonResult<Void> sendVideoMsg(GSendMaterial form)
    {
        return wrapperSdkResult(getHttpClient().sendVideoMsg(form).request());
    }

    @Override
    public CommonResult<Void> sendMpNewsMsg(GSendNews gSendNews)
    {
        // News sends use GSendNews and, like the other sends, report only success or failure.
        return wrapperSdkResult(getHttpClient().sendMpNewsMsg(gSendNews).request());
    }

}
