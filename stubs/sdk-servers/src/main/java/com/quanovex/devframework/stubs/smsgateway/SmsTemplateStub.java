// Stand-in for the SMS gateway back end (in-memory): the SMS templates and their per-platform template ids.
package com.quanovex.devframework.stubs.smsgateway;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.common.validation.ValidationUtils;
import com.quanovex.devframework.smsgateway.sdk.SmsTemplateSdk;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsTemplate;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.TemplateArg;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.TemplateConfArg;
import com.quanovex.devframework.stubs.common.MemoryPaging;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SmsTemplateStub implements SmsTemplateSdk {

    private final Map<Long, SmsTemplate> templates = new TreeMap<>();
    private final AtomicLong ids = new AtomicLong();

    @Autowired
    SmsTemplateClassifyStub smsTemplateClassifyStub;

    synchronized boolean hasClassify(Long classifyId) {
        for (SmsTemplate one : templates.values()) {
            if (classifyId.equals(one.getClassifyId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The template named by id, else by code; null when neither names one.
     */
    synchronized SmsTemplate find(Long id, String code) {
        if (id != null) {
            return templates.get(id);
        }
        for (SmsTemplate one : templates.values()) {
            if (StringUtils.isNotBlank(code) && code.equals(one.getCode())) {
                return one;
            }
        }
        return null;
    }

    /**
     * What callers see: the stored template, with its configuration only when asked for.
     */
    private SmsTemplate view(SmsTemplate one, boolean incConf) {
        return new SmsTemplate().setId(one.getId()).setCode(one.getCode()).setName(one.getName()).setContent(one.getContent())
                .setClassifyId(one.getClassifyId()).setEnabled(one.isEnabled()).setConfList(incConf ? one.getConfList() : null);
    }

    @Override
    public CommonResult<Long> getTemplateCount(TemplateArg.Search search) {
        return CommonResult.returnSuccessWrapper((long) findTemplateList(search).getData().size());
    }

    @Override
    public CommonResult<Page<SmsTemplate>> findTemplatePage(TemplateArg.Search search, int pageNumber, int pageSize) {
        return CommonResult.returnSuccessWrapper(MemoryPaging.page(findTemplateList(search).getData(), pageNumber, pageSize));
    }

    @Override
    public CommonResult<List<SmsTemplate>> findTemplateList(TemplateArg.Search search, int pageNumber, int pageSize) {
        return CommonResult.returnSuccessWrapper(MemoryPaging.page(findTemplateList(search).getData(), pageNumber, pageSize).getResult());
    }

    @Override
    public synchronized CommonResult<List<SmsTemplate>> findTemplateList(TemplateArg.Search search) {
        Set<Long> classifyIds = search.getClassifyLevelSearch() == null ? null
                : smsTemplateClassifyStub.levelIds(search.getClassifyLevelSearch());
        List<SmsTemplate> list = new ArrayList<>();
        for (SmsTemplate one : templates.values()) {
            String key = search.getKey();
            if ((StringUtils.isNotBlank(key) && !StringUtils.contains(one.getCode(), key) && !StringUtils.contains(one.getName(), key)
                    && !StringUtils.contains(one.getContent(), key))
                    || (search.getId() != null && search.getId() != one.getId())
                    || (StringUtils.isNotBlank(search.getCode()) && !search.getCode().equals(one.getCode()))
                    || (StringUtils.isNotBlank(search.getClassifyId()) && !search.getClassifyId().equals(String.valueOf(one.getClassifyId())))
                    || (classifyIds != null && !classifyIds.contains(one.getClassifyId()))
                    || (search.getEnabled() != null && search.getEnabled() != one.isEnabled())) {
                continue;
            }
            list.add(view(one, false));
        }
        return CommonResult.returnSuccessWrapper(list);
    }

    @Override
    public synchronized CommonResult<SmsTemplate> getTemplate(TemplateArg.Get arg) {
        SmsTemplate one = find(arg.getId(), arg.getCode());
        if (one == null || (arg.getEnabled() != null && arg.getEnabled() != one.isEnabled())) {
            return CommonResult.returnFailsWrapper("短信模板不存在");
        }
        return CommonResult.returnSuccessWrapper(view(one, arg.isIncConf()));
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized CommonResult<Void> addTemplate(TemplateArg.Add arg) {
        CommonResult<Void> valid = ValidationUtils.simpleValidate(arg);
        if (valid.isNotSuccess()) {
            return valid;
        }
        CommonResult<Void> check = checkValues(null, arg.getCode(), arg.getClassifyId());
        if (check.isNotSuccess()) {
            return check;
        }
        SmsTemplate one = new SmsTemplate().setId(ids.incrementAndGet()).setCode(arg.getCode()).setName(arg.getName())
                .setContent(arg.getContent()).setClassifyId(arg.getClassifyId()).setEnabled(!Boolean.FALSE.equals(arg.getEnabled()))
                .setConfList(arg.getConfList() == null ? new ArrayList<TemplateConfArg.Info>() : arg.getConfList());
        templates.put(one.getId(), one);
        return CommonResult.returnSuccessWrapper();
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized CommonResult<Void> modifyTemplate(TemplateArg.Modify arg) {
        CommonResult<Void> valid = ValidationUtils.simpleValidate(arg);
        if (valid.isNotSuccess()) {
            return valid;
        }
        SmsTemplate one = templates.get(arg.getId());
        if (one == null) {
            return CommonResult.returnFailsWrapper("短信模板不存在");
        }
        CommonResult<Void> check = checkValues(one, arg.getCode(), null);
        if (check.isNotSuccess()) {
            return check;
        }
        if (StringUtils.isNotBlank(arg.getCode())) {
            one.setCode(arg.getCode());
        }
        if (StringUtils.isNotBlank(arg.getName())) {
            one.setName(arg.getName());
        }
        if (StringUtils.isNotBlank(arg.getContent())) {
            one.setContent(arg.getContent());
        }
        if (arg.getEnabled() != null) {
            one.setEnabled(arg.getEnabled());
        }
        if (arg.getConfList() != null) {
            one.setConfList(arg.getConfList());
        }
        return CommonResult.returnSuccessWrapper();
    }

    private CommonResult<Void> checkValues(SmsTemplate self, String code, Long classifyId) {
        SmsTemplate same = StringUtils.isBlank(code) ? null : find(null, code);
        if (same != null && same != self) {
            return CommonResult.returnFailsWrapper("模板code已存在");
        }
        if (classifyId != null && !smsTemplateClassifyStub.exists(classifyId)) {
            return CommonResult.returnFailsWrapper("分类不存在");
        }
        return CommonResult.returnSuccessWrapper();
    }

    /**
     * Moves the templates the condition picks (by their class and/or ids) into the target class,
     * or out of any class when it is null.
     */
    @SuppressWarnings("unchecked")
    @Override
    public synchronized CommonResult<Void> moveClassify(TemplateArg.Move arg) {
        CommonResult<Void> valid = ValidationUtils.simpleValidate(arg);
        if (valid.isNotSuccess()) {
            return valid;
        }
        TemplateArg.Move.Where where = arg.getWhere();
        if (where.getClassifyId() == null && (where.getIds() == null || where.getIds().isEmpty())) {
            return CommonResult.returnFailsWrapper("请传入修改条件");
        }
        CommonResult<Void> check = checkValues(null, null, arg.getClassifyId());
        if (check.isNotSuccess()) {
            return check;
        }
        for (SmsTemplate one : templates.values()) {
            if ((where.getClassifyId() == null || where.getClassifyId().equals(one.getClassifyId()))
                    && (where.getIds() == null || where.getIds().isEmpty() || where.getIds().contains(one.getId()))) {
                one.setClassifyId(arg.getClassifyId());
            }
        }
        return CommonResult.returnSuccessWrapper();
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized CommonResult<Void> enabled(TemplateArg.Enabled arg) {
        CommonResult<Void> valid = ValidationUtils.simpleValidate(arg);
        if (valid.isNotSuccess()) {
            return valid;
        }
        for (Long id : arg.getIds()) {
            SmsTemplate one = templates.get(id);
            if (one != null) {
                one.setEnabled(arg.isEnabled());
            }
        }
        return CommonResult.returnSuccessWrapper();
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized CommonResult<Void> delTemplate(TemplateArg.Del arg) {
        CommonResult<Void> valid = ValidationUtils.simpleValidate(arg);
        if (valid.isNotSuccess()) {
            return valid;
        }
        return CommonResult.returnBoolWrapper(templates.remove(arg.getId()) != null, "短信模板不存在");
    }

    /**
     * The platform's own template id from the template's configuration, or null.
     */
    static String platformTemplateId(SmsTemplate template, String platform) {
        for (TemplateConfArg.Info conf : template.getConfList()) {
            if (Objects.equals(platform, conf.getPlatform())) {
                return conf.getPlatformTemplateId();
            }
        }
        return null;
    }
}
