// Stand-in for the WeChat gateway's customer-service messages: what would reach the follower's phone is kept as
// the message history that findMessagePage returns.
package com.quanovex.devframework.stubs.wxgateway;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.stubs.common.MemoryPaging;
import com.quanovex.devframework.wxgateway.sdk.WXCustomerMsgSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.MessageForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgImageArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgMpNewsArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgMusicArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgNewsArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgTextArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgVideoArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.customer.MsgVoiceArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Account;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Message;

import java.util.Date;
import java.util.function.Function;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WxCustomerMsgStandIn implements WXCustomerMsgSdk {
    @Autowired
    WxGatewayData data;
    @Autowired
    WxMaterialNewsStandIn newsStandIn;

    /**
     * Checks the message and its receiver (a follower of the account), then records it with the content that
     * the content function gives for that account (null content means the message lacks its body).
     */
    private CommonResult<Void> send(MsgArg arg, String msgType, Function<Account, String> content) {
        CommonResult<Void> valid = WxGatewayData.validate(arg);
        if (!valid.isSuccess()) {
            return valid;
        }
        Account account = data.account(arg.getBsId(), arg.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        // Only following is checked here, whereas WeChat also refuses a customer-service message
        // to a follower who has not interacted with the account in the last 48 hours.
        if (data.follower(account, arg.getToUser()) == null) {
            return CommonResult.returnFailsWrapper("接收用户未关注公众号");
        }
        String text = content.apply(account);
        if (StringUtils.isBlank(text)) {
            return CommonResult.returnFailsWrapper("消息内容不能为空");
        }
        long id = data.messages.nextId();
        data.messages.put(id, new Message().setId(id).setBsId(account.getBsId()).setWxId(account.getWxId()).setOpenId(arg.getToUser())
                .setMsgType(msgType).setContent(text).setCreateTime(new Date()));
        return CommonResult.returnSuccessWrapper();
    }

    /**
     * The given media id, else the media id that uploading the file at uri gives.
     */
    private String media(Account account, String type, String mediaId, String uri, boolean forever) {
        if (StringUtils.isNotBlank(mediaId) || StringUtils.isBlank(uri)) {
            return mediaId;
        }
        return data.upload(account, type, uri, forever);
    }

    @Override
    public CommonResult<Void> sendTextMsg(MsgTextArg textMsgForm) {
        return send(textMsgForm, "text", account -> textMsgForm.getContent());
    }

    @Override
    public CommonResult<Void> sendImageMsg(MsgImageArg imageMsgForm) {
        return send(imageMsgForm, "image",
                account -> media(account, "image", imageMsgForm.getMediaId(), imageMsgForm.getUri(), imageMsgForm.isForever()));
    }

    @Override
    public CommonResult<Void> sendVoiceMsg(MsgVoiceArg voiceMsgForm) {
        return send(voiceMsgForm, "voice",
                account -> media(account, "voice", voiceMsgForm.getMediaId(), voiceMsgForm.getUri(), voiceMsgForm.isForever()));
    }

    @Override
    public CommonResult<Void> sendVideoMsg(MsgVideoArg videoMsgForm) {
        return send(videoMsgForm, "video", account -> {
            videoMsgForm.setMediaId(media(account, "video", videoMsgForm.getMediaId(), videoMsgForm.getUri(), videoMsgForm.isForever()));
            return videoMsgForm.getMediaId() == null ? null : data.json(videoMsgForm);
        });
    }

    @Override
    public CommonResult<Void> sendMusicMsg(MsgMusicArg musicMsgForm) {
        return send(musicMsgForm, "music", account -> StringUtils.isBlank(musicMsgForm.getMusicUrl()) ? null : data.json(musicMsgForm));
    }

    @Override
    public CommonResult<Void> sendNewsMsg(MsgNewsArg newsMsgForm) {
        return send(newsMsgForm, "news",
                account -> newsMsgForm.getNews() == null || newsMsgForm.getNews().isEmpty() ? null : data.json(newsMsgForm.getNews()));
    }

    /**
     * Sends a stored news group by its newsId, or the given news entries as a new news group.
     */
    @Override
    public CommonResult<Void> sendMpNewsMsg(MsgMpNewsArg mpNewsMsgForm) {
        return send(mpNewsMsgForm, "mpnews",
                account -> newsStandIn.newsIdFor(account, mpNewsMsgForm.getNewsId(), mpNewsMsgForm.getNewsList()));
    }

    @Override
    public CommonResult<Page<Message>> findMessagePage(MessageForm messageForm, int page, int pageSize) {
        Account account = data.account(messageForm.getBsId(), messageForm.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        return CommonResult.returnSuccessWrapper(MemoryPaging.page(data.messages.find(m -> account.getBsId().equals(m.getBsId())
                && WxGatewayData.same(m.getOpenId(), messageForm.getOpenId()) && WxGatewayData.same(m.getMsgType(), messageForm.getMsgType())),
                page, pageSize));
    }
}
