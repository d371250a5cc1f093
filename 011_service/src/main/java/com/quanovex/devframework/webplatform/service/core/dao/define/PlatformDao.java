/*
 * Data-access contract for platforms and for the menus and roles under them. Each of the three
 * groups offers the same six calls: a count, a page, a get, and add, edit and delete returning an
 * int. Searches, gets and deletes take SDK argument objects throughout, and edits take
 * service-side forms. Adds take forms for menus and roles, but addPlatform takes the SDK argument.
 */
package com.quanovex.devframework.webplatform.service.core.dao.define;

import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformMenuArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformRoleArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Platform;
import com.quanovex.devframework.webplatform.sdk.core.pojo.PlatformMenu;
import com.quanovex.devframework.webplatform.sdk.core.pojo.PlatformRole;
import com.quanovex.devframework.webplatform.service.core.pojo.PlatformForm;
import com.quanovex.devframework.webplatform.service.core.pojo.PlatformMenuForm;
import com.quanovex.devframework.webplatform.service.core.pojo.PlatformRoleForm;

public interface PlatformDao {

    long getPlatformCount(PlatformArg.Search form);

    /**
     * The trailing booleans isNeedDetail and isNeedCountRows appear on every page query in this
     * interface and in the other DAO interfaces of this package.
     */
    Page<Platform> findPlatformPage(PlatformArg.Search form, int curPage, int perRows, boolean isNeedDetail, boolean isNeedCountRows);

    Platform getPlatform(PlatformArg.Get form);

    int addPlatform(PlatformArg.Add form);

    int editPlatform(PlatformForm.Edit form);

    int delPlatform(PlatformArg.Del form);

    long getMenuCount(PlatformMenuArg.Search form);

    Page<PlatformMenu> findMenuPage(PlatformMenuArg.Search form, int curPage, int perRows, boolean isNeedDetail, boolean isNeedCountRows);

    PlatformMenu getMenu(PlatformMenuArg.Get form);

    int addMenu(PlatformMenuForm.Add form);

    int editMenu(PlatformMenuForm.Edit form);

    int delMenu(PlatformMenuArg.Del form);

    long getRoleCount(PlatformRoleArg.Search form);

    Page<PlatformRole> findRolePage(PlatformRoleArg.Search form, int curPage, int perRows, boolean isNeedDetail, boolean isNeedCountRows);

    PlatformRole getRole(PlatformRoleArg.Get form);

    int addRole(PlatformRoleForm.Add form);

    int editRole(PlatformRoleForm.Edit form);

    int delRole(PlatformRoleArg.Del form);
}
