/*
 * Exposes menu operations as an SDK facade over the menu, platform, component and function
 * services, wrapping every outcome in a CommonResult. Plain menu reads pass straight through,
 * while role-menu reads and every write first run simpleValidate and return its message on
 * failure. Writes then check that the records they refer to exist, normalise the input, and hand a
 * form to the menu service: a new MenuForm for add, edit, enable, blacklist and sort, or the
 * caller's argument for delete, move and import. Several methods change fields on the incoming
 * argument (URL paths, name, component id, parent id, platform menu id) before delegating, so
 * callers should not reuse it afterwards.
 */
package com.quanovex.devframework.webplatform.service.core.impl;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.common.utils.JsonUtils;
import com.quanovex.devframework.common.utils.ObjectId;
import com.quanovex.devframework.common.validation.ValidationUtils;
import com.quanovex.devframework.webplatform.sdk.core.MenuSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.ComponentArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.FunArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.MenuArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformMenuArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Menu;
import com.quanovex.devframework.webplatform.sdk.core.pojo.RoleMenu;
import com.quanovex.devframework.webplatform.service.core.pojo.MenuForm;
import com.quanovex.devframework.webplatform.service.core.service.ComponentService;
import com.quanovex.devframework.webplatform.service.core.service.FunService;
import com.quanovex.devframework.webplatform.service.core.service.MenuService;
import com.quanovex.devframework.webplatform.service.core.service.PlatformService;

import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREMENU_SDK")
public class MenuSdkImpl extends BaseSdkImpl implements MenuSdk {

    /**
     * Every method in this class delegates its query or write to this service.
     */
    @Autowired
    @Qualifier("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREMENU_SERVICE")
    MenuService menuService;

    /**
     * Used only to confirm that a platform menu id exists, in addMenu and importMenu.
     */
    @Autowired
    @Qualifier("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREPLATFORM_SERVICE")
    PlatformService platformService;

    /**
     * Used by addMenu and editMenu to confirm that a component id exists before linking it to a
     * menu.
     */
    @Autowired
    @Qualifier("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_CORECOMPONENT_SERVICE")
    ComponentService componentService;

    /**
     * Used only by modifyMenuFunBlankList to check each function id against the menu's component.
     */
    @Autowired
    @Qualifier("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREFUN_SERVICE")
    FunService funService;


    /**
     * Validation failures come back as a failure result carrying the validator's message; curPage
     * and pageSize reach the service without any range check here.
     */
    @Override
    public CommonResult<Page<RoleMenu>> findRoleMenuPage(MenuArg.RoleSearch form, int curPage, int pageSize) {
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        Page<RoleMenu> page = this.menuService.findRoleMenuPage(form, curPage, pageSize);

        return CommonResult.returnSuccessWrapper(page);
    }

    @Override
    public CommonResult<List<RoleMenu>> findRoleMenuList(MenuArg.RoleSearch form, int curPage, int pageSize) {
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        List<RoleMenu> list = this.menuService.findRoleMenuList(form, curPage, pageSize);

        return CommonResult.returnSuccessWrapper(list);
    }

    @Override
    public CommonResult<List<RoleMenu>> findRoleMenuList(MenuArg.RoleSearch form) {
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        List<RoleMenu> list = this.menuService.findRoleMenuList(form);

        return CommonResult.returnSuccessWrapper(list);
    }

    /**
     * Unlike the role-menu queries, the plain menu queries skip simpleValidate and pass the form
     * to the service unchanged.
     */
    @Override
    public CommonResult<Long> findMenuCount(MenuArg.Search form) {
        return CommonResult.returnSuccessWrapper(this.menuService.findMenuCount(form));
    }

    @Override
    public CommonResult<Page<Menu>> findMenuPage(MenuArg.Search form, int curPage, int pageSize) {
        Page<Menu> page = this.menuService.findMenuPage(form, curPage, pageSize);

        return CommonResult.returnSuccessWrapper(page);
    }

    @Override
    public CommonResult<List<Menu>> findMenuList(MenuArg.Search form, int curPage, int pageSize) {
        List<Menu> list = this.menuService.findMenuList(form, curPage, pageSize);

        return CommonResult.returnSuccessWrapper(list);
    }

    @Override
    public CommonResult<List<Menu>> findMenuList(MenuArg.Search form) {
        List<Menu> list = this.menuService.findMenuList(form);

        return CommonResult.returnSuccessWrapper(list);
    }

    /**
     * A null from the service is still wrapped as a success, so callers must check the data for
     * null themselves.
     */
    @Override
    public CommonResult<Menu> getMenu(MenuArg.Get form) {
        Menu menu = this.menuService.getMenu(form);

        return CommonResult.returnSuccessWrapper(menu);
    }

