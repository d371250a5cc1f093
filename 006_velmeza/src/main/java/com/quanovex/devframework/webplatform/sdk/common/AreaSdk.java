package com.quanovex.devframework.webplatform.sdk.common;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.common.arg.AreaArg;
import com.quanovex.devframework.webplatform.sdk.common.pojo.Area;

import java.util.List;

/**
 * 地区sdk
 * @ClassName: AreaSdk
 *
 */
public interface AreaSdk {

    /***
     * 地区分页列表
     * @param arg
     * @param pageNum
     * @param limit
     * @return CommonResult<Page<Area>>
     */
    CommonResult<Page<Area>> findAreaPage(AreaArg.Search arg, int pageNum, int limit);
    
    /**
     * Overload with paging numbers that still returns a plain List, without the totals a Page
     * would carry.
     */
    CommonResult<List<Area>> findAreaList(AreaArg.Search arg, int pageNum, int pageSize);
    
    /**
     * Overload with no paging arguments, taking only the search filter.
     */
    CommonResult<List<Area>> findAreaList(AreaArg.Search arg);

    /**
     * 获取地区详情
     * @param arg
     * @return
     */
    CommonResult<Area> getArea(AreaArg.Get arg);

    /**
     * 添加地区
     * @param arg
     * @return
     */
    CommonResult<Void> addArea(AreaArg.Add arg);

    /**
     * 编辑地区
     * @param arg
     * @return
     */
    CommonResult<Void> editArea(AreaArg.Edit arg);

    /**
     * 删除地区
     * @param arg
     * @return
     */
    CommonResult<Void> delArea(AreaArg.Del arg);

    /**
     * 地区排序
     * @param arg
     * @return
     */
    CommonResult<Void> sortAreaDesc(AreaArg.Sort arg);
}
