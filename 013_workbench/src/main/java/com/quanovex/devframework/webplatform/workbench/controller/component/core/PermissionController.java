/*
 * Web endpoints that grant, revoke and query function and menu permissions on roles. Every
 * endpoint follows one pattern: unless the request comes from the root platform, it writes the
 * logged-in user's platform and user platform onto the request body before delegating. This keeps
 * non-root callers on their own platform whatever the body says. The four write endpoints carry
 * @WebFun metadata under the role-permission classification, and the read endpoints carry none.
 */
package com.quanovex.devframework.webplatform.workbench.controller.component.core;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.FunSdk;
import com.quanovex.devframework.webplatform.sdk.core.MenuSdk;
import com.quanovex.devframework.webplatform.sdk.core.PermissionSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.FunArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.MenuArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PermissionArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.RoleFun;
import com.quanovex.devframework.webplatform.sdk.core.pojo.RoleMenu;
import com.quanovex.devframework.webplatform.sdk.core.pojo.User;
import com.quanovex.devframework.webplatform.workbench.conf.annotations.WebFun;
import com.quanovex.devframework.webplatform.workbench.controller.component.BaseWebController;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller("com.quanovex.devframework.webplatform.workbench.controller.component.core.PermissionController")
@RequestMapping("/api/_webplatform_workbench/permission")
public class PermissionController extends BaseWebController {

    /**
     * The three SDKs split the work: FunSdk answers role-function queries, MenuSdk answers
     * role-menu queries, and PermissionSdk performs all four grants and revocations.
     */
    @Autowired
    FunSdk funSdk ;

    @Autowired
    MenuSdk menuSdk ;

    @Autowired
    PermissionSdk permissionSdk ;


    @ResponseBody
    @RequestMapping(value = "/rolefun/add", method = RequestMethod.POST)
    @WebFun(
            moduleName = "通用模块",
            classifyName = "角色权限",
            id = "WebPlatformRolePermissionAddFun",
            name = "功能权限添加"
    )
    public CommonResult<Void> addRoleFun(HttpServletRequest request,
                                         @RequestBody PermissionArg.AddFun form
    ){
        // Both platform fields are overwritten, not merged. A root-platform request keeps whatever
        // platform values the body carried, including null.
        if(!this.isRootPlatform(request)){
            User user = getLoginUserInfo(request) ;
            form.setPlatform(user.getPlatform())
                    .setUserPlatform(user.getUserPlatform()) ;
        }

        // The SDK's CommonResult is returned as is, so failures reach the client exactly as the
        // SDK reported them.
        return this.permissionSdk.addRoleFun(form) ;
    }


    /**
     * Menu counterpart of addRoleFun, with the same platform stamping, delegating to
     * PermissionSdk.addRoleMenu.
     */
    @ResponseBody
    @RequestMapping(value = "/rolemenu/add", method = RequestMethod.POST)
    @WebFun(
            moduleName = "通用模块",
            classifyName = "角色权限",
            id = "WebPlatformRolePermissionAddMenu",
            name = "菜单权限添加"
    )
    public CommonResult<Void> addRoleMenu(HttpServletRequest request,
                                          @RequestBody PermissionArg.AddMenu form
    ){
        // The stamping must come before the SDK call so the grant is recorded under the caller's
        // own platform rather than one named in the body.
        if(!this.isRootPlatform(request)){
            User user = getLoginUserInfo(request) ;
            form.setPlatform(user.getPlatform())
                    .setUserPlatform(user.getUserPlatform()) ;
        }

        return this.permissionSdk.addRoleMenu(form) ;
    }


    /**
     * Revokes function permissions from a role. It is scoped the same way as the add endpoints, so
     * a non-root caller cannot reach another platform's grants through the body.
     */
    @ResponseBody
    @RequestMapping(value = "/rolefun/del", method = RequestMethod.POST)
    @WebFun(
            moduleName = "通用模块",
            classifyName = "角色权限",
            id = "WebPlatformRolePermissionDelFun",
            name = "功能权限删除"
    )
    public CommonResult<Void> delRoleFun(HttpServletRequest request,
                                         @RequestBody PermissionArg.DelFun form
    ){
        if(!this.isRootPlatform(request)){
            User user = getLoginUserInfo(request) ;
            form.setPlatform(user.getPlatform())
                    .setUserPlatform(user.getUserPlatform()) ;
        }

        return this.permissionSdk.delRoleFun(form) ;
    }


