/*
 * Serves admin endpoints for platforms, their menus and their roles, all over POST with JSON
 * bodies. Every handler binds the body to a nested argument type of PlatformArg, PlatformMenuArg
 * or PlatformRoleArg and hands it to the single injected PlatformSdk, returning its CommonResult
 * as is; the controller keeps no state of its own. Role creation is the one place the request is
 * altered before delegation. Each of the three groups offers page, list, detail, add, modify and
 * delete, and platforms and menus also have a status endpoint while roles do not.
 */
package com.quanovex.devframework.webplatform.workbench.controller.root.api;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.PlatformSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformMenuArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformRoleArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Platform;
import com.quanovex.devframework.webplatform.sdk.core.pojo.PlatformMenu;
import com.quanovex.devframework.webplatform.sdk.core.pojo.PlatformRole;
import com.quanovex.devframework.webplatform.workbench.controller.BaseController;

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
 * Shares the /api/_rootlab_api/core base path with the root and user controllers; every mapping
 * here sits under /platform, so the full paths do not overlap with theirs.
 */
@Controller("com.quanovex.devframework.webplatform.workbench.controller.root.api.PlatformController")
@RequestMapping("/api/_rootlab_api/core")
public class PlatformController extends BaseController {
    @Autowired
    PlatformSdk platformSdk;

