/*
 * Data-access contract for funs, laid out like ComponentDao: module and classify-level string
 * lists, a count, a page and a get, single and list forms of add and modify, and delete by a list
 * of ids.
 */
package com.quanovex.devframework.webplatform.service.core.dao.define;

import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.arg.FunArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.RoleFun;
import com.quanovex.devframework.webplatform.service.core.pojo.FunForm;

import java.util.List;

public interface FunDao {
    /**
     * Pages the fun records tied to roles, taking the role search argument rather than the plain
     * fun search.
     */
    Page<RoleFun> findRoleFunPage(FunArg.RoleSearch form, int curPage, int perRows, boolean isNeedDetail, boolean isNeedCountRows);

    List<String> findModuleList();

    List<String> findClassifyLevelList(FunArg.Classify form);

    long findFunCount(FunArg.Search form);

    Page<com.quanovex.devframework.webplatform.sdk.core.pojo.Fun> findFunPage(FunArg.Search form, int curPage, int perRows, boolean isNeedDetail, boolean isNeedCountRows);

    com.quanovex.devframework.webplatform.sdk.core.pojo.Fun getFun(FunArg.Get form);

    int addFun(FunForm.Add form);

    int[] addFun(List<FunForm.Add> form);

    int modifyFun(FunForm.Modify form);

    int[] modifyFun(List<FunForm.Modify> form);

    int[] delFun(List<String> ids);
}