    /**
     * Menu counterpart of delRoleFun, delegating to PermissionSdk.delRoleMenu after the same
     * platform stamping.
     */
    @ResponseBody
    @RequestMapping(value = "/rolemenu/del", method = RequestMethod.POST)
    @WebFun(
            moduleName = "通用模块",
            classifyName = "角色权限",
            id = "WebPlatformRolePermissionDelMenu",
            name = "菜单权限删除"
    )
    public CommonResult<Void> delRoleMenu(HttpServletRequest request,
                                                    @RequestBody PermissionArg.DelMenu form
    ){
        if(!this.isRootPlatform(request)){
            User user = getLoginUserInfo(request) ;
            form.setPlatform(user.getPlatform())
                    .setUserPlatform(user.getUserPlatform()) ;
        }

        return this.permissionSdk.delRoleMenu(form) ;
    }


    /**
     * Paged query of role-function grants. The defaults curPage=1 and pageSize=20 go to FunSdk
     * without bounds checks.
     */
    @ResponseBody
    @RequestMapping(value = "/rolefun/page", method = RequestMethod.POST)
    public CommonResult<Page<RoleFun>> findRoleFunPage(HttpServletRequest request,
            @RequestBody FunArg.RoleSearch form,
            @RequestParam(value = "curPage", defaultValue = "1") int curPage,
            @RequestParam(value = "pageSize", defaultValue = "20") int pageSize
    ){
        if(!this.isRootPlatform(request)){
            User user = getLoginUserInfo(request) ;
            form.setPlatform(user.getPlatform())
                    .setUserPlatform(user.getUserPlatform()) ;
        }

        return this.funSdk.findRoleFunPage(form, curPage, pageSize) ;
    }

    @ResponseBody
    @RequestMapping(value = "/rolefun/list", method = RequestMethod.POST)
    public CommonResult<List<RoleFun>> findRoleFunList(HttpServletRequest request,
                                                       @RequestBody FunArg.RoleSearch form,
                                                       @RequestParam(value = "returnAll", defaultValue = "false") boolean returnAll,
                                                       @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                       @RequestParam(value = "pageSize", defaultValue = "20") int pageSize
    ){
        if(!this.isRootPlatform(request)){
            User user = getLoginUserInfo(request) ;
            form.setPlatform(user.getPlatform())
                    .setUserPlatform(user.getUserPlatform()) ;
        }

        // returnAll=true uses the unpaged overload and drops curPage and pageSize. Otherwise the
        // default call returns page 1 with 20 rows.
        if(returnAll){
            return this.funSdk.findRoleFunList(form) ;
        }else{
            return this.funSdk.findRoleFunList(form, curPage, pageSize) ;
        }
    }

    /**
     * Paged query of role-menu grants, answered by MenuSdk rather than PermissionSdk.
     */
    @ResponseBody
    @RequestMapping(value = "/rolemenu/page", method = RequestMethod.POST)
    public CommonResult<Page<RoleMenu>> findRoleMenuPage(HttpServletRequest request,
            @RequestBody MenuArg.RoleSearch form,
            @RequestParam(value = "curPage", defaultValue = "1") int curPage,
            @RequestParam(value = "pageSize", defaultValue = "20") int pageSize
    ){
        // Unlike the function queries, non-root callers here also get platformMenuId set from the
        // user's menu id. That is a third filter the role-function searches do not carry.
        if(!this.isRootPlatform(request)){
            User user = getLoginUserInfo(request) ;
            form.setPlatform(user.getPlatform())
                    .setUserPlatform(user.getUserPlatform())
                    .setPlatformMenuId(user.getMenuId()) ;
        }

        return this.menuSdk.findRoleMenuPage(form, curPage, pageSize) ;
    }


    @ResponseBody
    @RequestMapping(value = "/rolemenu/list", method = RequestMethod.POST)
    public CommonResult<List<RoleMenu>> findRoleMenuList(HttpServletRequest request,
                                                         @RequestBody MenuArg.RoleSearch form,
                                                         @RequestParam(value = "returnAll", defaultValue = "false") boolean returnAll,
                                                         @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                         @RequestParam(value = "pageSize", defaultValue = "20") int pageSize
    ){
        // Same three-field stamping as findRoleMenuPage, so the list and page views filter alike.
        if(!this.isRootPlatform(request)){
            User user = getLoginUserInfo(request) ;
            form.setPlatform(user.getPlatform())
                    .setUserPlatform(user.getUserPlatform())
                    .setPlatformMenuId(user.getMenuId()) ;
        }

        // returnAll chooses between the unpaged and paged MenuSdk overloads, just as in
        // findRoleFunList.
        if(returnAll){
            return this.menuSdk.findRoleMenuList(form) ;
        }else{
            return this.menuSdk.findRoleMenuList(form, curPage, pageSize) ;
        }
    }

}
