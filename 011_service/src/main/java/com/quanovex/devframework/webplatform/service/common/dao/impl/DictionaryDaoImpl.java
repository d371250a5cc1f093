/*
 * Stores data-dictionary entries in base_dictionary through SpringJdbcHelper, using both the Sql
 * builder and hand-built SQL. Deletion only sets del=1, and every read here filters on del=0, so
 * deleted entries drop out of lookups, existence checks, child counts and parent lookups. A blank
 * platform is stored as an empty string, and code lookups treat null or empty as "no platform".
 * Entries form a tree through parentId, where 0 marks a root. addDictionary writes leaf=1, and
 * syncDictionaryLeaf recomputes the flag from the live children.
 */
package com.quanovex.devframework.webplatform.service.common.dao.impl;

import com.quanovex.devframework.sql.Criteria;
import com.quanovex.devframework.sql.Sql;
import com.quanovex.devframework.sql.db.base.SpringJdbcHelper;
import com.quanovex.devframework.webplatform.sdk.common.arg.DictionaryArg;
import com.quanovex.devframework.webplatform.sdk.common.pojo.Dictionary;
import com.quanovex.devframework.webplatform.service.common.config.BeanName;
import com.quanovex.devframework.webplatform.service.common.dao.define.DictionaryDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * 数据字典
 *
 */
@Repository(BeanName.DICTIONARY_DAO)
public class DictionaryDaoImpl implements DictionaryDao {

    @Autowired
    SpringJdbcHelper jdbcHelper;

    @Override
    public List<Dictionary> findDictionaryList(DictionaryArg.Search form) {


        // Lists live entries, each joined to base_platform for its platform name and optionally
        // narrowed by parentId, status and platform. When parentCode is given, a subquery finds
        // the parent ids by dicCode. Those parents must be live, must match the status if one is
        // given, and must match the platform, or have a blank platform when none is given. Results
        // sort by sort descending, then by id.
        Sql sql = Sql.select().field("a.*")
                .fields("b.name as platformName")
                .from("base_dictionary","a")
                .leftJoin("base_platform","b")
                .on("a.platform","b.platform")
                .where().andEq("a.del",0)
                .andEqIfNotNull("a.parentId",form.getParentId())
                .andInIf(StringUtils.isNotBlank(form.getParentCode()),"a.parentId",()->
                        Sql.select().field("id").from("base_dictionary")
                        .where().andEqIfNotNull("status",form.getStatus())
                                .andEq("dicCode",form.getParentCode())
                                .andEq("del",0)
                            .and(StringUtils.isBlank(form.getPlatform())?Criteria.isBlank("platform"):Criteria.eq("platform",form.getPlatform()))
                        )
                        .andEqIfNotNull("a.status",form.getStatus())
                        .andEqIfNotNull("a.platform",form.getPlatform())
                .orderBy().desc("sort").asc("id");

        return jdbcHelper.queryForListBean(sql,Dictionary.class);
    }

    @Override
    public Dictionary getDictionary(DictionaryArg.Get form) {
        // With an id, the lookup is by id, and a non-blank platform only narrows it. Without an
        // id, the lookup is by dicCode, and a blank platform then matches only rows whose platform
        // is null or empty. A code lookup with no platform therefore never returns a
        // platform-specific entry that has the same code.
        StringBuilder sql = new StringBuilder();
        sql.append("select a.*,b.name as platformName from base_dictionary a ")
        .append(" left join base_platform b on a.platform=b.platform")
        .append(" where a.del=0 ");
        List<Object> params = new ArrayList<>();
        if(form.getId()!=null){
            sql.append(" and a.id=? ");
            params.add(form.getId());

            if(StringUtils.isNotBlank(form.getPlatform())){
                sql.append(" and a.platform=? ");
                params.add(form.getPlatform());
            }
        }else{
            sql.append(" and a.dicCode=? ");
            params.add(form.getDicCode());

            if (StringUtils.isNotBlank(form.getPlatform())) {
                sql.append(" and a.platform=? ");
                params.add(form.getPlatform());
            }else{
                sql.append(" and (a.platform is null or a.platform='')");
            }
        }

        // This parentId filter applies to both the id branch and the code branch.
        if(form.getParentId()!=null){
            sql.append(" and a.parentId=? ");
            params.add(form.getParentId());
        }

        return jdbcHelper.queryForBean(sql.toString(),Dictionary.class,params.toArray());
    }

    @Override
    public boolean existDictionary(DictionaryArg.Get form) {
        // Uses the same where clause as getDictionary, without the join and the parentId filter,
        // and reports true when the count is above zero.
        StringBuilder sql = new StringBuilder();
        sql.append("select count(*) from base_dictionary where del=0 ");
        List<Object> params = new ArrayList<>();
        if(form.getId()!=null){
            sql.append(" and id=? ");
            params.add(form.getId());

            if(StringUtils.isNotBlank(form.getPlatform())){
                sql.append(" and platform=? ");
                params.add(form.getPlatform());
            }
        }else{
            sql.append(" and dicCode=? ");
            params.add(form.getDicCode());

            if (StringUtils.isNotBlank(form.getPlatform())) {
                sql.append(" and platform=? ");
                params.add(form.getPlatform());
            }else{
                sql.append(" and ( platform is null or platform ='' ) ");
            }
        }

        return jdbcHelper.queryForNumber(sql.toString(),params.toArray()).intValue()>0;
    }

