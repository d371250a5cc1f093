package com.quanovex.devframework.wxgateway.sdk;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.GSendSearchForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.GSendMsg;
import com.quanovex.devframework.wxgateway.sdk.pojo.gsend.GSendMaterial;
import com.quanovex.devframework.wxgateway.sdk.pojo.gsend.GSendNews;
import com.quanovex.devframework.wxgateway.sdk.pojo.gsend.GSendText;

/**
 * <p>群发消息相关接口</p>
 *
 */

public interface WXGroupSendSdk {

    /**
     * 分页查询群发消息列表
     * @param gsendSearchForm 查询参数
     * @param page 页码
     * @param pageSize 每页记录数
     * @return CommonResult
     */
    CommonResult<Page<GSendMsg>> findGSendMsgPage(GSendSearchForm gsendSearchForm, int page, int pageSize);

    /**
     * 群发文本消息
     * @param gsendText 消息实体
     * @return CommonResult
     */
    CommonResult<Void> sendTextMsg(GSendText gsendText);

    /**
     * 群发图片消息
     * @param gsendImage 消息实体
     * @return CommonResult
     */
    CommonResult<Void> sendImageMsg(GSendMaterial gsendImage);

    /**
     * 群发语音消息
     * @param gsendVoice 消息实体
     * @return CommonResult
     */
    CommonResult<Void> sendVoiceMsg(GSendMaterial gsendVoice);

    /**
     * 群发视频消息
     * @param gsendVideo 消息实体
     * @return CommonResult
     */
    CommonResult<Void> sendVideoMsg(GSendMaterial gsendVideo);

    /**
     * 群发图文消息
     * @param gsendNews 消息实体
     * @return CommonResult
     */
    CommonResult<Void> sendMpNewsMsg(GSendNews gsendNews);

}
