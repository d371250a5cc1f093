/*
 * Gives HTTP POST access under /SmsReplyController to SmsReply records held behind the injected
 * SmsReplySdk. Only a paged search and a single-record fetch are mapped, with no handlers that
 * create or change replies. Each handler forwards the deserialized body, plus paging values where
 * present, and returns the sdk's CommonResult as the response body.
 */
package velmeza.com.quanovex.devframework.smsgateway.sdk.httpserver.spring.controller;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.smsgateway.sdk.SmsReplySdk;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsReply;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.SmsReplyArg;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller(SmsReplyController.beanName)
@RequestMapping("/SmsReplyController")
public class SmsReplyController {

    public final static String beanName = "velmeza.com.quanovex.devframework.smsgateway.sdk.httpserver.spring.controller.SmsReplyController";

    @Autowired
    SmsReplySdk smsReplySdk;

    @ResponseBody
    @RequestMapping(value = "/findReplyPage", method = RequestMethod.POST)
    public CommonResult<Page<SmsReply>> findReplyPage(@RequestBody SmsReplyArg.Search form,
                                                      @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                      @RequestParam(value = "pageSize", defaultValue = "20") int pageSize){
       // Absent paging parameters become curPage 1 and pageSize 20, so a bare POST asks the sdk
       // for (form, 1, 20).
       return smsReplySdk.findReplyPage(form,curPage, pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/getReply", method = RequestMethod.POST)
    public CommonResult<SmsReply> getReply(@RequestBody SmsReplyArg.Get form){
        // The Get form comes entirely from the request body.
        return smsReplySdk.getReply(form);
    }



}
