// Stand-in for the WeChat gateway's custom-menu service: menus are kept in memory, and publishing marks the menus
// that WeChat would show.
package com.quanovex.devframework.stubs.wxgateway;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.wxgateway.sdk.WXMenuSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.MenuForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.MenuSearchForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Account;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Menu;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * WeChat allows at most 3 top-level menus and 5 menus under each of them.
 */
@Service
public class WxMenuStandIn implements WXMenuSdk {
    @Autowired
    WxGatewayData data;

    private Menu menu(Account account, Long menuId) {
        Menu menu = data.menus.get(menuId);
        return menu != null && account.getBsId().equals(menu.getBsId()) ? menu : null;
    }

    private List<Menu> children(Account account, Long groupId) {
        List<Menu> list = data.menus.find(m -> account.getBsId().equals(m.getBsId())
                && (groupId == null ? m.getGroupId() == null : groupId.equals(m.getGroupId())));
        list.sort(Comparator.comparingInt(Menu::getSort));
        return list;
    }

    /**
     * Null when the menu may go under the group (null or 0 meaning top level), else the reason it may not.
     */
    private String placeError(Account account, Long groupId, Menu moving) {
        if (groupId == null) {
            return children(account, null).size() >= 3 ? "一级菜单最多3个" : null;
        }
        Menu group = menu(account, groupId);
        if (group == null || group.getGroupId() != null || group == moving) {
            return "上级菜单不存在";
        }
        if (moving != null && !children(account, moving.getId()).isEmpty()) {
            return "含有二级菜单的菜单不能移入其他菜单";
        }
        return children(account, groupId).size() >= 5 ? "二级菜单最多5个" : null;
    }

    private static Long group(Long groupId) {
        return groupId == null || groupId == 0L ? null : groupId;
    }

    @Override
    public synchronized CommonResult<Void> publishMenu(String accountId, Long[] menuIds) {
        Account account = data.account(accountId, null);
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        List<Long> ids = menuIds == null ? null : Arrays.asList(menuIds);
        for (Menu menu : data.menus.find(m -> account.getBsId().equals(m.getBsId()))) {
            menu.setPublish(ids == null || ids.isEmpty() || ids.contains(menu.getId()));
        }
        return CommonResult.returnSuccessWrapper();
    }

    @Override
    public synchronized CommonResult<Void> destroyMenu(String accountId) {
        Account account = data.account(accountId, null);
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        for (Menu menu : data.menus.find(m -> account.getBsId().equals(m.getBsId()))) {
            menu.setPublish(false);
        }
        return CommonResult.returnSuccessWrapper();
    }

    @Override
    public synchronized CommonResult<Void> addMenu(MenuForm menuForm) {
        CommonResult<Void> valid = WxGatewayData.validate(menuForm);
        if (!valid.isSuccess()) {
            return valid;
        }
        Account account = data.account(menuForm.getBsId(), menuForm.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        Long groupId = group(menuForm.getGroupId());
        String error = placeError(account, groupId, null);
        if (error != null) {
            return CommonResult.returnFailsWrapper(error);
        }
        long id = data.menus.nextId();
        data.menus.put(id, new Menu().setId(id).setBsId(account.getBsId()).setWxId(account.getWxId()).setGroupId(groupId)
                .setName(menuForm.getName()).setType(menuForm.getType()).setKey(menuForm.getKey()).setUrl(menuForm.getUrl())
                .setSort(children(account, groupId).size()));
        return CommonResult.returnSuccessWrapper();
    }

    @Override
    public synchronized CommonResult<Void> updateMenu(MenuForm menuForm) {
        CommonResult<Void> valid = WxGatewayData.validate(menuForm);
        if (!valid.isSuccess()) {
            return valid;
        }
        Account account = data.account(menuForm.getBsId(), menuForm.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        Menu menu = menu(account, menuForm.getId());
        if (menu == null) {
            return CommonResult.returnFailsWrapper("菜单不存在");
        }
        menu.setName(menuForm.getName()).setType(menuForm.getType()).setKey(menuForm.getKey()).setUrl(menuForm.getUrl());
        return CommonResult.returnSuccessWrapper();
    }

    @Override
    public synchronized CommonResult<Void> changeMenuItemGroup(String accountId, long menuId, long menuGroupId) {
        Account account = data.account(accountId, null);
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        Menu menu = menu(account, menuId);
        if (menu == null) {
            return CommonResult.returnFailsWrapper("菜单不存在");
        }
        Long groupId = group(menuGroupId);
        if (groupId == null ? menu.getGroupId() == null : groupId.equals(menu.getGroupId())) {
            return CommonResult.returnSuccessWrapper();
        }
        String error = placeError(account, groupId, menu);
        if (error != null) {
            return CommonResult.returnFailsWrapper(error);
        }
        menu.setGroupId(groupId).setSort(children(account, groupId).size());
        return CommonResult.returnSuccessWrapper();
    }

    @Override
    public synchronized CommonResult<Void> deleteMenu(String accountId, long menuId) {
        Account account = data.account(accountId, null);
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        if (menu(account, menuId) == null) {
            return CommonResult.returnFailsWrapper("菜单不存在");
        }
        data.menus.delete(m -> m.getId() == menuId || Long.valueOf(menuId).equals(m.getGroupId()));
        return CommonResult.returnSuccessWrapper();
    }

    /**
     * Gives the listed menus the order they are listed in.
     */
    @Override
    public synchronized CommonResult<Void> sortMenuAsc(String accountId, Long[] menuIds) {
        Account account = data.account(accountId, null);
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        if (menuIds == null || menuIds.length == 0) {
            return CommonResult.returnFailsWrapper("请传入菜单ID");
        }
        for (Long menuId : menuIds) {
            if (menu(account, menuId) == null) {
                return CommonResult.returnFailsWrapper("菜单不存在:" + menuId);
            }
        }
        for (int i = 0; i < menuIds.length; i++) {
            menu(account, menuIds[i]).setSort(i);
        }
        return CommonResult.returnSuccessWrapper();
    }

    /**
     * The menus under groupId; without a groupId the top-level menus, or every menu when subMenu is set.
     */
    @Override
    public CommonResult<List<Menu>> findMenuList(MenuSearchForm menuSearchForm) {
        Account account = data.account(menuSearchForm.getBsId(), menuSearchForm.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        Long groupId = group(menuSearchForm.getGroupId());
        List<Menu> list = data.menus.find(m -> account.getBsId().equals(m.getBsId())
                && (groupId != null ? groupId.equals(m.getGroupId()) : menuSearchForm.isSubMenu() || m.getGroupId() == null)
                && WxGatewayData.same(m.isPublish(), menuSearchForm.getPublish()));
        list.sort(Comparator.comparingInt(Menu::getSort));
        return CommonResult.returnSuccessWrapper(list);
    }

    @Override
    public CommonResult<Menu> getMenu(String accountId, long menuId) {
        Account account = data.account(accountId, null);
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        Menu menu = menu(account, menuId);
        return menu == null ? CommonResult.returnFailsWrapper("菜单不存在") : CommonResult.returnSuccessWrapper(menu);
    }
}
