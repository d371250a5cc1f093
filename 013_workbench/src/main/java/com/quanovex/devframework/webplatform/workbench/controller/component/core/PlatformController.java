/*
 * Workbench endpoints for platforms, their menus and their roles, all backed by PlatformSdk.
 * Platform queries forward the body as received. Menu and role endpoints first stamp the logged-in
 * user's platform, and for roles also the user platform, unless the request comes from the root
 * platform. Role writes add rules of their own: adds clear the code and mark the role deletable.
 * Edits and deletes first fetch the role with the same platform scope, then decide from its type
 * and canDel flag whether to go ahead.
 */
package com.quanovex.devframework.webplatform.workbench.controller.component.core;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.PlatformSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformMenuArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformRoleArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Platform;
import com.quanovex.devframework.webplatform.sdk.core.pojo.PlatformMenu;
import com.quanovex.devframework.webplatform.sdk.core.pojo.PlatformRole;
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

@Controller("com.quanovex.devframework.webplatform.workbench.controller.component.core.PlatformController")
@RequestMapping("/api/_webplatform_workbench")
public class PlatformController extends BaseWebController {

    /**
     * The only collaborator; every endpoint delegates to it.
     */
    @Autowired
    PlatformSdk platformSdk ;


    /**
     * Platform searches are not scoped: the body's filter is forwarded as received, whether or not
     * the caller is on the root platform.
     */
    @ResponseBody
    @RequestMapping(value = "/platform/page", method = RequestMethod.POST)
    public CommonResult<Page<Platform>> findPlatformPage(HttpServletRequest request,
            @RequestBody PlatformArg.Search form,
            @RequestParam(value = "curPage", defaultValue = "1") int curPage,
            @RequestParam(value = "pageSize", defaultValue = "20") int pageSize
    ){
        return this.platformSdk.findPlatformPage(form, curPage, pageSize) ;
    }


    @ResponseBody
    @RequestMapping(value = "/platform/list", method = RequestMethod.POST)
    public CommonResult<List<Platform>> findPlatformList(HttpServletRequest request,
                                                         @RequestBody PlatformArg.Search form,
                                                         @RequestParam(value = "returnAll", defaultValue = "false") boolean returnAll,
                                                         @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                         @RequestParam(value = "pageSize", defaultValue = "20") int pageSize
    ){
        // returnAll=true calls the unpaged overload; otherwise curPage and pageSize, defaulting to
        // 1 and 20, select the page.
        if(returnAll){
            return this.platformSdk.findPlatformList(form) ;
        }else{
            return this.platformSdk.findPlatformList(form, curPage, pageSize) ;
        }
    }

    @ResponseBody
    @RequestMapping(value = "/platform/detail", method = RequestMethod.POST)
    public CommonResult<Platform> getPlatform(HttpServletRequest request,
                                              @RequestBody PlatformArg.Get form
    ){
        // The body goes straight to the SDK with no platform stamping, unlike the menu and role
        // detail endpoints below.
        return this.platformSdk.getPlatform(form) ;
    }

    @ResponseBody
    @RequestMapping(value = "/platform/menu/page", method = RequestMethod.POST)
    public CommonResult<Page<PlatformMenu>> findMenuPage(HttpServletRequest request,
            @RequestBody PlatformMenuArg.Search form,
            @RequestParam(value = "curPage", defaultValue = "1") int curPage,
            @RequestParam(value = "pageSize", defaultValue = "20") int pageSize
    ){
        // Menu queries stamp only the platform, not the user platform, when the caller is not on
        // the root platform.
        if(!this.isRootPlatform(request)){
            User user = getLoginUserInfo(request) ;
            form.setPlatform(user.getPlatform()) ;
        }

        return this.platformSdk.findMenuPage(form, curPage, pageSize) ;
    }