    @Override
    public CommonResult<Void> enabledMenu(MenuArg.Enabled form) {
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        // Counting first lets a missing menu be reported as its own error instead of surfacing as
        // a generic failed update.
        if (this.menuService.findMenuCount(new MenuArg.Search().setMenuId(form.getMenuId())) == 0) {
            return CommonResult.returnFailsWrapper("菜单不存在");
        }

        // Only the menu id and the enabled flag are set on this edit form.
        boolean bool = this.menuService.editMenu(new MenuForm.Edit()
                .setMenuId(form.getMenuId())
                .setEnabled(form.getEnabled())
        );

        // A false from the service becomes a failure result with the given message.
        return CommonResult.returnBoolWrapper(bool, "操作失败");
    }

    @Override
    public CommonResult<Void> addMenu(MenuArg.Add form) {
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        // A menu needs either a parent or a platform menu template; when a parent is given, the
        // platform id is later taken from the parent.
        if (StringUtils.isBlank(form.getParentMenuId()) && form.getPlatformMenuId() == null) {
            return CommonResult.returnFailsWrapper("请传入平台菜单模板ID");
        }

        if (StringUtils.isNotBlank(form.getUrlPath())) {
            // Each comma-separated path is rebuilt from its non-empty slash segments with one
            // leading slash. For example, "//sys/user/,log" becomes "/sys/user,/log", and an entry
            // made only of slashes becomes "/". String.split drops trailing empty entries, so
            // "a,b," keeps two paths.
            String[] urlPaths = form.getUrlPath().split(",");
            for (int i = 0; i < urlPaths.length; i++) {
                urlPaths[i] = String.format("/%s", StringUtils.join(StringUtils.split(urlPaths[i], "/"), '/'));
            }

            form.setUrlPath(StringUtils.join(urlPaths, ","));
        }

        if (StringUtils.isNotBlank(form.getParentMenuId())) {
            // The parent lookup also passes any given platform menu id, and the parent's platform
            // id is then copied onto the form, so a child carries its parent's platform.
            Menu menu = this.menuService.getMenu(new MenuArg.Get()
                    .setMenuId(form.getParentMenuId())
                    .setPlatformMenuId(form.getPlatformMenuId())
            );

            if (menu == null) {
                return CommonResult.returnFailsWrapper("父菜单不存在");
            }

            form.setPlatformMenuId(menu.getPlatformMenuId());
        } else {
            // This branch runs only when there is no parent, and the check above guarantees the
            // platform menu id is non-null here.
            if (this.platformService.getMenuCount(new PlatformMenuArg.Search()
                    .setId(form.getPlatformMenuId())
            ) == 0) {
                return CommonResult.returnFailsWrapper("平台菜单不存在");
            }
        }

        if (StringUtils.isNotBlank(form.getComponentId())) {
            if (this.componentService.findComponentCount(new ComponentArg.Search()
                    .setId(form.getComponentId())
            ) == 0) {
                return CommonResult.returnFailsWrapper("组件不存在");
            }
        }

        // The extension argument must parse as a JSON object into a HashMap; a null from parseJson
        // is treated as invalid input.
        if (StringUtils.isNotBlank(form.getExtArg()) && JsonUtils.parseJson(form.getExtArg(), HashMap.class) == null) {
            return CommonResult.returnFailsWrapper("扩展参数错误");
        }

        // The menu id is always generated here from a new ObjectId, so any id the caller might
        // hold is ignored.
        boolean bool = this.menuService.addMenu(new MenuForm.Add()
                .setMenuId(new ObjectId().toString())
                .setPlatformMenuId(form.getPlatformMenuId())
                .setParentMenuId(form.getParentMenuId())
                .setName(form.getName())
                .setUrlPath(form.getUrlPath())
                .setComponentId(form.getComponentId())
                .setExtArg(form.getExtArg())
                .setIconCls(form.getIconCls())
                .setRoot(form.getRoot())
                .setRefPage(form.getRefPage())
                .setRefComponent(form.getRefComponent())
        );

        return CommonResult.returnBoolWrapper(bool, "操作失败");
    }

