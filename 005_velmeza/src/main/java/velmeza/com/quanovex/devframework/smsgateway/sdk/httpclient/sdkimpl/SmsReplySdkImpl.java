/*
 * Read-only access to SMS replies: both methods forward their argument to the SmsReplyHttpClient
 * from the shared client map, run the request, and unwrap the response with wrapperSdkResult.
 */
package velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.sdkimpl;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.smsgateway.sdk.SmsReplySdk;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsReply;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.SmsReplyArg;

import org.springframework.stereotype.Service;

import velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.apis.SmsReplyHttpClient;
import velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.base.BaseSdkImpl;

@Service(SmsReplySdkImpl.beanName)
public class SmsReplySdkImpl extends BaseSdkImpl implements SmsReplySdk {
    public static final String beanName = "velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.sdkimpl.SmsReplySdkImpl";
    /**
     * This key must match the name under which the client was put into the configuration's client
     * map.
     */
    private final String httpClientKey = SmsReplyHttpClient.class.getName();

    protected SmsReplyHttpClient getHttpClient() {
        return (SmsReplyHttpClient) config.getClientMap().get(httpClientKey);
    }

    @Override
    public CommonResult<Page<SmsReply>> findReplyPage(SmsReplyArg.Search search, int curPage, int pageSize) {
        // Paged search; curPage and pageSize are passed through as given, with no range checks
        // here.
        return wrapperSdkResult(getHttpClient().findReplyPage(search, curPage, pageSize).request());
    }

    @Override
    public CommonResult<SmsReply> getReply(SmsReplyArg.Get get) {
        // Fetches one reply selected by the Get argument.
        return wrapperSdkResult(getHttpClient().getReply(get).request());
    }
}
