/*
 * Serves the user administration endpoints, all as POST with a JSON body, by delegating each call
 * to the injected UserSdk and returning its CommonResult unchanged. Queries support either paging
 * or a full list, and changes are split into one sub-path per aspect under /user/modify, each
 * binding its own argument type from AccountArg, UserArg or RoleArg. No state is kept between
 * requests.
 */
package com.quanovex.devframework.webplatform.workbench.controller.root.api;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.UserSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.AccountArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.RoleArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.UserArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.User;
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

@Controller("com.quanovex.devframework.webplatform.workbench.controller.root.api.UserController")
@RequestMapping("/api/_rootlab_api/core")
public class UserController extends BaseController {
    @Autowired
    UserSdk userSdk;

    /**
     * Paged search: curPage and pageSize default to 1 and 20 when missing from the query string.
     */
    @ResponseBody
    @RequestMapping(value = "/user/page", method = RequestMethod.POST)
    public CommonResult<Page<User>> findUserPage(HttpServletRequest request, @RequestBody UserArg.Search form, @RequestParam(value = "curPage", defaultValue = "1") int curPage, @RequestParam(value = "pageSize", defaultValue = "20") int pageSize){
        return userSdk.findUserPage(form, curPage, pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/user/list", method = RequestMethod.POST)
    public CommonResult<List<User>> findUserList(HttpServletRequest request, @RequestBody UserArg.Search form, @RequestParam(value = "returnAll", defaultValue = "false") boolean returnAll, @RequestParam(value = "curPage", defaultValue = "1") int curPage, @RequestParam(value = "pageSize", defaultValue = "20") int pageSize){
        // returnAll=true uses the unpaged overload and ignores paging; for example,
        // ?returnAll=false&pageSize=50 calls findUserList(form, 1, 50).
        if(returnAll)
            return userSdk.findUserList(form);
        return userSdk.findUserList(form, curPage, pageSize);
    }

    /**
     * Lookup takes an AccountArg.Get body rather than a UserArg type, like most of the modify
     * endpoints below.
     */
    @ResponseBody
    @RequestMapping(value = "/user/detail", method = RequestMethod.POST)
    public CommonResult<User> getUser(HttpServletRequest request, @RequestBody AccountArg.Get form){
        return userSdk.getUser(form);
    }

    /**
     * The only write endpoint whose result carries a value, a Long from the SDK, where the other
     * write endpoints return Void.
     */
    @ResponseBody
    @RequestMapping(value = "/user/add", method = RequestMethod.POST)
    public CommonResult<Long> addUser(HttpServletRequest request, @RequestBody UserArg.Add form){
        return userSdk.addUser(form);
    }

    /**
     * Each /user/modify path binds a different argument type and calls a matching SDK method, so
     * each aspect of a user is changed through its own endpoint; general info goes through
     * UserArg.Edit.
     */
    @ResponseBody
    @RequestMapping(value = "/user/modify/info", method = RequestMethod.POST)
    public CommonResult<Void> modifyUser(HttpServletRequest request, @RequestBody UserArg.Edit form){
        return userSdk.modifyUser(form);
    }

    @ResponseBody
    @RequestMapping(value = "/user/modify/password", method = RequestMethod.POST)
    public CommonResult<Void> modifyPwd(HttpServletRequest request, @RequestBody AccountArg.Pwd form){
        return userSdk.modifyPwd(form);
    }

    @ResponseBody
    @RequestMapping(value = "/user/modify/menu", method = RequestMethod.POST)
    public CommonResult<Void> modifyMenu(HttpServletRequest request, @RequestBody AccountArg.Menu form){
        return userSdk.modifyMenu(form);
    }

    /**
     * Role changes take a RoleArg.Modify body, the one modify endpoint using the RoleArg family.
     */
    @ResponseBody
    @RequestMapping(value = "/user/modify/role", method = RequestMethod.POST)
    public CommonResult<Void> modifyRole(HttpServletRequest request, @RequestBody RoleArg.Modify form){
        return userSdk.modifyRole(form);
    }

    @ResponseBody
    @RequestMapping(value = "/user/modify/status", method = RequestMethod.POST)
    public CommonResult<Void> modifyStatus(HttpServletRequest request, @RequestBody AccountArg.Status form){
        return userSdk.modifyStatus(form);
    }

    /**
     * Two platform endpoints exist: platform binds AccountArg.Platform to modifyPlatform and
     * userplatform binds AccountArg.UserPlatform to modifyUserPlatform, and callers choose by
     * path.
     */
    @ResponseBody
    @RequestMapping(value = "/user/modify/platform", method = RequestMethod.POST)
    public CommonResult<Void> modifyPlatform(HttpServletRequest request, @RequestBody AccountArg.Platform form){
        return userSdk.modifyPlatform(form);
    }

    @ResponseBody
    @RequestMapping(value = "/user/modify/userplatform", method = RequestMethod.POST)
    public CommonResult<Void> modifyUserPlatform(HttpServletRequest request, @RequestBody AccountArg.UserPlatform form){
        return userSdk.modifyUserPlatform(form);
    }

    /**
     * Deletion takes an AccountArg.Del body and reports only success or failure through a Void
     * result.
     */
    @ResponseBody
    @RequestMapping(value = "/user/del", method = RequestMethod.POST)
    public CommonResult<Void> delUser(HttpServletRequest request, @RequestBody AccountArg.Del form){
        return userSdk.delUser(form);
    }
}