    /**
     * Paged query: curPage and pageSize come from query parameters with defaults 1 and 20, while
     * the search criteria come from the body.
     */
    @ResponseBody
    @RequestMapping(value = "/platform/page", method = RequestMethod.POST)
    public CommonResult<Page<Platform>> findPlatformPage(HttpServletRequest request, @RequestBody PlatformArg.Search form, @RequestParam(value = "curPage", defaultValue = "1") int curPage, @RequestParam(value = "pageSize", defaultValue = "20") int pageSize){
        return platformSdk.findPlatformPage(form, curPage, pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/platform/list", method = RequestMethod.POST)
    public CommonResult<List<Platform>> findPlatformList(HttpServletRequest request, @RequestBody PlatformArg.Search form, @RequestParam(value = "returnAll", defaultValue = "false") boolean returnAll, @RequestParam(value = "curPage", defaultValue = "1") int curPage, @RequestParam(value = "pageSize", defaultValue = "20") int pageSize){
        // returnAll=true calls the overload without paging arguments and ignores curPage and
        // pageSize; otherwise the defaults apply, so an empty query string gives
        // findPlatformList(form, 1, 20).
        if(returnAll)
            return platformSdk.findPlatformList(form);
        return platformSdk.findPlatformList(form, curPage, pageSize);
    }

    /**
     * Even single-record reads use POST with the lookup criteria in the JSON body, like every
     * other endpoint in this controller.
     */
    @ResponseBody
    @RequestMapping(value = "/platform/detail", method = RequestMethod.POST)
    public CommonResult<Platform> getPlatform(HttpServletRequest request, @RequestBody PlatformArg.Get form){
        return platformSdk.getPlatform(form);
    }

    @ResponseBody
    @RequestMapping(value = "/platform/add", method = RequestMethod.POST)
    public CommonResult<Void> addPlatform(HttpServletRequest request, @RequestBody PlatformArg.Add form){
        return platformSdk.addPlatform(form);
    }

    /**
     * The URL says modify but the SDK call is editPlatform with an Edit argument; the menu and
     * role modify endpoints follow the same naming.
     */
    @ResponseBody
    @RequestMapping(value = "/platform/modify", method = RequestMethod.POST)
    public CommonResult<Void> modifyPlatform(HttpServletRequest request, @RequestBody PlatformArg.Edit form){
        return platformSdk.editPlatform(form);
    }

    /**
     * The status path maps to enabledPlatform, which takes an Enabled argument rather than an Edit
     * one, so status changes go through a separate call from general edits.
     */
    @ResponseBody
    @RequestMapping(value = "/platform/status", method = RequestMethod.POST)
    public CommonResult<Void> enabledPlatform(HttpServletRequest request, @RequestBody PlatformArg.Enabled form){
        return platformSdk.enabledPlatform(form);
    }

    /**
     * Deletion takes a Del argument in the body; any rules about what may be removed are applied
     * by the SDK, not here.
     */
    @ResponseBody
    @RequestMapping(value = "/platform/del", method = RequestMethod.POST)
    public CommonResult<Void> delPlatform(HttpServletRequest request, @RequestBody PlatformArg.Del form){
        return platformSdk.delPlatform(form);
    }

    /* ...................platform menu.......................... */

    @ResponseBody
    @RequestMapping(value = "/platform/menu/page", method = RequestMethod.POST)
    public CommonResult<Page<PlatformMenu>> findMenuPage(HttpServletRequest request, @RequestBody PlatformMenuArg.Search form, @RequestParam(value = "curPage", defaultValue = "1") int curPage, @RequestParam(value = "pageSize", defaultValue = "20") int pageSize){
        // Menu queries mirror the platform ones: the body holds PlatformMenuArg.Search and paging
        // comes from curPage and pageSize with defaults 1 and 20.
        return platformSdk.findMenuPage(form, curPage, pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/platform/menu/list", method = RequestMethod.POST)
    public CommonResult<List<PlatformMenu>> findMenuList(HttpServletRequest request, @RequestBody PlatformMenuArg.Search form, @RequestParam(value = "returnAll", defaultValue = "false") boolean returnAll, @RequestParam(value = "curPage", defaultValue = "1") int curPage, @RequestParam(value = "pageSize", defaultValue = "20") int pageSize){
        // returnAll=true selects the unpaged menu list and drops the paging parameters.
        if(returnAll)
            return platformSdk.findMenuList(form);
        return platformSdk.findMenuList(form, curPage, pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/platform/menu/detail", method = RequestMethod.POST)
    public CommonResult<PlatformMenu> getMenu(HttpServletRequest request, @RequestBody PlatformMenuArg.Get form){
        return platformSdk.getMenu(form);
    }

    @ResponseBody
    @RequestMapping(value = "/platform/menu/add", method = RequestMethod.POST)
    public CommonResult<Void> addMenu(HttpServletRequest request, @RequestBody PlatformMenuArg.Add form){
        return platformSdk.addMenu(form);
    }

    @ResponseBody
    @RequestMapping(value = "/platform/menu/modify", method = RequestMethod.POST)
    public CommonResult<Void> modifyMenu(HttpServletRequest request, @RequestBody PlatformMenuArg.Edit form){
        return platformSdk.editMenu(form);
    }

    @ResponseBody
    @RequestMapping(value = "/platform/menu/status", method = RequestMethod.POST)
    public CommonResult<Void> enabledMenu(HttpServletRequest request, @RequestBody PlatformMenuArg.Enabled form){
        // Menu status changes use their own Enabled argument and SDK method, as for platforms.
        return platformSdk.enabledMenu(form);
    }

    @ResponseBody
    @RequestMapping(value = "/platform/menu/del", method = RequestMethod.POST)
    public CommonResult<Void> delMenu(HttpServletRequest request, @RequestBody PlatformMenuArg.Del form){
        return platformSdk.delMenu(form);
    }


    /* ...................platform role.......................... */

    @ResponseBody
    @RequestMapping(value = "/platform/role/page", method = RequestMethod.POST)
    public CommonResult<Page<PlatformRole>> findRolePage(HttpServletRequest request, @RequestBody PlatformRoleArg.Search form, @RequestParam(value = "curPage", defaultValue = "1") int curPage, @RequestParam(value = "pageSize", defaultValue = "20") int pageSize){
        // Role queries use the same paging defaults of 1 and 20.
        return platformSdk.findRolePage(form, curPage, pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/platform/role/list", method = RequestMethod.POST)
    public CommonResult<List<PlatformRole>> findRoleList(HttpServletRequest request, @RequestBody PlatformRoleArg.Search form, @RequestParam(value = "returnAll", defaultValue = "false") boolean returnAll, @RequestParam(value = "curPage", defaultValue = "1") int curPage, @RequestParam(value = "pageSize", defaultValue = "20") int pageSize){
        // returnAll=true gives the unpaged role list; otherwise the page number and size are
        // passed through.
        if(returnAll)
            return platformSdk.findRoleList(form);
        return platformSdk.findRoleList(form, curPage, pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/platform/role/detail", method = RequestMethod.POST)
    public CommonResult<PlatformRole> getRole(HttpServletRequest request, @RequestBody PlatformRoleArg.Get form){
        return platformSdk.getRole(form);
    }

    @ResponseBody
    @RequestMapping(value = "/platform/role/add", method = RequestMethod.POST)
    public CommonResult<Void> addRole(HttpServletRequest request, @RequestBody PlatformRoleArg.Add form){
        // Before delegating, the chained setters set sysRole to true and canDel to false, so a
        // role created here carries those values whatever the client sent for them.
        form.setSysRole(true).setCanDel(false);
        return platformSdk.addRole(form);
    }

    @ResponseBody
    @RequestMapping(value = "/platform/role/modify", method = RequestMethod.POST)
    public CommonResult<Void> modifyRole(HttpServletRequest request, @RequestBody PlatformRoleArg.Edit form){
        // The Edit form is passed on without the flag setting that the add endpoint performs.
        return platformSdk.editRole(form);
    }

    @ResponseBody
    @RequestMapping(value = "/platform/role/del", method = RequestMethod.POST)
    public CommonResult<Void> delRole(HttpServletRequest request, @RequestBody PlatformRoleArg.Del form){
        return platformSdk.delRole(form);
    }
}
