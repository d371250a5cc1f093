/*
 * Serves area queries and changes over HTTP. Each POST handler passes its bound AreaArg request
 * body to the injected AreaSdk, along with paging parameters where the handler declares them. It
 * writes the CommonResult that comes back straight into the response body. Nothing is checked,
 * converted or cached here, and the injected SDK bean is the only state shared across requests.
 */
package velmeza.com.quanovex.devframework.webplatform.sdk.httpserver.spring.controller.common;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.common.AreaSdk;
import com.quanovex.devframework.webplatform.sdk.common.arg.AreaArg;
import com.quanovex.devframework.webplatform.sdk.common.pojo.Area;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * The explicit bean name is the fully qualified class name, so this bean cannot collide with
 * another class whose simple name is also AreaController. All handler paths below sit under
 * /AreaController.
 */
@Controller(AreaController.beanName)
@RequestMapping("/AreaController")
public class AreaController {

    public final static String beanName =
            "velmeza.com.quanovex.devframework.webplatform.sdk.httpserver.spring.controller.common.AreaController";

    @Autowired
    AreaSdk areaSdk;

    /**
     * If curPage or pageSize is absent, it falls back to 1 or 20, so a request with neither asks
     * for the first 20 matches. Values reach the SDK with no range check, and a non-numeric value
     * fails binding before this method runs.
     */
    @ResponseBody
    @RequestMapping(value = "/findAreaPage", method = RequestMethod.POST)
    public CommonResult<Page<Area>> findAreaPage(@RequestBody AreaArg.Search arg,
                                                 @RequestParam(value = "curPage", defaultValue = "1") int curPage
            , @RequestParam(value = "pageSize", defaultValue = "20") int pageSize) {

        return areaSdk.findAreaPage(arg, curPage, pageSize);
    }

    /**
     * Java overloading lets both findAreaList methods share a name, and the separate paths
     * /findAreaList1 and /findAreaList2 keep Spring from seeing an ambiguous mapping. This variant
     * reads paging values but still returns a List rather than a Page.
     */
    @ResponseBody
    @RequestMapping(value = "/findAreaList1", method = RequestMethod.POST)
    public CommonResult<List<Area>> findAreaList(@RequestBody AreaArg.Search arg,
                                                 @RequestParam(value = "curPage", defaultValue = "1") int curPage
            , @RequestParam(value = "pageSize", defaultValue = "20") int pageSize) {

        return areaSdk.findAreaList(arg, curPage, pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/findAreaList2", method = RequestMethod.POST)
    public CommonResult<List<Area>> findAreaList(@RequestBody AreaArg.Search arg) {

        return areaSdk.findAreaList(arg);
    }



    @ResponseBody
    @RequestMapping(value = "/getArea", method = RequestMethod.POST)
    public CommonResult<Area> getArea(@RequestBody AreaArg.Get arg) {

        return areaSdk.getArea(arg);
    }

    @ResponseBody
    @RequestMapping(value = "/addArea", method = RequestMethod.POST)
    public CommonResult<Void> addArea(@RequestBody AreaArg.Add arg) {

        return areaSdk.addArea(arg);
    }

    @ResponseBody
    @RequestMapping(value = "/editArea", method = RequestMethod.POST)
    public CommonResult<Void> editArea(@RequestBody AreaArg.Edit arg) {

        return areaSdk.editArea(arg);
    }

    @ResponseBody
    @RequestMapping(value = "/delArea", method = RequestMethod.POST)
    public CommonResult<Void> delArea(@RequestBody AreaArg.Del arg) {

        return areaSdk.delArea(arg);
    }


    @ResponseBody
    @RequestMapping(value = "/sortAreaDesc", method = RequestMethod.POST)
    public CommonResult<Void> sortAreaDesc(@RequestBody AreaArg.Sort arg) {

        return areaSdk.sortAreaDesc(arg);
    }



}
