/*
 * Implements BsSystemSdk as a thin forwarder to BsSystemHttpClient. Each method takes the client
 * from the injected config's map by interface name, calls the matching endpoint and runs
 * request(). It then returns the CommonResult built by wrapperSdkResult, so transport errors and
 * missing bodies come back as failed results.
 */
package velmeza.com.quanovex.devframework.apppush.sdk.httpclient.sdkimpl;

import com.quanovex.devframework.apppush.sdk.BsSystemSdk;
import com.quanovex.devframework.apppush.sdk.pojo.BsSystem;
import com.quanovex.devframework.apppush.sdk.pojo.arg.BsSystemArg;
import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;

import java.util.List;

import org.springframework.stereotype.Service;

import velmeza.com.quanovex.devframework.apppush.sdk.httpclient.apis.BsSystemHttpClient;
import velmeza.com.quanovex.devframework.apppush.sdk.httpclient.base.BaseSdkImpl;

@Service(BsSystemSdkImpl.beanName)
public class BsSystemSdkImpl extends BaseSdkImpl implements BsSystemSdk {
    /**
     * The bean name matches the fully qualified class name, which keeps it distinct from the beans
     * of the other SDK implementations.
     */
    public static final String beanName = "velmeza.com.quanovex.devframework.apppush.sdk.httpclient.sdkimpl.BsSystemSdkImpl";

    private final String httpClientKey = BsSystemHttpClient.class.getName();

    /**
     * The client is looked up on every call rather than cached, so the client map may be filled
     * after this bean is created.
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
    public CommonResult<Void> addBsSystem(BsSystemArg.Add save) {
        // The parameter is named save but holds the Add argument, which goes unchanged as the
        // request body.
        return wrapperSdkResult(getHttpClient().addBsSystem(save).request());
    }

    @Override
    public CommonResult<Void> modifyBsSystem(BsSystemArg.Modify save) {
        return wrapperSdkResult(getHttpClient().modifyBsSystem(save).request());
    }

    @Override
    public CommonResult<Void> delBsSystem(BsSystemArg.Del del) {
        // There is no payload, so only the wrapper's success or failure carries meaning.
        return wrapperSdkResult(getHttpClient().delBsSystem(del).request());
    }
}
