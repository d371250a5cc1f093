/*
 * Declares search and fetch calls for DeviceInfo records plus one write, saveDeviceInfo; this
 * interface has no separate add, modify or delete call.
 */
package com.quanovex.devframework.apppush.sdk;

import com.quanovex.devframework.apppush.sdk.pojo.DeviceInfo;
import com.quanovex.devframework.apppush.sdk.pojo.arg.DeviceArg;
import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;

import java.util.List;

public interface DeviceInfoSdk {
    public CommonResult<List<DeviceInfo>> findDeviceInfoList(DeviceArg.Search getDeviceInfoArg);
    /**
     * Paged form of the search above, returning a plain List; findDeviceInfoPage wraps the same
     * query in a Page.
     */
    public CommonResult<List<DeviceInfo>> findDeviceInfoList(DeviceArg.Search getDeviceInfoArg, int startPage, int pageSize);
    public CommonResult<Page<DeviceInfo>> findDeviceInfoPage(DeviceArg.Search getDeviceInfoArg, int startPage, int pageSize);
    public CommonResult<DeviceInfo> getDeviceInfo(DeviceArg.Get getDeviceArg);
    public CommonResult<Void> saveDeviceInfo(DeviceArg.Save saveDeviceArg);
}
