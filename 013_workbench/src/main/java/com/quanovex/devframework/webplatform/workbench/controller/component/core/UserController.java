/*
 * Exposes the user-management JSON endpoints under /api/_webplatform_workbench/user. Every handler
 * takes a POST body form and returns whatever CommonResult UserSdk gives back. Most handlers first
 * check isRootPlatform(request). If it is false, they overwrite the form's platform and
 * userPlatform with those of the session user from getLoginUserInfo, so the SDK call is limited to
 * the caller's own platform. Root-platform callers' forms go through as sent. The two
 * platform-reassignment endpoints do not scope the form; they refuse non-root callers outright.
 * The mutating endpoints also carry @WebFun metadata naming each function.
 */
package com.quanovex.devframework.webplatform.workbench.controller.component.core;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.UserSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.AccountArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.RoleArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.UserArg;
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

/**
 * @Desc 用户接口
 */
@Controller(value = "com.quanovex.devframework.webplatform.workbench.controller.component.core.UserController")
@RequestMapping(value = "/api/_webplatform_workbench")
public class UserController extends BaseWebController {

    /**
     * Does all lookups and changes; the handlers only adjust the incoming form and pick which SDK
     * method to call.
     */
    @Autowired
    UserSdk userSdk;

    /**
     * 获取用户分页列表
     *
     * @param request
     * @param form
     * @param curPage
     * @param pageSize
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/user/page", method = RequestMethod.POST)
    public CommonResult<Page<User>> findUserPage(HttpServletRequest request, @RequestBody UserArg.Search form,
                                                 @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                 @RequestParam(value = "pageSize", defaultValue = "20") int pageSize) {
        // This overwrites any incRoot value sent in the body, so no caller, root or not, can set
        // it to true through this endpoint.
        form.setIncRoot(false);
        // Scoping step repeated in most handlers below. A non-root caller on platform P who posts
        // platform Q gets results for P, because both platform fields are replaced rather than
        // checked.
        if (!isRootPlatform(request)) {
            User user = getLoginUserInfo(request);
            form.setPlatform(user.getPlatform()).setUserPlatform(user.getUserPlatform());
        }
        // curPage and pageSize come straight from the query string, defaulting to 1 and 20 when
        // absent, and are not adjusted here.
        return userSdk.findUserPage(form, curPage, pageSize);
    }

    /**
     * 获取用户列表
     * 默认分页
     *
     * @param request
     * @param form
     * @param returnAll 为true是不分页
     * @param curPage
     * @param pageSize
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/user/list", method = RequestMethod.POST)
    public CommonResult<List<User>> findUserList(HttpServletRequest request, @RequestBody UserArg.Search form,
                                                 @RequestParam(value = "returnAll", defaultValue = "false") boolean returnAll,
                                                 @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                 @RequestParam(value = "pageSize", defaultValue = "20") int pageSize) {
        // Same forced incRoot and platform scoping as the paged endpoint, applied before the
        // choice between the paged and unpaged SDK calls.
        form.setIncRoot(false);
        if (!isRootPlatform(request)) {
            User user = getLoginUserInfo(request);
            form.setPlatform(user.getPlatform()).setUserPlatform(user.getUserPlatform());
        }
        // With returnAll=true, curPage and pageSize are ignored. For example,
        // ?returnAll=true&curPage=3 returns the whole filtered list, not page 3.
        if (returnAll) {
            return userSdk.findUserList(form);
        }
        return userSdk.findUserList(form, curPage, pageSize);
    }

    /**
     * 获取用户
     *
     * @param request
     * @param form
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/user/detail", method = RequestMethod.POST)
    public CommonResult<User> getUser(HttpServletRequest request, @RequestBody AccountArg.Get form) {
        // Unlike the two list endpoints, incRoot is not touched here; only the platform pair is
        // scoped.
        if (!isRootPlatform(request)) {
            User user = getLoginUserInfo(request);
            form.setPlatform(user.getPlatform()).setUserPlatform(user.getUserPlatform());
        }
        return userSdk.getUser(form);
    }

    /**
     * 新增用户
     *
     * @param request
     * @param form
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/user/add", method = RequestMethod.POST)
    @WebFun(moduleName = "通用模块", classifyName = "用户管理", id = "WebPlatformUserAdd", name = "用户添加")
    public CommonResult<Long> addUser(HttpServletRequest request, @RequestBody UserArg.Add form) {
        // A non-root caller can only add users to their own platform and userPlatform, whatever
        // the body says. The Long from the SDK is returned unchanged.
        if (!isRootPlatform(request)) {
            User user = getLoginUserInfo(request);
            form.setPlatform(user.getPlatform()).setUserPlatform(user.getUserPlatform());
        }
        return userSdk.addUser(form);
    }

    /**
     * 更新用户信息
     *
     * @param request
     * @param form
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/user/modify/info", method = RequestMethod.POST)
    @WebFun(moduleName = "通用模块", classifyName = "用户管理", id = "WebPlatformUserModifyInfo", name = "用户编辑")
    public CommonResult<Void> modifyUser(HttpServletRequest request, @RequestBody UserArg.Edit form) {
        // The platform pair goes onto the nested where object, not onto the form itself. The rest
        // of the Edit form, including whatever it carries besides where, is left as the client
        // sent it.
        if (!isRootPlatform(request)) {
            User user = getLoginUserInfo(request);
            form.getWhere().setPlatform(user.getPlatform()).setUserPlatform(user.getUserPlatform());
        }
        return userSdk.modifyUser(form);
    }

    /**
     * 修改用户密码
     *
     * @param request
     * @param form
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/user/modify/password", method = RequestMethod.POST)
    @WebFun(moduleName = "通用模块", classifyName = "用户管理", id = "WebPlatformUserModifyPassword", name = "修改密码")
    public CommonResult<Void> modifyPwd(HttpServletRequest request, @RequestBody AccountArg.Pwd form) {
        // Same scoping as above, applied to the password form before the SDK changes the password.
        if (!isRootPlatform(request)) {
            User user = getLoginUserInfo(request);
            form.setPlatform(user.getPlatform()).setUserPlatform(user.getUserPlatform());
        }
        return userSdk.modifyPwd(form);
    }

    /**
     * 修改菜单
     *
     * @param request
     * @param form
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/user/modify/menu", method = RequestMethod.POST)
    @WebFun(moduleName = "通用模块", classifyName = "用户管理", id = "WebPlatformUserModifyMenu", name = "修改菜单")
    public CommonResult<Void> modifyMenu(HttpServletRequest request, @RequestBody AccountArg.Menu form) {
        // Same scoping, applied to the menu form before the SDK changes menus.
        if (!isRootPlatform(request)) {
            User user = getLoginUserInfo(request);
            form.setPlatform(user.getPlatform()).setUserPlatform(user.getUserPlatform());
        }
        return userSdk.modifyMenu(form);
    }

    /**
     * 修改角色
     *
     * @param request
     * @param form
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/user/modify/role", method = RequestMethod.POST)
    @WebFun(moduleName = "通用模块", classifyName = "用户管理", id = "WebPlatformUserModifyRole", name = "修改角色")
    public CommonResult<Void> modifyRole(HttpServletRequest request, @RequestBody RoleArg.Modify form) {
        // RoleArg.Modify comes from a different argument family but has the same chained platform
        // setters, so it is scoped the same way.
        if (!isRootPlatform(request)) {
            User user = getLoginUserInfo(request);
            form.setPlatform(user.getPlatform()).setUserPlatform(user.getUserPlatform());
        }
        return userSdk.modifyRole(form);
    }

    /**
     * 修改状态
     *
     * @param request
     * @param form
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/user/modify/status", method = RequestMethod.POST)
    @WebFun(moduleName = "通用模块", classifyName = "用户管理", id = "WebPlatformUserModifyStatus", name = "修改状态")
    public CommonResult<Void> modifyStatus(HttpServletRequest request, @RequestBody AccountArg.Status form) {
        // Same scoping, applied to the status form before the SDK changes status.
        if (!isRootPlatform(request)) {
            User user = getLoginUserInfo(request);
            form.setPlatform(user.getPlatform()).setUserPlatform(user.getUserPlatform());
        }
        return userSdk.modifyStatus(form);
    }

    /**
     * 修改平台
     *
     * @param request
     * @param form
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/user/modify/platform", method = RequestMethod.POST)
    @WebFun(moduleName = "通用模块", classifyName = "用户管理", id = "WebPlatformUserModifyPlatform", name = "修改平台")
    public CommonResult<Void> modifyPlatform(HttpServletRequest request, @RequestBody AccountArg.Platform form) {
        // Non-root callers get a failure result and the SDK is never called. Root callers' forms
        // pass through unmodified, with no platform overwrite.
        if (!isRootPlatform(request)) {
            return returnFailsWrapper("无权限");
        }
        return userSdk.modifyPlatform(form);
    }

    /**
     * 修改用户平台
     *
     * @param request
     * @param form
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/user/modify/userplatform", method = RequestMethod.POST)
    @WebFun(moduleName = "通用模块", classifyName = "用户管理", id = "WebPlatformUserModifyUserPlatform", name = "修改用户平台")
    public CommonResult<Void> modifyUserPlatform(HttpServletRequest request, @RequestBody AccountArg.UserPlatform form) {
        // Same root-only gate as modifyPlatform: non-root callers are refused before any SDK call.
        if (!isRootPlatform(request)) {
            return returnFailsWrapper("无权限");
        }
        return userSdk.modifyUserPlatform(form);
    }

    /**
     * 删除用户
     *
     * @param request
     * @param form
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/user/del", method = RequestMethod.POST)
    @WebFun(moduleName = "通用模块", classifyName = "用户管理", id = "WebPlatformUserDel", name = "删除用户")
    public CommonResult<Void> delUser(HttpServletRequest request, @RequestBody AccountArg.Del form) {
        // A non-root caller's delete request is scoped to their own platform pair before reaching
        // the SDK.
        if (!isRootPlatform(request)) {
            User user = getLoginUserInfo(request);
            form.setPlatform(user.getPlatform()).setUserPlatform(user.getUserPlatform());
        }
        return userSdk.delUser(form);
    }

}
