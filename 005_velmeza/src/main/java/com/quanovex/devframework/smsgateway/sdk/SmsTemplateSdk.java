/*
 * Declares the operations on SMS templates: a count, page and list queries, a lookup, add, modify,
 * a classify move, an enable/disable switch and delete. The query methods share one
 * TemplateArg.Search, following the same layout as SmsTemplateClassifySdk.
 */
package com.quanovex.devframework.smsgateway.sdk;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsTemplate;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.TemplateArg;

import java.util.List;

/**
 * moveClassify has the same name as the method in SmsTemplateClassifySdk but takes
 * TemplateArg.Move, so the two cannot be swapped at compile time. enabled takes a single Enabled
 * argument for both enabling and disabling a template.
 */
public interface SmsTemplateSdk {
    /**
     * 获取短信模板总数
     * */
    CommonResult<Long> getTemplateCount(TemplateArg.Search search);


    /**
     * 获取短信模板分页数据
     */
    CommonResult<Page<SmsTemplate>> findTemplatePage(TemplateArg.Search search,
                                                     int pageNumber,
                                                     int pageSize);

    /**
     * 获取短信模板列表
     */
    CommonResult<List<SmsTemplate>> findTemplateList(TemplateArg.Search search,
                                                     int pageNumber,
                                                     int pageSize);

    /**
     * 获取短信模板列表
     */
    CommonResult<List<SmsTemplate>> findTemplateList(TemplateArg.Search search);



    /**
     * 获取短信模板信息
     */
    CommonResult<SmsTemplate> getTemplate(TemplateArg.Get arg);

    /**
     * 添加短信模板信息
     */
    CommonResult<Void> addTemplate(TemplateArg.Add arg);

    /**
     * 修改短信模板信息
     */
    CommonResult<Void> modifyTemplate(TemplateArg.Modify arg);

    /**
     * 移动短信模板分类
     * */
    CommonResult<Void> moveClassify(TemplateArg.Move arg);

    /**
     * 启用/弃用短信模板
     * */
    CommonResult<Void> enabled(TemplateArg.Enabled arg);

    /**
     * 删除短信模板信息
     */
    CommonResult<Void> delTemplate(TemplateArg.Del arg);
}
