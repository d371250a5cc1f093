/*
 * Maps five POST endpoints under /WXAccountController onto WXAccountSdk: a paged search, two list
 * searches, a single lookup and a save. Each handler binds the request body to a nested AccountArg
 * type, reads paging values from the query string where it takes them, and returns the SDK's
 * CommonResult unchanged as the response body. The only state held is the injected SDK reference.
 */
package velmeza.com.quanovex.devframework.wxgateway.sdk.httpserver.spring.controller;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.wxgateway.sdk.WXAccountSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.AccountArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Account;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 微信账号管理
 */
@Controller(value = WXAccountController.beanName)
@RequestMapping("/WXAccountController")
public class WXAccountController {
    public final static String beanName = "velmeza.com.quanovex.devframework.wxgateway.sdk.httpserver.spring.controller.WXAccountController";

    /**
     * Field injection leaves this null until Spring sets it, so an instance built by hand would
     * throw a NullPointerException in every handler.
     */
    @Autowired
    WXAccountSdk wXAccountSdk;

    /**
     * 查询微信账号分页
     *
     * @param form     查询条件
     * @param curPage  当前页，默认为第一页
     * @param pageSize 每页显示个数，默认20
     * @return Page<Account> 查询微信账号分页
     */
    @ResponseBody
    @RequestMapping(value = "/findAccountPage", method = RequestMethod.POST)
    public CommonResult<Page<Account>> findAccountPage(@RequestBody AccountArg.Search form, @RequestParam(value = "curPage", defaultValue = "1") int curPage, @RequestParam(value = "pageSize", defaultValue = "20") int pageSize) {
        // curPage and pageSize come from the query string, not the body. A request with no query
        // string binds 1 and 20, and ?curPage=3 binds 3 and 20. A non-numeric value fails binding
        // before this line runs.
        return wXAccountSdk.findAccountPage(form, curPage, pageSize);
    }

    /**
     * 查询微信账号列表
     *
     * @param form     查询条件
     * @param curPage  当前页，默认为第一页
     * @param pageSize 每页显示个数，默认20
     * @return List<Account> 查询微信账号列表
     */
    @ResponseBody
    @RequestMapping(value = "/findAccountList1", method = RequestMethod.POST)
    public CommonResult<List<Account>> findAccountList(@RequestBody AccountArg.Search form, @RequestParam(value = "curPage", defaultValue = "1") int curPage, @RequestParam(value = "pageSize", defaultValue = "20") int pageSize) {
        // Java overloads the method below, and the paths findAccountList1 and findAccountList2
        // keep the two mappings apart.
        return wXAccountSdk.findAccountList(form, curPage, pageSize);
    }

    /**
     * 查询微信账号列表
     *
     * @param form 查询条件
     * @return List<Account> 查询微信账号列表
     */
    @ResponseBody
    @RequestMapping(value = "/findAccountList2", method = RequestMethod.POST)
    public CommonResult<List<Account>> findAccountList(@RequestBody AccountArg.Search form) {
        // Calls the SDK's one-argument overload, so no paging values reach the SDK.
        return wXAccountSdk.findAccountList(form);
    }

    /**
     * 查询微信账号信息
     *
     * @param form 参数
     * @return Account 查询微信账号信息
     */
    @ResponseBody
    @RequestMapping(value = "/getAccount", method = RequestMethod.POST)
    public CommonResult<Account> getAccount(@RequestBody AccountArg.Get form) {
        return wXAccountSdk.getAccount(form);
    }

    /**
     * 保存/修改微信账号
     *
     * @param form 保存/修改微信账号
     * @return Void 保存/修改微信账号
     */
    @ResponseBody
    @RequestMapping(value = "/saveAccount", method = RequestMethod.POST)
    public CommonResult<Void> saveAccount(@RequestBody AccountArg.Info form) {
        return wXAccountSdk.saveAccount(form);
    }

}
