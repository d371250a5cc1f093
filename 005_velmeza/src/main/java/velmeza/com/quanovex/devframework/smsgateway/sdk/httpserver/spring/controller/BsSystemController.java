/*
 * Exposes the BsSystem operations of the injected BsSystemSdk as HTTP POST endpoints under
 * /BsSystemController. Each handler has Spring read its argument object from the request body, and
 * the paged handlers also read curPage and pageSize. The handler hands these unchanged to the sdk
 * method of the same name and writes the returned CommonResult back as the response body. The only
 * state is the injected sdk, so no call order is required.
 */
package velmeza.com.quanovex.devframework.smsgateway.sdk.httpserver.spring.controller;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.smsgateway.sdk.BsSystemSdk;
import com.quanovex.devframework.smsgateway.sdk.pojo.BsSystem;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.BsSystemArg;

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

    public static final String beanName = "velmeza.com.quanovex.devframework.smsgateway.sdk.httpserver.spring.controller.BsSystemController";

    /**
     * Field injection: Spring sets this only after construction, so an instance made with new
     * outside the container keeps it null and every handler would throw NullPointerException.
     */
    @Autowired
    BsSystemSdk bsSystemSdk;

    @ResponseBody
    @RequestMapping(value = "/findBsSystemList1", method = RequestMethod.POST)
    public CommonResult<List<BsSystem>>findBsSystemList(@RequestBody BsSystemArg.Search form){
        // Takes no paging parameters. Java allows the two findBsSystemList overloads, but they
        // cannot share one URL, so the paths tell them apart by the suffixes List1 (this one) and
        // List2.
        return bsSystemSdk.findBsSystemList(form);
    }

    @ResponseBody
    @RequestMapping(value = "/findBsSystemList2", method = RequestMethod.POST)
    public CommonResult<List<BsSystem>>findBsSystemList(@RequestBody BsSystemArg.Search form,
                                                        @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                        @RequestParam(value = "pageSize", defaultValue = "20") int pageSize){
        // If curPage or pageSize is missing, Spring supplies 1 and 20. For example, a bare POST to
        // /findBsSystemList2 calls the sdk with (form, 1, 20). A value that does not parse as an
        // int is rejected by Spring before this method runs.
        return bsSystemSdk.findBsSystemList(form, curPage, pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/findBsSystemPage", method = RequestMethod.POST)
    public CommonResult<Page<BsSystem>>findBsSystemPage(@RequestBody BsSystemArg.Search form,
                                                        @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                        @RequestParam(value = "pageSize", defaultValue = "20") int pageSize){
        return bsSystemSdk.findBsSystemPage(form, curPage, pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/getBsSystem", method = RequestMethod.POST)
    public CommonResult<BsSystem>getBsSystem(@RequestBody BsSystemArg.Get form){
        return bsSystemSdk.getBsSystem(form);
    }

    @ResponseBody
    @RequestMapping(value = "/addBsSystem", method = RequestMethod.POST)
    public CommonResult<Void>addBsSystem(@RequestBody BsSystemArg.Add form){
        // Adding and modifying use separate Add and Modify forms and separate paths.
        return bsSystemSdk.addBsSystem(form);
    }


    @ResponseBody
    @RequestMapping(value = "/modifyBsSystem", method = RequestMethod.POST)
    public CommonResult<Void>modifyBsSystem(@RequestBody BsSystemArg.Modify form){
        return bsSystemSdk.modifyBsSystem(form);
    }

    @ResponseBody
    @RequestMapping(value = "/delBsSystem", method = RequestMethod.POST)
    public CommonResult<Void>delBsSystem(@RequestBody BsSystemArg.Del form){
        return bsSystemSdk.delBsSystem(form);
    }


}
