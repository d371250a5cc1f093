package com.quanovex.devframework.smsgateway.sdk;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsReply;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.SmsReplyArg;

/**
 * Read-only contract for inbound SMS replies. It exposes only a paged search and a single lookup,
 * with no add, modify or delete.
 */
public interface SmsReplySdk {
    /**
     * 获取短信回复分页数据
     * @param search 查询参数
     * @param pageNumber 当前页
     * @param pageSize 分页大小
     * */
    CommonResult<Page<SmsReply>> findReplyPage(SmsReplyArg.Search search,
                                               int pageNumber,
                                               int pageSize);

    /**
     * 获取短信回复信息
     * @param arg 参数
     * */
    CommonResult<SmsReply> getReply(SmsReplyArg.Get arg);
}
