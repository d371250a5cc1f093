package com.quanovex.devframework.smsgateway.sdk;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.smsgateway.sdk.pojo.SendResult;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsSend;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsSendDetail;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.SmsSendArg;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.SmsSendDetailArg;

import java.util.List;

/**
 * Contract for outbound SMS. A send request is recorded as a send entry, and its per-recipient
 * rows are exposed as send details with their own page, list and get calls. Any other method that
 * writes data is not declared here.
 */
public interface SmsSendSdk {
    /**
     * 获取短信发送表分页数据
     * @param pageNumber 当前页码
     * @param pageSize 分页大小
     * @param search 查询参数
     * */
    CommonResult<Page<SmsSend>> findSendPage(SmsSendArg.Search search,
                                             int pageNumber,
                                             int pageSize);

    /**
     * 获取短信发送表数据列表
     * @param search 查询参数
     * @param pageNumber 当前页码
     * @param pageSize 分页大小
     * */
    CommonResult<List<SmsSend>> findSendList(SmsSendArg.Search search,
                                             int pageNumber,
                                             int pageSize);

    /**
     * 获取短信发送表数据列表
     * @param search 查询参数
     * */
    CommonResult<List<SmsSend>> findSendList(SmsSendArg.Search search);

    /**
     * 获取短信发送表信息
     * @param get 查询参数
     * */
    CommonResult<SmsSend> getSend(SmsSendArg.Get get);

    /**
     * 发送短信
     * @param send 发送参数
     * */
    CommonResult<SendResult> sendSms(SmsSendArg.Send send);


    /**
     * 获取短信发送明细分页数据
     * @param search 查询参数
     * @param pageNumber 页码
     * @param pageSize 分页大小
     * */
    CommonResult<Page<SmsSendDetail>> findSendDetailPage(SmsSendDetailArg.Search search,
                                                         int pageNumber,
                                                         int pageSize);

    /**
     * 获取短信发送明细数据列表
     * @param search 查询参数
     * @param pageNumber 页码
     * @param pageSize 分页大小
     * */
    CommonResult<List<SmsSendDetail>> findSendDetailList(SmsSendDetailArg.Search search,
                                                         int pageNumber,
                                                         int pageSize);

    /**
     * 获取短信发送明细数据列表
     * @param search 查询参数
     * */
    CommonResult<List<SmsSendDetail>> findSendDetailList(SmsSendDetailArg.Search search);


    /**
     * 获取短信发送明细信息
     * @param arg 查询参数
     * */
    CommonResult<SmsSendDetail> getSendDetail(SmsSendDetailArg.Get arg);
}
