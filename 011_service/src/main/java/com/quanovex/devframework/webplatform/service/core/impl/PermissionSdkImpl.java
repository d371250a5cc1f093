/*
 * Resolves which menus and functions a user may reach, checks whether a user may call a URL, and
 * adds or removes a role's menu and function links. Each public method first runs
 * ValidationUtils.simpleValidate and returns its message as a failure before touching any service.
 * The UserId overloads load the user through UserService, copy its flags, platform and role ids
 * into a PermissionArg.User, and delegate to the User overloads. Root or admin users are answered
 * from MenuService or FunService directly, while other users go through PermissionService filtered
 * by role ids and user platform. The four role-edit methods share one guard that loads the role
 * through PlatformService and pins the user platform before writing.
 */
package com.quanovex.devframework.webplatform.service.core.impl;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.LevelTreeQuery;
import com.quanovex.devframework.common.validation.ValidationUtils;
import com.quanovex.devframework.webplatform.sdk.core.PermissionSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.AccountArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.FunArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.MenuArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PermissionArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformRoleArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Fun;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Menu;
import com.quanovex.devframework.webplatform.sdk.core.pojo.PlatformRole;
import com.quanovex.devframework.webplatform.sdk.core.pojo.RoleMenu;
import com.quanovex.devframework.webplatform.sdk.core.pojo.User;
import com.quanovex.devframework.webplatform.service.core.pojo.PermissionForm;
import com.quanovex.devframework.webplatform.service.core.service.FunService;
import com.quanovex.devframework.webplatform.service.core.service.MenuService;
import com.quanovex.devframework.webplatform.service.core.service.PermissionService;
import com.quanovex.devframework.webplatform.service.core.service.PlatformService;
import com.quanovex.devframework.webplatform.service.core.service.UserService;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * Registered under an explicit bean name, and each field below is injected by qualifier name, so a
 * renamed bean on either side leaves Spring unable to wire it.
 */
@Service("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREPERMISSION_SDK")
public class PermissionSdkImpl extends BaseSdkImpl implements PermissionSdk {

    /**
     * Answers role-based menu and function queries for ordinary users and writes role-to-menu and
     * role-to-function links.
     */
    @Autowired
    @Qualifier("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREPERMISSION_SERVICE")
    PermissionService permissionService;

    /**
     * Used here only to load the role that an add or delete call edits.
     */
    @Autowired
    @Qualifier("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREPLATFORM_SERVICE")
    PlatformService platformService;

    /**
     * Turns the user id of the UserId overloads into a full User record.
     */
    @Autowired
    @Qualifier("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREUSER_SERVICE")
    UserService userService;

    /**
     * Supplies the menu list for root and admin users, whose menus are not filtered by role.
     */
    @Autowired
    @Qualifier("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREMENU_SERVICE")
    MenuService menuService;

    /**
     * Supplies function lists and counts for root and admin users, and also decides whether a URL
     * needs a permission check at all.
     */
    @Autowired
    @Qualifier("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREFUN_SERVICE")
    FunService funService;

    /**
     * Takes identity, platform and role ids from the stored user, but the menu filters (parent
     * menu, enabled, sort to tree) from the caller's form.
     */
    @Override
    public CommonResult<List<RoleMenu>> findRoleMenuList(PermissionArg.UserId form) {
        // A failed validation returns before the user lookup, so no service is called for bad
        // input.
        CommonResult commonResult = ValidationUtils.simpleValidate(form);
        if (commonResult.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(commonResult.getMessage());
        }

        User userCondition = userService.getUser(new AccountArg.Get().setId(form.getUserId()));
        // An unknown user id is a failure, not an empty success, so callers can tell a missing
        // user from a user without menus.
        if (userCondition == null) {
            return CommonResult.returnFailsWrapper("用户不存在");
        }

        return this.findRoleMenuList(
                new PermissionArg.User()
                        .setAdmin(userCondition.isAdmin())
                        .setUserId(userCondition.getUserId())
                        .setMenuId(userCondition.getMenuId())
                        .setRoot(userCondition.isRoot())
                        .setPlatform(userCondition.getPlatform())
                        .setUserPlatform(userCondition.getUserPlatform())
                        .setMenuParentMenuId(form.getMenuParentMenuId())
                        .setMenuEnabled(form.getMenuEnabled())
                        .setMenuSortToTree(form.isMenuSortToTree())
                        .setRoleIds(userCondition.getRoleIdList())
        );
    }

