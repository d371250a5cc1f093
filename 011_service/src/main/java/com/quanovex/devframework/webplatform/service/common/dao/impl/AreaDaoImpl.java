/*
 * Reads and writes the base_area region table through SpringJdbcHelper. Queries are hand-built SQL
 * with positional parameters, while inserts and updates use the Sql builder. Regions form a tree
 * through areaCode and parentCode, and each row keeps a level, a leaf flag and a sort value.
 * Inserts and deletes never touch the parent row, so a parent's leaf flag stays correct only if
 * syncAreaLeaf is called for it afterwards.
 */
package com.quanovex.devframework.webplatform.service.common.dao.impl;

import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.sql.Insert;
import com.quanovex.devframework.sql.Sql;
import com.quanovex.devframework.sql.db.base.SpringJdbcHelper;
import com.quanovex.devframework.webplatform.sdk.common.arg.AreaArg;
import com.quanovex.devframework.webplatform.sdk.common.pojo.Area;
import com.quanovex.devframework.webplatform.service.common.config.BeanName;
import com.quanovex.devframework.webplatform.service.common.dao.define.AreaDao;
import com.quanovex.devframework.webplatform.service.common.pojo.AreaForm;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * 地区实现
 *
 */
@Repository(BeanName.AREA_DAO)
public class AreaDaoImpl implements AreaDao {

    @Autowired
    SpringJdbcHelper jdbcHelper;

    @Override
    public Page<Area> findAreaPage(AreaArg.Search form, int curPage, int pageSize, boolean calCount, boolean allList) {
        StringBuilder sql = new StringBuilder();
        List<Object> params = new ArrayList<>();

        // The "1=1" lets every optional filter below begin with "and", whichever filters are
        // present.
        sql.append("select * from base_area where 1=1 ");

        // Each filter is appended only when its value is present, and its parameter is added right
        // after its placeholder, so the placeholders and params stay in the same order.
        if(StringUtils.isNotBlank(form.getAreaCode())){
            sql.append(" and areaCode=? ");
            params.add(form.getAreaCode());
        }
        if(StringUtils.isNotBlank(form.getParentCode())){
            sql.append(" and parentCode=? ");
            params.add(form.getParentCode());
        }

        if(form.getLevel()!=null){
            sql.append(" and level=? ");
            params.add(form.getLevel());
        }

        // The table stores booleans as 1 or 0, so the flag is converted before binding.
        if(form.getMunicipality()!=null){
            sql.append(" and municipality=? ");
            params.add(form.getMunicipality()?1:0);
        }

        if(form.getSpecial()!=null){
            sql.append(" and special=? ");
            params.add(form.getSpecial()?1:0);
        }


        // The keyword is wrapped as %key% for substring matching and bound four times, once per
        // column; for example, key "bei" matches a row whose areaName or spelling contains "bei".
        if(StringUtils.isNotBlank(form.getKey())){
            sql.append(" and (areaName like ? or areaShortName like ?  or spelling like ? or jianPin like ? ) ");
            params.add("%"+form.getKey()+"%");
            params.add("%"+form.getKey()+"%");
            params.add("%"+form.getKey()+"%");
            params.add("%"+form.getKey()+"%");
        }


        // Higher sort values come first, and areaCode breaks ties, so rows with equal sort keep a
        // fixed order across pages.
        sql.append(" order by sort desc,areaCode asc ");


        return jdbcHelper.queryForPageBean(sql.toString(),Area.class,params.toArray(),curPage,pageSize,calCount,allList);
    }


    @Override
    public Area getArea(AreaArg.Get form) {
        String sql = "select * from base_area where areaCode=?";
        return jdbcHelper.queryForBean(sql,Area.class,new Object[]{form.getAreaCode()});
    }

    @Override
    public int addArea(AreaForm.Add form) {
        // Only one of the two fieldIf conditions can hold. With no parent the row is top-level,
        // with an empty parentCode and level 1. Otherwise it takes the parent's areaCode and the
        // parent's level plus one, so a level-2 parent gives level 3. Missing municipality or
        // special flags are stored as 0, and every new row starts with leaf=1.
        Sql sql = Sql.insert("base_area")
                .field("areaCode",form.getAreaCode())
                .field("areaName",form.getAreaName())
                .field("areaShortName",form.getAreaShortName())
                .fieldIf(form.getParent()==null,()-> Insert.fields().field("parentCode","").field("level",1))
                .fieldIf(form.getParent()!=null,()-> Insert.fields().field("parentCode",form.getParent().getAreaCode()).field("level",form.getParent().getLevel()+1))
                .field("spelling",form.getSpelling())
                .field("jianPin",form.getJianPin())
                .fieldIfElse("municipality",form.getMunicipality()==null,0, ()->form.getMunicipality()?1:0)
                .fieldIfElse("special",form.getSpecial()==null,0,()->form.getSpecial()?1:0)
                .field("leaf",1)
                ;

        return jdbcHelper.insert(sql);
    }

    @Override
    public int editArea(AreaArg.Edit form) {
        // Only non-null fields are written, so a null in the form leaves that column unchanged;
        // areaCode selects the row and is never changed here.
        Sql sql = Sql.update("base_area")
                .setIfNotNull("areaName",form.getAreaName())
                .setIfNotNull("areaShortName",form.getAreaShortName())
                .setIfNotNull("spelling",form.getSpelling())
                .setIfNotNull("jianPin",form.getJianPin())
                .setIfNotNull("municipality",form.getMunicipality(),()->form.getMunicipality()?1:0)
                .setIfNotNull("special",form.getSpecial(),()->form.getSpecial()?1:0)
                .where().andEq("areaCode",form.getAreaCode());
        return jdbcHelper.update(sql);
    }

    @Override
    public int delArea(AreaArg.Del form) {
        // Removes only the named row; its children and its parent's leaf flag are left as they
        // are.
        String sql ="delete from base_area where areaCode=? ";
        return jdbcHelper.update(sql,new Object[]{form.getAreaCode()});
    }

    @Override
    public long getAreaChildrenCount(String areaCode) {
        // Counts direct children only, not deeper descendants.
        String sql= "select count(*) from base_area where parentCode=? ";
       return jdbcHelper.queryForNumber(sql,new Object[]{areaCode});
    }

    @Override
    public int syncAreaLeaf(String areaCode) {
        long count = getAreaChildrenCount(areaCode);

        String sql = "update base_area set leaf=? where areaCode=? ";

        // leaf is set to 0 when the region has any child and to 1 otherwise, so a count of 3 gives
        // leaf=0. An areaCode with no row updates nothing.
        return jdbcHelper.update(sql,new Object[]{count>0?0:1,areaCode});
    }

    @Override
    public int[] sortArea(List<String> areaCodeList, boolean desc) {
        // Sort values are list positions: ascending gives 1..n, and desc gives the first code n.
        // For ["A","B","C"] with desc, that is A=3, B=2, C=1, and findAreaPage's "sort desc" then
        // lists A first. An empty list sends no parameter sets.
        String sql =  "update base_area set sort=? where areaCode=? ";
        List<Object[]> params = new ArrayList<>();
        for(int i=0;i<areaCodeList.size();i++){
            int sort = i+1;
            if(desc){
                sort = areaCodeList.size()-i;
            }
            params.add(new Object[]{sort,areaCodeList.get(i)});
        }
        return jdbcHelper.batchUpdate(sql,params);
    }
}
