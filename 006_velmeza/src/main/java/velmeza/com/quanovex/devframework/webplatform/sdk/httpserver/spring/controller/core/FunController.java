/*
 * Serves function records and their role assignments over HTTP by handing each POST request to the
 * injected FunSdk and writing its CommonResult unchanged into the response body. There are two
 * query families: RoleFun results filtered by FunArg.RoleSearch, and Fun results filtered by
 * FunArg.Search. The Fun family adds a count, a page and two list forms. Module and classify
 * lookups and the Modify and Replace updates follow the layout of ComponentController. The
 * controller keeps no state beyond the SDK bean.
 */
package velmeza.com.quanovex.devframework.webplatform.sdk.httpserver.spring.controller.core;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.FunSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.FunArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Fun;
import com.quanovex.devframework.webplatform.sdk.core.pojo.RoleFun;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller(FunController.beanName)
@RequestMapping("/FunController")
public class FunController {

    /**
     * The fully qualified class name serves as the bean name, so no other controller with the
     * simple name FunController can take this bean's name.
     */
    public final static String beanName =
            "velmeza.com.quanovex.devframework.webplatform.sdk.httpserver.spring.controller.core.FunController";

    @Autowired
    FunSdk funSdk;

    /**
     * If curPage or pageSize is missing, it falls back to 1 or 20, so a request without either
     * gets the first 20 RoleFun entries matching the RoleSearch body. Other values pass through
     * unchecked.
     */
    @ResponseBody
    @RequestMapping(value = "/findRoleFunPage", method = RequestMethod.POST)
    public CommonResult<Page<RoleFun>> findRoleFunPage(@RequestBody FunArg.RoleSearch arg
            , @RequestParam(value = "curPage", defaultValue = "1") int curPage
            , @RequestParam(value = "pageSize", defaultValue = "20") int pageSize) {

        return funSdk.findRoleFunPage(arg,curPage,pageSize);
    }

    /**
     * This overload and the one below differ in Java by parameters and in Spring by path,
     * /findRoleFunList1 against /findRoleFunList2. Only this one reads paging values, yet both
     * return a plain list.
     */
    @ResponseBody
    @RequestMapping(value = "/findRoleFunList1", method = RequestMethod.POST)
    public CommonResult<List<RoleFun>> findRoleFunList(@RequestBody FunArg.RoleSearch arg
            , @RequestParam(value = "curPage", defaultValue = "1") int curPage
            , @RequestParam(value = "pageSize", defaultValue = "20") int pageSize) {

        return funSdk.findRoleFunList(arg,curPage,pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/findRoleFunList2", method = RequestMethod.POST)
    public CommonResult<List<RoleFun>> findRoleFunList(@RequestBody FunArg.RoleSearch arg) {

        return funSdk.findRoleFunList(arg);
    }


    /**
     * Takes no parameters, so any request body is never read; like the rest, the method answers
     * only POST.
     */
    @ResponseBody
    @RequestMapping(value = "/findModuleList", method = RequestMethod.POST)
    public CommonResult<List<Fun.Module>> findModuleList() {

        return funSdk.findModuleList();
    }

    @ResponseBody
    @RequestMapping(value = "/findClassifyLevelList", method = RequestMethod.POST)
    public CommonResult<List<Fun.Classify>> findClassifyLevelList(@RequestBody FunArg.Classify arg) {

        return funSdk.findClassifyLevelList(arg);
    }

    /**
     * Counts with the same FunArg.Search type used by findFunPage and both findFunList forms, so
     * one filter body can drive both the count and the paged fetch.
     */
    @ResponseBody
    @RequestMapping(value = "/findFunCount", method = RequestMethod.POST)
    public CommonResult<Long> findFunCount(@RequestBody FunArg.Search arg) {


        return funSdk.findFunCount(arg);
    }


    @ResponseBody
    @RequestMapping(value = "/findFunPage", method = RequestMethod.POST)
    public CommonResult<Page<Fun>> findFunPage(@RequestBody FunArg.Search arg
            , @RequestParam(value = "curPage", defaultValue = "1") int curPage
            , @RequestParam(value = "pageSize", defaultValue = "20") int pageSize) {

        return funSdk.findFunPage(arg,curPage,pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/findFunList1", method = RequestMethod.POST)
    public CommonResult<List<Fun>> findFunList(@RequestBody FunArg.Search arg
            , @RequestParam(value = "curPage", defaultValue = "1") int curPage
            , @RequestParam(value = "pageSize", defaultValue = "20") int pageSize) {

        return funSdk.findFunList(arg,curPage,pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/findFunList2", method = RequestMethod.POST)
    public CommonResult<List<Fun>> findFunList(@RequestBody FunArg.Search arg) {

        return funSdk.findFunList(arg);
    }

    @ResponseBody
    @RequestMapping(value = "/getFun", method = RequestMethod.POST)
    public CommonResult<Fun> getFun(@RequestBody FunArg.Get arg) {

        return funSdk.getFun(arg);
    }

    /**
     * Modify and Replace use separate FunArg types and separate SDK calls; how they differ is set
     * in FunSdk, not here.
     */
    @ResponseBody
    @RequestMapping(value = "/modifyFun", method = RequestMethod.POST)
    public CommonResult<Void> modifyFun(@RequestBody FunArg.Modify arg) {

        return funSdk.modifyFun(arg);
    }

    @ResponseBody
    @RequestMapping(value = "/replaceFun", method = RequestMethod.POST)
    public CommonResult<Void> replaceFun(@RequestBody FunArg.Replace arg) {

        return funSdk.replaceFun(arg);
    }



}
