/*
 * Exposes role-permission queries and changes over HTTP. Each handler forwards the POST's JSON
 * body to the injected PermissionSdk and returns the SDK's CommonResult unchanged. Each query has
 * two routes: suffix 1 binds a PermissionArg.UserId form and suffix 2 a PermissionArg.User form.
 * The Java methods share names and differ only by parameter type, so the URL decides which
 * overload runs. The handlers that grant and revoke functions and menus each take their own form
 * type.
 */
package velmeza.com.quanovex.devframework.webplatform.sdk.httpserver.spring.controller.core;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.webplatform.sdk.core.PermissionSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.PermissionArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Fun;
import com.quanovex.devframework.webplatform.sdk.core.pojo.RoleMenu;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 权限控制器
 */
@Controller(value = PermissionController.beanName)
@RequestMapping(value = "/PermissionController")
public class PermissionController {
    public final static String beanName = "velmeza.com.quanovex.devframework.webplatform.sdk.httpserver.spring.controller.core.PermissionController";

    /**
     * Injected by Spring into the field; it stays null if the controller is built outside the
     * container.
     */
    @Autowired
    PermissionSdk permissionSdk;


    /**
     * 查询某个用户 权限菜单列表
     */
    @ResponseBody
    @RequestMapping(value = "/findRoleMenuList1", method = RequestMethod.POST)
    public CommonResult<List<RoleMenu>> findRoleMenuList(
            @RequestBody PermissionArg.UserId form
    ) {
        // Route 1 binds the body to UserId and route 2 below binds it to User; both return
        // RoleMenu lists from the SDK.
        return permissionSdk.findRoleMenuList(form);
    }

    /**
     * 查询某个用户 权限菜单列表
     */
    @ResponseBody
    @RequestMapping(value = "/findRoleMenuList2", method = RequestMethod.POST)
    public CommonResult<List<RoleMenu>> findRoleMenuList(
            @RequestBody PermissionArg.User form
    ) {
        return permissionSdk.findRoleMenuList(form);
    }


    /**
     * 查询某个用户 权限功能列表
     */
    @ResponseBody
    @RequestMapping(value = "/findFunList1", method = RequestMethod.POST)
    public CommonResult<List<Fun>> findFunList(
            @RequestBody PermissionArg.UserId form
    ) {
        // Function list for the user, with the same UserId/User split as the menu queries.
        return permissionSdk.findFunList(form);
    }

    /**
     * 查询某个用户 权限功能列表
     */
    @ResponseBody
    @RequestMapping(value = "/findFunList2", method = RequestMethod.POST)
    public CommonResult<List<Fun>> findFunList(
            @RequestBody PermissionArg.User form
    ) {
        return permissionSdk.findFunList(form);
    }


    /**
     * 判断某个用户 是否具备权限
     */
    @ResponseBody
    @RequestMapping(value = "/hasFunPermission1", method = RequestMethod.POST)
    public CommonResult<Void> hasFunPermission(
            @RequestBody PermissionArg.UserId form
    ) {
        // The payload is Void, so the yes/no answer can only be carried by the returned
        // CommonResult itself, not by a data value.
        return permissionSdk.hasFunPermission(form);
    }

    /**
     * 判断某个用户 是否具备权限
     */
    @ResponseBody
    @RequestMapping(value = "/hasFunPermission2", method = RequestMethod.POST)
    public CommonResult<Void> hasFunPermission(
            @RequestBody PermissionArg.User form
    ) {
        return permissionSdk.hasFunPermission(form);
    }

    /**
     * 给角色添加权限(功能)
     */
    @ResponseBody
    @RequestMapping(value = "/addRoleFun", method = RequestMethod.POST)
    public CommonResult<Void> addRoleFun(
            @RequestBody PermissionArg.AddFun form
    ) {
        // Write operations also return CommonResult<Void>; the controller changes nothing itself
        // and leaves the grant to the SDK.
        return permissionSdk.addRoleFun(form);
    }

    /**
     * 给角色添加权限(菜单)
     */
    @ResponseBody
    @RequestMapping(value = "/addRoleMenu", method = RequestMethod.POST)
    public CommonResult<Void> addRoleMenu(
            @RequestBody PermissionArg.AddMenu form
    ) {
        return permissionSdk.addRoleMenu(form);
    }

    /**
     * 给角色删除权限(功能)
     */
    @ResponseBody
    @RequestMapping(value = "/delRoleFun", method = RequestMethod.POST)
    public CommonResult<Void> delRoleFun(
            @RequestBody PermissionArg.DelFun form
    ) {
        // Mirrors addRoleFun, using its own DelFun form.
        return permissionSdk.delRoleFun(form);
    }

    /**
     * 给角色删除权限(菜单)
     */
    @ResponseBody
    @RequestMapping(value = "/delRoleMenu", method = RequestMethod.POST)
    public CommonResult<Void> delRoleMenu(
            @RequestBody PermissionArg.DelMenu form
    ) {
        // Menu revocation; the matching grant is addRoleMenu.
        return permissionSdk.delRoleMenu(form);
    }

}
