/*
 * Implements DeviceInfoSdk on top of DeviceInfoHttpClient, following the same route as the other
 * SDK implementations. It takes the client from the config map by interface name, calls the
 * endpoint, executes the Call with request() and passes the HttpResult to wrapperSdkResult. Device
 * writes go through one save method, and there is no delete.
 */
package velmeza.com.quanovex.devframework.apppush.sdk.httpclient.sdkimpl;

import com.quanovex.devframework.apppush.sdk.DeviceInfoSdk;
import com.quanovex.devframework.apppush.sdk.pojo.DeviceInfo;
import com.quanovex.devframework.apppush.sdk.pojo.arg.DeviceArg;
import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;

import java.util.List;

import org.springframework.stereotype.Service;

import velmeza.com.quanovex.devframework.apppush.sdk.httpclient.apis.DeviceInfoHttpClient;
import velmeza.com.quanovex.devframework.apppush.sdk.httpclient.base.BaseSdkImpl;

@Service(DeviceInfoSdkImpl.beanName)
public class DeviceInfoSdkImpl extends BaseSdkImpl implements DeviceInfoSdk {

    public static final String beanName = "velmeza.com.quanovex.devframework.apppush.sdk.httpclient.sdkimpl.DeviceInfoSdkImpl";

    private final String httpClientKey = DeviceInfoHttpClient.class.getName();

    /**
     * The cast assumes the entry under this key is a DeviceInfoHttpClient; an entry of any other
     * type would throw ClassCastException.
     */
    protected DeviceInfoHttpClient getHttpClient() {
        return (DeviceInfoHttpClient) config.getClientMap().get(httpClientKey);
    }

    @Override
    public CommonResult<List<DeviceInfo>> findDeviceInfoList(DeviceArg.Search search) {
        return wrapperSdkResult(getHttpClient().findDeviceInfoList(search).request());
    }

    @Override
    public CommonResult<List<DeviceInfo>> findDeviceInfoList(DeviceArg.Search search, int curPage, int pageSize) {
        // curPage and pageSize are forwarded as given, with no range checks here.
        return wrapperSdkResult(getHttpClient().findDeviceInfoList(search, curPage, pageSize).request());
    }

    @Override
    public CommonResult<Page<DeviceInfo>> findDeviceInfoPage(DeviceArg.Search search, int curPage, int pageSize) {
        return wrapperSdkResult(getHttpClient().findDeviceInfoPage(search, curPage, pageSize).request());
    }

    @Override
    public CommonResult<DeviceInfo> getDeviceInfo(DeviceArg.Get search) {
        return wrapperSdkResult(getHttpClient().getDeviceInfo(search).request());
    }

    @Override
    public CommonResult<Void> saveDeviceInfo(DeviceArg.Save save) {
        // Sends the Save argument as the request body, and the result has no payload beyond its
        // success state.
        return wrapperSdkResult(getHttpClient().saveDeviceInfo(save).request());
    }
}