    /**
     * Root or admin users get every menu under their platform menu id, each marked as permitted.
     * Other users get the menus their roles grant, from PermissionService. The list is optionally
     * rearranged into a tree at the end.
     */
    @Override
    public CommonResult<List<RoleMenu>> findRoleMenuList(PermissionArg.User form) {

        CommonResult commonResult = ValidationUtils.simpleValidate(form);
        if (commonResult.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(commonResult.getMessage());
        }

        List<RoleMenu> retuObjList = new ArrayList<>();

        if (form.getRoot() || form.getAdmin()) {
            // excRoot receives the admin flag, so a root user who is not admin queries with it
            // false and any admin with it true; the role path below always passes true.
            List<Menu> menuList = menuService.findMenuList(new MenuArg.Search()
                    .setPlatformMenuId(form.getMenuId())
                    .setParentMenuId(form.getMenuParentMenuId())
                    .setEnabled(form.getMenuEnabled())
                    .setExcRoot(form.getAdmin())
            );

            // Every field of each Menu is copied across, and both permission flags are set true
            // because these menus were not filtered by role.
            if (CollectionUtils.isNotEmpty(menuList)) {
                for (Menu menuTemp : menuList) {
                    retuObjList.add(new RoleMenu()
                            .setHasPermission(true)
                            .setAdminPermission(true)
                            .setId(menuTemp.getId())
                            .setMenuId(menuTemp.getMenuId())
                            .setPlatformMenuId(menuTemp.getPlatformMenuId())
                            .setName(menuTemp.getName())
                            .setUrlPath(menuTemp.getUrlPath())
                            .setComponentId(menuTemp.getComponentId())
                            .setComponentClassId(menuTemp.getComponentClassId())
                            .setComponentName(menuTemp.getComponentName())
                            .setComponentWebPath(menuTemp.getComponentWebPath())
                            .setExtArg(menuTemp.getExtArg())
                            .setIconCls(menuTemp.getIconCls())
                            .setLeaf(menuTemp.isLeaf())
                            .setParentMenuId(menuTemp.getParentMenuId())
                            .setRoot(menuTemp.isRoot())
                            .setSort(menuTemp.getSort())
                            .setEnabled(menuTemp.isEnabled())
                            .setRefPage(menuTemp.isRefPage())
                            .setRefComponent(menuTemp.isRefComponent())
                            .setMenuIdLevels(menuTemp.getMenuIdLevels())
                            .setNameLevels(menuTemp.getNameLevels())
                    );
                }
            }
        } else {
            // A user with no role ids can hold no role menus, so an empty success is returned
            // without querying PermissionService.
            if (CollectionUtils.isEmpty(form.getRoleIds())) {
                return CommonResult.returnSuccessWrapper(retuObjList);
            }

            // This query is limited to the user's own user platform, which the root and admin
            // branch never passes.
            retuObjList = permissionService.findRoleMenuList(
                    new PermissionArg.MenuSearch()
                            .setRoleIds(form.getRoleIds())
                            .setPlatformMenuId(form.getMenuId())
                            .setExcRoot(true)
                            .setParentMenuId(form.getMenuParentMenuId())
                            .setEnabled(form.getMenuEnabled())
                            .setUserPlatform(form.getUserPlatform())
            );
        }

        // Sorting runs only for a non-empty list when the caller asked for it. A null parent menu
        // id is replaced by "", so sortDownToTree always gets a non-null starting id.
        if (CollectionUtils.isNotEmpty(retuObjList) && form.isMenuSortToTree()) {
            retuObjList = LevelTreeQuery.sortDownToTree(Optional.ofNullable(form.getMenuParentMenuId()).orElse(""), retuObjList, MenuService.roleMenuSortAction);
        }

        return CommonResult.returnSuccessWrapper(retuObjList);
    }

    /**
     * Same user lookup as the menu overload, but only funUrl is taken from the form; no menu
     * filters are set.
     */
    @Override
    public CommonResult<List<Fun>> findFunList(PermissionArg.UserId form) {
        CommonResult commonResult = ValidationUtils.simpleValidate(form);
        if (commonResult.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(commonResult.getMessage());
        }

        User userCondition = userService.getUser(new AccountArg.Get().setId(form.getUserId()));
        if (userCondition == null) {
            return CommonResult.returnFailsWrapper("用户不存在");
        }

        return this.findFunList(
                new PermissionArg.User()
                        .setAdmin(userCondition.isAdmin())
                        .setUserId(userCondition.getUserId())
                        .setMenuId(userCondition.getMenuId())
                        .setRoot(userCondition.isRoot())
                        .setFunUrl(form.getFunUrl())
                        .setRoleIds(userCondition.getRoleIdList())
                        .setPlatform(userCondition.getPlatform())
                        .setUserPlatform(userCondition.getUserPlatform())
        );
    }