    @ResponseBody
    @RequestMapping(value = "/platform/menu/list", method = RequestMethod.POST)
    public CommonResult<List<PlatformMenu>> findMenuList(HttpServletRequest request,
                                                       @RequestBody PlatformMenuArg.Search form,
                                                       @RequestParam(value = "returnAll", defaultValue = "false") boolean returnAll,
                                                       @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                       @RequestParam(value = "pageSize", defaultValue = "20") int pageSize
    ){
        // Stamping happens before the returnAll branch, so both the paged and unpaged calls see
        // the same scoped form.
        if(!this.isRootPlatform(request)){
            User user = getLoginUserInfo(request) ;
            form.setPlatform(user.getPlatform()) ;
        }
        if(returnAll){
            return this.platformSdk.findMenuList(form) ;
        }else{
            return this.platformSdk.findMenuList(form, curPage, pageSize) ;
        }
    }

    @ResponseBody
    @RequestMapping(value = "/platform/menu/detail", method = RequestMethod.POST)
    public CommonResult<PlatformMenu> getMenu(HttpServletRequest request,
                                                  @RequestBody PlatformMenuArg.Get form
    ){
        // Scoping a detail lookup by platform keeps a non-root caller from fetching a menu on
        // another platform just by its id.
        if(!this.isRootPlatform(request)){
            User user = getLoginUserInfo(request) ;
            form.setPlatform(user.getPlatform()) ;
        }

        return this.platformSdk.getMenu(form) ;
    }

    @ResponseBody
    @RequestMapping(value = "/platform/role/page", method = RequestMethod.POST)
    public CommonResult<Page<PlatformRole>> findRolePage(HttpServletRequest request,
                                                         @RequestBody PlatformRoleArg.Search form,
                                                       @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                       @RequestParam(value = "pageSize", defaultValue = "20") int pageSize
    ){
        // Role searches by non-root callers stamp both platform fields and also set
        // platformUnionUserPlatform to true. Root callers leave that flag as the body sent it.
        if(!this.isRootPlatform(request)){
            User user = getLoginUserInfo(request) ;
            form.setPlatform(user.getPlatform())
                    .setUserPlatform(user.getUserPlatform())
                    .setPlatformUnionUserPlatform(true) ;
        }

        return this.platformSdk.findRolePage(form, curPage, pageSize) ;
    }

    @ResponseBody
    @RequestMapping(value = "/platform/role/list", method = RequestMethod.POST)
    public CommonResult<List<PlatformRole>> findRoleList(HttpServletRequest request,
                                                         @RequestBody PlatformRoleArg.Search form,
                                                         @RequestParam(value = "returnAll", defaultValue = "false") boolean returnAll,
                                                         @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                         @RequestParam(value = "pageSize", defaultValue = "20") int pageSize
    ){
        // Same three-field stamping as findRolePage, so the list and page endpoints return the
        // same set for a given filter.
        if(!this.isRootPlatform(request)){
            User user = getLoginUserInfo(request) ;
            form.setPlatform(user.getPlatform())
                    .setUserPlatform(user.getUserPlatform())
                    .setPlatformUnionUserPlatform(true) ;
        }
        if(returnAll){
            return this.platformSdk.findRoleList(form) ;
        }else{
            return this.platformSdk.findRoleList(form, curPage, pageSize) ;
        }
    }

    @ResponseBody
    @RequestMapping(value = "/platform/role/detail", method = RequestMethod.POST)
    public CommonResult<PlatformRole> getRole(HttpServletRequest request,
                                              @RequestBody PlatformRoleArg.Get form
    ){
        // Detail lookups stamp the two platform fields but not the union flag the role searches
        // set.
        if(!this.isRootPlatform(request)){
            User user = getLoginUserInfo(request) ;
            form.setPlatform(user.getPlatform()).setUserPlatform(user.getUserPlatform()) ;
        }

        return this.platformSdk.getRole(form) ;
    }

    /**
     * Creates a role. Root-platform callers always create a system role (sysRole true) and keep
     * the body's platform fields. Everyone else gets their own platform fields and sysRole false,
     * so a non-root body sending sysRole=true is overridden.
     */
    @ResponseBody
    @RequestMapping(value = "/platform/role/add", method = RequestMethod.POST)
    @WebFun(
            moduleName = "通用模块",
            classifyName = "角色管理",
            id = "WebPlatformRoleAdd",
            name = "角色添加"
    )
    public CommonResult<Void> addRole(HttpServletRequest request,
                                      @RequestBody PlatformRoleArg.Add form
    ){
        if(this.isRootPlatform(request)){
            form.setSysRole(true) ;
        }else{
            User user = getLoginUserInfo(request) ;

            form.setPlatform(user.getPlatform())
                    .setUserPlatform(user.getUserPlatform())
                    .setSysRole(false);
        }
        // This applies in both branches: any code the client sent is discarded, and every role
        // created here is deletable, which delRole later checks through isCanDel.
        form.setCode(null)
                .setCanDel(true) ;

        return this.platformSdk.addRole(form) ;
    }

