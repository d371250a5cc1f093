/*
 * Declares the push-record calls a client can make: search, fetch and delete stored push records,
 * send a message or a notice, and read delivery state for a message. Every call returns its result
 * inside a CommonResult, with Void where only the outcome is carried.
 */
package com.quanovex.devframework.apppush.sdk;

import com.quanovex.devframework.apppush.sdk.pojo.AppPushInfo;
import com.quanovex.devframework.apppush.sdk.pojo.PushMessageState;
import com.quanovex.devframework.apppush.sdk.pojo.arg.PushArg;
import com.quanovex.devframework.apppush.sdk.pojo.arg.PushInfoArg;
import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;

import java.util.List;

public interface AppPushSdk {
    public CommonResult<List<AppPushInfo>> findPushInfoList(PushInfoArg.Search getPushInfoListArg);
    /**
     * Takes the same filter as the one-argument search plus startPage and pageSize, and returns a
     * plain List; findPushInfoPage takes the same arguments but returns the Page type.
     */
    public CommonResult<List<AppPushInfo>> findPushInfoList(PushInfoArg.Search getPushInfoListArg, int startPage, int pageSize);
    public CommonResult<Page<AppPushInfo>> findPushInfoPage(PushInfoArg.Search getPushInfoListArg, int startPage, int pageSize);
    public CommonResult<AppPushInfo> getPushInfo(PushInfoArg.Get getPushInfoArg);
    public CommonResult<Void> delPushInfo(PushInfoArg.Del delPushInfoArg);

    /**
     * 消息推送。
     */
    public CommonResult<Void> pushMessage(PushArg pushArg);

    /**
     * 通知推送。
     */
    public CommonResult<Void> pushNotice(PushArg pushArg);

    public CommonResult<PushMessageState> getPushMessageStateInfo(PushInfoArg.MessageState getPushMessageStateArg);
}
