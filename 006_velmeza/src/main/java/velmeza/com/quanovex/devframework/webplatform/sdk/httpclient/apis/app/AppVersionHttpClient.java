/*
 * Declares Retrofit POST endpoints for managing client app versions, each path resolved against
 * the base URL the factory was given. The interface sits under the apis package that
 * HttpClientConfig always scans, and its @GlobalParamCreator key matches the HttpGlobalParam that
 * HttpClientConfig registers under "HTTP_GLOBAL_ARG".
 */
package velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.apis.app;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;
import com.quanovex.devframework.webplatform.sdk.app.arg.AppVersionArg;
import com.quanovex.devframework.webplatform.sdk.app.pojo.AppVersion;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

@GlobalParamCreator("HTTP_GLOBAL_ARG")
public interface AppVersionHttpClient {
    /**
     * 查询客户端版本信息
     */
    @POST("AppVersionController/findVersionPage")
    Call<CommonResult<Page<AppVersion>>> findVersionPage(@Body AppVersionArg.Search search, @Query("curPage") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Takes the same body and query parameters as findVersionPage but posts to a separate
     * endpoint.
     */
    @POST("AppVersionController/findVersionList")
    Call<CommonResult<Page<AppVersion>>> findVersionList(@Body AppVersionArg.Search search, @Query("curPage") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * The two getVersion overloads differ only in body type, and that type selects the endpoint,
     * getVersion1 or getVersion2.
     */
    @POST("AppVersionController/getVersion1")
    Call<CommonResult<AppVersion>> getVersion(@Body AppVersionArg.Get param);
    @POST("AppVersionController/getVersion2")
    Call<CommonResult<AppVersion>> getVersion(@Body AppVersionArg.GetNewest param);
    @POST("AppVersionController/addVersion")
    Call<CommonResult<Void>> addVersion(@Body AppVersionArg.Add param);
    @POST("AppVersionController/editVersion")
    Call<CommonResult<Void>> editVersion(@Body AppVersionArg.Edit param);
    @POST("AppVersionController/deleteAppVersion")
    Call<CommonResult<Void>> deleteAppVersion(@Body AppVersionArg.Del param);
    @POST("AppVersionController/changeAppVersionStatus")
    Call<CommonResult<Void>> changeAppVersionStatus(@Body AppVersionArg.Status param);
}
