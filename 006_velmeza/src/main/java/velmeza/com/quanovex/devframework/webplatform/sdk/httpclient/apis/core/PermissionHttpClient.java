/*
 * Exposes permission lookups and role grants of the HTTP API as a Retrofit interface that posts to
 * PermissionController paths. A user's RoleMenu links, Fun permissions and access check can each
 * be requested either by user id or by user details. The add and delete calls link or unlink a
 * role with a function point or a menu.
 */
package velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.apis.core;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;
import com.quanovex.devframework.webplatform.sdk.core.arg.PermissionArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Fun;
import com.quanovex.devframework.webplatform.sdk.core.pojo.RoleMenu;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Each query name is overloaded on the body type: PermissionArg.UserId posts to the path ending in
 * 1 and PermissionArg.User to the one ending in 2. A bare null literal argument would not compile,
 * because both overloads match it. hasFunPermission returns CommonResult<Void>, so its answer can
 * only be read from the CommonResult itself, not from a payload.
 */
@GlobalParamCreator("HTTP_GLOBAL_ARG")
public interface PermissionHttpClient {
    /**
     * 根据用户ID查看用户的角色方法关系
     */
    @POST("PermissionController/findRoleMenuList1")
    Call<CommonResult<List<RoleMenu>>> findRoleMenuList(@Body PermissionArg.UserId arg);

    /**
     * 根据用户信息查看用户的角色方法关系
     */
    @POST("PermissionController/findRoleMenuList2")
    Call<CommonResult<List<RoleMenu>>> findRoleMenuList(@Body PermissionArg.User arg);

    /**
     * 根据用户ID查看用户的功能点权限集合
     */
    @POST("PermissionController/findFunList1")
    Call<CommonResult<List<Fun>>> findFunList(@Body PermissionArg.UserId arg);

    /**
     * 根据用户信息查看用户的功能点权限集合
     */
    @POST("PermissionController/findFunList2")
    Call<CommonResult<List<Fun>>> findFunList(@Body PermissionArg.User arg);

    /**
     * 根据用户ID验证有没有访问权限
     */
    @POST("PermissionController/hasFunPermission1")
    Call<CommonResult<Void>> hasFunPermission(@Body PermissionArg.UserId arg);

    /**
     * 根据用户信息验证有没有访问权限
     */
    @POST("PermissionController/hasFunPermission2")
    Call<CommonResult<Void>> hasFunPermission(@Body PermissionArg.User arg);

    /**
     * 角色功能点关系添加
     */
    @POST("PermissionController/addRoleFun")
    Call<CommonResult<Void>> addRoleFun(@Body PermissionArg.AddFun arg);

    /**
     * 角色方法关系添加
     */
    @POST("PermissionController/addRoleMenu")
    Call<CommonResult<Void>> addRoleMenu(@Body PermissionArg.AddMenu arg);

    /**
     * 角色功能点关系对象删除
     */
    @POST("PermissionController/delRoleFun")
    Call<CommonResult<Void>> delRoleFun(@Body PermissionArg.DelFun arg);

    /**
     * 角色方法关系对象删除
     */
    @POST("PermissionController/delRoleMenu")
    Call<CommonResult<Void>> delRoleMenu(@Body PermissionArg.DelMenu arg);
}
