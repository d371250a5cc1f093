// Stand-in for the carriers' SMS platforms (ISmsPlatform adapters): no carrier is reached; each number is
// accepted or refused here and given a platform message id, and the carriers' callbacks are read from plain
// request parameters.
package com.quanovex.devframework.stubs.smsgateway;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.utils.ObjectId;
import com.quanovex.devframework.smsgateway.sdk.platform.ISmsPlatform;
import com.quanovex.devframework.smsgateway.sdk.platform.ReplyResult;
import com.quanovex.devframework.smsgateway.sdk.platform.SendInfo;
import com.quanovex.devframework.smsgateway.sdk.platform.SendResult;
import com.quanovex.devframework.smsgateway.sdk.platform.SubmitResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;

public class RecordingSmsPlatform implements ISmsPlatform {

    /**
     * Characters a single SMS holds; a longer text is billed as several.
     */
    private static final int SMS_LENGTH = 70;

    @Override
    public CommonResult<List<SubmitResult>> sendSms(SendInfo sendInfo) {
        String sign = StringUtils.defaultIfEmpty(sendInfo.getSmsSign(), sendInfo.getDefaultSmsSign());
        long length = (StringUtils.isEmpty(sign) ? 0 : sign.length() + 2) + sendInfo.getContent().length();
        List<SubmitResult> list = new ArrayList<>();
        for (String mobile : sendInfo.getMobileList()) {
            SubmitResult result = new SubmitResult().setMobile(mobile);
            if (mobile != null && mobile.matches("1\\d{10}")) {
                result.setSubmitStatus(true).setSubmitMsg("提交成功").setSmsPlatformSid(new ObjectId().toString())
                        .setFee((length + SMS_LENGTH - 1) / SMS_LENGTH);
            } else {
                result.setSubmitStatus(false).setSubmitMsg("手机号码格式错误");
            }
            list.add(result);
        }
        return CommonResult.returnSuccessWrapper(list);
    }

    @Override
    public CommonResult<List<SendResult>> parseSendResult(HttpServletRequest request, String platformConf) throws IOException {
        if (StringUtils.isBlank(request.getParameter("smsPlatformSid"))) {
            return CommonResult.returnFailsWrapper("发送报告不完整");
        }
        return CommonResult.returnSuccessWrapper(Collections.singletonList(new SendResult()
                .setSmsPlatformSid(request.getParameter("smsPlatformSid")).setMobile(request.getParameter("mobile"))
                .setSuccess(Boolean.parseBoolean(request.getParameter("success"))).setMsg(request.getParameter("msg"))));
    }

    @Override
    public void responseParseSendResultSuccess(HttpServletResponse response) throws IOException {
        response.getWriter().write("success");
    }

    @Override
    public CommonResult<ReplyResult> parseSmsReply(HttpServletRequest request, String platformConf) throws IOException {
        if (StringUtils.isBlank(request.getParameter("mobile")) || request.getParameter("content") == null) {
            return CommonResult.returnFailsWrapper("回复信息不完整");
        }
        return CommonResult.returnSuccessWrapper(new ReplyResult().setMobile(request.getParameter("mobile"))
                .setContent(request.getParameter("content")).setDate(new Date()).setOtherInfo(request.getParameter("otherInfo")));
    }

    @Override
    public void responseParseSmsReplySuccess(HttpServletResponse response) throws IOException {
        response.getWriter().write("success");
    }
}
