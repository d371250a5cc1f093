// Stand-in for the SMS gateway back end (in-memory): the replies that carriers pass on from phones.
package com.quanovex.devframework.stubs.smsgateway;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.smsgateway.sdk.SmsReplySdk;
import com.quanovex.devframework.smsgateway.sdk.platform.ReplyResult;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsReply;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsSendDetail;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.SmsReplyArg;
import com.quanovex.devframework.stubs.common.MemoryPaging;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SmsReplyStub implements SmsReplySdk {

    private final Map<Long, SmsReply> replies = new TreeMap<>();
    private final AtomicLong ids = new AtomicLong();

    @Autowired
    BsSystemStub bsSystemStub;

    @Autowired
    SmsSendStub smsSendStub;

    /**
     * Stores a reply a carrier passed on; it belongs to the last send to that number through
     * that platform.
     */
    synchronized SmsReply receive(String platform, ReplyResult result) {
        SmsSendDetail detail = smsSendStub.lastDetail(platform, result.getMobile());
        SmsReply reply = new SmsReply().setId(ids.incrementAndGet()).setMobile(result.getMobile()).setContent(result.getContent())
                .setSmsPlatform(platform).setOtherInfo(result.getOtherInfo()).setReplyTime(result.getDate());
        if (detail != null) {
            reply.setSendId(detail.getSendId()).setSmsSysId(detail.getSmsSysId());
        }
        replies.put(reply.getId(), reply);
        return reply;
    }

    @Override
    public synchronized CommonResult<Page<SmsReply>> findReplyPage(SmsReplyArg.Search search, int pageNumber, int pageSize) {
        Long sysId = bsSystemStub.scopeSysId(search);
        List<SmsReply> list = new ArrayList<>();
        for (SmsReply one : replies.values()) {
            if ((StringUtils.isBlank(search.getKey()) || StringUtils.contains(one.getContent(), search.getKey()) || StringUtils.contains(one.getMobile(), search.getKey()))
                    && (StringUtils.isBlank(search.getMobile()) || search.getMobile().equals(one.getMobile()))
                    && (sysId == null || sysId.equals(one.getSmsSysId()))
                    && (search.getSmsSysId() == null || search.getSmsSysId().equals(one.getSmsSysId()))
                    && (StringUtils.isBlank(search.getSmsPlatform()) || search.getSmsPlatform().equals(one.getSmsPlatform()))
                    && (search.getBeginTime() == null || !one.getReplyTime().before(search.getBeginTime()))
                    && (search.getEndTime() == null || !one.getReplyTime().after(search.getEndTime()))) {
                list.add(one);
            }
        }
        return CommonResult.returnSuccessWrapper(MemoryPaging.page(list, pageNumber, pageSize));
    }

    @Override
    public synchronized CommonResult<SmsReply> getReply(SmsReplyArg.Get arg) {
        SmsReply one = arg.getId() == null ? null : replies.get(arg.getId());
        Long sysId = bsSystemStub.scopeSysId(arg);
        if (one == null || (sysId != null && !sysId.equals(one.getSmsSysId()))) {
            return CommonResult.returnFailsWrapper("短信回复不存在");
        }
        return CommonResult.returnSuccessWrapper(one);
    }
}
