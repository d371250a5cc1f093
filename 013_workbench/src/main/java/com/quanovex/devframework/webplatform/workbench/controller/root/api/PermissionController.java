/*
 * Exposes POST endpoints under the permission path that grant, revoke and list links between roles
 * and either functions or menus. Each handler binds the JSON body to an argument object and hands
 * it to one of three injected SDK beans, returning that bean's CommonResult unchanged, with no
 * state kept between calls. Add and delete go to the permission SDK, role-function queries go to
 * the function SDK, and role-menu queries go to the menu SDK.
 */
package com.quanovex.devframework.webplatform.workbench.controller.root.api;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.common.spring.mvc.BaseController;
import com.quanovex.devframework.webplatform.sdk.core.FunSdk;
import com.quanovex.devframework.webplatform.sdk.core.MenuSdk;
import com.quanovex.devframework.webplatform.sdk.core.PermissionSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.FunArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.MenuArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PermissionArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.RoleFun;
import com.quanovex.devframework.webplatform.sdk.core.pojo.RoleMenu;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * The bean name is the fully qualified class name rather than Spring's default simple name, so a
 * controller with the same simple class name in another package can be registered alongside this
 * one.
 */
@Controller("com.quanovex.devframework.webplatform.workbench.controller.root.api.PermissionController")
@RequestMapping("/api/_rootlab_api/core/permission")
public class PermissionController extends BaseController {
    /**
     * Field injection with the default required flag: if no FunSdk, MenuSdk or PermissionSdk bean
     * exists, the context fails to start, so handlers use these fields without null checks.
     */
    @Autowired
    FunSdk funSdk;
    @Autowired
    MenuSdk menuSdk;
    @Autowired
    PermissionSdk permissionSdk;

    @ResponseBody
    @RequestMapping(value = "/rolefun/add", method = RequestMethod.POST)
    public CommonResult<Void> addRoleFun(HttpServletRequest request, @RequestBody PermissionArg.AddFun form){
        return permissionSdk.addRoleFun(form);
    }

    @ResponseBody
    @RequestMapping(value = "/rolemenu/add", method = RequestMethod.POST)
    public CommonResult<Void> addRoleMenu(HttpServletRequest request, @RequestBody PermissionArg.AddMenu form){
        return permissionSdk.addRoleMenu(form);
    }

    @ResponseBody
    @RequestMapping(value = "/rolefun/del", method = RequestMethod.POST)
    public CommonResult<Void> delRoleFun(HttpServletRequest request, @RequestBody PermissionArg.DelFun form){
        return permissionSdk.delRoleFun(form);
    }

    @ResponseBody
    @RequestMapping(value = "/rolemenu/del", method = RequestMethod.POST)
    public CommonResult<Void> delRoleMenu(HttpServletRequest request, @RequestBody PermissionArg.DelMenu form){
        return permissionSdk.delRoleMenu(form);
    }

    /**
     * Spring fills curPage and pageSize from query parameters and uses 1 and 20 when they are
     * absent; a value that cannot bind to an int fails before this method body runs.
     */
    @ResponseBody
    @RequestMapping(value = "/rolefun/page", method = RequestMethod.POST)
    public CommonResult<Page<RoleFun>> findRoleFunPage(HttpServletRequest request, @RequestBody FunArg.RoleSearch form, @RequestParam(value = "curPage", defaultValue = "1") int curPage, @RequestParam(value = "pageSize", defaultValue = "20") int pageSize){
        return funSdk.findRoleFunPage(form, curPage, pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/rolefun/list", method = RequestMethod.POST)
    public CommonResult<List<RoleFun>> findRoleFunList(HttpServletRequest request, @RequestBody FunArg.RoleSearch form, @RequestParam(value = "returnAll", defaultValue = "false") boolean returnAll, @RequestParam(value = "curPage", defaultValue = "1") int curPage, @RequestParam(value = "pageSize", defaultValue = "20") int pageSize){
        // With returnAll=true the unpaged overload is called and curPage and pageSize are ignored;
        // for example, ?returnAll=true&curPage=3 calls findRoleFunList(form), while an empty query
        // string calls findRoleFunList(form, 1, 20).
        if(returnAll)
            return funSdk.findRoleFunList(form);
        return funSdk.findRoleFunList(form, curPage, pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/rolemenu/page", method = RequestMethod.POST)
    public CommonResult<Page<RoleMenu>> findRoleMenuPage(HttpServletRequest request, @RequestBody MenuArg.RoleSearch form, @RequestParam(value = "curPage", defaultValue = "1") int curPage, @RequestParam(value = "pageSize", defaultValue = "20") int pageSize){
        return menuSdk.findRoleMenuPage(form, curPage, pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/rolemenu/list", method = RequestMethod.POST)
    public CommonResult<List<RoleMenu>> findRoleMenuList(HttpServletRequest request, @RequestBody MenuArg.RoleSearch form, @RequestParam(value = "returnAll", defaultValue = "false") boolean returnAll, @RequestParam(value = "curPage", defaultValue = "1") int curPage, @RequestParam(value = "pageSize", defaultValue = "20") int pageSize){
        // Same switch as the role-function list: returnAll picks the overload without paging
        // arguments, otherwise the menu SDK receives the page number and size.
        if(returnAll)
            return menuSdk.findRoleMenuList(form);
        return menuSdk.findRoleMenuList(form, curPage, pageSize);
    }
}
