/*
 * Keeps devices in insertion order under ids counted up from 1, guarded by this object's lock.
 * saveDeviceInfo finds the device by system and deviceId and creates it only when it is absent; it
 * then overwrites every descriptive field and the update time, so a null in the save clears that
 * field. scopeOf turns an argument into the system id that queries are limited to, and
 * AppPushStandIn calls both scopeOf and devicesOf. getDeviceInfo looks a device up by id within
 * that scope, or by deviceId within the named system. With incRegisterInfo it returns a Jackson
 * copy carrying the register info, leaving the stored device unchanged. Searches filter by system,
 * by OS ignoring case, by key as a substring of id, title, brand or model, and by update time.
 */
package com.quanovex.devframework.stubs.apppush;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.quanovex.devframework.apppush.sdk.DeviceInfoSdk;
import com.quanovex.devframework.apppush.sdk.pojo.BsSystem;
import com.quanovex.devframework.apppush.sdk.pojo.DeviceInfo;
import com.quanovex.devframework.apppush.sdk.pojo.arg.BaseArg;
import com.quanovex.devframework.apppush.sdk.pojo.arg.DeviceArg;
import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.common.validation.ValidationUtils;
import com.quanovex.devframework.stubs.common.MemoryPaging;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Stand-in for the app-push back end's device register (kept in memory), served by 001_com's
 * DeviceInfoController. A device is keyed by its system and deviceId; a second save updates it.
 * The registration info is what the stand-in knows of the device: its id, its system and the time
 * of its last save.
 */
@Service
public class DeviceInfoStandIn implements DeviceInfoSdk {

    private final ObjectMapper mapper = new ObjectMapper();
    private final Map<Long, DeviceInfo> devices = new LinkedHashMap<>();
    private long lastId;

    @Autowired
    BsSystemStandIn systems;

    @Override
    public CommonResult<List<DeviceInfo>> findDeviceInfoList(DeviceArg.Search search) {
        return find(search);
    }

    @Override
    public CommonResult<List<DeviceInfo>> findDeviceInfoList(DeviceArg.Search search, int startPage, int pageSize) {
        CommonResult<List<DeviceInfo>> found = find(search);
        if (found.isNotSuccess()) {
            return found;
        }
        return CommonResult.returnSuccessWrapper(MemoryPaging.page(found.getData(), startPage, pageSize).getResult());
    }

    @Override
    public CommonResult<Page<DeviceInfo>> findDeviceInfoPage(DeviceArg.Search search, int startPage, int pageSize) {
        CommonResult<List<DeviceInfo>> found = find(search);
        if (found.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(found.getMessage());
        }
        return CommonResult.returnSuccessWrapper(MemoryPaging.page(found.getData(), startPage, pageSize));
    }

