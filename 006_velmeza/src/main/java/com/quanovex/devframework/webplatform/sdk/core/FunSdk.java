/*
 * Declares the same read, modify and replace operations as ComponentSdk, but for functions, and
 * adds queries for role-function records selected by FunArg.RoleSearch. Role-function records and
 * functions can each be fetched as a Page, as a list bounded by start index and count, or as a
 * full list.
 */
package com.quanovex.devframework.webplatform.sdk.core;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.arg.FunArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Fun;
import com.quanovex.devframework.webplatform.sdk.core.pojo.RoleFun;

import java.util.List;

public interface FunSdk {

    CommonResult<Page<RoleFun>> findRoleFunPage(FunArg.RoleSearch arg, int pageNum, int pageSize);

    CommonResult<List<RoleFun>> findRoleFunList(FunArg.RoleSearch arg, int startIndex, int count);

    CommonResult<List<RoleFun>> findRoleFunList(FunArg.RoleSearch arg);

    CommonResult<List<Fun.Module>> findModuleList();

    CommonResult<List<Fun.Classify>> findClassifyLevelList(FunArg.Classify arg);

    CommonResult<Long> findFunCount(FunArg.Search arg);

    CommonResult<Page<Fun>> findFunPage(FunArg.Search arg, int pageNum, int pageSize);

    CommonResult<List<Fun>> findFunList(FunArg.Search arg, int startIndex, int count);

    CommonResult<List<Fun>> findFunList(FunArg.Search arg);

    /**
     * getFun returns a single Fun, and findFunCount returns a Long total for the same
     * FunArg.Search filter that the list methods use.
     */
    CommonResult<Fun> getFun(FunArg.Get arg);

    CommonResult<Void> modifyFun(FunArg.Modify arg);

    CommonResult<Void> replaceFun(FunArg.Replace arg);
}
