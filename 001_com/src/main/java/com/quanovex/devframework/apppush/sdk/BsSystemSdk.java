/*
 * Declares add, fetch, modify, delete and search calls for BsSystem records, each returning its
 * result inside a CommonResult.
 */
package com.quanovex.devframework.apppush.sdk;

import com.quanovex.devframework.apppush.sdk.pojo.BsSystem;
import com.quanovex.devframework.apppush.sdk.pojo.arg.BsSystemArg;
import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;

import java.util.List;

public interface BsSystemSdk {
    public CommonResult<List<BsSystem>> findBsSystemList(BsSystemArg.Search getBsSystemListArg);
    /**
     * The three search calls share one filter type: the first has no paging arguments, this one
     * adds startPage and pageSize and returns a plain List, and findBsSystemPage returns a Page
     * for the same arguments.
     */
    public CommonResult<List<BsSystem>> findBsSystemList(BsSystemArg.Search getBsSystemListArg, int startPage, int pageSize);
    public CommonResult<Page<BsSystem>> findBsSystemPage(BsSystemArg.Search getBsSystemListArg, int startPage, int pageSize);
    public CommonResult<BsSystem> getBsSystem(BsSystemArg.Get getBsSystemArg);
    public CommonResult<Void> addBsSystem(BsSystemArg.Add addBsSystemArg);
    public CommonResult<Void> modifyBsSystem(BsSystemArg.Modify modifyBsSystemArg);
    public CommonResult<Void> delBsSystem(BsSystemArg.Del delBsSystemArg);
}
