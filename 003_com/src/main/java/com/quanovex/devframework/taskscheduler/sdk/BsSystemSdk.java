/*
 * Declares the BsSystem operations a client can call: search, paged search, fetch, add, modify and
 * delete. Each takes its own nested BsSystemArg type and answers in a CommonResult.
 */
package com.quanovex.devframework.taskscheduler.sdk;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.taskscheduler.sdk.pojo.BsSystem;
import com.quanovex.devframework.taskscheduler.sdk.pojo.arg.BsSystemArg;

import java.util.List;

public interface BsSystemSdk {

    CommonResult<List<BsSystem>> findBsSystemList(BsSystemArg.Search search);

    CommonResult<List<BsSystem>> findBsSystemList(BsSystemArg.Search search, int pageNum, int pageSize);

    /**
     * Takes the same paging arguments as the list overload, but the answer is a Page wrapper
     * rather than a bare list.
     */
    CommonResult<Page<BsSystem>> findBsSystemPage(BsSystemArg.Search search, int pageNum, int pageSize);

    CommonResult<BsSystem> getBsSystem(BsSystemArg.Get get);

    CommonResult<Void> addBsSystem(BsSystemArg.Add add);

    CommonResult<Void> modifyBsSystem(BsSystemArg.Modify modify);

    CommonResult<Void> delBsSystem(BsSystemArg.Del del);
}
