/*
 * Implements BsSystemSdk as a Spring service that forwards every call to the BsSystemHttpClient
 * held in the shared client map. Each method builds the request on that client, runs it with
 * request(), and passes the outcome through wrapperSdkResult. Transport errors and empty bodies
 * therefore arrive as failure results, while the service's own CommonResult is returned unchanged.
 */
package velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.sdkimpl;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.smsgateway.sdk.BsSystemSdk;
import com.quanovex.devframework.smsgateway.sdk.pojo.BsSystem;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.BsSystemArg;

import java.util.List;

import org.springframework.stereotype.Service;

import velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.apis.BsSystemHttpClient;
import velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.base.BaseSdkImpl;

@Service(BsSystemSdkImpl.beanName)
public class BsSystemSdkImpl extends BaseSdkImpl implements BsSystemSdk {
    public static final String beanName = "velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.sdkimpl.BsSystemSdkImpl";
    /**
     * The client map is keyed by the client interface's class name, so the lookup finds the client
     * only if it was registered under exactly this string.
     */
    private final String httpClientKey = BsSystemHttpClient.class.getName();

    /**
     * The client is looked up on every call rather than cached, and an entry of another type fails
     * the cast with a ClassCastException.
     */
    protected BsSystemHttpClient getHttpClient() {
        return (BsSystemHttpClient) config.getClientMap().get(httpClientKey);
    }

    @Override
    public CommonResult<List<BsSystem>> findBsSystemList(BsSystemArg.Search search) {
        return wrapperSdkResult(getHttpClient().findBsSystemList(search).request());
    }

    @Override
    public CommonResult<List<BsSystem>> findBsSystemList(BsSystemArg.Search search, int curPage, int pageSize) {
        // Same search as the one-argument form, with curPage and pageSize passed on to the client.
        return wrapperSdkResult(getHttpClient().findBsSystemList(search, curPage, pageSize).request());
    }

    @Override
    public CommonResult<Page<BsSystem>> findBsSystemPage(BsSystemArg.Search search, int curPage, int pageSize) {
        return wrapperSdkResult(getHttpClient().findBsSystemPage(search, curPage, pageSize).request());
    }

    @Override
    public CommonResult<BsSystem> getBsSystem(BsSystemArg.Get get) {
        return wrapperSdkResult(getHttpClient().getBsSystem(get).request());
    }

    @Override
    public CommonResult<Void> addBsSystem(BsSystemArg.Add add) {
        return wrapperSdkResult(getHttpClient().addBsSystem(add).request());
    }

    @Override
    public CommonResult<Void> modifyBsSystem(BsSystemArg.Modify modify) {
        return wrapperSdkResult(getHttpClient().modifyBsSystem(modify).request());
    }

    @Override
    public CommonResult<Void> delBsSystem(BsSystemArg.Del del) {
        return wrapperSdkResult(getHttpClient().delBsSystem(del).request());
    }
}
