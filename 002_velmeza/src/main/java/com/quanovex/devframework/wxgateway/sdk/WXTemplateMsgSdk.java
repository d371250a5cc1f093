package com.quanovex.devframework.wxgateway.sdk;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.TemplateMsgForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.TemplateMsg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.TemplateMsgSend;

/**
 * <p>微信模板消息接口</p>
 *
 */

public interface WXTemplateMsgSdk {

    /**
     * 获取指定模板
     * @param arg 查询参数
     * @return CommonResult
     */
    CommonResult<TemplateMsg> getTemplate(TemplateMsgForm.Get arg);

    /**
     * 分页查询模板消息列表
     * @param templates 查询参数
     * @param page 页码
     * @param limit 每页记录数
     * @return CommonResult
     */
    CommonResult<Page<TemplateMsg>> findTemplatePage(TemplateMsgForm.Search templates, int page, int limit);

    /**
     * 新增模板
     * @param addForm 表单参数
     * @return CommonResult
     */
    CommonResult<Void> addTemplate(TemplateMsgForm.AddForm addForm);

    /**
     * 更新模板
     * @param editForm 表单参数
     * @return CommonResult
     */
    CommonResult<Void> updateTemplate(TemplateMsgForm.EditForm editForm);

    /**
     * 删除模板
     * @param arg 删除参数
     * @return CommonResult
     */
    CommonResult<Void> deleteTemplate(TemplateMsgForm.Del arg);

    /**
     * 发送模板消息
     * @param arg 发送参数
     * @return CommonResult
     */
    CommonResult<String> sendTemplateMsg(TemplateMsgForm.Send arg);

    /**
     * 分页查询模板消息发送历史
     * @param sendMsgSearch 查询参数
     * @param page 页码
     * @param limit 每页记录数
     * @return CommonResult
     */
    CommonResult<Page<TemplateMsgSend>> findTemplateMsgSendPage(TemplateMsgForm.SendMsgSearch sendMsgSearch, int page, int limit);
}
