// Stand-in for the SMS gateway back end: the addresses carriers call back with delivery reports and replies.
package com.quanovex.devframework.stubs.smsgateway;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.smsgateway.sdk.platform.ISmsPlatform;
import com.quanovex.devframework.smsgateway.sdk.platform.ReplyResult;
import com.quanovex.devframework.smsgateway.sdk.platform.SendResult;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsPlatform;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * POST /platform/{platform}/report and /platform/{platform}/reply: the platform's adapter reads
 * the callback and, once it is kept, answers the carrier.
 */
@Controller
@RequestMapping("/platform/{platform}")
public class SmsPlatformCallbackController {

    @Autowired
    SmsSendStub smsSendStub;

    @Autowired
    SmsReplyStub smsReplyStub;

    @Autowired
    SmsPlatformStub smsPlatformStub;

    private String sharedConf(String platform) {
        SmsPlatform conf = smsPlatformStub.findSendConf(null, platform);
        return conf == null ? null : conf.getPlatformConf();
    }

    @RequestMapping(value = "/report", method = RequestMethod.POST)
    public void report(@PathVariable("platform") String platform, HttpServletRequest request, HttpServletResponse response) throws IOException {
        ISmsPlatform smsPlatform = smsSendStub.getSmsPlatform(platform);
        if (smsPlatform == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        CommonResult<List<SendResult>> result = smsPlatform.parseSendResult(request, sharedConf(platform));
        if (result.isNotSuccess()) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, result.getMessage());
            return;
        }
        for (SendResult one : result.getData()) {
            smsSendStub.report(platform, one);
        }
        smsPlatform.responseParseSendResultSuccess(response);
    }

    @RequestMapping(value = "/reply", method = RequestMethod.POST)
    public void reply(@PathVariable("platform") String platform, HttpServletRequest request, HttpServletResponse response) throws IOException {
        ISmsPlatform smsPlatform = smsSendStub.getSmsPlatform(platform);
        if (smsPlatform == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        CommonResult<ReplyResult> result = smsPlatform.parseSmsReply(request, sharedConf(platform));
        if (result.isNotSuccess()) {
            response.sendError(HttpServletResponse.SC_BAD_REQUEST, result.getMessage());
            return;
        }
        smsReplyStub.receive(platform, result.getData());
        smsPlatform.responseParseSmsReplySuccess(response);
    }
}
