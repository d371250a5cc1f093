/*
 * Exposes user and account operations as HTTP POST endpoints under /UserController. Each handler
 * binds the JSON request body to an argument type, passes it to the injected UserSdk unchanged,
 * and returns that call's CommonResult as the response body. The SDK reference is the only state
 * the handlers share, and no handler depends on another having been called first.
 */
package velmeza.com.quanovex.devframework.webplatform.sdk.httpserver.spring.controller.core;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.UserSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.AccountArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.RoleArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.UserArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.User;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * The bean is registered under the full class path rather than Spring's default name, so it stays
 * distinct from any other class called UserController, which would also default to userController.
 */
@Controller(UserController.beanName)
@RequestMapping("/UserController")
public class UserController {
    public static final String beanName = "velmeza.com.quanovex.devframework.webplatform.sdk.httpserver.spring.controller.core.UserController";

    /**
     * Field injection fills this after construction, so it is null until Spring finishes wiring
     * the bean. Every handler goes through this one SDK instance, and requests may use it at the
     * same time.
     */
    @Autowired
    UserSdk userSdk;

    @ResponseBody
    @RequestMapping(value = "/validateUserInfo",method = RequestMethod.POST)
    public CommonResult<Void> validateUserInfo(@RequestBody UserArg.Add form){
        return userSdk.validateUserInfo(form);
    }

    @ResponseBody
    @RequestMapping(value = "/validateUserPassword",method = RequestMethod.POST)
    public CommonResult<Void> validateUserPassword(@RequestBody AccountArg.Password form){
        return userSdk.validateUserPassword(form);
    }

    @ResponseBody
    @RequestMapping(value = "/getUserCount",method = RequestMethod.POST)
    public CommonResult<Long> getUserCount(@RequestBody UserArg.Search form){
        return userSdk.getUserCount(form);
    }

    /**
     * Java tells this handler and the paged overload below apart by their parameters, while Spring
     * routes by path, findUserList1 versus findUserList2. This form has no paging arguments.
     */
    @ResponseBody
    @RequestMapping(value = "/findUserList1",method = RequestMethod.POST)
    public CommonResult<List<User>> findUserList(@RequestBody UserArg.Search form){
        return userSdk.findUserList(form);
    }

    @ResponseBody
    @RequestMapping(value = "/findUserList2",method = RequestMethod.POST)
    public CommonResult<List<User>> findUserList(@RequestBody UserArg.Search form,
                                                 @RequestParam(value = "curPage",defaultValue = "1") int curPage,
                                                 @RequestParam(value = "pageSize",defaultValue = "20") int pageSize){
        return userSdk.findUserList(form,curPage,pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/findUserPage",method = RequestMethod.POST)
    public CommonResult<Page<User>> findUserPage(@RequestBody UserArg.Search form,
                                                 @RequestParam(value = "curPage",defaultValue = "1") int curPage,
                                                 @RequestParam(value = "pageSize",defaultValue = "20") int pageSize){
        return userSdk.findUserPage(form,curPage,pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/getUser",method = RequestMethod.POST)
    public CommonResult<User> getUser(@RequestBody AccountArg.Get form){
        return userSdk.getUser(form);
    }

    @ResponseBody
    @RequestMapping(value = "/addUser",method = RequestMethod.POST)
    public CommonResult<Long> addUser(@RequestBody UserArg.Add form){
        return userSdk.addUser(form);
    }

    @ResponseBody
    @RequestMapping(value = "/modifyUser",method = RequestMethod.POST)
    public CommonResult<Void> modifyUser(@RequestBody UserArg.Edit form){
        return userSdk.modifyUser(form);
    }

    @ResponseBody
    @RequestMapping(value = "/modifyPwd",method = RequestMethod.POST)
    public CommonResult<Void> modifyPwd(@RequestBody AccountArg.Pwd form){
        return userSdk.modifyPwd(form);
    }

    @ResponseBody
    @RequestMapping(value = "/modifyRole",method = RequestMethod.POST)
    public CommonResult<Void> modifyRole(@RequestBody RoleArg.Modify form){
        return userSdk.modifyRole(form);
    }

    @ResponseBody
    @RequestMapping(value = "/modifyStatus",method = RequestMethod.POST)
    public CommonResult<Void> modifyStatus(@RequestBody AccountArg.Status form){
        return userSdk.modifyStatus(form);
    }

    @ResponseBody
    @RequestMapping(value = "/modifyUserPlatform",method = RequestMethod.POST)
    public CommonResult<Void> modifyUserPlatform(@RequestBody AccountArg.UserPlatform form){
        return userSdk.modifyUserPlatform(form);
    }

    @ResponseBody
    @RequestMapping(value = "/delUser",method = RequestMethod.POST)
    public CommonResult<Void> delUser(@RequestBody AccountArg.Del form){
        return userSdk.delUser(form);
    }

    @ResponseBody
    @RequestMapping(value = "/delRole",method = RequestMethod.POST)
    public CommonResult<Void> delRole(@RequestBody RoleArg.Del form){
        return userSdk.delRole(form);
    }

    @ResponseBody
    @RequestMapping(value = "/modifyMenu",method = RequestMethod.POST)
    public CommonResult<Void> modifyMenu(@RequestBody AccountArg.Menu form){
        return userSdk.modifyMenu(form);
    }

    @ResponseBody
    @RequestMapping(value = "/modifyPlatform",method = RequestMethod.POST)
    public CommonResult<Void> modifyPlatform(@RequestBody AccountArg.Platform form){
        return userSdk.modifyPlatform(form);
    }
}