    /**
     * Root or admin users get functions by platform menu id, with menuIncRoot set to the root
     * flag, so an admin who is not root asks with it false. Other users get only the functions
     * linked to their roles within their user platform.
     */
    @Override
    public CommonResult<List<Fun>> findFunList(PermissionArg.User form) {

        CommonResult commonResult = ValidationUtils.simpleValidate(form);
        if (commonResult.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(commonResult.getMessage());
        }

        List<Fun> retuObjList;

        if (form.getRoot() || form.getAdmin()) {
            retuObjList = funService.findFunList(new FunArg.Search()
                    .setPlatformMenuId(form.getMenuId())
                    .setMenuIncRoot(form.getRoot())
            );
        } else {
            // No role ids means no functions, so an empty list is returned without a query.
            if (CollectionUtils.isEmpty(form.getRoleIds())) {
                return CommonResult.returnSuccessWrapper(new ArrayList<Fun>());
            }

            retuObjList = permissionService.findFunList(new PermissionArg.FunSearch()
                    .setRoleIds(form.getRoleIds())
                    .setPlatformMenuId(form.getMenuId())
                    .setUserPlatform(form.getUserPlatform())
            );
        }

        // The list from either branch is returned as it came, with no tree sorting, unlike the
        // menu method.
        return CommonResult.returnSuccessWrapper(retuObjList);
    }

    /**
     * Same user lookup as above, but the result carries no data, only success or a failure
     * message.
     */
    @Override
    public CommonResult<Void> hasFunPermission(PermissionArg.UserId form) {
        CommonResult commonResult = ValidationUtils.simpleValidate(form);
        if (commonResult.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(commonResult.getMessage());
        }

        User userCondition = userService.getUser(new AccountArg.Get().setId(form.getUserId()));
        if (userCondition == null) {
            return CommonResult.returnFailsWrapper("用户不存在");
        }

        return this.hasFunPermission(
                new PermissionArg.User()
                        .setAdmin(userCondition.isAdmin())
                        .setUserId(userCondition.getUserId())
                        .setMenuId(userCondition.getMenuId())
                        .setRoot(userCondition.isRoot())
                        .setFunUrl(form.getFunUrl())
                        .setRoleIds(userCondition.getRoleIdList())
                        .setPlatform(userCondition.getPlatform())
                        .setUserPlatform(userCondition.getUserPlatform())
        );
    }

    /**
     * Decides access to a single URL. The result is success or failure with no payload.
     */
    @Override
    public CommonResult<Void> hasFunPermission(PermissionArg.User form) {
        CommonResult commonResult = ValidationUtils.simpleValidate(form);
        if (commonResult.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(commonResult.getMessage());
        }

        // The blank-URL check comes before the root shortcut, so even a root user must pass a
        // path.
        if (StringUtils.isBlank(form.getFunUrl())) {
            return CommonResult.returnFailsWrapper("请传入访问路径");
        }

        // Root users skip every count query and are always allowed once a path is given.
        if (form.getRoot()) {
            return CommonResult.returnSuccessWrapper();
        }

        // normalise the path to a single leading slash with no empty segments
        String url = String.format("/%s", StringUtils.join(StringUtils.split(form.getFunUrl(), "/"), "/"));

        // The count starts at 1, so a URL that no function marks as needing permission is allowed.
        // For example, "api//user/" normalises to "/api/user"; if no permission-required function
        // has that URL, funCount stays 1 and the call succeeds.
        long funCount = 1;

        // The user-specific count decides only when some function with this exact URL needs
        // permission. Admins count functions under their platform menu with menuIncRoot false, and
        // others count through their role links within their user platform.
        if (funService.findFunCount(new FunArg.Search().setUrl(url).setNeedPermission(true)) > 0) {
            if (form.getAdmin()) {
                funCount = funService.findFunCount(new FunArg.Search()
                        .setPlatformMenuId(form.getMenuId())
                        .setMenuIncRoot(false)
                        .setUrl(url)
                );
            } else {
                funCount = permissionService.findFunCount(new PermissionArg.FunSearch()
                        .setPlatformMenuId(form.getMenuId())
                        .setRoleIds(form.getRoleIds())
                        .setUserPlatform(form.getUserPlatform())
                        .setUrl(url)
                );
            }
        }

        // Any count above zero is success; zero returns the fixed no-permission message.
        return CommonResult.returnBoolWrapper(funCount > 0, "您无权限操作");
    }

