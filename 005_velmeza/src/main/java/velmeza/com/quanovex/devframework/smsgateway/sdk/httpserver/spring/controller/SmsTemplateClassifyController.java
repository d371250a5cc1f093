/*
 * Puts SmsTemplateClassify management behind HTTP POST endpoints under
 * /SmsTemplateClassifyController, each of which delegates to the injected SmsTemplateClassifySdk.
 * There are queries (count, page, two list forms, get) and changes (add, modify, move, delete,
 * sort). Spring builds the TemplateClassifyArg form from each request body, and the handler passes
 * it and any paging values to the sdk unchanged. The sdk's CommonResult becomes the response body.
 */
package velmeza.com.quanovex.devframework.smsgateway.sdk.httpserver.spring.controller;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.smsgateway.sdk.SmsTemplateClassifySdk;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsTemplateClassify;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.TemplateClassifyArg;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller(SmsTemplateClassifyController.beanName)
@RequestMapping("/SmsTemplateClassifyController")
public class SmsTemplateClassifyController {


    public final static String beanName ="velmeza.com.quanovex.devframework.smsgateway.sdk.httpserver.spring.controller.SmsTemplateClassifyController";

    /**
     * Set by Spring field injection; handlers rely on it being present.
     */
    @Autowired
    SmsTemplateClassifySdk smsTemplateClassifySdk;

    @ResponseBody
    @RequestMapping(value = "/getClassifyCount", method = RequestMethod.POST)
    public CommonResult<Long>getClassifyCount(@RequestBody TemplateClassifyArg.Search from){
        // The count takes the same Search type as the page and list handlers. The request
        // parameter is named from, as in the other query handlers here.
        return smsTemplateClassifySdk.getClassifyCount(from);
    }

    @ResponseBody
    @RequestMapping(value = "/findClassifyPage", method = RequestMethod.POST)
    public CommonResult<Page<SmsTemplateClassify>>findClassifyPage(@RequestBody TemplateClassifyArg.Search from,
                                                                   @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                                   @RequestParam(value = "pageSize", defaultValue = "20") int pageSize){
        // Defaults of curPage 1 and pageSize 20 apply when a parameter is omitted. For example,
        // ?curPage=3 alone gives the sdk (from, 3, 20).
        return smsTemplateClassifySdk.findClassifyPage(from, curPage, pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/findClassifyList1", method = RequestMethod.POST)
    public CommonResult<List<SmsTemplateClassify>>findClassifyList(@RequestBody TemplateClassifyArg.Search from,
                                                   @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                   @RequestParam(value = "pageSize", defaultValue = "20") int pageSize){
        // As in SmsSendController, List1 is the paged overload here.
        return smsTemplateClassifySdk.findClassifyList(from, curPage, pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/findClassifyList2", method = RequestMethod.POST)
    public CommonResult<List<SmsTemplateClassify>>findClassifyList(@RequestBody TemplateClassifyArg.Search from){
        // List2 passes only the Search form, with no paging values.
        return smsTemplateClassifySdk.findClassifyList(from);
    }

    @ResponseBody
    @RequestMapping(value = "/getClassify", method = RequestMethod.POST)
    public CommonResult<SmsTemplateClassify>getClassify(@RequestBody TemplateClassifyArg.Get from){
        // Single classify fetched by the Get form.
        return smsTemplateClassifySdk.getClassify(from);
    }

    @ResponseBody
    @RequestMapping(value = "/addClassify", method = RequestMethod.POST)
    public CommonResult<Void>addClassify(@RequestBody TemplateClassifyArg.Add form){
        return smsTemplateClassifySdk.addClassify(form);
    }

    @ResponseBody
    @RequestMapping(value = "/modifyClassify", method = RequestMethod.POST)
    public CommonResult<Void>modifyClassify(@RequestBody TemplateClassifyArg.Modify form){
        return smsTemplateClassifySdk.modifyClassify(form);
    }

    @ResponseBody
    @RequestMapping(value = "/moveClassify", method = RequestMethod.POST)
    public CommonResult<Void>moveClassify(@RequestBody TemplateClassifyArg.Move form){
        // The Move form is forwarded as received; which classify is moved and where it goes is
        // carried in the form.
        return smsTemplateClassifySdk.moveClassify(form);
    }

    @ResponseBody
    @RequestMapping(value = "/delClassify", method = RequestMethod.POST)
    public CommonResult<Void>delClassify(@RequestBody TemplateClassifyArg.Del form){
        // Deletion goes through its own Del form type.
        return smsTemplateClassifySdk.delClassify(form);
    }

    @ResponseBody
    @RequestMapping(value = "/sortClassify", method = RequestMethod.POST)
    public CommonResult<Void>sortClassify(@RequestBody TemplateClassifyArg.Sort form){
        // Sort has a dedicated form and endpoint separate from modify and move.
        return smsTemplateClassifySdk.sortClassify(form);
    }




}