    @Override
    public CommonResult<Void> editMenu(MenuArg.Edit form) {
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        Menu menu = this.menuService.getMenu(new MenuArg.Get()
                .setMenuId(form.getMenuId())
        );

        if (menu == null) {
            return CommonResult.returnFailsWrapper("菜单不存在");
        }

        // A name identical to the current one is cleared, so the edit form carries no unchanged
        // name.
        if (StringUtils.isNotBlank(form.getName()) &&
                form.getName().equals(menu.getName())) {
            form.setName(null);
        }

        // Uses the same path normalisation as addMenu, so stored paths stay in one form whichever
        // method wrote them.
        if (StringUtils.isNotBlank(form.getUrlPath())) {
            String[] urlPaths = form.getUrlPath().split(",");
            for (int i = 0; i < urlPaths.length; i++) {
                urlPaths[i] = String.format("/%s", StringUtils.join(StringUtils.split(urlPaths[i], "/"), '/'));
            }

            form.setUrlPath(StringUtils.join(urlPaths, ","));
        }

        boolean isClearFunBlackList = false;

        // There are three cases for the component id. Exactly "" unlinks the component and clears
        // the function blacklist. The current id is nulled, so nothing changes and the blacklist
        // is kept. A different id must exist and also clears the blacklist, because blacklist
        // entries are function ids checked against the previous component.
        if ("".equals(form.getComponentId())) {
            isClearFunBlackList = true;
        } else if (StringUtils.isNotBlank(form.getComponentId())) {
            if (form.getComponentId().equals(menu.getComponentId())) {
                form.setComponentId(null);
            } else {
                if (this.componentService.findComponentCount(new ComponentArg.Search()
                        .setId(form.getComponentId())
                ) == 0) {
                    return CommonResult.returnFailsWrapper("组件不存在");
                }

                isClearFunBlackList = true;
            }
        }

        if (StringUtils.isNotBlank(form.getExtArg()) && JsonUtils.parseJson(form.getExtArg(), HashMap.class) == null) {
            return CommonResult.returnFailsWrapper("扩展参数错误");
        }

        // Fields left null on the argument, or nulled above, are passed through as null on the
        // edit form.
        boolean bool = this.menuService.editMenu(new MenuForm.Edit()
                .setMenuId(form.getMenuId())
                .setName(form.getName())
                .setUrlPath(form.getUrlPath())
                .setComponentId(form.getComponentId())
                .setExtArg(form.getExtArg())
                .setIconCls(form.getIconCls())
                .setRoot(form.getRoot())
                .setRefPage(form.getRefPage())
                .setRefComponent(form.getRefComponent())
                .setClearFunBlackList(isClearFunBlackList)
        );

        return CommonResult.returnBoolWrapper(bool, "操作失败");
    }

    @Override
    public CommonResult<Void> modifyMenuFunBlankList(MenuArg.FunBlackList form) {
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        Menu menu = this.menuService.getMenu(new MenuArg.Get()
                .setMenuId(form.getMenuId())
        );

        if (menu == null) {
            return CommonResult.returnFailsWrapper("菜单不存在");
        }

        // A null or empty function list leaves this as "", which clears the blacklist; a component
        // is required only when ids are given.
        String funBlackList = "";
        if (CollectionUtils.isNotEmpty(form.getFunIds())) {
            if (StringUtils.isBlank(menu.getComponentId())) {
                return CommonResult.returnFailsWrapper("菜单未关联组件，无法设置功能黑名单");
            }

            // Each id must belong to the menu's current component. The first unknown id fails the
            // whole request before anything is written.
            for (String funId : form.getFunIds()) {
                if (this.funService.findFunCount(new FunArg.Search()
                        .setComponentId(menu.getComponentId())
                        .setId(funId)
                ) == 0) {
                    return CommonResult.returnFailsWrapper("功能ID不存在");
                }
            }

            // Ids are stored comma-joined in the given order, for example [f1, f2] becomes
            // "f1,f2", with duplicates kept.
            funBlackList = StringUtils.join(form.getFunIds(), ",");
        }

        boolean bool = this.menuService.editMenu(new MenuForm.Edit()
                .setFunBlackList(funBlackList)
                .setMenuId(form.getMenuId())
        );

        return CommonResult.returnBoolWrapper(bool, "操作失败");
    }

    @Override
    public CommonResult<Void> delMenu(MenuArg.Del form) {
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        // At least one target is required. The whole form goes to the service, which decides
        // whether to delete one menu or everything under a platform menu.
        if (StringUtils.isBlank(form.getMenuId()) && form.getPlatformMenuId() == null) {
            return CommonResult.returnFailsWrapper("参数错误");
        }

        boolean bool = this.menuService.delMenu(form);

        return CommonResult.returnBoolWrapper(bool, "操作失败");
    }

