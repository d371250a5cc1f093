/*
 * Keeps push records and per-message delivery counts in two maps guarded by this object's lock,
 * with record ids counted up from 1 by lastId. pushMessage and pushNotice both go through push,
 * which checks the argument and its target, upper-cases the target and device types (a blank
 * device type becomes ALL) and resolves the system through BsSystemStandIn. It then calls send for
 * Android unless the type is IOS, and for iOS unless it is ANDROID; send counts matching devices
 * from DeviceInfoStandIn and files the state under a fresh ObjectId string. Lookups, deletes and
 * searches are limited to the system DeviceInfoStandIn.scopeOf returns, unless the argument
 * ignores the system code. Searches list the newest record first before MemoryPaging cuts a page,
 * and a delete also drops the record's message states.
 */
package com.quanovex.devframework.stubs.apppush;

import com.quanovex.devframework.apppush.sdk.AppPushSdk;
import com.quanovex.devframework.apppush.sdk.pojo.AppPushInfo;
import com.quanovex.devframework.apppush.sdk.pojo.BsSystem;
import com.quanovex.devframework.apppush.sdk.pojo.DeviceInfo;
import com.quanovex.devframework.apppush.sdk.pojo.PushMessageState;
import com.quanovex.devframework.apppush.sdk.pojo.arg.BaseArg;
import com.quanovex.devframework.apppush.sdk.pojo.arg.PushArg;
import com.quanovex.devframework.apppush.sdk.pojo.arg.PushInfoArg;
import com.quanovex.devframework.apppush.sdk.utils.Constant;
import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.common.utils.JsonUtils;
import com.quanovex.devframework.common.utils.ObjectId;
import com.quanovex.devframework.common.validation.ValidationUtils;
import com.quanovex.devframework.stubs.common.MemoryPaging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Stand-in for the app-push back end's sending and push history (kept in memory), served by
 * 001_com's AppPushController. Nothing reaches a phone or a push provider: a message or notice is
 * recorded as an AppPushInfo (type MESSAGE or NOTICE, status 1 = sent) with one message id per
 * platform it is for, and each message id gets a PushMessageState counting the system's devices of
 * that platform the target reaches (ALL: every device; DEVICE: the listed device ids; ACCOUNT,
 * ALIAS and TAG reach none, as the stand-in registers no accounts, aliases or tags).
 */
@Service
public class AppPushStandIn implements AppPushSdk {

    public static final String TYPE_MESSAGE = "MESSAGE";
    public static final String TYPE_NOTICE = "NOTICE";

    private final Map<Long, AppPushInfo> pushes = new LinkedHashMap<>();
    private final Map<String, PushMessageState> states = new HashMap<>();
    private long lastId;

    @Autowired
    BsSystemStandIn systems;

    @Autowired
    DeviceInfoStandIn devices;

    @Override
    public CommonResult<List<AppPushInfo>> findPushInfoList(PushInfoArg.Search search) {
        return find(search);
    }

    @Override
    public CommonResult<List<AppPushInfo>> findPushInfoList(PushInfoArg.Search search, int startPage, int pageSize) {
        CommonResult<List<AppPushInfo>> found = find(search);
        if (found.isNotSuccess()) {
            return found;
        }
        return CommonResult.returnSuccessWrapper(MemoryPaging.page(found.getData(), startPage, pageSize).getResult());
    }

    @Override
    public CommonResult<Page<AppPushInfo>> findPushInfoPage(PushInfoArg.Search search, int startPage, int pageSize) {
        CommonResult<List<AppPushInfo>> found = find(search);
        if (found.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(found.getMessage());
        }
        return CommonResult.returnSuccessWrapper(MemoryPaging.page(found.getData(), startPage, pageSize));
    }

    @Override
    public synchronized CommonResult<AppPushInfo> getPushInfo(PushInfoArg.Get get) {
        return pushOf(get, get.getId());
    }

    @Override
    public synchronized CommonResult<Void> delPushInfo(PushInfoArg.Del del) {
        CommonResult<AppPushInfo> push = pushOf(del, del.getId());
        if (push.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(push.getMessage());
        }
        pushes.remove(push.getData().getId());
        states.remove(push.getData().getAndroidMessageId());
        states.remove(push.getData().getIosMessageId());
        return CommonResult.returnSuccessWrapper();
    }

    @Override
    public CommonResult<Void> pushMessage(PushArg pushArg) {
        return push(TYPE_MESSAGE, pushArg);
    }

    @Override
    public CommonResult<Void> pushNotice(PushArg pushArg) {
        return push(TYPE_NOTICE, pushArg);
    }

    @Override
    public synchronized CommonResult<PushMessageState> getPushMessageStateInfo(PushInfoArg.MessageState messageState) {
        CommonResult<PushMessageState> valid = ValidationUtils.simpleValidate(messageState);
        if (valid.isNotSuccess()) {
            return valid;
        }
        PushMessageState state = states.get(messageState.getMessageId());
        if (state == null) {
            return CommonResult.returnFailsWrapper("消息不存在");
        }
        return CommonResult.returnSuccessWrapper(state);
    }

