/*
 * Declares the HTTP contract for push records on the remote AppPushController, where each method
 * maps to one POST endpoint and each response body is decoded as a CommonResult around the
 * payload. AppPushSdkImpl takes an instance of this interface from the shared client map, calls a
 * method, runs request() on the returned Call and passes the HttpResult through wrapperSdkResult.
 */
package velmeza.com.quanovex.devframework.apppush.sdk.httpclient.apis;

import com.quanovex.devframework.apppush.sdk.pojo.AppPushInfo;
import com.quanovex.devframework.apppush.sdk.pojo.PushMessageState;
import com.quanovex.devframework.apppush.sdk.pojo.arg.PushArg;
import com.quanovex.devframework.apppush.sdk.pojo.arg.PushInfoArg;
import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The GlobalParamCreator annotation names, by key, the creator of the parameters added to every
 * request made through this interface.
 */
@GlobalParamCreator(value = "HTTP_GLOBAL_ARG")
public interface AppPushHttpClient {
    @POST("AppPushController/findPushInfoList1")
    Call<CommonResult<List<AppPushInfo>>> findPushInfoList(@Body PushInfoArg.Search search);

    /**
     * Java overloads still need distinct paths: this one posts the same filter as the body but
     * adds curPage and pageSize as query parameters.
     */
    @POST("AppPushController/findPushInfoList2")
    Call<CommonResult<List<AppPushInfo>>> findPushInfoList(@Body PushInfoArg.Search search, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @POST("AppPushController/findPushInfoPage")
    Call<CommonResult<Page<AppPushInfo>>> findPushInfoPage(@Body PushInfoArg.Search search, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @POST("AppPushController/getPushInfo")
    Call<CommonResult<AppPushInfo>> getPushInfo(@Body PushInfoArg.Get search);

    @POST("AppPushController/delPushInfo")
    Call<CommonResult<Void>> delPushInfo(@Body PushInfoArg.Del search);

    @POST("AppPushController/pushMessage")
    Call<CommonResult<Void>> pushMessage(@Body PushArg pushArg);

    @POST("AppPushController/pushNotice")
    Call<CommonResult<Void>> pushNotice(@Body PushArg pushArg);

    @POST("AppPushController/getPushMessageStateInfo")
    Call<CommonResult<PushMessageState>> getPushMessageStateInfo(@Body PushInfoArg.MessageState search);
}
