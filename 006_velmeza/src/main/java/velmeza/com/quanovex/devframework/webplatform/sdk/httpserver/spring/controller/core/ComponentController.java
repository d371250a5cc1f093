/*
 * Serves component metadata over HTTP by forwarding each POST request to the injected ComponentSdk
 * and returning its CommonResult unchanged as the response body. Handlers cover the module list,
 * classify levels, and counts, pages and lists under a shared ComponentArg.Search filter. They
 * also cover fetching a single component and two update forms. The controller only binds arguments
 * and keeps no state beyond the SDK bean.
 */
package velmeza.com.quanovex.devframework.webplatform.sdk.httpserver.spring.controller.core;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.ComponentSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.ComponentArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Component;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller(ComponentController.beanName)
@RequestMapping("/ComponentController")
public class ComponentController {

    public final static String beanName =
            "velmeza.com.quanovex.devframework.webplatform.sdk.httpserver.spring.controller.core.ComponentController";

    @Autowired
    ComponentSdk componentSdk;

    /**
     * Takes no parameters at all, so any request body is never read. It is still POST-only, so a
     * GET receives a 405 from Spring.
     */
    @ResponseBody
    @RequestMapping(value = "/findModuleList", method = RequestMethod.POST)
    public CommonResult<List<Component.Module>> findModuleList() {

        return componentSdk.findModuleList();
    }

    @ResponseBody
    @RequestMapping(value = "/findClassifyLevelList", method = RequestMethod.POST)
    public CommonResult<List<Component.Classify>> findClassifyLevelList(@RequestBody ComponentArg.Classify arg) {

        return componentSdk.findClassifyLevelList(arg);
    }

    /**
     * Uses the same Search type as the page and list handlers below, so the count for a filter can
     * be fetched before paging through it with the same body.
     */
    @ResponseBody
    @RequestMapping(value = "/findComponentCount", method = RequestMethod.POST)
    public CommonResult<Long> findComponentCount(@RequestBody ComponentArg.Search arg) {


        return componentSdk.findComponentCount(arg);
    }

    /**
     * If paging parameters are absent, they default to curPage 1 and pageSize 20. Any integer,
     * zero or negative included, is passed on unchecked.
     */
    @ResponseBody
    @RequestMapping(value = "/findComponentPage", method = RequestMethod.POST)
    public CommonResult<Page<Component>> findComponentPage(@RequestBody ComponentArg.Search arg
            , @RequestParam(value = "curPage", defaultValue = "1") int curPage
            , @RequestParam(value = "pageSize", defaultValue = "20") int pageSize) {

        return componentSdk.findComponentPage(arg,curPage,pageSize);
    }

    /**
     * Overloaded with the next method in Java. The paths /findComponentList1 and
     * /findComponentList2 keep the two Spring mappings unambiguous, and only this one reads paging
     * parameters.
     */
    @ResponseBody
    @RequestMapping(value = "/findComponentList1", method = RequestMethod.POST)
    public CommonResult<List<Component>> findComponentList(@RequestBody ComponentArg.Search arg
            , @RequestParam(value = "curPage", defaultValue = "1") int curPage
            , @RequestParam(value = "pageSize", defaultValue = "20") int pageSize) {

        return componentSdk.findComponentList(arg,curPage,pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/findComponentList2", method = RequestMethod.POST)
    public CommonResult<List<Component>> findComponentList(@RequestBody ComponentArg.Search arg) {

        return componentSdk.findComponentList(arg);
    }

    @ResponseBody
    @RequestMapping(value = "/getComponent", method = RequestMethod.POST)
    public CommonResult<Component> getComponent(@RequestBody ComponentArg.Get arg) {

        return componentSdk.getComponent(arg);
    }

    /**
     * Modify and Replace bind different ComponentArg types and reach different SDK methods; what
     * separates the two operations is decided entirely by ComponentSdk.
     */
    @ResponseBody
    @RequestMapping(value = "/modifyComponent", method = RequestMethod.POST)
    public CommonResult<Void> modifyComponent(@RequestBody ComponentArg.Modify arg) {

        return componentSdk.modifyComponent(arg);
    }

    @ResponseBody
    @RequestMapping(value = "/replaceComponent", method = RequestMethod.POST)
    public CommonResult<Void> replaceComponent(@RequestBody ComponentArg.Replace arg) {

        return componentSdk.replaceComponent(arg);
    }


}
