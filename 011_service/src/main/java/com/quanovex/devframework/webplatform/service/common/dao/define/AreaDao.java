/*
 * Data-access contract for the region tree, where rows are keyed by area code and linked by parent
 * code.
 */
package com.quanovex.devframework.webplatform.service.common.dao.define;

import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.common.arg.AreaArg;
import com.quanovex.devframework.webplatform.sdk.common.pojo.Area;
import com.quanovex.devframework.webplatform.service.common.pojo.AreaForm;

import java.util.List;

/**
 * 地区Dao
 *
 */
public interface AreaDao {

    Page<Area> findAreaPage(AreaArg.Search form, int curPage, int pageSize, boolean calCount, boolean allList);

    Area getArea(AreaArg.Get form);

    int addArea(AreaForm.Add form);

    int editArea(AreaArg.Edit form);

    int delArea(AreaArg.Del form);

    /**
     * Counts the rows whose parentCode equals the given code; syncAreaLeaf uses this to set the
     * leaf flag.
     */
    long getAreaChildrenCount(String areaCode);

    int syncAreaLeaf(String areaCode);

    /**
     * The result holds one batch entry per code, in list order.
     */
    int[] sortArea(List<String> areaCodeList, boolean desc);
}
