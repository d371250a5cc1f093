/*
 * Groups three sets of PlatformController calls behind one Retrofit interface, each posting its
 * argument as the body to a path relative to the Retrofit base URL. PlatformArg drives login and
 * platform records, PlatformMenuArg the platform menus as PlatformMenu, and PlatformRoleArg the
 * platform roles as PlatformRole. Each set offers a Long count, a Page, lists, a single lookup,
 * add, edit and delete, and the platform and menu sets also offer enabling. loginPlatform is the
 * only call returning a User, and every add, edit, enable and delete returns CommonResult<Void>.
 */
package velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.apis.core;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformMenuArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformRoleArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Platform;
import com.quanovex.devframework.webplatform.sdk.core.pojo.PlatformMenu;
import com.quanovex.devframework.webplatform.sdk.core.pojo.PlatformRole;
import com.quanovex.devframework.webplatform.sdk.core.pojo.User;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * findRoleList has three overloads: the paged Search version posts to findRoleList1, the body-only
 * Search version to findRoleList2 and the PlatformRoleArg.Platform version to findRoleList3. Java
 * picks by the static argument type, so a variable typed as Search never reaches the third path.
 * findPlatformList and findMenuList follow the same rule of 1 for paged and 2 for body-only.
 * getMenu, addMenu, editMenu, enabledMenu and delMenu share names with MenuHttpClient but take
 * PlatformMenuArg types and reach PlatformController. The count names differ by set:
 * getPlatformCount, findMenuCount and getRoleCount. curPage 1 with pageSize 15 appends
 * ?curPage=1&pageSize=15 to any paged path.
 */
@GlobalParamCreator("HTTP_GLOBAL_ARG")
public interface PlatformHttpClient {
    /**
     * 登录平台，返回用户信息
     */
    @POST("PlatformController/loginPlatform")
    Call<CommonResult<User>> loginPlatform(@Body PlatformArg.Login arg);

    /**
     * 平台总数查询
     */
    @POST("PlatformController/getPlatformCount")
    Call<CommonResult<Long>> getPlatformCount(@Body PlatformArg.Search arg);

    /**
     * 平台信息分页查询
     */
    @POST("PlatformController/findPlatformPage")
    Call<CommonResult<Page<Platform>>> findPlatformPage(@Body PlatformArg.Search arg, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 平台信息列表查询
     */
    @POST("PlatformController/findPlatformList1")
    Call<CommonResult<List<Platform>>> findPlatformList(@Body PlatformArg.Search arg, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 平台信息列表查询
     */
    @POST("PlatformController/findPlatformList2")
    Call<CommonResult<List<Platform>>> findPlatformList(@Body PlatformArg.Search arg);

    /**
     * 平台信息查询
     */
    @POST("PlatformController/getPlatform")
    Call<CommonResult<Platform>> getPlatform(@Body PlatformArg.Get arg);

    /**
     * 平台信息启用/禁用
     */
    @POST("PlatformController/enabledPlatform")
    Call<CommonResult<Void>> enabledPlatform(@Body PlatformArg.Enabled arg);

    /**
     * 平台信息新增
     */
    @POST("PlatformController/addPlatform")
    Call<CommonResult<Void>> addPlatform(@Body PlatformArg.Add arg);

    /**
     * 平台信息修改
     */
    @POST("PlatformController/editPlatform")
    Call<CommonResult<Void>> editPlatform(@Body PlatformArg.Edit arg);

    /**
     * 平台信息删除
     */
    @POST("PlatformController/delPlatform")
    Call<CommonResult<Void>> delPlatform(@Body PlatformArg.Del arg);

    /**
     * 平台方法总数查询
     */
    @POST("PlatformController/findMenuCount")
    Call<CommonResult<Long>> findMenuCount(@Body PlatformMenuArg.Search arg);

    /**
     * 平台方法分页查询
     */
    @POST("PlatformController/findMenuPage")
    Call<CommonResult<Page<PlatformMenu>>> findMenuPage(@Body PlatformMenuArg.Search arg, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 平台方法列表查询
     */
    @POST("PlatformController/findMenuList1")
    Call<CommonResult<List<PlatformMenu>>> findMenuList(@Body PlatformMenuArg.Search arg, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 平台方法列表查询
     */
    @POST("PlatformController/findMenuList2")
    Call<CommonResult<List<PlatformMenu>>> findMenuList(@Body PlatformMenuArg.Search arg);

    /**
     * 平台方法信息查询
     */
    @POST("PlatformController/getMenu")
    Call<CommonResult<PlatformMenu>> getMenu(@Body PlatformMenuArg.Get arg);

    /**
     * 平台方法信息新增
     */
    @POST("PlatformController/addMenu")
    Call<CommonResult<Void>> addMenu(@Body PlatformMenuArg.Add arg);

    /**
     * 平台方法信息修改
     */
    @POST("PlatformController/editMenu")
    Call<CommonResult<Void>> editMenu(@Body PlatformMenuArg.Edit arg);

    /**
     * 平台方法信息启用或禁用
     */
    @POST("PlatformController/enabledMenu")
    Call<CommonResult<Void>> enabledMenu(@Body PlatformMenuArg.Enabled arg);

    /**
     * 平台方法信息删除
     */
    @POST("PlatformController/delMenu")
    Call<CommonResult<Void>> delMenu(@Body PlatformMenuArg.Del arg);

    /**
     * 平台角色总数查询
     */
    @POST("PlatformController/getRoleCount")
    Call<CommonResult<Long>> getRoleCount(@Body PlatformRoleArg.Search arg);

    /**
     * 平台角色分页查询
     */
    @POST("PlatformController/findRolePage")
    Call<CommonResult<Page<PlatformRole>>> findRolePage(@Body PlatformRoleArg.Search arg, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 平台角色列表查询
     */
    @POST("PlatformController/findRoleList1")
    Call<CommonResult<List<PlatformRole>>> findRoleList(@Body PlatformRoleArg.Search arg, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 平台角色列表查询
     */
    @POST("PlatformController/findRoleList2")
    Call<CommonResult<List<PlatformRole>>> findRoleList(@Body PlatformRoleArg.Search arg);

    /**
     * 平台角色列表查询
     */
    @POST("PlatformController/findRoleList3")
    Call<CommonResult<List<PlatformRole>>> findRoleList(@Body PlatformRoleArg.Platform arg);

    /**
     * 平台角色信息查询
     */
    @POST("PlatformController/getRole")
    Call<CommonResult<PlatformRole>> getRole(@Body PlatformRoleArg.Get arg);

    /**
     * 平台角色信息新增
     */
    @POST("PlatformController/addRole")
    Call<CommonResult<Void>> addRole(@Body PlatformRoleArg.Add arg);

    /**
     * 平台角色信息编辑
     */
    @POST("PlatformController/editRole")
    Call<CommonResult<Void>> editRole(@Body PlatformRoleArg.Edit arg);

    /**
     * 平台角色信息删除
     */
    @POST("PlatformController/delRole")
    Call<CommonResult<Void>> delRole(@Body PlatformRoleArg.Del arg);
}
