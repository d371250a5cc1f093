/*
 * Client-side implementation of SmsSendSdk, covering SmsSend records, their SmsSendDetail records
 * and the sendSms call. Every method looks up SmsSendHttpClient in the shared client map, executes
 * the built request, and converts the HttpResult with wrapperSdkResult. Nothing is cached or
 * validated here.
 */
package velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.sdkimpl;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.smsgateway.sdk.SmsSendSdk;
import com.quanovex.devframework.smsgateway.sdk.pojo.SendResult;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsSend;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsSendDetail;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.SmsSendArg;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.SmsSendDetailArg;

import java.util.List;

import org.springframework.stereotype.Service;

import velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.apis.SmsSendHttpClient;
import velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.base.BaseSdkImpl;

@Service(SmsSendSdkImpl.beanName)
public class SmsSendSdkImpl extends BaseSdkImpl implements SmsSendSdk {
    public static final String beanName = "velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.sdkimpl.SmsSendSdkImpl";
    /**
     * Lookup key into the client map; a client stored under any other name is not found.
     */
    private final String httpClientKey = SmsSendHttpClient.class.getName();

    protected SmsSendHttpClient getHttpClient() {
        return (SmsSendHttpClient) config.getClientMap().get(httpClientKey);
    }

    @Override
    public CommonResult<Page<SmsSend>> findSendPage(SmsSendArg.Search search, int curPage, int pageSize) {
        // Returns a Page, while the findSendList overload with the same arguments returns a plain
        // List.
        return wrapperSdkResult(getHttpClient().findSendPage(search, curPage, pageSize).request());
    }

    @Override
    public CommonResult<List<SmsSend>> findSendList(SmsSendArg.Search search, int curPage, int pageSize) {
        return wrapperSdkResult(getHttpClient().findSendList(search, curPage, pageSize).request());
    }

    @Override
    public CommonResult<List<SmsSend>> findSendList(SmsSendArg.Search search) {
        // Search without paging arguments; the client and service decide how many rows come back.
        return wrapperSdkResult(getHttpClient().findSendList(search).request());
    }

    @Override
    public CommonResult<SmsSend> getSend(SmsSendArg.Get get) {
        return wrapperSdkResult(getHttpClient().getSend(get).request());
    }

    @Override
    public CommonResult<SendResult> sendSms(SmsSendArg.Send send) {
        // Performs the send through the service and hands back its SendResult payload. A transport
        // error instead yields a failure result built from the HttpResult's error.
        return wrapperSdkResult(getHttpClient().sendSms(send).request());
    }

    @Override
    public CommonResult<Page<SmsSendDetail>> findSendDetailPage(SmsSendDetailArg.Search search, int curPage, int pageSize) {
        // The detail queries take SmsSendDetailArg arguments, not SmsSendArg, and mirror the page,
        // list and get set above.
        return wrapperSdkResult(getHttpClient().findSendDetailPage(search, curPage, pageSize).request());
    }

    @Override
    public CommonResult<List<SmsSendDetail>> findSendDetailList(SmsSendDetailArg.Search search, int curPage, int pageSize) {
        return wrapperSdkResult(getHttpClient().findSendDetailList(search, curPage, pageSize).request());
    }

    @Override
    public CommonResult<List<SmsSendDetail>> findSendDetailList(SmsSendDetailArg.Search search) {
        return wrapperSdkResult(getHttpClient().findSendDetailList(search).request());
    }

    @Override
    public CommonResult<SmsSendDetail> getSendDetail(SmsSendDetailArg.Get get) {
        // Looks up a single detail by the Get argument.
        return wrapperSdkResult(getHttpClient().getSendDetail(get).request());
    }
}
