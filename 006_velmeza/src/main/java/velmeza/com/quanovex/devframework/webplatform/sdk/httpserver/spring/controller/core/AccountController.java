/*
 * Serves account administration over HTTP. Each POST handler binds its request body into an
 * AccountArg or RoleArg nested type, adds curPage and pageSize where declared, and returns the
 * AccountSdk's CommonResult unchanged as the response body. Validation, counting, listing, paging
 * and every change to accounts, roles, menus and platforms run inside that one injected SDK. This
 * class holds no state of its own and enforces no order between calls.
 */
package velmeza.com.quanovex.devframework.webplatform.sdk.httpserver.spring.controller.core;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.AccountSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.AccountArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.RoleArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Account;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller(AccountController.beanName)
@RequestMapping("/AccountController")
public class AccountController {

    /**
     * Using the fully qualified class name as the bean name keeps this controller distinct from
     * any other bean built from a class with the same simple name.
     */
    public final static String beanName =
            "velmeza.com.quanovex.devframework.webplatform.sdk.httpserver.spring.controller.core.AccountController";

    @Autowired
    AccountSdk accountSdk;

    /**
     * Takes the same AccountArg.Add body as addAccount, so one payload can be checked here before
     * being sent to /addAccount.
     */
    @ResponseBody
    @RequestMapping(value = "/validateAccountInfo", method = RequestMethod.POST)
    public CommonResult<Void> validateAccountInfo(@RequestBody AccountArg.Add arg) {
        return accountSdk.validateAccountInfo(arg);
    }

    @ResponseBody
    @RequestMapping(value = "/validateAccountPassword", method = RequestMethod.POST)
    public CommonResult<Void> validateAccountPassword(@RequestBody AccountArg.Password arg) {
        return accountSdk.validateAccountPassword(arg);
    }

    /**
     * Counts with the same AccountArg.Search filter that the list and page handlers take, so one
     * filter body works across all four query paths.
     */
    @ResponseBody
    @RequestMapping(value = "/getAccountCount", method = RequestMethod.POST)
    public CommonResult<Long> getAccountCount(@RequestBody AccountArg.Search arg) {

        return accountSdk.getAccountCount(arg);
    }

    /**
     * The two findAccountList overloads differ in Java by parameters and in Spring by path. This
     * one takes no paging parameters at all, while /findAccountList2 defaults to page 1 of 20.
     */
    @ResponseBody
    @RequestMapping(value = "/findAccountList1", method = RequestMethod.POST)
    public CommonResult<List<Account>> findAccountList(@RequestBody AccountArg.Search arg) {
        return accountSdk.findAccountList(arg);
    }

    @ResponseBody
    @RequestMapping(value = "/findAccountList2", method = RequestMethod.POST)
    public CommonResult<List<Account>> findAccountList(@RequestBody AccountArg.Search arg,
                                                       @RequestParam(value = "curPage", defaultValue = "1") int curPage
            , @RequestParam(value = "pageSize", defaultValue = "20") int pageSize) {

        return accountSdk.findAccountList(arg, curPage, pageSize);
    }

    /**
     * curPage and pageSize go to the SDK as sent, with no range check here. A value that is not an
     * integer fails binding, and the method is never called.
     */
    @ResponseBody
    @RequestMapping(value = "/findAccountPage", method = RequestMethod.POST)
    public CommonResult<Page<Account>> findAccountPage(@RequestBody AccountArg.Search arg,
                                                       @RequestParam(value = "curPage", defaultValue = "1") int curPage
            , @RequestParam(value = "pageSize", defaultValue = "20") int pageSize) {

        return accountSdk.findAccountPage(arg, curPage, pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/getAccount", method = RequestMethod.POST)
    public CommonResult<Account> getAccount(@RequestBody AccountArg.Get arg) {

        return accountSdk.getAccount(arg);
    }

    /**
     * Returns a Long inside the result, unlike the Void-returning writes below; the value is
     * whatever the SDK sets.
     */
    @ResponseBody
    @RequestMapping(value = "/addAccount", method = RequestMethod.POST)
    public CommonResult<Long> addAccount(@RequestBody AccountArg.Add arg) {

        return accountSdk.addAccount(arg);
    }

    @ResponseBody
    @RequestMapping(value = "/modifyAccount", method = RequestMethod.POST)
    public CommonResult<Void> modifyAccount(@RequestBody AccountArg.Account arg) {

        return accountSdk.modifyAccount(arg);
    }

    @ResponseBody
    @RequestMapping(value = "/modifyPwd", method = RequestMethod.POST)
    public CommonResult<Void> modifyPwd(@RequestBody AccountArg.Pwd arg) {

        return accountSdk.modifyPwd(arg);
    }

    /**
     * Takes a RoleArg body rather than an AccountArg one, yet is still served by AccountSdk, as is
     * delRole below.
     */
    @ResponseBody
    @RequestMapping(value = "/modifyRole", method = RequestMethod.POST)
    public CommonResult<Void> modifyRole(@RequestBody RoleArg.Modify arg) {

        return accountSdk.modifyRole(arg);
    }

    @ResponseBody
    @RequestMapping(value = "/modifyStatus", method = RequestMethod.POST)
    public CommonResult<Void> modifyStatus(@RequestBody AccountArg.Status arg) {

        return accountSdk.modifyStatus(arg);
    }


    /**
     * modifyUserPlatform and modifyPlatform below bind different arg types,
     * AccountArg.UserPlatform and AccountArg.Platform, and call different SDK methods. They are
     * separate operations even though their names are close.
     */
    @ResponseBody
    @RequestMapping(value = "/modifyUserPlatform", method = RequestMethod.POST)
    public CommonResult<Void> modifyUserPlatform(@RequestBody AccountArg.UserPlatform arg) {

        return accountSdk.modifyUserPlatform(arg);
    }

    @ResponseBody
    @RequestMapping(value = "/delAccount", method = RequestMethod.POST)
    public CommonResult<Void> delAccount(@RequestBody AccountArg.Del arg) {

        return accountSdk.delAccount(arg);
    }

    @ResponseBody
    @RequestMapping(value = "/delRole", method = RequestMethod.POST)
    public CommonResult<Void> delRole(@RequestBody RoleArg.Del arg) {

        return accountSdk.delRole(arg);
    }

    @ResponseBody
    @RequestMapping(value = "/modifyMenu", method = RequestMethod.POST)
    public CommonResult<Void> modifyMenu(@RequestBody AccountArg.Menu arg) {

        return accountSdk.modifyMenu(arg);
    }

    @ResponseBody
    @RequestMapping(value = "/modifyPlatform", method = RequestMethod.POST)
    public CommonResult<Void> modifyPlatform(@RequestBody AccountArg.Platform arg) {

        return accountSdk.modifyPlatform(arg);
    }

}
