/*
 * Spring service for sending customer messages, one method per message type, plus a paged search
 * of sent messages. Each send forwards its argument form to the matching HTTP call, runs it, and
 * reduces the result to a success or failure CommonResult through wrapperSdkResult. The HTTP
 * client is looked up by interface name in the injected configuration each time, so no client
 * reference is held between calls.
 */
package velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.sdkimpl;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.wxgateway.sdk.WXCustomerMsgSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.MessageForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgImageArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgMpNewsArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgMusicArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgNewsArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgTextArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgVideoArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgVoiceArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Message;

import org.springframework.stereotype.Service;

import velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.apis.WXCustomerMsgHttpClient;
import velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.base.BaseSdkImpl;

/**
 * @Description:消息发送
 */
@Service(WXCustomerMsgSdkImpl.beanName)
public class WXCustomerMsgSdkImpl extends BaseSdkImpl implements WXCustomerMsgSdk
{
    /**
     * Bean name literal matching the qualified class name; it is not tied to the class and must be
     * kept in step by hand.
     */
    public final static String beanName="velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.sdkimpl.WXCustomerMsgSdkImpl";

    private final String httpClientKey= WXCustomerMsgHttpClient.class.getName();

    protected WXCustomerMsgHttpClient getHttpClient()
    {
        // Looked up on every call rather than cached, so a client registered later in the
        // configuration map is still found, while a missing entry only shows at call time.
        return (WXCustomerMsgHttpClient) config.getClientMap().get(httpClientKey);
    }

    @Override
    public CommonResult<Void> sendTextMsg(MsgTextArg form)
    {
        // A Void result means a send reports only whether it succeeded; a transport failure or
        // empty body becomes a failure result rather than an exception from this method.
        return wrapperSdkResult(getHttpClient().sendTextMsg(form).request());
    }

    @Override
    public CommonResult<Void> sendImageMsg(MsgImageArg form)
    {
        return wrapperSdkResult(getHttpClient().sendImageMsg(form).request());
    }

    @Override
    public CommonResult<Void> sendVoiceMsg(MsgVoiceArg form)
    {
        return wrapperSdkResult(getHttpClient().sendVoiceMsg(form).request());
    }

    @Override
    public CommonResult<Void> sendVideoMsg(MsgVideoArg form)
    {
        return wrapperSdkResult(getHttpClient().sendVideoMsg(form).request());
    }

    @Override
    public CommonResult<Void> sendMusicMsg(MsgMusicArg form)
    {
        return wrapperSdkResult(getHttpClient().sendMusicMsg(form).request());
    }

    @Override
    public CommonResult<Void> sendNewsMsg(MsgNewsArg form)
    {
        return wrapperSdkResult(getHttpClient().sendNewsMsg(form).request());
    }

    @Override
    public CommonResult<Void> sendMpNewsMsg(MsgMpNewsArg form)
    {
        // Each message type has its own form class and client method, so adding a type needs a new
        // form, client call and method here.
        return wrapperSdkResult(getHttpClient().sendMpNewsMsg(form).request());
    }

    @Override
    public CommonResult<Page<Message>> findMessagePage(MessageForm searchForm, int curPage, int pageSize)
    {
        // The search form and paging values are passed through untouched; the returned Page comes
        // from the server's CommonResult.
        return wrapperSdkResult(getHttpClient().findMessagePage(searchForm, curPage, pageSize).request());
    }

}