    @Override
    public CommonResult<Void> moveMenu(MenuArg.Move form) {
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        // A null parentId is rejected, but an empty one is accepted and means moving the menu to
        // the top level.
        if (form.getParentId() == null) {
            return CommonResult.returnFailsWrapper("请传入parentId");
        }

        Menu menu = this.menuService.getMenu(new MenuArg.Get()
                .setMenuId(form.getMenuId())
        );

        if (menu == null) {
            return CommonResult.returnFailsWrapper("菜单不存在");
        }

        // Both sides are normalised to "" so that a null and a blank parent compare equal below.
        if (StringUtils.isBlank(menu.getParentMenuId())) {
            menu.setParentMenuId("");
        }

        if (StringUtils.isBlank(form.getParentId())) {
            form.setParentId("");
        }

        // Moving to the current parent is a no-op that reports success without touching the store.
        if (menu.getParentMenuId().equals(form.getParentId())) {
            return CommonResult.returnSuccessWrapper();
        }

        if (StringUtils.isNotBlank(form.getParentId())) {
            // The new parent must belong to the same platform menu as the menu being moved.
            Menu parentMenu = this.menuService.getMenu(new MenuArg.Get()
                    .setMenuId(form.getParentId())
                    .setPlatformMenuId(menu.getPlatformMenuId())
            );

            if (parentMenu == null) {
                return CommonResult.returnFailsWrapper("父菜单不存在");
            }

            // menuIdLevels of the target parent lists its ancestor ids; if it contains this menu's
            // id, the target is a descendant and the move would create a cycle. This is a
            // substring check on the stored string.
            if (StringUtils.isNotBlank(parentMenu.getMenuIdLevels()) &&
                    parentMenu.getMenuIdLevels().contains(menu.getMenuId())) {
                return CommonResult.returnFailsWrapper("菜单不能移动到自己的子菜单下");
            }
        }

        boolean bool = this.menuService.moveMenu(form);

        return CommonResult.returnBoolWrapper(bool, "操作失败");
    }

    @Override
    public CommonResult<Void> sortMenu(MenuArg.Sort form) {
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        Menu menu = this.menuService.getMenu(new MenuArg.Get()
                .setMenuId(form.getMenuId())
        );

        if (menu == null) {
            return CommonResult.returnFailsWrapper("菜单不存在");
        }

        // A null move form means a plain reorder within the menu's current parent.
        MenuArg.Move moveForm = null;
        if (StringUtils.isNotBlank(form.getSiblingMenuId())) {
            Menu siblingMenu = this.menuService.getMenu(new MenuArg.Get()
                    .setMenuId(form.getSiblingMenuId())
                    .setPlatformMenuId(menu.getPlatformMenuId())
            );

            if (siblingMenu == null) {
                return CommonResult.returnFailsWrapper("相对菜单不存在");
            }

            // Null parents become "" so two top-level menus count as siblings.
            String menuParentId = Optional.ofNullable(menu.getParentMenuId()).orElse("");
            String siblingMenuParentId = Optional.ofNullable(siblingMenu.getParentMenuId()).orElse("");
            // When the reference menu sits under a different parent, the menu is first checked
            // against cycles using the reference menu's ancestry. It is then moved to that parent
            // in the same sortMenu call; the parent id is "" if the reference menu is top-level.
            if (!menuParentId.equals(siblingMenuParentId)) {
                if (StringUtils.isNotBlank(siblingMenu.getMenuIdLevels()) &&
                        siblingMenu.getMenuIdLevels().contains(menu.getMenuId())) {
                    return CommonResult.returnFailsWrapper("菜单不能移动到自己的子菜单下");
                }

                moveForm = new MenuArg.Move()
                        .setMenuId(form.getMenuId())
                        .setParentId(siblingMenuParentId);
            }
        }

        boolean bool = this.menuService.sortMenu(new MenuForm.Sort()
                .setSort(form)
                .setMove(moveForm)
        );

        return CommonResult.returnBoolWrapper(bool, "操作失败");
    }

    @Override
    public CommonResult<Void> importMenu(MenuArg.Import form) {
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        // The target platform menu must exist before any entry is examined.
        if (this.platformService.getMenuCount(new PlatformMenuArg.Search()
                .setId(form.getPlatformMenuId())
        ) == 0) {
            return CommonResult.returnFailsWrapper("平台菜单不存在");
        }

        // The first invalid entry fails the whole import. Entries checked before it already have
        // their platform menu id overwritten, but nothing is sent to the service.
        for (Menu menu : form.getMenuList()) {
            if (StringUtils.isBlank(menu.getMenuId())) {
                return CommonResult.returnFailsWrapper("menuId不能为空");

            }

            if (StringUtils.isBlank(menu.getName())) {
                return CommonResult.returnFailsWrapper("name不能为空");
            }

            // Only null is rejected here; an empty parentMenuId is allowed.
            if (menu.getParentMenuId() == null) {
                return CommonResult.returnFailsWrapper("parentMenuId不能为空");

            }

            // Every imported menu is forced onto the requested platform, whatever platform id it
            // carried.
            menu.setPlatformMenuId(form.getPlatformMenuId());
        }

        boolean bool = this.menuService.importMenu(form);

        return CommonResult.returnBoolWrapper(bool, "操作失败");
    }

}
