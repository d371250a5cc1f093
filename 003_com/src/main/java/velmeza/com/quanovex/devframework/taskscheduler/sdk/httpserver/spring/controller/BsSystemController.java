/*
 * Exposes BsSystem search, lookup, add, modify and delete as POST endpoints under
 * /BsSystemController, and each one hands straight off to the injected BsSystemSdk. Spring binds
 * the JSON body to the matching BsSystemArg form. For the paged variants it also binds the query
 * parameters curPage and pageSize. The CommonResult the SDK returns is written as the response
 * body unchanged. Beyond the shared SDK reference the controller holds no state.
 */
package velmeza.com.quanovex.devframework.taskscheduler.sdk.httpserver.spring.controller;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.taskscheduler.sdk.BsSystemSdk;
import com.quanovex.devframework.taskscheduler.sdk.pojo.BsSystem;
import com.quanovex.devframework.taskscheduler.sdk.pojo.arg.BsSystemArg;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller(BsSystemController.beanName)
@RequestMapping("/BsSystemController")
public class BsSystemController {
    /**
     * The explicit bean name is the fully qualified class name, so this bean does not take
     * Spring's default name from the simple class name and cannot collide with a same-named
     * controller in another package.
     */
    public static final String beanName = "velmeza.com.quanovex.devframework.taskscheduler.sdk.httpserver.spring.controller.BsSystemController";

    /**
     * Required injection: with no BsSystemSdk bean the context fails at startup instead of leaving
     * this null.
     */
    @Autowired
    BsSystemSdk bsSystemSdk;

    @ResponseBody
    @RequestMapping(value = "/findBsSystemList1", method = RequestMethod.POST)
    public CommonResult<List<BsSystem>> findBsSystemList(@RequestBody BsSystemArg.Search form) {
        return bsSystemSdk.findBsSystemList(form);
    }

    /**
     * The two list overloads share a Java name, so only the path suffixes 1 and 2 tell them apart;
     * this one adds paging. A missing curPage or pageSize falls back to 1 or 20, a non-numeric
     * value fails binding before the SDK runs, and zero or negative values are passed through
     * unchanged.
     */
    @ResponseBody
    @RequestMapping(value = "/findBsSystemList2", method = RequestMethod.POST)
    public CommonResult<List<BsSystem>> findBsSystemList(@RequestBody BsSystemArg.Search form,
                                                         @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                         @RequestParam(value = "pageSize", defaultValue = "20") int pageSize) {
        return bsSystemSdk.findBsSystemList(form, curPage, pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/findBsSystemPage", method = RequestMethod.POST)
    public CommonResult<Page<BsSystem>> findBsSystemPage(@RequestBody BsSystemArg.Search form,
                                                         @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                         @RequestParam(value = "pageSize", defaultValue = "20") int pageSize) {
        return bsSystemSdk.findBsSystemPage(form, curPage, pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/getBsSystem", method = RequestMethod.POST)
    public CommonResult<BsSystem> getBsSystem(@RequestBody BsSystemArg.Get form) {
        return bsSystemSdk.getBsSystem(form);
    }

    @ResponseBody
    @RequestMapping(value = "/addBsSystem", method = RequestMethod.POST)
    public CommonResult<Void> addBsSystem(@RequestBody BsSystemArg.Add form) {
        return bsSystemSdk.addBsSystem(form);
    }

    @ResponseBody
    @RequestMapping(value = "/modifyBsSystem", method = RequestMethod.POST)
    public CommonResult<Void> modifyBsSystem(@RequestBody BsSystemArg.Modify form) {
        return bsSystemSdk.modifyBsSystem(form);
    }

    @ResponseBody
    @RequestMapping(value = "/delBsSystem", method = RequestMethod.POST)
    public CommonResult<Void> delBsSystem(@RequestBody BsSystemArg.Del form) {
        return bsSystemSdk.delBsSystem(form);
    }

}
