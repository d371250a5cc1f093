/*
 * Declares the HTTP contract for device records on the remote DeviceInfoController.
 * DeviceInfoSdkImpl takes it from the shared client map, and each method posts its argument object
 * as the request body and gets back a CommonResult around the payload. Writes go through a single
 * save call, and there is no delete endpoint.
 */
package velmeza.com.quanovex.devframework.apppush.sdk.httpclient.apis;

import com.quanovex.devframework.apppush.sdk.pojo.DeviceInfo;
import com.quanovex.devframework.apppush.sdk.pojo.arg.DeviceArg;
import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

@GlobalParamCreator(value = "HTTP_GLOBAL_ARG")
public interface DeviceInfoHttpClient {
    @POST("DeviceInfoController/findDeviceInfoList1")
    Call<CommonResult<List<DeviceInfo>>> findDeviceInfoList(@Body DeviceArg.Search search);

    @POST("DeviceInfoController/findDeviceInfoList2")
    Call<CommonResult<List<DeviceInfo>>> findDeviceInfoList(@Body DeviceArg.Search search, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * Returns a Page wrapper rather than a bare list; curPage and pageSize are sent as query
     * parameters.
     */
    @POST("DeviceInfoController/findDeviceInfoPage")
    Call<CommonResult<Page<DeviceInfo>>> findDeviceInfoPage(@Body DeviceArg.Search search, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @POST("DeviceInfoController/getDeviceInfo")
    Call<CommonResult<DeviceInfo>> getDeviceInfo(@Body DeviceArg.Get search);

    @POST("DeviceInfoController/saveDeviceInfo")
    Call<CommonResult<Void>> saveDeviceInfo(@Body DeviceArg.Save save);
}