    @Override
    public int deleteDictionary(DictionaryArg.Del form) {
        StringBuilder sql = new StringBuilder();
        // The row stays in the table, but del=1 hides it from every read here. Its children keep
        // their parentId, and the parent's leaf flag is not recomputed.
        sql.append("update base_dictionary set del=1 where id=? ");
        List<Object> params = new ArrayList<>();
        params.add(form.getId());

        // A non-blank platform restricts the change to that platform's row, so a platform that
        // does not match updates nothing and returns 0.
        if(StringUtils.isNotBlank(form.getPlatform())){
            sql.append(" and platform=? ");
            params.add(form.getPlatform());

        }

        return jdbcHelper.update(sql.toString(),params.toArray());
    }

    @Override
    public long addDictionary(DictionaryArg.Add form) {

        // A blank platform is stored as "" to match the null-or-empty checks in the lookups. New
        // entries start with status 1, canEdit 1 and leaf 1, and a missing sort or parentId
        // defaults to 0.
        Sql sql = Sql.insert("base_dictionary")
                .field("platform",StringUtils.isBlank(form.getPlatform())?"":form.getPlatform())
                .field("dicName",form.getDicName())
                .field("dicCode",form.getDicCode())
                .field("dicValue",form.getDicValue())
                .field("des",form.getDes())
                .field("extArg",form.getExtArg())
                .field("status",1)
                .field("canEdit",1)
                .field("sort",Optional.ofNullable(form.getSort()).orElse(0))
                .field("leaf",1)
                .field("parentId",form.getParentId()==null?0:form.getParentId())
                .field("del",0);

        return jdbcHelper.insertReturnFieldNumber(sql).longValue();
    }

    @Override
    public int editDictionary(DictionaryArg.Edit form) {
        // Only non-null fields change; status, canEdit, leaf, parentId and platform cannot be
        // edited here. A non-blank platform limits the update to that platform's row.
        Sql sql = Sql.update("base_dictionary")
                .setIfNotNull("dicName",form.getDicName())
                .setIfNotNull("dicCode",form.getDicCode())
                .setIfNotNull("dicValue",form.getDicValue())
                .setIfNotNull("des",form.getDes())
                .setIfNotNull("extArg",form.getExtArg())
                .setIfNotNull("sort",form.getSort())
                .where().andEq("id",form.getId())
                .andEqIfNotBlank("platform",form.getPlatform());
        return jdbcHelper.update(sql);
    }

    @Override
    public long getChildDictionaryCount(Long id)  {
        // Counts live direct children only, so after the last child is soft-deleted, syncing marks
        // the parent as a leaf again.
        String sql= "select count(*) from base_dictionary where del=0 and parentId=? ";
        return jdbcHelper.queryForNumber(sql,new Object[]{id});
    }

    @Override
    public int syncDictionaryLeaf(Long id) {
        long count = getChildDictionaryCount(id);

        String sql = "update base_dictionary set leaf=? where id=? ";

        // leaf becomes 0 with any live child and 1 otherwise, so two children give leaf=0. The
        // update itself matches on id alone.
        return jdbcHelper.update(sql,new Object[]{count>0?0:1,id});
    }

    @Override
    public int moveDictionary(DictionaryArg.Move form) {
        StringBuilder sql =new StringBuilder();
        // Neither the old parent's nor the new parent's leaf flag is refreshed here, so both need
        // syncDictionaryLeaf afterwards for their flags to be accurate.
        sql.append("update base_dictionary set parentId=? where id=? ");

        List<Object> params = new ArrayList<>();
        params.add(form.getParentId());
        params.add(form.getId());
        if(StringUtils.isNotBlank(form.getPlatform())){
            sql.append(" and platform=? ");
            params.add(form.getPlatform());
        }

        return jdbcHelper.update(sql.toString(),params.toArray());
    }

    @Override
    public int[] sortDictionary(List<Long> idList, boolean desc) {

        // Uses the same numbering as sortArea: ids [7, 9] get sort 1 and 2 ascending, or 2 and 1
        // with desc.
        String sql =  "update base_dictionary set sort=? where id=? ";
        List<Object[]> params = new ArrayList<>();
        for(int i=0;i<idList.size();i++){
            int sort = i+1;
            if(desc){
                sort = idList.size()-i;
            }
            params.add(new Object[]{sort,idList.get(i)});
        }
        return jdbcHelper.batchUpdate(sql,params);
    }

    @Override
    public int changeDictionaryStatus(DictionaryArg.Status form) {

        StringBuilder sql = new StringBuilder();
        // Parameters are added in placeholder order: status, then id, then the optional platform.
        sql.append("update base_dictionary set status=? where id=? ");

        List<Object> params = new ArrayList<>();
        params.add(form.getStatus());
        params.add(form.getId());

        if(StringUtils.isNotBlank(form.getPlatform())){
            sql.append(" and platform=? ");
            params.add(form.getPlatform());
        }


        return jdbcHelper.update(sql.toString(),params.toArray());
    }

    @Override
    public long getDictionaryParentId(Long id) {
        // Reads only parentId into a Dictionary bean. A missing or deleted id returns 0, the same
        // value addDictionary stores for a root, so a caller cannot tell the two cases apart.
        String sql = "select parentId from base_dictionary where del=0 and id=? ";
        Dictionary dictionary =  jdbcHelper.queryForBean(sql,Dictionary.class, new Object[]{id});
        if(dictionary==null){
            return 0;
        }
        return dictionary.getParentId();
    }
}
