/*
 * Declares the remote calls for system records: a list query, a paged query, and fetch, add,
 * modify and delete calls. Each is an HTTP POST under BsSystemController whose body is serialized
 * from the matching BsSystemArg nested type. Retrofit builds the implementation and resolves every
 * relative path against its configured base URL. Each reply comes wrapped in CommonResult, so
 * callers check that wrapper before reading the payload. The two findBsSystemList overloads share
 * a Java name but post to different paths: the one ending in 1 takes only the search body, and the
 * one ending in 2 also sends curPage and pageSize as query parameters. Add, modify and delete
 * return CommonResult<Void>, which carries status but no data.
 */
package velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.apis;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;
import com.quanovex.devframework.smsgateway.sdk.pojo.BsSystem;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.BsSystemArg;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Carries the HTTP_GLOBAL_ARG global-parameter creator key, the same key used on every client
 * interface in this package, so changing it here alone makes this client differ from the rest.
 */
@GlobalParamCreator("HTTP_GLOBAL_ARG")
public interface BsSystemHttpClient
{
    /**
     * 查询系统列表
     * @param searchArg
     * @return
     */
    @POST("BsSystemController/findBsSystemList1")
    Call<CommonResult<List<BsSystem>>> findBsSystemList(@Body BsSystemArg.Search searchArg);

    /**
     * 查询系统列表
     * @param searchArg
     * @param curPage
     * @param pageSize
     * @return
     */
    @POST("BsSystemController/findBsSystemList2")
    Call<CommonResult<List<BsSystem>>> findBsSystemList(@Body BsSystemArg.Search searchArg, @Query("curPage") int curPage, @Query("pageSize") int pageSize);


    /**
     * 查询系统分页
     * @param searchArg
     * @param curPage
     * @param pageSize
     * @return
     */
    @POST("BsSystemController/findBsSystemPage")
    Call<CommonResult<Page<BsSystem>>> findBsSystemPage(@Body BsSystemArg.Search searchArg, @Query("curPage") int curPage, @Query("pageSize") int pageSize);


    /**
     * 获取系统信息
     * @param arg
     * @return
     */
    @POST("BsSystemController/getBsSystem")
    Call<CommonResult<BsSystem>> getBsSystem(@Body BsSystemArg.Get arg);


    /**
     * 添加系统信息
     * @param arg
     * @return
     */
    @POST("BsSystemController/addBsSystem")
    Call<CommonResult<Void>> addBsSystem(@Body BsSystemArg.Add arg);


    /**
     * 修改系统信息
     * @param arg
     * @return
     */
    @POST("BsSystemController/modifyBsSystem")
    Call<CommonResult<Void>> modifyBsSystem(@Body BsSystemArg.Modify arg);


    /**
     * 删除系统信息
     * @param arg
     * @return
     */
    @POST("BsSystemController/delBsSystem")
    Call<CommonResult<Void>> delBsSystem(@Body BsSystemArg.Del arg);

}
