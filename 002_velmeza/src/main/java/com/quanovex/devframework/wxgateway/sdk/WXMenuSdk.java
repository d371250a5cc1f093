package com.quanovex.devframework.wxgateway.sdk;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.MenuForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.MenuSearchForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Menu;

import java.util.List;

/**
 * <p>微信公众自定义菜单管理相关接口</p>
 *
 */

public interface WXMenuSdk {
    /**
     * 发布菜单
     * @param accountId 公众号ID
     * @param menuIds 菜单ID列表
     * @return CommonResult
     */
    CommonResult<Void> publishMenu(String accountId, Long[] menuIds);
    /**
     * 销毁菜单
     * @param accountId 公众号ID
     * @return CommonResult
     */
    CommonResult<Void> destroyMenu(String accountId);
    /**
     * 新增菜单
     * @param menuForm 菜单表单
     * @return CommonResult
     */
    CommonResult<Void> addMenu(MenuForm menuForm);
    /**
     * 更新菜单
     * @param menuForm 菜单表单
     * @return CommonResult
     */
    CommonResult<Void> updateMenu(MenuForm menuForm);
    /**
     * 分组菜单
     * @param accountId 公众号ID
     * @param menuId 菜单ID
     * @param menuGroupId 分组菜单ID
     * @return CommonResult
     */
    CommonResult<Void> changeMenuItemGroup(String accountId, long menuId, long menuGroupId);
    /**
     * 删除菜单
     * @param accountId 公众号ID
     * @param menuId 菜单ID
     * @return CommonResult
     */
    CommonResult<Void> deleteMenu(String accountId, long menuId);
    /**
     * 排序菜单
     * @param accountId 公众号ID
     * @param menuIds 菜单ID列表
     * @return CommonResult
     */
    CommonResult<Void> sortMenuAsc(String accountId, Long[] menuIds);
    /**
     * 查询所有菜单
     * @param menuSearchForm 查询参数
     * @return CommonResult
     */
    CommonResult<List<Menu>> findMenuList(MenuSearchForm menuSearchForm);
    /**
     * 根据菜单ID获取菜单详情
     * @param accountId 公众号ID
     * @param menuId 菜单ID
     * @return CommonResult
     */
    CommonResult<Menu> getMenu(String accountId, long menuId);


}
