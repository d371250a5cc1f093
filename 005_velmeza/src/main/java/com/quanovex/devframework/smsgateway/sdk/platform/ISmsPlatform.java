/*
 * Declares what an SMS platform adapter provides: sending messages, and handling the platform's
 * two kinds of callback, delivery reports and inbound replies.
 */
package com.quanovex.devframework.smsgateway.sdk.platform;

import com.quanovex.devframework.common.pojo.CommonResult;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Each parse method reads an HttpServletRequest using the platform configuration string. A
 * separate method then writes the success answer to the HttpServletResponse. All four callback
 * methods may throw IOException, and sendSms returns a list of SubmitResult.
 */
public interface ISmsPlatform {
    /**
     * 发送短信
     *
     * @param sendInfo 发送信息
     */
    CommonResult<List<SubmitResult>> sendSms(SendInfo sendInfo);

    /**
     * 解析短信平台发送报告
     */
    CommonResult<List<SendResult>> parseSendResult(HttpServletRequest request, String platformConf) throws IOException;

    /**
     * 短信平台发送报告返回成功
     */
    void responseParseSendResultSuccess(HttpServletResponse response) throws IOException;

    /**
     * 当存在短信回复上行时，解析短信平台的短信回复
     * */
    CommonResult<ReplyResult> parseSmsReply(HttpServletRequest request, String platformConf) throws IOException;

    /**
     * 短信平台回复信息返回成功
     */
    void responseParseSmsReplySuccess(HttpServletResponse response) throws IOException;
}
