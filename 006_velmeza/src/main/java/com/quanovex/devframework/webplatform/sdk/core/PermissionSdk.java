/*
 * Declares per-user permission queries and changes to role-function and role-menu links. Each
 * query has two overloads, one taking PermissionArg.UserId and one taking PermissionArg.User, so
 * callers can pass either argument form.
 */
package com.quanovex.devframework.webplatform.sdk.core;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.webplatform.sdk.core.arg.PermissionArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Fun;
import com.quanovex.devframework.webplatform.sdk.core.pojo.RoleMenu;

import java.util.List;

public interface PermissionSdk {

    CommonResult<List<RoleMenu>> findRoleMenuList(PermissionArg.UserId arg);

    CommonResult<List<RoleMenu>> findRoleMenuList(PermissionArg.User arg);

    CommonResult<List<Fun>> findFunList(PermissionArg.UserId arg);

    CommonResult<List<Fun>> findFunList(PermissionArg.User arg);

    /**
     * hasFunPermission returns CommonResult<Void>, so its answer is carried only by the wrapper
     * and not by a data value.
     */
    CommonResult<Void> hasFunPermission(PermissionArg.UserId arg);

    CommonResult<Void> hasFunPermission(PermissionArg.User arg);

    CommonResult<Void> addRoleFun(PermissionArg.AddFun arg);

    CommonResult<Void> addRoleMenu(PermissionArg.AddMenu arg);

    CommonResult<Void> delRoleFun(PermissionArg.DelFun arg);

    CommonResult<Void> delRoleMenu(PermissionArg.DelMenu arg);
}
