// Stand-in for the WeChat gateway's template messages: templates are kept in memory, and each message that would
// reach a follower is kept as the send record that findTemplateMsgSendPage returns.
package com.quanovex.devframework.stubs.wxgateway;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.stubs.common.MemoryPaging;
import com.quanovex.devframework.wxgateway.sdk.WXTemplateMsgSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.TemplateMsgForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Account;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.TemplateMsg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.TemplateMsgSend;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WxTemplateMsgStandIn implements WXTemplateMsgSdk {
    private static final Pattern FIELD = Pattern.compile("\\{\\{(\\w+)\\.DATA\\}\\}");

    @Autowired
    WxGatewayData data;

    private TemplateMsg byCode(Account account, String templateCode) {
        return data.templates.first(t -> account.getBsId().equals(t.getBsId()) && t.getTemplateCode().equals(templateCode));
    }

    @Override
    public CommonResult<TemplateMsg> getTemplate(TemplateMsgForm.Get arg) {
        Account account = data.account(arg.getBsId(), arg.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        TemplateMsg template = arg.getId() != null ? data.templates.get(arg.getId()) : byCode(account, arg.getTemplateCode());
        if (template == null || !account.getBsId().equals(template.getBsId())) {
            return CommonResult.returnFailsWrapper("模板不存在");
        }
        return CommonResult.returnSuccessWrapper(template);
    }

    @Override
    public CommonResult<Page<TemplateMsg>> findTemplatePage(TemplateMsgForm.Search templates, int page, int limit) {
        Account account = data.account(templates.getBsId(), templates.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        return CommonResult.returnSuccessWrapper(MemoryPaging.page(data.templates.find(t -> account.getBsId().equals(t.getBsId())
                && (WxGatewayData.contains(t.getName(), templates.getKey()) || WxGatewayData.contains(t.getTemplateCode(), templates.getKey()))),
                page, limit));
    }

    private CommonResult<Void> save(TemplateMsgForm.AddForm form, Long id) {
        Account account = data.account(form.getBsId(), form.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        if (StringUtils.isBlank(form.getTemplateCode()) || StringUtils.isBlank(form.getTemplateId())) {
            return CommonResult.returnFailsWrapper("请传入模板编码和微信模板ID");
        }
        TemplateMsg template = id == null ? new TemplateMsg() : data.templates.get(id);
        if (template == null || (id != null && !account.getBsId().equals(template.getBsId()))) {
            return CommonResult.returnFailsWrapper("模板不存在");
        }
        TemplateMsg same = byCode(account, form.getTemplateCode());
        if (same != null && same != template) {
            return CommonResult.returnFailsWrapper("模板编码已存在");
        }
        if (id == null) {
            id = data.templates.nextId();
            data.templates.put(id, template);
        }
        template.setId(id).setBsId(account.getBsId()).setWxId(account.getWxId()).setTemplateCode(form.getTemplateCode())
                .setTemplateId(form.getTemplateId()).setTemplateNo(form.getTemplateNo()).setName(form.getName()).setTrade(form.getTrade())
                .setContent(form.getContent()).setExample(form.getExample());
        return CommonResult.returnSuccessWrapper();
    }

    @Override
    public synchronized CommonResult<Void> addTemplate(TemplateMsgForm.AddForm addForm) {
        return save(addForm, null);
    }

    @Override
    public synchronized CommonResult<Void> updateTemplate(TemplateMsgForm.EditForm editForm) {
        if (editForm.getId() == null) {
            return CommonResult.returnFailsWrapper("请传入模板ID");
        }
        return save(editForm, editForm.getId());
    }

    @Override
    public CommonResult<Void> deleteTemplate(TemplateMsgForm.Del arg) {
        Account account = data.account(arg.getBsId(), arg.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        int count = data.templates.delete(t -> t.getId().equals(arg.getId()) && account.getBsId().equals(t.getBsId()));
        return CommonResult.returnBoolWrapper(count > 0, "模板不存在");
    }

    /**
     * Fills each {{key.DATA}} of the template content with the value given for key, and records one send per
     * receiver; the result is the message ids, comma separated.
     */
    @Override
    public CommonResult<String> sendTemplateMsg(TemplateMsgForm.Send arg) {
        Account account = data.account(arg.getBsId(), arg.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        TemplateMsg template = byCode(account, arg.getTemplateCode());
        if (template == null) {
            return CommonResult.returnFailsWrapper("模板不存在");
        }
        Set<String> openIds = new LinkedHashSet<>();
        if (arg.getOpenIds() != null) {
            openIds.addAll(arg.getOpenIds());
        }
        if (StringUtils.isNotBlank(arg.getOpenId())) {
            openIds.add(arg.getOpenId());
        }
        if (openIds.isEmpty()) {
            return CommonResult.returnFailsWrapper("请传入接收用户");
        }
        Map<String, TemplateMsgForm.Arg> args = arg.getArgs();
        Matcher matcher = FIELD.matcher(StringUtils.defaultString(template.getContent()));
        StringBuffer content = new StringBuffer();
        while (matcher.find()) {
            TemplateMsgForm.Arg value = args == null ? null : args.get(matcher.group(1));
            matcher.appendReplacement(content, Matcher.quoteReplacement(value == null ? "" : StringUtils.defaultString(value.getValue())));
        }
        matcher.appendTail(content);
        List<String> msgIds = new ArrayList<>();
        for (String openId : openIds) {
            boolean follows = data.follower(account, openId) != null;
            long id = data.templateSends.nextId();
            String msgId = WxGatewayData.newId();
            data.templateSends.put(id, new TemplateMsgSend().setId(id).setBsId(account.getBsId()).setWxId(account.getWxId()).setOpenId(openId)
                    .setTemplateCode(template.getTemplateCode()).setTemplateName(template.getName()).setContent(content.toString())
                    .setUrl(arg.getUrl()).setMsgId(msgId).setStatus(follows ? 1 : 2).setStatusMsg(follows ? "success" : "user not subscribed")
                    .setCreateTime(new Date()));
            msgIds.add(msgId);
        }
        return CommonResult.returnSuccessWrapper(StringUtils.join(msgIds, ","));
    }

    @Override
    public CommonResult<Page<TemplateMsgSend>> findTemplateMsgSendPage(TemplateMsgForm.SendMsgSearch sendMsgSearch, int page, int limit) {
        Account account = data.account(sendMsgSearch.getBsId(), sendMsgSearch.getWxId());
        if (account == null) {
            return WxGatewayData.noAccount();
        }
        return CommonResult.returnSuccessWrapper(MemoryPaging.page(data.templateSends.find(s -> account.getBsId().equals(s.getBsId())
                && WxGatewayData.same(s.getStatus(), sendMsgSearch.getStatus())
                && (WxGatewayData.contains(s.getContent(), sendMsgSearch.getKey()) || WxGatewayData.contains(s.getOpenId(), sendMsgSearch.getKey()))
                && (sendMsgSearch.getBeginTime() == null || !s.getCreateTime().before(sendMsgSearch.getBeginTime()))
                && (sendMsgSearch.getEndTime() == null || !s.getCreateTime().after(sendMsgSearch.getEndTime()))), page, limit));
    }
}
