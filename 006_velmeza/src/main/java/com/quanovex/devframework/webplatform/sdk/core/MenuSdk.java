/*
 * Declares menu operations: role-menu queries; counting, listing and reading menus; and changes
 * that enable, add, edit, delete, move, sort and import menus or set a menu's function list. All
 * changes return CommonResult<Void>, so unlike AccountSdk.addAccount, addMenu gives the caller no
 * new id.
 */
package com.quanovex.devframework.webplatform.sdk.core;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.arg.MenuArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Menu;
import com.quanovex.devframework.webplatform.sdk.core.pojo.RoleMenu;

import java.util.List;

public interface MenuSdk {

    /**
     * Role-menu records can be fetched as a Page, as a list bounded by start index and count, or
     * as a full list, all from the same MenuArg.RoleSearch.
     */
    CommonResult<Page<RoleMenu>> findRoleMenuPage(MenuArg.RoleSearch arg, int pageNum, int pageSize);

    CommonResult<List<RoleMenu>> findRoleMenuList(MenuArg.RoleSearch arg, int startIndex, int count);

    CommonResult<List<RoleMenu>> findRoleMenuList(MenuArg.RoleSearch arg);

    CommonResult<Long> findMenuCount(MenuArg.Search arg);

    CommonResult<Page<Menu>> findMenuPage(MenuArg.Search arg, int pageNum, int pageSize);

    CommonResult<List<Menu>> findMenuList(MenuArg.Search arg, int startIndex, int count);

    CommonResult<List<Menu>> findMenuList(MenuArg.Search arg);

    CommonResult<Menu> getMenu(MenuArg.Get arg);

    CommonResult<Void> enabledMenu(MenuArg.Enabled arg);

    CommonResult<Void> addMenu(MenuArg.Add arg);

    CommonResult<Void> editMenu(MenuArg.Edit arg);

    CommonResult<Void> modifyMenuFunBlankList(MenuArg.FunBlackList arg);

    CommonResult<Void> delMenu(MenuArg.Del arg);

    CommonResult<Void> moveMenu(MenuArg.Move arg);

    CommonResult<Void> sortMenu(MenuArg.Sort arg);

    CommonResult<Void> importMenu(MenuArg.Import arg);
}
