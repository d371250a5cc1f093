package velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.apis;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.AccountArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Account;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 微信用户
 *
 */
@GlobalParamCreator("HTTP_GLOBAL_ARG")
public interface WXAccountHttpClient {
    /**
     * 新增/编辑微信用户
     * @param param
     * @return
     */
    @POST("WXAccountController/saveAccount")
    Call<CommonResult<Void>> saveAccount(@Body AccountArg.Info param);
    /**
     * 分页获取微信用户
     * @param searchForm
     * @return
     */
    @POST("WXAccountController/findAccountPage")
    Call<CommonResult<Page<Account>>> findAccountPage(@Body AccountArg.Search searchForm, @Query("curPage") int curPage, @Query("pageSize") int pageSize);
    /**
     * 分页获取微信用户
     * @param searchForm
     * @return
     */
    @POST("WXAccountController/findAccountList1")
    Call<CommonResult<List<Account>>> findAccountList(@Body AccountArg.Search searchForm, @Query("curPage") int curPage, @Query("pageSize") int pageSize);
    /**
     * 获取微信用户列表
     * @param searchForm
     * @return
     */
    @POST("WXAccountController/findAccountList2")
    Call<CommonResult<List<Account>>> findAccountList(@Body AccountArg.Search searchForm);
    /**
     * 获取微信用户
     * @param param
     * @return
     */
    @POST("WXAccountController/getAccount")
    Call<CommonResult<Account>> getAccount(@Body AccountArg.Get param);
}