    @ResponseBody
    @RequestMapping(value = "/platform/role/modify", method = RequestMethod.POST)
    @WebFun(
            moduleName = "通用模块",
            classifyName = "角色管理",
            id = "WebPlatformRoleModify",
            name = "角色编辑"
    )
    public CommonResult<Void> modifyRole(HttpServletRequest request,
                                         @RequestBody PlatformRoleArg.Edit form
    ){
        // Stamping comes first because the lookup below copies its platform fields from this form.
        if(!this.isRootPlatform(request)){
            User user = getLoginUserInfo(request) ;
            form.setPlatform(user.getPlatform()).setUserPlatform(user.getUserPlatform()) ;
        }

        // The existing role is fetched with the same id and platform scope as the edit, so the
        // checks below judge the role the edit would touch. The raw CommonResult lets a failure be
        // returned directly as this method's response.
        CommonResult r = this.platformSdk.getRole(
                new PlatformRoleArg.Get()
                        .setId(form.getId())
                        .setPlatform(form.getPlatform())
                        .setUserPlatform(form.getUserPlatform())
        ) ;
        if(r.isNotSuccess()){
            return r ;
        }
        PlatformRole role = (PlatformRole) r.getData() ;
        // If no role is found, the method reports success without calling editRole. For example,
        // an unknown id yields success and nothing changes.
        if(role == null){
            return this.returnSuccessWrapper() ;
        }

        // Non-root callers are refused on type-1 roles, with a message that system roles cannot be
        // edited. Root callers skip this check.
        if(!this.isRootPlatform(request) && role.getType() == 1){
            return this.returnFailsWrapper("系统角色不能编辑") ;
        }
        // The code is cleared so an edit can never change a role's code, matching addRole.
        form.setCode(null) ;

        return this.platformSdk.editRole(form) ;
    }

    @ResponseBody
    @RequestMapping(value = "/platform/role/del", method = RequestMethod.POST)
    @WebFun(
            moduleName = "通用模块",
            classifyName = "角色管理",
            id = "WebPlatformRoleDel",
            name = "角色删除"
    )
    public CommonResult<Void> delRole(HttpServletRequest request,
                                      @RequestBody PlatformRoleArg.Del form
    ){
        if(!this.isRootPlatform(request)){
            User user = getLoginUserInfo(request) ;
            form.setPlatform(user.getPlatform()).setUserPlatform(user.getUserPlatform()) ;
        }

        // Same scoped lookup as modifyRole; a lookup failure is passed back, and a missing role is
        // reported as success without deleting anything.
        CommonResult r = this.platformSdk.getRole(
                new PlatformRoleArg.Get()
                        .setId(form.getId())
                        .setPlatform(form.getPlatform())
                        .setUserPlatform(form.getUserPlatform())
        ) ;
        if(r.isNotSuccess()){
            return r ;
        }
        PlatformRole role = (PlatformRole) r.getData() ;
        if(role == null){
            return this.returnSuccessWrapper() ;
        }

        // canDel is checked before the type. For example, a non-deletable type-1 role deleted by a
        // non-root caller gets the "role cannot be deleted" message, not the system-role one.
        if(!role.isCanDel()){
            return this.returnFailsWrapper("角色不能删除") ;
        }
        // Even a deletable type-1 role is refused for non-root callers; root callers may delete it
        // if canDel allows.
        if(!this.isRootPlatform(request) && role.getType() == 1){
            return this.returnFailsWrapper("系统角色不能删除") ;
        }

        // The delete is reached only after the role exists, is deletable, and passes the
        // system-role check.
        return this.platformSdk.delRole(form) ;
    }
}
