/*
 * Declares three groups of operations: platforms themselves, the menus belonging to platforms, and
 * the roles belonging to platforms. Each group has a count, a paged listing, a bounded listing, a
 * full listing, a single read, and add, edit and delete changes; platforms and menus can also be
 * enabled. Each group takes its arguments from its own class: PlatformArg, PlatformMenuArg or
 * PlatformRoleArg. loginPlatform stands apart from these groups because it returns a User rather
 * than a Platform.
 */
package com.quanovex.devframework.webplatform.sdk.core;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformMenuArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformRoleArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Platform;
import com.quanovex.devframework.webplatform.sdk.core.pojo.PlatformMenu;
import com.quanovex.devframework.webplatform.sdk.core.pojo.PlatformRole;
import com.quanovex.devframework.webplatform.sdk.core.pojo.User;

import java.util.List;

public interface PlatformSdk {

    /**
     * Login is the only method here that returns a User; the others return platforms, menus,
     * roles, counts or Void.
     */
    CommonResult<User> loginPlatform(PlatformArg.Login arg);

    CommonResult<Long> getPlatformCount(PlatformArg.Search arg);

    CommonResult<Page<Platform>> findPlatformPage(PlatformArg.Search arg, int pageNum, int pageSize);

    CommonResult<List<Platform>> findPlatformList(PlatformArg.Search arg, int startIndex, int count);

    CommonResult<List<Platform>> findPlatformList(PlatformArg.Search arg);

    CommonResult<Platform> getPlatform(PlatformArg.Get arg);

    CommonResult<Void> enabledPlatform(PlatformArg.Enabled arg);

    CommonResult<Void> addPlatform(PlatformArg.Add arg);

    CommonResult<Void> editPlatform(PlatformArg.Edit arg);

    CommonResult<Void> delPlatform(PlatformArg.Del arg);

    /**
     * The platform menu methods use their own argument class, PlatformMenuArg, and return
     * PlatformMenu rather than the Menu type used by MenuSdk.
     */
    CommonResult<Long> findMenuCount(PlatformMenuArg.Search arg);

    CommonResult<Page<PlatformMenu>> findMenuPage(PlatformMenuArg.Search arg, int pageNum, int pageSize);

    CommonResult<List<PlatformMenu>> findMenuList(PlatformMenuArg.Search arg, int startIndex, int count);

    CommonResult<List<PlatformMenu>> findMenuList(PlatformMenuArg.Search arg);

    CommonResult<PlatformMenu> getMenu(PlatformMenuArg.Get arg);

    CommonResult<Void> addMenu(PlatformMenuArg.Add arg);

    CommonResult<Void> editMenu(PlatformMenuArg.Edit arg);

    CommonResult<Void> enabledMenu(PlatformMenuArg.Enabled arg);

    CommonResult<Void> delMenu(PlatformMenuArg.Del arg);

    CommonResult<Long> getRoleCount(PlatformRoleArg.Search arg);

    CommonResult<Page<PlatformRole>> findRolePage(PlatformRoleArg.Search arg, int pageNum, int pageSize);

    CommonResult<List<PlatformRole>> findRoleList(PlatformRoleArg.Search arg, int startIndex, int count);

    CommonResult<List<PlatformRole>> findRoleList(PlatformRoleArg.Search arg);

    /**
     * A fourth way to list roles: it takes PlatformRoleArg.Platform instead of the Search filter
     * and has no bounds.
     */
    CommonResult<List<PlatformRole>> findRoleList(PlatformRoleArg.Platform arg);

    CommonResult<PlatformRole> getRole(PlatformRoleArg.Get arg);

    CommonResult<Void> addRole(PlatformRoleArg.Add arg);

    CommonResult<Void> editRole(PlatformRoleArg.Edit arg);

    CommonResult<Void> delRole(PlatformRoleArg.Del arg);
}
