/*
 * Reads and writes component rows in base_component and their links to functions in
 * base_component_fun, building each statement with the Sql builder and running it through the
 * injected SpringJdbcHelper. The count and page queries use the same filter chain, so a count
 * describes the same rows the page returns. A component id is derived from its class id by MD5, so
 * a given class id always maps to the same id. Writes return affected-row counts: one int for a
 * single statement, an array with one entry per row for a batch.
 */
package com.quanovex.devframework.webplatform.service.core.dao.impl.mysql;

import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.sql.Sql;
import com.quanovex.devframework.sql.db.base.SpringJdbcHelper;
import com.quanovex.devframework.webplatform.sdk.core.arg.ComponentArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Component;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Fun;
import com.quanovex.devframework.webplatform.service.core.dao.define.ComponentDao;
import com.quanovex.devframework.webplatform.service.core.pojo.ComponentForm;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_CORECOMPONENT_DAO")
public class ComponentDaoImpl implements ComponentDao {
    @Autowired
    SpringJdbcHelper jdbcHelper;

    @Override
    public List<String> findModuleList() {
        // Null modules are turned into '' before distinct is applied, so all components without a
        // module show up as a single '' entry, which callers can pass back as a module filter.
        Sql sql = Sql.select()
                .field("distinct ifnull(module,'')", "module")
                .from("base_component")
                .orderBy().asc("module");
        return jdbcHelper.queryListByFirstColumn(sql);
    }

    @Override
    public List<String> findClassifyLevelList(ComponentArg.Classify componentClassifyReqForm) {
        // The filter compares against ifnull(module,''), so a module of '' selects the classify
        // levels of components whose module is null.
        Sql sql = Sql.select()
                .field("distinct ifnull(classifyLevel,'')", "classifyLevel")
                .from("base_component")
                .where()
                .andEqIfNotNull("ifnull(module,'')", componentClassifyReqForm.getModule())
                .orderBy().asc("classifyLevel");
        return jdbcHelper.queryListByFirstColumn(sql);
    }

    @Override
    public long findComponentCount(ComponentArg.Search componentSearchReqForm) {
        // Keep these conditions identical to those in findComponentPage; otherwise the total
        // reported to callers no longer matches the rows the page returns.
        Sql sql = Sql.selectCount()
                .from("base_component")
                .where()
                .andEqIfNotBlank("id", componentSearchReqForm.getId())
                .andEqIfNotNull("ifnull(module,'')", componentSearchReqForm.getModule())
                .andEqIfNotNull("ifnull(classifyLevel,'')", componentSearchReqForm.getClassifyName())
                .andRlikeJoinByOrIfNotEmpty("classifyLevel", componentSearchReqForm.getClassifyNameLevel())
                .andBlikeJoinByOrIfNotBlank(componentSearchReqForm.getKey(),
                        "id", "module", "classifyLevel", "name", "des", "classId");
        return jdbcHelper.queryForNumber(sql);
    }

    @Override
    public Page<Component> findComponentPage(ComponentArg.Search componentSearchReqForm, int curPage, int pageSize, boolean requestCount, boolean export) {
        Sql sql = Sql.select()
                .from("base_component")
                .where()
                .andEqIfNotBlank("id", componentSearchReqForm.getId())
                .andEqIfNotNull("ifnull(module,'')", componentSearchReqForm.getModule())
                .andEqIfNotNull("ifnull(classifyLevel,'')", componentSearchReqForm.getClassifyName())
                .andRlikeJoinByOrIfNotEmpty("classifyLevel", componentSearchReqForm.getClassifyNameLevel())
                .andBlikeJoinByOrIfNotBlank(componentSearchReqForm.getKey(),
                        "id", "module", "classifyLevel", "name", "des", "classId")
                .orderBy().asc("name");
        // Paging by curPage and pageSize is left to the helper, and requestCount and export are
        // passed on unchanged.
        return jdbcHelper.queryForPageBean(sql, Component.class, curPage, pageSize, requestCount, export);
    }

    @Override
    public Component getComponent(ComponentArg.Get componentGetReqForm) {
        Sql sql = Sql.select()
                .from("base_component")
                .where()
                .andEq("id", componentGetReqForm.getId());
        return jdbcHelper.queryForBean(sql, Component.class);
    }

    @Override
    public int addComponent(ComponentForm.Add form) {
        // The id is the 32-character lowercase hex MD5 of classId, so inserting a second component
        // with the same classId produces the same id; webPathInit is set to 1 on every insert.
        Sql sql = Sql.insert("base_component")
                .field("id", DigestUtils.md5Hex(form.getClassId()))
                .field("classId", form.getClassId())
                .field("module", form.getModule())
                .field("classifyLevel", form.getClassifyLevel())
                .field("name", form.getName())
                .field("des", form.getDes())
                .field("props", form.getProps())
                .field("webPath", form.getWebPath())
                .field("webPathInit", 1);
        return jdbcHelper.insert(sql);
    }