    @Override
    public synchronized CommonResult<DeviceInfo> getDeviceInfo(DeviceArg.Get get) {
        DeviceInfo device = null;
        if (get.getId() != null) {
            device = devices.get(get.getId());
            CommonResult<Long> scope = scopeOf(get);
            if (scope.isNotSuccess()) {
                return CommonResult.returnFailsWrapper(scope.getMessage());
            }
            if (device != null && scope.getData() != null && device.getSysId() != scope.getData()) {
                device = null;
            }
        } else if (StringUtils.isNotBlank(get.getDeviceId())) {
            CommonResult<BsSystem> system = systems.systemOf(get);
            if (system.isNotSuccess()) {
                return CommonResult.returnFailsWrapper(system.getMessage());
            }
            device = byDeviceId(system.getData().getId(), get.getDeviceId());
        } else {
            return CommonResult.returnFailsWrapper("请传入ID或设备编号");
        }
        if (device == null) {
            return CommonResult.returnFailsWrapper("设备不存在");
        }
        if (get.isIncRegisterInfo()) {
            DeviceInfo copy = mapper.convertValue(device, DeviceInfo.class);
            copy.setRegisterInfo(new DeviceInfo.RegisterInfo()
                    .setDeviceId(device.getDeviceId())
                    .setDeviceType(StringUtils.upperCase(device.getDeviceOs()))
                    .setLastOnlineTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(device.getUpdateTime())));
            return CommonResult.returnSuccessWrapper(copy);
        }
        return CommonResult.returnSuccessWrapper(device);
    }

    @Override
    public synchronized CommonResult<Void> saveDeviceInfo(DeviceArg.Save save) {
        CommonResult<Void> valid = ValidationUtils.simpleValidate(save);
        if (valid.isNotSuccess()) {
            return valid;
        }
        CommonResult<BsSystem> system = systems.systemOf(save);
        if (system.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(system.getMessage());
        }
        DeviceInfo device = byDeviceId(system.getData().getId(), save.getDeviceId());
        if (device == null) {
            device = new DeviceInfo().setId(++lastId).setSysId(system.getData().getId()).setDeviceId(save.getDeviceId());
            devices.put(device.getId(), device);
        }
        device.setDeviceOs(save.getDeviceOs()).setDeviceTitle(save.getDeviceTitle())
                .setDeviceBrand(save.getDeviceBrand()).setDeviceModel(save.getDeviceModel())
                .setAppVersionName(save.getAppVersionName()).setAppVersionCode(save.getAppVersionCode())
                .setOsVersionName(save.getOsVersionName()).setOsVersionCode(save.getOsVersionCode())
                .setOtherInfo(save.getOtherInfo()).setUpdateTime(new Date());
        return CommonResult.returnSuccessWrapper();
    }

    /**
     * The devices of one system (with an OS of the given type, any when null) that a push reaches.
     */
    public synchronized List<DeviceInfo> devicesOf(long sysId, String deviceOs) {
        List<DeviceInfo> list = new ArrayList<>();
        for (DeviceInfo device : devices.values()) {
            if (device.getSysId() == sysId && (deviceOs == null || deviceOs.equalsIgnoreCase(device.getDeviceOs()))) {
                list.add(device);
            }
        }
        return list;
    }

    /**
     * The system id a search or get is limited to; null data when the argument ignores the system.
     */
    CommonResult<Long> scopeOf(BaseArg arg) {
        if (arg.isIgnoreSysCode()) {
            return CommonResult.returnSuccessWrapper(null);
        }
        CommonResult<BsSystem> system = systems.systemOf(arg);
        if (system.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(system.getMessage());
        }
        return CommonResult.returnSuccessWrapper(system.getData().getId());
    }

    private synchronized CommonResult<List<DeviceInfo>> find(DeviceArg.Search search) {
        CommonResult<Long> scope = scopeOf(search);
        if (scope.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(scope.getMessage());
        }
        List<DeviceInfo> list = new ArrayList<>();
        for (DeviceInfo device : devices.values()) {
            if (scope.getData() != null && device.getSysId() != scope.getData()) {
                continue;
            }
            if (StringUtils.isNotBlank(search.getDeviceOs()) && !search.getDeviceOs().equalsIgnoreCase(device.getDeviceOs())) {
                continue;
            }
            String key = search.getKey();
            if (StringUtils.isNotBlank(key) && !StringUtils.contains(device.getDeviceId(), key)
                    && !StringUtils.contains(device.getDeviceTitle(), key) && !StringUtils.contains(device.getDeviceBrand(), key)
                    && !StringUtils.contains(device.getDeviceModel(), key)) {
                continue;
            }
            if (search.getBeginTime() != null && device.getUpdateTime().before(search.getBeginTime())) {
                continue;
            }
            if (search.getEndTime() != null && device.getUpdateTime().after(search.getEndTime())) {
                continue;
            }
            list.add(device);
        }
        return CommonResult.returnSuccessWrapper(list);
    }

    private DeviceInfo byDeviceId(long sysId, String deviceId) {
        for (DeviceInfo device : devices.values()) {
            if (device.getSysId() == sysId && device.getDeviceId().equals(deviceId)) {
                return device;
            }
        }
        return null;
    }
}
