/*
 * Data-access contract for granting roles access to menus and funs. Reads page role menus and
 * count or page funs under permission search arguments. addRoleFun and addRoleMenu return int
 * arrays, while the matching deletes return a single int.
 */
package com.quanovex.devframework.webplatform.service.core.dao.define;

import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.arg.PermissionArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Fun;
import com.quanovex.devframework.webplatform.sdk.core.pojo.RoleMenu;
import com.quanovex.devframework.webplatform.service.core.pojo.PermissionForm;

public interface PermissionDao {
    Page<RoleMenu> findRoleMenuPage(PermissionArg.MenuSearch form, int curPage, int perRows, boolean isNeedDetail, boolean isNeedCountRows);

    long findFunCount(PermissionArg.FunSearch form);

    Page<Fun> findFunPage(PermissionArg.FunSearch form, int curPage, int perRows, boolean isNeedDetail, boolean isNeedCountRows);

    int[] addRoleFun(PermissionForm.AddFun form);

    int[] addRoleMenu(PermissionForm.AddMenu form);

    int delRoleFun(PermissionForm.DelFun form);

    int delRoleMenu(PermissionForm.DelMenu form);
}