    private synchronized CommonResult<Void> push(String type, PushArg pushArg) {
        CommonResult<Void> valid = ValidationUtils.simpleValidate(pushArg);
        if (valid.isNotSuccess()) {
            return valid;
        }
        PushArg.Target target = pushArg.getTarget();
        valid = ValidationUtils.simpleValidate(target);
        if (valid.isNotSuccess()) {
            return valid;
        }
        String targetType = StringUtils.upperCase(target.getTarget());
        if (!Constant.Target.data.contains(targetType)) {
            return CommonResult.returnFailsWrapper("推送目标不正确");
        }
        List<String> values = target.getTargetValues() == null ? Collections.<String>emptyList() : target.getTargetValues();
        if (!Constant.Target.ALL.equals(targetType) && values.isEmpty()) {
            return CommonResult.returnFailsWrapper("请传入推送目标值");
        }
        String deviceType = StringUtils.isBlank(target.getDeviceType()) ? Constant.DeviceType.ALL : StringUtils.upperCase(target.getDeviceType());
        if (!Constant.DeviceType.data.contains(deviceType)) {
            return CommonResult.returnFailsWrapper("设备类型不正确");
        }
        CommonResult<BsSystem> system = systems.systemOf(pushArg);
        if (system.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(system.getMessage());
        }
        long sysId = system.getData().getId();
        Date now = new Date();
        AppPushInfo push = new AppPushInfo().setId(++lastId).setSysId(sysId).setType(type)
                .setTitle(pushArg.getTitle()).setBody(pushArg.getBody())
                .setDeviceTarget(targetType).setDeviceType(deviceType)
                .setSubmitArg(JsonUtils.toJson(pushArg)).setStatus(1).setCreateTime(now);
        if (!Constant.DeviceType.IOS.equals(deviceType)) {
            String messageId = send(sysId, Constant.DeviceType.ANDROID, targetType, values);
            push.setAndroidStatus(1).setAndroidMessageId(messageId).setAndroidUpdateTime(now);
        }
        if (!Constant.DeviceType.ANDROID.equals(deviceType)) {
            String messageId = send(sysId, Constant.DeviceType.IOS, targetType, values);
            push.setIosStatus(1).setIosMessageId(messageId).setIosUpdateTime(now);
        }
        pushes.put(push.getId(), push);
        return CommonResult.returnSuccessWrapper();
    }

    /**
     * Records one platform's message and returns its id.
     */
    private String send(long sysId, String deviceOs, String targetType, List<String> values) {
        long reached = 0;
        for (DeviceInfo device : devices.devicesOf(sysId, deviceOs)) {
            if (Constant.Target.ALL.equals(targetType)
                    || (Constant.Target.DEVICE.equals(targetType) && values.contains(device.getDeviceId()))) {
                reached++;
            }
        }
        String messageId = new ObjectId().toString();
        states.put(messageId, new PushMessageState().setMessageId(messageId)
                .setAcceptCount(reached).setSentCount(reached).setReceivedCount(reached)
                .setOpenedCount(0L).setDeletedCount(0L)
                .setSmsSkipCount(0L).setSmsFailedCount(0L).setSmsSentCount(0L)
                .setSmsReceiveSuccessCount(0L).setSmsReceiveFailedCount(0L));
        return messageId;
    }

    private CommonResult<AppPushInfo> pushOf(BaseArg arg, Long id) {
        CommonResult<AppPushInfo> valid = ValidationUtils.simpleValidate(arg);
        if (valid.isNotSuccess()) {
            return valid;
        }
        CommonResult<Long> scope = devices.scopeOf(arg);
        if (scope.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(scope.getMessage());
        }
        AppPushInfo push = pushes.get(id);
        if (push == null || (scope.getData() != null && push.getSysId() != scope.getData())) {
            return CommonResult.returnFailsWrapper("推送记录不存在");
        }
        return CommonResult.returnSuccessWrapper(push);
    }

    private synchronized CommonResult<List<AppPushInfo>> find(PushInfoArg.Search search) {
        CommonResult<Long> scope = devices.scopeOf(search);
        if (scope.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(scope.getMessage());
        }
        List<AppPushInfo> list = new ArrayList<>();
        for (AppPushInfo push : pushes.values()) {
            if (scope.getData() != null && push.getSysId() != scope.getData()) {
                continue;
            }
            if (StringUtils.isNotBlank(search.getKey()) && !StringUtils.contains(push.getTitle(), search.getKey())
                    && !StringUtils.contains(push.getBody(), search.getKey())) {
                continue;
            }
            if (StringUtils.isNotBlank(search.getType()) && !search.getType().equalsIgnoreCase(push.getType())) {
                continue;
            }
            if (StringUtils.isNotBlank(search.getDeviceTarget()) && !search.getDeviceTarget().equalsIgnoreCase(push.getDeviceTarget())) {
                continue;
            }
            if (StringUtils.isNotBlank(search.getDeviceType()) && !search.getDeviceType().equalsIgnoreCase(push.getDeviceType())) {
                continue;
            }
            if (search.getStatus() != null && search.getStatus() != push.getStatus()) {
                continue;
            }
            if (search.getBeginTime() != null && push.getCreateTime().before(search.getBeginTime())) {
                continue;
            }
            if (search.getEndTime() != null && push.getCreateTime().after(search.getEndTime())) {
                continue;
            }
            list.add(0, push);
        }
        return CommonResult.returnSuccessWrapper(list);
    }
}
