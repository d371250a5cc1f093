/*
 * Declares the menu calls of the HTTP API for Retrofit, each posting its MenuArg body to a
 * MenuController path under the Retrofit base URL. Reads cover role-to-menu links as RoleMenu and
 * Menu records by count, page, list and single lookup. Writes cover enabling, adding, editing, the
 * function black list, deleting, moving, sorting and importing menus. Every write returns
 * CommonResult<Void>, so addMenu, unlike addDictionary or addAccount, hands back no generated
 * value.
 */
package velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.apis.core;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;
import com.quanovex.devframework.webplatform.sdk.core.arg.MenuArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Menu;
import com.quanovex.devframework.webplatform.sdk.core.pojo.RoleMenu;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The overloaded findRoleMenuList and findMenuList send paged requests to paths ending in 1 and
 * body-only ones to paths ending in 2. Paging values go in the query string, not the body, so
 * curPage 3 with pageSize 50 posts MenuController/findMenuPage?curPage=3&pageSize=50 with the
 * search object as the body. PlatformHttpClient has methods of the same names that post to
 * PlatformController instead, so the interface chosen decides which controller is reached.
 */
@GlobalParamCreator("HTTP_GLOBAL_ARG")
public interface MenuHttpClient {
    /**
     * 角色方法关系分页列表查询
     */
    @POST("MenuController/findRoleMenuPage")
    Call<CommonResult<Page<RoleMenu>>> findRoleMenuPage(@Body MenuArg.RoleSearch arg, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 角色方法关系列表查询
     */
    @POST("MenuController/findRoleMenuList1")
    Call<CommonResult<List<RoleMenu>>> findRoleMenuList(@Body MenuArg.RoleSearch arg, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 角色方法关系列表查询
     */
    @POST("MenuController/findRoleMenuList2")
    Call<CommonResult<List<RoleMenu>>> findRoleMenuList(@Body MenuArg.RoleSearch arg);

    /**
     * 方法总数查询
     */
    @POST("MenuController/findMenuCount")
    Call<CommonResult<Long>> findMenuCount(@Body MenuArg.Search arg);

    /**
     * 方法分页列表查询
     */
    @POST("MenuController/findMenuPage")
    Call<CommonResult<Page<Menu>>> findMenuPage(@Body MenuArg.Search arg, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 方法列表查询
     */
    @POST("MenuController/findMenuList1")
    Call<CommonResult<List<Menu>>> findMenuList(@Body MenuArg.Search arg, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 方法列表查询
     */
    @POST("MenuController/findMenuList2")
    Call<CommonResult<List<Menu>>> findMenuList(@Body MenuArg.Search arg);

    /**
     * 方法信息查询
     */
    @POST("MenuController/getMenu")
    Call<CommonResult<Menu>> getMenu(@Body MenuArg.Get arg);

    /**
     * 方法信息启用/禁用
     */
    @POST("MenuController/enabledMenu")
    Call<CommonResult<Void>> enabledMenu(@Body MenuArg.Enabled arg);

    /**
     * 方法信息新增
     */
    @POST("MenuController/addMenu")
    Call<CommonResult<Void>> addMenu(@Body MenuArg.Add arg);

    /**
     * 方法信息修改
     */
    @POST("MenuController/editMenu")
    Call<CommonResult<Void>> editMenu(@Body MenuArg.Edit arg);

    /**
     * 方法功能点黑名单修改
     */
    @POST("MenuController/modifyMenuFunBlankList")
    Call<CommonResult<Void>> modifyMenuFunBlankList(@Body MenuArg.FunBlackList arg);

    /**
     * 方法信息删除
     */
    @POST("MenuController/delMenu")
    Call<CommonResult<Void>> delMenu(@Body MenuArg.Del arg);

    /**
     * 方法信息移动
     */
    @POST("MenuController/moveMenu")
    Call<CommonResult<Void>> moveMenu(@Body MenuArg.Move arg);

    /**
     * 方法信息排序
     */
    @POST("MenuController/sortMenu")
    Call<CommonResult<Void>> sortMenu(@Body MenuArg.Sort arg);

    /**
     * 方法信息导入
     */
    @POST("MenuController/importMenu")
    Call<CommonResult<Void>> importMenu(@Body MenuArg.Import arg);
}
