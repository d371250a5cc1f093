package com.quanovex.devframework.wxgateway.sdk;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.MessageForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgImageArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgMpNewsArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgMusicArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgNewsArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgTextArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgVideoArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgVoiceArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Message;

/**
 * <p>客服消息接口</p>
 *
 */

public interface WXCustomerMsgSdk {

    /**
     * 发送文本消息
     * @param textMsgForm 消息参数
     * @return CommonResult
     */
    CommonResult<Void> sendTextMsg(MsgTextArg textMsgForm);

    /**
     * 发送图片消息
     * @param imageMsgForm 消息参数
     * @return CommonResult
     */
    CommonResult<Void> sendImageMsg(MsgImageArg imageMsgForm);

    /**
     * 发送语音消息
     * @param voiceMsgForm 消息参数
     * @return CommonResult
     */
    CommonResult<Void> sendVoiceMsg(MsgVoiceArg voiceMsgForm);

    /**
     * 发送视频消息
     * @param videoMsgForm 消息参数
     * @return CommonResult
     */
    CommonResult<Void> sendVideoMsg(MsgVideoArg videoMsgForm);

    /**
     * 发送音乐消息
     * @param musicMsgForm 消息参数
     * @return CommonResult
     */
    CommonResult<Void> sendMusicMsg(MsgMusicArg musicMsgForm);

    /**
     * 发送图文消息
     * @param newsMsgForm 消息参数
     * @return CommonResult
     */
    CommonResult<Void> sendNewsMsg(MsgNewsArg newsMsgForm);

    /**
     * 发送公众号图文消息
     * @param mpNewsMsgForm 消息参数
     * @return CommonResult
     */
    CommonResult<Void> sendMpNewsMsg(MsgMpNewsArg mpNewsMsgForm);

    /**
     * 分页查询消息列表
     * @param messageForm 消息参数
     * @param page 页码
     * @param pageSize 每页记录数
     * @return 消息分页列表
     */
    CommonResult<Page<Message>> findMessagePage(MessageForm messageForm, int page, int pageSize);

}
