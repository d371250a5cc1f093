/*
 * Maps the SmsPlatform operations of the injected SmsPlatformSdk to HTTP POST endpoints under
 * /SmsPlatformController. Spring deserializes each request body into the matching SmsPlatformArg
 * form, and the handler forwards that form to the sdk. For list and page queries the handler also
 * forwards curPage and pageSize, and it returns the sdk's CommonResult untouched as the response
 * body. The controller keeps nothing between requests except the sdk reference.
 */
package velmeza.com.quanovex.devframework.smsgateway.sdk.httpserver.spring.controller;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.smsgateway.sdk.SmsPlatformSdk;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsPlatform;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.SmsPlatformArg;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller(SmsPlatformController.beanName)
@RequestMapping("/SmsPlatformController")
public class SmsPlatformController {

    public static final String beanName = "velmeza.com.quanovex.devframework.smsgateway.sdk.httpserver.spring.controller.SmsPlatformController";

    /**
     * Filled in by Spring after construction; the handlers assume it is non-null.
     */
    @Autowired
    SmsPlatformSdk smsPlatformSdk;

    @ResponseBody
    @RequestMapping(value = "/findSmsPlatformList1", method = RequestMethod.POST)
    public CommonResult<List<SmsPlatform>>findSmsPlatformList(@RequestBody SmsPlatformArg.Search form){
        // The overload without paging arguments, reachable at the List1 suffix because the two
        // Java overloads need distinct paths.
        return smsPlatformSdk.findSmsPlatformList(form);
    }

    @ResponseBody
    @RequestMapping(value = "/findSmsPlatformList2", method = RequestMethod.POST)
    public CommonResult<List<SmsPlatform>>findSmsPlatformList(@RequestBody SmsPlatformArg.Search form,
                                                              @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                              @RequestParam(value = "pageSize", defaultValue = "20") int pageSize){
        // Missing curPage or pageSize fall back to 1 and 20. A request carrying only pageSize=50
        // reaches the sdk as (form, 1, 50).
        return smsPlatformSdk.findSmsPlatformList(form, curPage, pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/findSmsPlatformPage", method = RequestMethod.POST)
    public CommonResult<Page<SmsPlatform>>findSmsPlatformPage(@RequestBody SmsPlatformArg.Search form,
                                                              @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                              @RequestParam(value = "pageSize", defaultValue = "20") int pageSize){
        return smsPlatformSdk.findSmsPlatformPage(form, curPage, pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/getSmsPlatform", method = RequestMethod.POST)
    public CommonResult<SmsPlatform>getSmsPlatform(@RequestBody SmsPlatformArg.Get form){
        return smsPlatformSdk.getSmsPlatform(form);
    }

    @ResponseBody
    @RequestMapping(value = "/saveSmsPlatform", method = RequestMethod.POST)
    public CommonResult<Void>saveSmsPlatform(@RequestBody SmsPlatformArg.Save form){
        // Platforms take a single Save form here, where BsSystemController uses separate add and
        // modify endpoints. The controller does not inspect the form.
        return smsPlatformSdk.saveSmsPlatform(form);
    }

    @ResponseBody
    @RequestMapping(value = "/enabledSmsPlatform", method = RequestMethod.POST)
    public CommonResult<Void>enabledSmsPlatform(@RequestBody SmsPlatformArg.Enabled form){
        // Forwards the Enabled form as received; any checks on its contents are left to the sdk.
        return smsPlatformSdk.enabledSmsPlatform(form);
    }

    @ResponseBody
    @RequestMapping(value = "/delSmsPlatform", method = RequestMethod.POST)
    public CommonResult<Void>delSmsPlatform(@RequestBody SmsPlatformArg.Del form){
        return smsPlatformSdk.delSmsPlatform(form);
    }


}
