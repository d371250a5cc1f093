/*
 * Declares the HTTP contract for BsSystem records on the remote BsSystemController, covering list,
 * paged, single, add, modify and delete calls. BsSystemSdkImpl looks it up in the shared client
 * map and unwraps each Call through wrapperSdkResult.
 */
package velmeza.com.quanovex.devframework.apppush.sdk.httpclient.apis;

import com.quanovex.devframework.apppush.sdk.pojo.BsSystem;
import com.quanovex.devframework.apppush.sdk.pojo.arg.BsSystemArg;
import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

@GlobalParamCreator(value = "HTTP_GLOBAL_ARG")
public interface BsSystemHttpClient {
    @POST("BsSystemController/findBsSystemList1")
    Call<CommonResult<List<BsSystem>>> findBsSystemList(@Body BsSystemArg.Search search);

    /**
     * Paging values travel as the curPage and pageSize query parameters while the filter stays in
     * the body, so the two findBsSystemList overloads hit separate paths.
     */
    @POST("BsSystemController/findBsSystemList2")
    Call<CommonResult<List<BsSystem>>> findBsSystemList(@Body BsSystemArg.Search search, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @POST("BsSystemController/findBsSystemPage")
    Call<CommonResult<Page<BsSystem>>> findBsSystemPage(@Body BsSystemArg.Search search, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    @POST("BsSystemController/getBsSystem")
    Call<CommonResult<BsSystem>> getBsSystem(@Body BsSystemArg.Get get);

    /**
     * Write calls return CommonResult<Void>, so success or failure is carried only by the wrapper
     * itself.
     */
    @POST("BsSystemController/addBsSystem")
    Call<CommonResult<Void>> addBsSystem(@Body BsSystemArg.Add add);

    @POST("BsSystemController/modifyBsSystem")
    Call<CommonResult<Void>> modifyBsSystem(@Body BsSystemArg.Modify modify);

    @POST("BsSystemController/delBsSystem")
    Call<CommonResult<Void>> delBsSystem(@Body BsSystemArg.Del del);
}
