/*
 * Routes HTTP POST calls under /SmsSendController to the injected SmsSendSdk for two record types,
 * SmsSend and SmsSendDetail, each of which has page, list and single-record lookups. sendSms is
 * the one handler whose result is a SendResult; the others return pages, lists or single records.
 * In every handler Spring builds the argument from the request body and reads paging from request
 * parameters. The handler passes them straight through and returns the sdk's CommonResult as the
 * response body.
 */
package velmeza.com.quanovex.devframework.smsgateway.sdk.httpserver.spring.controller;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.smsgateway.sdk.SmsSendSdk;
import com.quanovex.devframework.smsgateway.sdk.pojo.SendResult;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsSend;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsSendDetail;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.SmsSendArg;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.SmsSendDetailArg;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller(SmsSendController.beanName)
@RequestMapping("/SmsSendController")
public class SmsSendController {

    public final static String beanName ="velmeza.com.quanovex.devframework.smsgateway.sdk.httpserver.spring.controller.SmsSendController";

    /**
     * Injected by Spring after construction; it stays null if the class is instantiated by hand.
     */
    @Autowired
    SmsSendSdk smsSendSdk;


    @ResponseBody
    @RequestMapping(value = "/findSendPage", method = RequestMethod.POST)
    public CommonResult<Page<SmsSend>> findSendPage(@RequestBody SmsSendArg.Search form,
                                                    @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                    @RequestParam(value = "pageSize", defaultValue = "20") int pageSize){
        // curPage defaults to 1 and pageSize to 20 when omitted; non-integer values are rejected
        // by Spring's parameter conversion.
        return smsSendSdk.findSendPage(form, curPage, pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/findSendList1", method = RequestMethod.POST)
    public CommonResult<List<SmsSend>> findSendList(@RequestBody SmsSendArg.Search form,
                                                    @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                    @RequestParam(value = "pageSize", defaultValue = "20") int pageSize){
        // In this controller List1 is the paged overload and List2 the unpaged one.
        // BsSystemController and SmsPlatformController number them the other way round, so a
        // client must pick the suffix per controller.
        return smsSendSdk.findSendList(form, curPage,pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/findSendList2", method = RequestMethod.POST)
    public CommonResult<List<SmsSend>> findSendList(@RequestBody SmsSendArg.Search form){
        // Unpaged overload: only the body form reaches the sdk.
        return smsSendSdk.findSendList(form);
    }

    @ResponseBody
    @RequestMapping(value = "/getSend", method = RequestMethod.POST)
    public CommonResult<SmsSend> getSend(@RequestBody SmsSendArg.Get form){
        // Fetches one SmsSend through the Get form.
        return smsSendSdk.getSend(form);
    }


    @ResponseBody
    @RequestMapping(value = "/sendSms", method = RequestMethod.POST)
    public CommonResult<SendResult> sendSms(@RequestBody SmsSendArg.Send form){
        // Forwards the Send form to the sdk; the SendResult inside the CommonResult is whatever
        // the sdk produces.
        return smsSendSdk.sendSms(form);
    }


    @ResponseBody
    @RequestMapping(value = "/findSendDetailPage", method = RequestMethod.POST)
    public CommonResult<Page<SmsSendDetail>> findSendDetailPage(@RequestBody SmsSendDetailArg.Search form,
                                                                @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                                @RequestParam(value = "pageSize", defaultValue = "20") int pageSize){
        // Detail records have their own Search form type, SmsSendDetailArg.Search, but the same
        // paging defaults of 1 and 20.
        return smsSendSdk.findSendDetailPage(form, curPage, pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/findSendDetailList1", method = RequestMethod.POST)
    public CommonResult<List<SmsSendDetail>>findSendDetailList(@RequestBody SmsSendDetailArg.Search form,
                                                               @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                               @RequestParam(value = "pageSize", defaultValue = "20") int pageSize){
        // Paged detail list under List1, matching this controller's numbering for send lists.
        return smsSendSdk.findSendDetailList(form, curPage, pageSize);
    }


    @ResponseBody
    @RequestMapping(value = "/findSendDetailList2", method = RequestMethod.POST)
    public CommonResult<List<SmsSendDetail>>findSendDetailList(@RequestBody SmsSendDetailArg.Search form){
        // Unpaged detail list under List2.
        return smsSendSdk.findSendDetailList(form);
    }

    @ResponseBody
    @RequestMapping(value = "/getSendDetail", method = RequestMethod.POST)
    public CommonResult<SmsSendDetail>getSendDetail(@RequestBody SmsSendDetailArg.Get form){
        // Looks up one SmsSendDetail with the detail Get form.
        return smsSendSdk.getSendDetail(form);
    }
}