    /**
     * The role is fetched by id and platform. A role of type 1 keeps whatever user platform the
     * caller sent. For any other type, a non-blank caller value must equal the role's user
     * platform, and the form is then overwritten with the role's value, a change the caller's
     * object keeps. Example: role "A" with form "B" fails; with a blank form it becomes "A".
     */
    @Override
    public CommonResult<Void> addRoleFun(PermissionArg.AddFun form) {
        CommonResult commonResult = ValidationUtils.simpleValidate(form);
        if (commonResult.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(commonResult.getMessage());
        }

        PlatformRole roleTemp = platformService.getRole(new PlatformRoleArg.Get().setId(form.getRoleId()).setPlatform(form.getPlatform()));
        if (roleTemp == null) {
            return CommonResult.returnFailsWrapper("角色不存在");
        }
        if (roleTemp.getType() != 1) {
            if (StringUtils.isNotBlank(form.getUserPlatform()) && !form.getUserPlatform().equals(roleTemp.getUserPlatform())) {
                return CommonResult.returnFailsWrapper("用户自定义角色不能跨用户平台编辑");
            }
            form.setUserPlatform(roleTemp.getUserPlatform());
        }

        // Only role id, function ids and user platform reach the service; the form's platform
        // served only the role lookup.
        boolean result = permissionService.addRoleFun(new PermissionForm.AddFun()
                .setRoleId(form.getRoleId())
                .setFunIds(form.getFunIds())
                .setUserPlatform(form.getUserPlatform())
        );

        // A false from the service becomes a failure with a generic message.
        return CommonResult.returnBoolWrapper(result, "操作失败");
    }

    /**
     * Same role guard as addRoleFun, then the menu ids are linked to the role.
     */
    @Override
    public CommonResult<Void> addRoleMenu(PermissionArg.AddMenu form) {
        CommonResult commonResult = ValidationUtils.simpleValidate(form);
        if (commonResult.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(commonResult.getMessage());
        }

        PlatformRole roleTemp = platformService.getRole(new PlatformRoleArg.Get().setId(form.getRoleId()).setPlatform(form.getPlatform()));
        if (roleTemp == null) {
            return CommonResult.returnFailsWrapper("角色不存在");
        }
        if (roleTemp.getType() != 1) {
            if (StringUtils.isNotBlank(form.getUserPlatform()) && !form.getUserPlatform().equals(roleTemp.getUserPlatform())) {
                return CommonResult.returnFailsWrapper("用户自定义角色不能跨用户平台编辑");
            }
            form.setUserPlatform(roleTemp.getUserPlatform());
        }

        // As with functions, the user platform passed here is the role's own for any role whose
        // type is not 1.
        boolean result = permissionService.addRoleMenu(new PermissionForm.AddMenu()
                .setMenuIds(form.getMenuIds())
                .setRoleId(form.getRoleId())
                .setUserPlatform(form.getUserPlatform())
        );

        return CommonResult.returnBoolWrapper(result, "操作失败");
    }

    /**
     * Same role guard, then the listed function ids are unlinked from the role.
     */
    @Override
    public CommonResult<Void> delRoleFun(PermissionArg.DelFun form) {
        CommonResult commonResult = ValidationUtils.simpleValidate(form);
        if (commonResult.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(commonResult.getMessage());
        }

        PlatformRole roleTemp = platformService.getRole(new PlatformRoleArg.Get().setId(form.getRoleId()).setPlatform(form.getPlatform()));
        if (roleTemp == null) {
            return CommonResult.returnFailsWrapper("角色不存在");
        }
        if (roleTemp.getType() != 1) {
            if (StringUtils.isNotBlank(form.getUserPlatform()) && !form.getUserPlatform().equals(roleTemp.getUserPlatform())) {
                return CommonResult.returnFailsWrapper("用户自定义角色不能跨用户平台编辑");
            }
            form.setUserPlatform(roleTemp.getUserPlatform());
        }

        boolean result = permissionService.delRoleFun(new PermissionForm.DelFun()
                .setFunIds(form.getFunIds())
                .setRoleId(form.getRoleId())
                .setUserPlatform(form.getUserPlatform())
        );

        return CommonResult.returnBoolWrapper(result, "操作失败");
    }

    /**
     * Same role guard, then the listed menu ids are unlinked from the role.
     */
    @Override
    public CommonResult<Void> delRoleMenu(PermissionArg.DelMenu form) {
        CommonResult commonResult = ValidationUtils.simpleValidate(form);
        if (commonResult.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(commonResult.getMessage());
        }

        PlatformRole roleTemp = platformService.getRole(new PlatformRoleArg.Get().setId(form.getRoleId()).setPlatform(form.getPlatform()));
        if (roleTemp == null) {
            return CommonResult.returnFailsWrapper("角色不存在");
        }
        if (roleTemp.getType() != 1) {
            if (StringUtils.isNotBlank(form.getUserPlatform()) && !form.getUserPlatform().equals(roleTemp.getUserPlatform())) {
                return CommonResult.returnFailsWrapper("用户自定义角色不能跨用户平台编辑");
            }
            form.setUserPlatform(roleTemp.getUserPlatform());
        }

        boolean result = permissionService.delRoleMenu(new PermissionForm.DelMenu()
                .setMenuIds(form.getMenuIds())
                .setRoleId(form.getRoleId())
                .setUserPlatform(form.getUserPlatform())
        );

        // A false from the service becomes a failure with the same generic message as the other
        // edit methods.
        return CommonResult.returnBoolWrapper(result, "操作失败");
    }


}
