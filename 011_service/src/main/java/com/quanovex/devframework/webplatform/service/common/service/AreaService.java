package com.quanovex.devframework.webplatform.service.common.service;

import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.common.arg.AreaArg;
import com.quanovex.devframework.webplatform.sdk.common.pojo.Area;
import com.quanovex.devframework.webplatform.service.common.dao.define.AreaDao;
import com.quanovex.devframework.webplatform.service.common.pojo.AreaForm;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The bean name follows the pattern in BeanName, with no separator between module and entity, so
 * it reads "...SERVICE_COMMONAREA_SERVICE". Other code may look the bean up by this exact string.
 */
@Service("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COMMONAREA_SERVICE")
public class AreaService {

    @Autowired
    AreaDao areaDao;

    /**
     * 查询区域分页列表
     *
     * @param form    区域查询参数对象
     * @param curPage 当前页
     * @param perRows 当前页行数
     * @return 区域分页列表
     */
    public Page<Area> findAreaPage(AreaArg.Search form, int curPage, int perRows) {
        // Of the three lookups, only this one passes true as the fourth argument. The whole Page
        // is returned, not just its rows.
        return areaDao.findAreaPage(form, curPage, perRows, true, false);
    }

    /**
     * 查询区域列表不分页
     *
     * @param form    区域查询参数对象
     * @param curPage 当前页
     * @param perRows 当前页行数
     * @return 区域列表
     */
    public List<Area> findAreaList(AreaArg.Search form, int curPage, int perRows) {
        // Same query as findAreaPage, but with the fourth argument false. Only the rows are
        // returned and any page metadata is dropped.
        return areaDao.findAreaPage(form, curPage, perRows, false, false).getResult();
    }

    /**
     * 查询区域全部列表不分页
     *
     * @param form 区域查询参数对象
     * @return 区域全部列表
     */
    public List<Area> findAreaList(AreaArg.Search form) {
        // The page arguments are fixed at 1 and 1. Only this call passes true as the last flag.
        return areaDao.findAreaPage(form, 1, 1, false, true).getResult();
    }

    /**
     * 获取区域
     *
     * @param form 区域获取参数对象
     * @return 区域对象
     */
    public Area getArea(AreaArg.Get form) {
        return areaDao.getArea(form);
    }

    /**
     * 添加区域
     *
     * @param form 区域添加对象
     * @return 添加结果
     */
    @Transactional
    public boolean addArea(AreaForm.Add form) {
        // The insert and the parent sync share one transaction, so if the sync fails the new row
        // is rolled back too.
        areaDao.addArea(form);
        if (form.getParent() != null) {
            // The parent's leaf state is refreshed after the insert so it counts the new child. An
            // area with no parent skips this step.
            areaDao.syncAreaLeaf(form.getParent().getAreaCode());
        }
        return true;
    }

    /**
     * 编辑区域
     *
     * @param form 区域编辑对象
     * @return 编辑结果
     */
    public boolean editArea(AreaArg.Edit form) {
        // Returns true only when at least one row was updated. An unknown area gives false.
        return areaDao.editArea(form) > 0;
    }

    /**
     * 删除区域
     *
     * @param form 区域删除对象
     * @return 删除结果
     */
    @Transactional
    public boolean delArea(AreaArg.Del form) {

        // The area is read before deletion because its parent code is gone once the row is
        // removed.
        Area area = getArea(new AreaArg.Get().setAreaCode(form.getAreaCode()));
        if (area == null) {
            // Deleting an area that does not exist counts as success, so repeated deletes return
            // true.
            return true;
        }

        areaDao.delArea(form);
        // A blank or null parent code marks a root area, which has no parent to resync.
        if (StringUtils.isNotBlank(area.getParentCode())) {
            areaDao.syncAreaLeaf(area.getParentCode());
        }
        return true;
    }

    /**
     * 获取区域下级数量
     *
     * @param areaCode 区域代码
     * @return 下级数
     */
    public long getAreaChildrenCount(String areaCode) {
        return areaDao.getAreaChildrenCount(areaCode);
    }

    /**
     * 判断区域下级是否存在
     *
     * @param areaCode 区域代码
     * @return 是否存在
     */
    public boolean existAreaChildren(String areaCode) {
        // True for any positive child count.
        return getAreaChildrenCount(areaCode) > 0;
    }

    /**
     * 重置区域排序
     *
     * @param form 区域排序
     * @return 重置结果
     */
    public boolean sortAreaDesc(AreaArg.Sort form) {
        // Always returns true; only the descending order flag is passed to the DAO.
        areaDao.sortArea(form.getAreaCodes(), true);
        return true;
    }
}
