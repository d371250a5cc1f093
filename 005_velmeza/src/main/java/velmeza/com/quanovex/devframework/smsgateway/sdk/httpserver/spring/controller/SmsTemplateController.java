/*
 * Makes SmsTemplate operations from the injected SmsTemplateSdk available as HTTP POST endpoints
 * under /SmsTemplateController. The queries are count, page, paged and unpaged lists, and get. The
 * changes are add, modify, move, enable and delete. Every handler turns the request body into a
 * TemplateArg form, adds curPage and pageSize where the signature asks for them, calls the sdk,
 * and returns its CommonResult unchanged as the response body.
 */
package velmeza.com.quanovex.devframework.smsgateway.sdk.httpserver.spring.controller;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.smsgateway.sdk.SmsTemplateSdk;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsTemplate;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.TemplateArg;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller(SmsTemplateController.beanName)
@RequestMapping("/SmsTemplateController")
public class SmsTemplateController {

    public final static String beanName ="velmeza.com.quanovex.devframework.smsgateway.sdk.httpserver.spring.controller.SmsTemplateController";

    /**
     * Injected after construction by Spring; a hand-built instance would have it null.
     */
    @Autowired
    SmsTemplateSdk smsTemplateSdk;

    @ResponseBody
    @RequestMapping(value = "/getTemplateCount", method = RequestMethod.POST)
    public CommonResult<Long>getTemplateCount(@RequestBody TemplateArg.Search from){
        // Counts with the same Search form type the page and list handlers take.
        return smsTemplateSdk.getTemplateCount(from);
    }

    @ResponseBody
    @RequestMapping(value = "/findTemplatePage", method = RequestMethod.POST)
    public CommonResult<Page<SmsTemplate>>findTemplatePage(@RequestBody TemplateArg.Search from,
                                                           @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                           @RequestParam(value = "pageSize", defaultValue = "20") int pageSize){
        // When omitted, paging falls back to curPage 1 and pageSize 20, e.g. a bare POST becomes
        // (from, 1, 20).
        return smsTemplateSdk.findTemplatePage(from, curPage, pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/findTemplateList1", method = RequestMethod.POST)
    public CommonResult<List<SmsTemplate>> findTemplateList(@RequestBody TemplateArg.Search from,
                                                            @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                            @RequestParam(value = "pageSize", defaultValue = "20") int pageSize){
        // List1 is the paged overload, following the SmsSendController numbering.
        return smsTemplateSdk.findTemplateList(from, curPage, pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/findTemplateList2", method = RequestMethod.POST)
    public CommonResult<List<SmsTemplate>> findTemplateList(@RequestBody TemplateArg.Search from){
        // Unpaged overload: only the Search form is passed.
        return smsTemplateSdk.findTemplateList(from);
    }

    @ResponseBody
    @RequestMapping(value = "/getTemplate", method = RequestMethod.POST)
    public CommonResult<SmsTemplate>getTemplate(@RequestBody TemplateArg.Get from){
        // One template fetched via the Get form.
        return smsTemplateSdk.getTemplate(from);
    }

    @ResponseBody
    @RequestMapping(value = "/addTemplate", method = RequestMethod.POST)
    public CommonResult<Void>addTemplate(@RequestBody TemplateArg.Add form){
        return smsTemplateSdk.addTemplate(form);
    }

    @ResponseBody
    @RequestMapping(value = "/modifyTemplate", method = RequestMethod.POST)
    public CommonResult<Void>modifyTemplate(@RequestBody TemplateArg.Modify form){
        return smsTemplateSdk.modifyTemplate(form);
    }

    @ResponseBody
    @RequestMapping(value = "/moveClassify", method = RequestMethod.POST)
    public CommonResult<Void>moveClassify(@RequestBody TemplateArg.Move form){
        // The class-level mapping makes this path /SmsTemplateController/moveClassify, so it does
        // not clash with the handler of the same name in SmsTemplateClassifyController. This one
        // takes TemplateArg.Move and calls the template sdk.
        return smsTemplateSdk.moveClassify(form);
    }

    @ResponseBody
    @RequestMapping(value = "/enabled", method = RequestMethod.POST)
    public CommonResult<Void>enabled(@RequestBody TemplateArg.Enabled form){
        // Passes the Enabled form to the sdk's enabled method; the controller does not read the
        // form.
        return smsTemplateSdk.enabled(form);
    }

    @ResponseBody
    @RequestMapping(value = "/delTemplate", method = RequestMethod.POST)
    public CommonResult<Void>delTemplate(@RequestBody TemplateArg.Del form){
        // Deletion is forwarded with the Del form, and the sdk's CommonResult is returned
        // unchanged.
        return smsTemplateSdk.delTemplate(form);
    }
}
