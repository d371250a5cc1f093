// Stand-in for the WeChat gateway's mass sends: what would go out to the followers is kept as the send history
// that findGSendMsgPage returns.
package com.quanovex.devframework.stubs.wxgateway;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.stubs.common.MemoryPaging;
import com.quanovex.devframework.wxgateway.sdk.WXGroupSendSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.GSendSearchForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Account;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.GSendMsg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Material;
import com.quanovex.devframework.wxgateway.sdk.pojo.gsend.GSend;
import com.quanovex.devframework.wxgateway.sdk.pojo.gsend.GSendMaterial;
import com.quanovex.devframework.wxgateway.sdk.pojo.gsend.GSendNews;
import com.quanovex.devframework.wxgateway.sdk.pojo.gsend.GSendText;

import java.util.Date;
import java.util.function.Function;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WxGroupSendStandIn implements WXGroupSendSdk {
    @Autowired
    WxGatewayData data;
    @Autowired
    WxMaterialNewsStandIn newsStandIn;

    /**
     * Checks the send and its target (a tag of the account, the listed openIds, or everyone), then records it.
     */
    private CommonResult<Void> send(GSend arg, String msgType, Function<Account, String> content) {
        CommonResult<Void> valid = WxGatewayData.validate(arg);
        if (!valid.isSuccess()) {
            return valid;
        }
        Account account = data.account(arg.getBsId(), arg.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        if (arg.getTagId() != null && data.tags.first(t -> arg.getTagId().equals(t.getId()) && account.getBsId().equals(t.getBsId())) == null) {
            return CommonResult.returnFailsWrapper("标签不存在");
        }
        String text = content.apply(account);
        if (StringUtils.isBlank(text)) {
            return CommonResult.returnFailsWrapper("群发内容不存在");
        }
        // Sends are recorded without any count limit here, whereas WeChat caps how many mass sends
        // an account may make in a period.
        long id = data.groupSends.nextId();
        data.groupSends.put(id, new GSendMsg().setId(id).setBsId(account.getBsId()).setWxId(account.getWxId()).setMsgType(msgType)
                .setContent(text).setTagId(arg.getTagId()).setOpenIds(arg.getOpenIds()).setMsgId(WxGatewayData.newId())
                .setCreateTime(new Date()));
        return CommonResult.returnSuccessWrapper();
    }

    /**
     * A mass send takes a permanent material of the account: the given media id, or the file at uri uploaded.
     */
    private CommonResult<Void> sendMaterial(GSendMaterial arg, String type) {
        return send(arg, type, account -> {
            if (StringUtils.isNotBlank(arg.getMediaId())) {
                Material material = data.materials.first(m -> arg.getMediaId().equals(m.getMediaId()) && account.getBsId().equals(m.getBsId()));
                return material == null ? null : material.getMediaId();
            }
            return StringUtils.isBlank(arg.getUri()) ? null : data.upload(account, type, arg.getUri(), true);
        });
    }

    @Override
    public CommonResult<Page<GSendMsg>> findGSendMsgPage(GSendSearchForm gsendSearchForm, int page, int pageSize) {
        Account account = data.account(gsendSearchForm.getBsId(), gsendSearchForm.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        return CommonResult.returnSuccessWrapper(MemoryPaging.page(data.groupSends.find(g -> account.getBsId().equals(g.getBsId())
                && WxGatewayData.same(g.getMsgType(), gsendSearchForm.getMsgType()) && WxGatewayData.contains(g.getContent(), gsendSearchForm.getKey())),
                page, pageSize));
    }

    @Override
    public CommonResult<Void> sendTextMsg(GSendText gsendText) {
        return send(gsendText, "text", account -> gsendText.getContent());
    }

    @Override
    public CommonResult<Void> sendImageMsg(GSendMaterial gsendImage) {
        return sendMaterial(gsendImage, "image");
    }

    @Override
    public CommonResult<Void> sendVoiceMsg(GSendMaterial gsendVoice) {
        return sendMaterial(gsendVoice, "voice");
    }

    @Override
    public CommonResult<Void> sendVideoMsg(GSendMaterial gsendVideo) {
        return sendMaterial(gsendVideo, "video");
    }

    @Override
    public CommonResult<Void> sendMpNewsMsg(GSendNews gsendNews) {
        return send(gsendNews, "mpnews", account -> newsStandIn.newsIdFor(account, gsendNews.getNewsId(), gsendNews.getNewsList()));
    }
}
