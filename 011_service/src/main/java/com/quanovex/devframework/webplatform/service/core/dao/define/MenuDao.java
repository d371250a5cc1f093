/*
 * Data-access contract for menus: role-linked menu pages, a count, a page and a get, plus add,
 * edit, delete and move, which each return one int. Sorting and import return int arrays instead,
 * and importMenu takes a list of SDK Menu objects rather than a form.
 */
package com.quanovex.devframework.webplatform.service.core.dao.define;

import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.arg.MenuArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.RoleMenu;
import com.quanovex.devframework.webplatform.service.core.pojo.MenuForm;

import java.util.List;

public interface MenuDao {
    Page<RoleMenu> findRoleMenuPage(MenuArg.RoleSearch form, int curPage, int perRows, boolean isNeedDetail, boolean isNeedCountRows);

    long findMenuCount(MenuArg.Search form);

    Page<com.quanovex.devframework.webplatform.sdk.core.pojo.Menu> findMenuPage(MenuArg.Search form, int curPage, int perRows, boolean isNeedDetail, boolean isNeedCountRows);

    com.quanovex.devframework.webplatform.sdk.core.pojo.Menu getMenu(MenuArg.Get form);

    int delMenu(MenuArg.Del form);

    int addMenu(MenuForm.Add form);

    int editMenu(MenuForm.Edit form);

    int moveMenu(MenuArg.Move form);

    int[] sortMenu(MenuArg.Sort form);

    int[] importMenu(List<com.quanovex.devframework.webplatform.sdk.core.pojo.Menu> form);
}
