/*
 * Implements AppPushSdk by forwarding each call to the remote AppPushHttpClient. Every method
 * takes the same route: getHttpClient fetches the client from the injected config's map, and the
 * matching interface method builds a Call. request() then executes that Call, and wrapperSdkResult
 * folds transport errors and empty bodies into a failed CommonResult. The only state is the
 * inherited config field, so the client is looked up again on each call.
 */
package velmeza.com.quanovex.devframework.apppush.sdk.httpclient.sdkimpl;

import com.quanovex.devframework.apppush.sdk.AppPushSdk;
import com.quanovex.devframework.apppush.sdk.pojo.AppPushInfo;
import com.quanovex.devframework.apppush.sdk.pojo.PushMessageState;
import com.quanovex.devframework.apppush.sdk.pojo.arg.PushArg;
import com.quanovex.devframework.apppush.sdk.pojo.arg.PushInfoArg;
import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;

import java.util.List;

import org.springframework.stereotype.Service;

import velmeza.com.quanovex.devframework.apppush.sdk.httpclient.apis.AppPushHttpClient;
import velmeza.com.quanovex.devframework.apppush.sdk.httpclient.base.BaseSdkImpl;

@Service(AppPushSdkImpl.beanName)
public class AppPushSdkImpl extends BaseSdkImpl implements AppPushSdk {
    /**
     * The bean name is the fully qualified class name, so other code can refer to this bean by
     * that exact string.
     */
    public static final String beanName = "velmeza.com.quanovex.devframework.apppush.sdk.httpclient.sdkimpl.AppPushSdkImpl";

    /**
     * The key is the interface's fully qualified name, so the config's client map must hold the
     * AppPushHttpClient under exactly this string.
     */
    private final String httpClientKey = AppPushHttpClient.class.getName();

    protected AppPushHttpClient getHttpClient() {
        return (AppPushHttpClient) config.getClientMap().get(httpClientKey);
    }

    @Override
    public CommonResult<List<AppPushInfo>> findPushInfoList(PushInfoArg.Search search) {
        return wrapperSdkResult(getHttpClient().findPushInfoList(search).request());
    }

    @Override
    public CommonResult<List<AppPushInfo>> findPushInfoList(PushInfoArg.Search search, int curPage, int pageSize) {
        // Paging values are passed on unchanged, and the client sends curPage and pageSize as
        // query parameters.
        return wrapperSdkResult(getHttpClient().findPushInfoList(search, curPage, pageSize).request());
    }

    @Override
    public CommonResult<Page<AppPushInfo>> findPushInfoPage(PushInfoArg.Search search, int curPage, int pageSize) {
        return wrapperSdkResult(getHttpClient().findPushInfoPage(search, curPage, pageSize).request());
    }

    @Override
    public CommonResult<AppPushInfo> getPushInfo(PushInfoArg.Get search) {
        return wrapperSdkResult(getHttpClient().getPushInfo(search).request());
    }

    @Override
    public CommonResult<Void> delPushInfo(PushInfoArg.Del search) {
        return wrapperSdkResult(getHttpClient().delPushInfo(search).request());
    }

    @Override
    public CommonResult<Void> pushMessage(PushArg pushArg) {
        return wrapperSdkResult(getHttpClient().pushMessage(pushArg).request());
    }

    @Override
    public CommonResult<Void> pushNotice(PushArg pushArg) {
        // This differs from pushMessage only in the remote endpoint it reaches; both send the same
        // PushArg body.
        return wrapperSdkResult(getHttpClient().pushNotice(pushArg).request());
    }

    @Override
    public CommonResult<PushMessageState> getPushMessageStateInfo(PushInfoArg.MessageState search) {
        return wrapperSdkResult(getHttpClient().getPushMessageStateInfo(search).request());
    }
}
