/*
 * Declares the operations on business-system records. It offers list queries with and without
 * paging, a page query, a lookup by a Get argument, and add, modify and delete. Every method wraps
 * its payload in a CommonResult. The three write operations carry Void, so their whole outcome
 * lies in that wrapper.
 */
package com.quanovex.devframework.smsgateway.sdk;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.smsgateway.sdk.pojo.BsSystem;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.BsSystemArg;

import java.util.List;

/**
 * Each operation takes its own nested BsSystemArg type, so search, lookup and write arguments are
 * separate types and cannot be passed to the wrong call.
 */
public interface BsSystemSdk {
    /**
     * 获取业务系统信息列表
     */
    CommonResult<List<BsSystem>> findBsSystemList(BsSystemArg.Search search);

     /**
     * 获取业务系统信息列表
     */
    CommonResult<List<BsSystem>> findBsSystemList(BsSystemArg.Search search,
                                                           int pageNum,
                                                           int pageSize);

    /**
     * 获取业务系统信息分页数据
     */
    CommonResult<Page<BsSystem>> findBsSystemPage(BsSystemArg.Search search,
                                                  int pageNum,
                                                  int pageSize);

    /**
     * 获取业务系统信息
     */
    CommonResult<BsSystem> getBsSystem(BsSystemArg.Get arg);

    /**
     * 添加业务系统信息
     */
    CommonResult<Void> addBsSystem(BsSystemArg.Add arg);

    /**
     * 修改业务系统信息
     */
    CommonResult<Void> modifyBsSystem(BsSystemArg.Modify arg);

    /**
     * 删除业务系统信息
     */
    CommonResult<Void> delBsSystem(BsSystemArg.Del arg);
}
