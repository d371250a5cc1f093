/*
 * Wraps the account endpoints of the HTTP API in a Retrofit interface. Each method posts its
 * argument as the body to an AccountController path relative to the Retrofit base URL and returns
 * a CommonResult. Reads come back as a Long count, a List, a Page or a single Account. Writes
 * cover details, password, roles, status, menus and platforms, and all of them return Void except
 * addAccount, which returns a Long. validateAccountInfo takes the same AccountArg.Add type as
 * addAccount, so one built argument can be posted to both.
 */
package velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.apis.core;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;
import com.quanovex.devframework.webplatform.sdk.core.arg.AccountArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.RoleArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Account;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The findAccountList suffixes run the other way from the area and component clients: the
 * body-only overload posts to findAccountList1 and the paged one to findAccountList2, so
 * renumbering by analogy would send requests to the wrong path. modifyRole and delRole take
 * RoleArg types rather than AccountArg ones. The int curPage and pageSize are always appended, for
 * example ?curPage=1&pageSize=10.
 */
@GlobalParamCreator("HTTP_GLOBAL_ARG")
public interface AccountHttpClient {
    /**
     * 验证用户信息
     */
    @POST("AccountController/validateAccountInfo")
    Call<CommonResult<Void>> validateAccountInfo(@Body AccountArg.Add arg);

    /**
     * 验证用户密码
     */
    @POST("AccountController/validateAccountPassword")
    Call<CommonResult<Void>> validateAccountPassword(@Body AccountArg.Password arg);

    /**
     * 用户信息总数查询
     */
    @POST("AccountController/getAccountCount")
    Call<CommonResult<Long>> getAccountCount(@Body AccountArg.Search arg);

    /**
     * 用户信息列表查询
     */
    @POST("AccountController/findAccountList1")
    Call<CommonResult<List<Account>>> findAccountList(@Body AccountArg.Search arg);

    /**
     * 用户信息列表查询
     */
    @POST("AccountController/findAccountList2")
    Call<CommonResult<List<Account>>> findAccountList(@Body AccountArg.Search arg, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 用户信息分页列表查询
     */
    @POST("AccountController/findAccountPage")
    Call<CommonResult<Page<Account>>> findAccountPage(@Body AccountArg.Search arg, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 用户信息查询
     */
    @POST("AccountController/getAccount")
    Call<CommonResult<Account>> getAccount(@Body AccountArg.Get arg);

    /**
     * 用户信息新增
     */
    @POST("AccountController/addAccount")
    Call<CommonResult<Long>> addAccount(@Body AccountArg.Add arg);

    /**
     * 用户信息修改
     */
    @POST("AccountController/modifyAccount")
    Call<CommonResult<Void>> modifyAccount(@Body AccountArg.Account arg);

    /**
     * 用户密码设置
     */
    @POST("AccountController/modifyPwd")
    Call<CommonResult<Void>> modifyPwd(@Body AccountArg.Pwd arg);

    /**
     * 用户角色赋值
     */
    @POST("AccountController/modifyRole")
    Call<CommonResult<Void>> modifyRole(@Body RoleArg.Modify arg);

    /**
     * 用户状态设置
     */
    @POST("AccountController/modifyStatus")
    Call<CommonResult<Void>> modifyStatus(@Body AccountArg.Status arg);

    /**
     * 用户平台转移
     */
    @POST("AccountController/modifyUserPlatform")
    Call<CommonResult<Void>> modifyUserPlatform(@Body AccountArg.UserPlatform arg);

    /**
     * 用户信息删除
     */
    @POST("AccountController/delAccount")
    Call<CommonResult<Void>> delAccount(@Body AccountArg.Del arg);

    /**
     * 移除指定用户角色
     */
    @POST("AccountController/delRole")
    Call<CommonResult<Void>> delRole(@Body RoleArg.Del arg);

    /**
     * 用户方法设置
     */
    @POST("AccountController/modifyMenu")
    Call<CommonResult<Void>> modifyMenu(@Body AccountArg.Menu arg);

    /**
     * 用户平台设置
     */
    @POST("AccountController/modifyPlatform")
    Call<CommonResult<Void>> modifyPlatform(@Body AccountArg.Platform arg);
}