    @Override
    public int[] addComponent(List<ComponentForm.Add> list) {
        Sql sql = Sql.insert("base_component")
                .fields("id", "classId", "module", "classifyLevel", "name", "des", "props", "webPath", "webPathInit");
        List<Object[]> params = new ArrayList<>();
        for (ComponentForm.Add _form : list) {
            // Values follow the column order given to fields above, and the id is derived from
            // classId the same way as in the single insert, so both paths give a class the same
            // id.
            params.add(new Object[]{DigestUtils.md5Hex(_form.getClassId()), _form.getClassId(), _form.getModule(), _form.getClassifyLevel()
                    , _form.getName(), _form.getDes(), _form.getProps(), _form.getWebPath(), 1});
        }
        return jdbcHelper.batchUpdate(sql, params);
    }

    @Override
    public int modifyComponent(ComponentForm.Modify form) {
        // Only non-null values are written, and name only when it is not blank, so name cannot be
        // cleared here; unlike the batch variant, this method can also change webPathInit.
        Sql sql = Sql.update("base_component")
                .setIfNotNull("module", form.getModule())
                .setIfNotNull("classifyLevel", form.getClassifyLevel())
                .setIfNotBlank("name", form.getName())
                .setIfNotNull("des", form.getDes())
                .setIfNotNull("props", form.getProps())
                .setIfNotNull("webPath", form.getWebPath())
                .setIfNotNull("webPathInit", form.getWebPathInit())
                .where().andEq("id", form.getId());
        return jdbcHelper.update(sql);
    }

    @Override
    public int[] modifyComponent(List<ComponentForm.Modify> list) {
        Sql sql = Sql.update("base_component")
                .set("module")
                .set("classifyLevel")
                .set("name")
                .set("des")
                .set("props")
                .set("webPath")
                .where()
                .andEq("id", "");

        List<Object[]> params = new ArrayList<>();
        for (ComponentForm.Modify item : list) {
            // Array order must match the set columns followed by id. Values are passed as given,
            // so a null field writes null into its column instead of being skipped as in
            // modifyComponent(form); webPathInit is not touched.
            params.add(new Object[]{
                    item.getModule()
                    , item.getClassifyLevel()
                    , item.getName()
                    , item.getDes()
                    , item.getProps()
                    , item.getWebPath()
                    , item.getId()
            });
        }
        return jdbcHelper.batchUpdate(sql, params);
    }

    @Override
    public int[] delComponent(List<String> delList) {
        Sql sql = Sql.delete("base_component")
                .where()
                .andEq("id", "");
        List<Object[]> params = new ArrayList<>();
        // Each id becomes one batch row, so the returned array has one count per entry of delList,
        // in the same order.
        for (String id : delList) {
            params.add(new Object[]{id});
        }
        return jdbcHelper.batchUpdate(sql, params);
    }

    @Override
    public int[] addComponentFun(ComponentForm.AddFun form) {
        Sql sql = Sql.insert("base_component_fun")
                .fields("componentId", "funId");
        List<Object[]> params = new ArrayList<>();
        for (String id : form.getFunIdList()) {
            // Every fun id is paired with the same componentId; an empty funIdList produces an
            // empty batch.
            params.add(new Object[]{form.getComponentId(), id});
        }
        return jdbcHelper.batchUpdate(sql, params);
    }

    @Override
    public int delComponentFun(ComponentForm.DelFun form) {
        // If both ids are blank, nothing is deleted and 0 is returned.
        if (StringUtils.isBlank(form.getComponentId()) && StringUtils.isBlank(form.getFunId())) {
            return 0;
        }
        // Each id condition is added only when that id is not blank, so without the early return
        // above, this delete could run with neither condition.
        Sql sql = Sql.delete("base_component_fun")
                .where()
                .andEqIfNotBlank("componentId", form.getComponentId())
                .andEqIfNotBlank("funId", form.getFunId());
        return jdbcHelper.update(sql);
    }

    @Override
    public List<Fun> findComponentFunList(String componentId) {
        // Because of the left join, a linked funId that has no base_fun row still comes back, with
        // null fields and needPermission forced to 0 by ifnull.
        Sql sql = Sql.select()
                .field("a.funId", "id")
                .fields("b.module", "b.classifyLevel", "b.name", "b.url", "ifnull(b.needPermission,0) as needPermission")
                .from("base_component_fun", "a")
                .leftJoin("base_fun", "b").on("a.funId", "b.id")
                .where().andEq("a.componentId", componentId);
        return jdbcHelper.queryForListBean(sql, Fun.class);
    }

}
