/*
 * Declares the management operations for SMS platform records: list and page queries built from a
 * SmsPlatformArg.Search, a lookup, a save, an enable/disable switch and a delete. The paged list
 * and the page query take the same page number and size. The first returns only the rows as a
 * List, the second a Page wrapper.
 */
package com.quanovex.devframework.smsgateway.sdk;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsPlatform;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.SmsPlatformArg;

import java.util.List;

/**
 * Unlike BsSystemSdk, creating and updating share the single saveSmsPlatform call instead of
 * separate add and modify methods, and enabledSmsPlatform takes one Enabled argument for both
 * switching on and switching off.
 */
public interface SmsPlatformSdk {


    /**
     * 获取短信网关信息列表
     */
    CommonResult<List<SmsPlatform>> findSmsPlatformList(SmsPlatformArg.Search search);

     /**
     * 获取短信网关信息列表
     */
    CommonResult<List<SmsPlatform>> findSmsPlatformList(SmsPlatformArg.Search search,
                                                           int pageNumber,
                                                           int pageSize);

    /**
     * 获取短信网关信息分页数据
     */
    CommonResult<Page<SmsPlatform>> findSmsPlatformPage(SmsPlatformArg.Search search,
                                                        int pageNumber,
                                                        int pageSize);

    /**
     * 获取短信网关信息
     */
    CommonResult<SmsPlatform> getSmsPlatform(SmsPlatformArg.Get arg);

    /**
     * 保存短信网关信息
     */
    CommonResult<Void> saveSmsPlatform(SmsPlatformArg.Save arg);

    /**
     * 启用或弃用短信网关
     */
    CommonResult<Void> enabledSmsPlatform(SmsPlatformArg.Enabled arg);

    /**
     * 删除短信网关信息
     */
    CommonResult<Void> delSmsPlatform(SmsPlatformArg.Del arg);

}
