// Stand-in for the SMS gateway back end (in-memory): sending from templates, the sends and their per-number
// details. What would reach a carrier goes to a RecordingSmsPlatform and is kept as the send's details.
package com.quanovex.devframework.stubs.smsgateway;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.common.validation.ValidationUtils;
import com.quanovex.devframework.smsgateway.sdk.SmsSendSdk;
import com.quanovex.devframework.smsgateway.sdk.platform.ISmsPlatform;
import com.quanovex.devframework.smsgateway.sdk.platform.SendInfo;
import com.quanovex.devframework.smsgateway.sdk.platform.SubmitResult;
import com.quanovex.devframework.smsgateway.sdk.pojo.BsSystem;
import com.quanovex.devframework.smsgateway.sdk.pojo.SendResult;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsPlatform;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsSend;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsSendDetail;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsTemplate;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.SmsSendArg;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.SmsSendDetailArg;
import com.quanovex.devframework.smsgateway.sdk.utils.Constant;
import com.quanovex.devframework.stubs.common.MemoryPaging;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.PreDestroy;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SmsSendStub implements SmsSendSdk {

    /**
     * A template variable: ${name}.
     */
    private static final Pattern VARIABLE = Pattern.compile("\\$\\{(\\w+)}");

    private final Map<String, ISmsPlatform> smsPlatforms = new HashMap<>();
    private final Map<Long, SmsSend> sends = new TreeMap<>();
    private final Map<Long, SmsSendDetail> details = new TreeMap<>();
    private final AtomicLong sendIds = new AtomicLong();
    private final AtomicLong detailIds = new AtomicLong();
    /**
     * Submits the sends that are not asked to be synchronous.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Autowired
    BsSystemStub bsSystemStub;

    @Autowired
    SmsPlatformStub smsPlatformStub;

    @Autowired
    SmsTemplateStub smsTemplateStub;

    public SmsSendStub() {
        for (String platform : Constant.SmsPlatform.data) {
            smsPlatforms.put(platform, new RecordingSmsPlatform());
        }
    }

    @PreDestroy
    public void shutdown() {
        executor.shutdownNow();
    }

    ISmsPlatform getSmsPlatform(String platform) {
        return smsPlatforms.get(platform);
    }

    /**
     * Fills a template's ${name} variables; the values in the order they appear go to list.
     */
    private static CommonResult<String> fill(String content, Map<String, String> args, List<String> list) {
        Matcher matcher = VARIABLE.matcher(content);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String value = args == null ? null : args.get(matcher.group(1));
            if (value == null) {
                return CommonResult.returnFailsWrapper("缺少短信模板参数：" + matcher.group(1));
            }
            list.add(value);
            matcher.appendReplacement(sb, Matcher.quoteReplacement(value));
        }
        matcher.appendTail(sb);
        return CommonResult.returnSuccessWrapper(sb.toString());
    }

    /**
     * Fills the template (named by id or code) with the arguments and picks the platform and the
     * signature: the argument's, else the system's default. A preview stops there; otherwise the
     * send is stored with one detail per number and handed to the platform, at once when sync is
     * set, else right after this call returns.
     */
    @SuppressWarnings("unchecked")
    @Override
    public CommonResult<SendResult> sendSms(SmsSendArg.Send send) {
        CommonResult<SendResult> valid = ValidationUtils.simpleValidate(send);
        if (valid.isNotSuccess()) {
            return valid;
        }
        CommonResult<BsSystem> sysResult = bsSystemStub.checkSystem(send);
        if (sysResult.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(sysResult.getMessage());
        }
        BsSystem system = sysResult.getData();
        if (send.getTemplateId() == null && StringUtils.isBlank(send.getTemplateCode())) {
            return CommonResult.returnFailsWrapper("请传入短信模板ID或编码");
        }
        SmsTemplate template = smsTemplateStub.find(send.getTemplateId(), send.getTemplateCode());
        if (template == null) {
            return CommonResult.returnFailsWrapper("短信模板不存在");
        }
        if (!template.isEnabled()) {
            return CommonResult.returnFailsWrapper("短信模板已禁用");
        }
        List<String> argList = new ArrayList<>();
        CommonResult<String> content = fill(template.getContent(), send.getTemplateArgs(), argList);
        if (content.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(content.getMessage());
        }
        String platform = StringUtils.isNotBlank(send.getSmsPlatform()) ? send.getSmsPlatform()
                : system == null ? null : system.getDefaultSmsPlatform();
        if (StringUtils.isBlank(platform) || !smsPlatforms.containsKey(platform)) {
            return CommonResult.returnFailsWrapper("未指定可用的短信平台");
        }
        String defaultSign = system == null ? null : system.getDefaultSmsSign();
        String sign = StringUtils.defaultIfEmpty(send.getSmsSign(), defaultSign);
        SendResult result = new SendResult().setPreview(Boolean.TRUE.equals(send.getPreview())).setSmsPlatform(platform)
                .setSmsSign(sign).setContent(content.getData());
        if (result.isPreview()) {
            return CommonResult.returnSuccessWrapper(result);
        }
        SmsPlatform conf = smsPlatformStub.findSendConf(system, platform);
        if (conf == null) {
            return CommonResult.returnFailsWrapper("短信平台[" + platform + "]未配置或未启用");
        }
        SendInfo sendInfo = new SendInfo().setPlatformConf(conf.getPlatformConf())
                .setPlatformTemplateId(SmsTemplateStub.platformTemplateId(template, platform)).setContent(content.getData())
                .setMobileList(send.getMobile()).setTemplateArgs(argList).setTemplateArgMap(send.getTemplateArgs())
                .setSmsSign(send.getSmsSign()).setDefaultSmsSign(defaultSign);
        SmsSend smsSend;
        synchronized (this) {
            smsSend = new SmsSend().setId(sendIds.incrementAndGet()).setSmsSysId(system == null ? null : system.getId())
                    .setSmsSysCode(system == null ? null : system.getCode()).setTemplateId(template.getId())
                    .setTemplateCode(template.getCode()).setType(send.isSync() ? "sync" : "async").setSmsPlatform(platform)
                    .setSmsSign(sign).setContent(content.getData()).setTemplateArgs(send.getTemplateArgs())
                    .setMobile(send.getMobile()).setStatus(Constant.SmsSend.Status.WAIT).setCreateTime(new Date());
            sends.put(smsSend.getId(), smsSend);
            for (String mobile : send.getMobile()) {
                SmsSendDetail detail = new SmsSendDetail().setId(detailIds.incrementAndGet()).setSendId(smsSend.getId())
                        .setSmsSysId(smsSend.getSmsSysId()).setMobile(mobile).setSmsPlatform(platform)
                        .setStatus(Constant.SmsSend.Status.WAIT);
                details.put(detail.getId(), detail);
            }
        }
        result.setSendId(smsSend.getId());
        if (send.isSync()) {
            submit(smsSend, sendInfo);
        } else {
            final SmsSend toSubmit = smsSend;
            executor.submit(() -> submit(toSubmit, sendInfo));
        }
        synchronized (this) {
            return CommonResult.returnSuccessWrapper(result.setStatus(smsSend.getStatus()).setDetailList(findDetails(smsSend.getId())));
        }
    }

    /**
     * Hands the numbers to the platform and keeps what it answers on each detail.
     */
    private void submit(SmsSend smsSend, SendInfo sendInfo) {
        CommonResult<List<SubmitResult>> submitted = smsPlatforms.get(smsSend.getSmsPlatform()).sendSms(sendInfo);
        synchronized (this) {
            Map<String, SubmitResult> byMobile = new LinkedHashMap<>();
            if (submitted.isSuccess()) {
                for (SubmitResult one : submitted.getData()) {
                    byMobile.put(one.getMobile(), one);
                }
            }
            boolean any = false;
            for (SmsSendDetail detail : findDetails(smsSend.getId())) {
                SubmitResult one = byMobile.get(detail.getMobile());
                if (one != null && one.isSubmitStatus()) {
                    any = true;
                    detail.setStatus(Constant.SmsSend.Status.SUBMIT).setSmsPlatformSid(one.getSmsPlatformSid()).setFee(one.getFee());
                } else {
                    detail.setStatus(Constant.SmsSend.Status.FAILED);
                }
                detail.setSubmitMsg(one != null ? one.getSubmitMsg() : submitted.getMessage());
            }
            smsSend.setStatus(any ? Constant.SmsSend.Status.SUBMIT : Constant.SmsSend.Status.FAILED);
        }
    }

    /**
     * Keeps a carrier's delivery report on the detail with that platform message id; the send is
     * finished once none of its details waits for one.
     */
    synchronized void report(String platform, com.quanovex.devframework.smsgateway.sdk.platform.SendResult report) {
        for (SmsSendDetail detail : details.values()) {
            if (platform.equals(detail.getSmsPlatform()) && Objects.equals(report.getSmsPlatformSid(), detail.getSmsPlatformSid())) {
                detail.setStatus(report.isSuccess() ? Constant.SmsSend.Status.FINISH : Constant.SmsSend.Status.FAILED)
                        .setSendMsg(report.getMsg());
                SmsSend smsSend = sends.get(detail.getSendId());
                boolean open = false;
                for (SmsSendDetail one : findDetails(smsSend.getId())) {
                    open |= Constant.SmsSend.Status.SUBMIT.equals(one.getStatus()) || Constant.SmsSend.Status.WAIT.equals(one.getStatus());
                }
                if (!open) {
                    smsSend.setStatus(Constant.SmsSend.Status.FINISH);
                }
            }
        }
    }

    /**
     * The latest detail sent to a number through a platform, or null.
     */
    synchronized SmsSendDetail lastDetail(String platform, String mobile) {
        SmsSendDetail last = null;
        for (SmsSendDetail detail : details.values()) {
            if (platform.equals(detail.getSmsPlatform()) && Objects.equals(mobile, detail.getMobile())) {
                last = detail;
            }
        }
        return last;
    }

    private List<SmsSendDetail> findDetails(long sendId) {
        List<SmsSendDetail> list = new ArrayList<>();
        for (SmsSendDetail detail : details.values()) {
            if (detail.getSendId() == sendId) {
                list.add(detail);
            }
        }
        return list;
    }

    @Override
    public synchronized CommonResult<List<SmsSend>> findSendList(SmsSendArg.Search search) {
        Long sysId = bsSystemStub.scopeSysId(search);
        List<SmsSend> list = new ArrayList<>();
        for (SmsSend one : sends.values()) {
            String key = search.getKey();
            if ((StringUtils.isNotBlank(key) && !StringUtils.contains(one.getContent(), key) && !one.getMobile().contains(key))
                    || (StringUtils.isNotBlank(search.getType()) && !search.getType().equals(one.getType()))
                    || (StringUtils.isNotBlank(search.getStatus()) && !search.getStatus().equals(one.getStatus()))
                    || (search.getStatusList() != null && !search.getStatusList().isEmpty() && !search.getStatusList().contains(one.getStatus()))
                    || (sysId != null && !sysId.equals(one.getSmsSysId()))
                    || (search.getSmsSysId() != null && !search.getSmsSysId().equals(one.getSmsSysId()))
                    || (StringUtils.isNotBlank(search.getSmsSysCode()) && !search.getSmsSysCode().equals(one.getSmsSysCode()))
                    || (search.getTemplateId() != null && !search.getTemplateId().equals(one.getTemplateId()))
                    || (StringUtils.isNotBlank(search.getTemplateCode()) && !search.getTemplateCode().equals(one.getTemplateCode()))
                    || (StringUtils.isNotBlank(search.getSmsPlatform()) && !search.getSmsPlatform().equals(one.getSmsPlatform()))
                    || (search.getBeginTime() != null && one.getCreateTime().before(search.getBeginTime()))
                    || (search.getEndTime() != null && one.getCreateTime().after(search.getEndTime()))) {
                continue;
            }
            list.add(one);
        }
        return CommonResult.returnSuccessWrapper(list);
    }

    @Override
    public CommonResult<Page<SmsSend>> findSendPage(SmsSendArg.Search search, int pageNumber, int pageSize) {
        return CommonResult.returnSuccessWrapper(MemoryPaging.page(findSendList(search).getData(), pageNumber, pageSize));
    }

    @Override
    public CommonResult<List<SmsSend>> findSendList(SmsSendArg.Search search, int pageNumber, int pageSize) {
        return CommonResult.returnSuccessWrapper(MemoryPaging.page(findSendList(search).getData(), pageNumber, pageSize).getResult());
    }

    @Override
    public synchronized CommonResult<SmsSend> getSend(SmsSendArg.Get get) {
        SmsSend one = get.getId() == null ? null : sends.get(get.getId());
        Long sysId = bsSystemStub.scopeSysId(get);
        if (one == null || (sysId != null && !sysId.equals(one.getSmsSysId()))) {
            return CommonResult.returnFailsWrapper("短信发送记录不存在");
        }
        return CommonResult.returnSuccessWrapper(one);
    }

    @Override
    public synchronized CommonResult<List<SmsSendDetail>> findSendDetailList(SmsSendDetailArg.Search search) {
        Long sysId = bsSystemStub.scopeSysId(search);
        List<SmsSendDetail> list = new ArrayList<>();
        for (SmsSendDetail one : details.values()) {
            if ((search.getSendId() == null || search.getSendId() == one.getSendId())
                    && (sysId == null || sysId.equals(one.getSmsSysId()))
                    && (StringUtils.isBlank(search.getMobile()) || search.getMobile().equals(one.getMobile()))
                    && (StringUtils.isBlank(search.getStatus()) || search.getStatus().equals(one.getStatus()))
                    && (StringUtils.isBlank(search.getSmsPlatformSid()) || search.getSmsPlatformSid().equals(one.getSmsPlatformSid()))) {
                list.add(one);
            }
        }
        return CommonResult.returnSuccessWrapper(list);
    }

    @Override
    public CommonResult<Page<SmsSendDetail>> findSendDetailPage(SmsSendDetailArg.Search search, int pageNumber, int pageSize) {
        return CommonResult.returnSuccessWrapper(MemoryPaging.page(findSendDetailList(search).getData(), pageNumber, pageSize));
    }

    @Override
    public CommonResult<List<SmsSendDetail>> findSendDetailList(SmsSendDetailArg.Search search, int pageNumber, int pageSize) {
        return CommonResult.returnSuccessWrapper(MemoryPaging.page(findSendDetailList(search).getData(), pageNumber, pageSize).getResult());
    }

    @Override
    public synchronized CommonResult<SmsSendDetail> getSendDetail(SmsSendDetailArg.Get arg) {
        SmsSendDetail one = arg.getId() == null ? null : details.get(arg.getId());
        Long sysId = bsSystemStub.scopeSysId(arg);
        if (one == null || (sysId != null && !sysId.equals(one.getSmsSysId()))) {
            return CommonResult.returnFailsWrapper("短信发送明细不存在");
        }
        return CommonResult.returnSuccessWrapper(one);
    }
}
