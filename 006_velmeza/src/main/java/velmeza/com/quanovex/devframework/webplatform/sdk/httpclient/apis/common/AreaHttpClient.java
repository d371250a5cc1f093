/*
 * Exposes the area calls of the platform's HTTP API as a Retrofit interface. Each method becomes a
 * POST to its AreaController path, resolved against the base URL of the Retrofit instance that
 * builds the proxy, and that instance's converter turns the argument object into the request body.
 * Queries return an Area, a list or a page inside CommonResult, while add, edit, delete and sort
 * return CommonResult<Void>, which has no data payload.
 */
package velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.apis.common;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;
import com.quanovex.devframework.webplatform.sdk.common.arg.AreaArg;
import com.quanovex.devframework.webplatform.sdk.common.pojo.Area;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The two findAreaList overloads post to different paths: the paged one goes to List1 and the
 * body-only one to List2. The int paging values are always sent, so curPage 2 with pageSize 20
 * appends ?curPage=2&pageSize=20.
 */
@GlobalParamCreator("HTTP_GLOBAL_ARG")
public interface AreaHttpClient {
    /**
     * 区域信息分页列表查询
     */
    @POST("AreaController/findAreaPage")
    Call<CommonResult<Page<Area>>> findAreaPage(@Body AreaArg.Search arg, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 区域信息列表查询
     */
    @POST("AreaController/findAreaList1")
    Call<CommonResult<List<Area>>> findAreaList(@Body AreaArg.Search arg, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 区域信息列表查询
     */
    @POST("AreaController/findAreaList2")
    Call<CommonResult<List<Area>>> findAreaList(@Body AreaArg.Search arg);

    /**
     * 区域信息查询
     */
    @POST("AreaController/getArea")
    Call<CommonResult<Area>> getArea(@Body AreaArg.Get arg);

    /**
     * 区域信息新增
     */
    @POST("AreaController/addArea")
    Call<CommonResult<Void>> addArea(@Body AreaArg.Add arg);

    /**
     * 区域信息修改
     */
    @POST("AreaController/editArea")
    Call<CommonResult<Void>> editArea(@Body AreaArg.Edit arg);

    /**
     * 区域信息删除
     */
    @POST("AreaController/delArea")
    Call<CommonResult<Void>> delArea(@Body AreaArg.Del arg);

    /**
     * 区域信息排序
     */
    @POST("AreaController/sortAreaDesc")
    Call<CommonResult<Void>> sortAreaDesc(@Body AreaArg.Sort arg);
}
