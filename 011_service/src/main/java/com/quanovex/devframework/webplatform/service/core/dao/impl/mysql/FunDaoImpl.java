/*
 * Reads and writes function rows in base_fun. Its queries can narrow the functions to those
 * reached through a menu or a component, and one reports for each function whether a platform role
 * holds it. findRoleFunPage first loads the role through the injected PlatformDao and derives a
 * user-platform filter from the role's type and admin flag before it builds the query.
 * findFunCount and findFunPage build the same joins and conditions, so the count agrees with the
 * paged rows. Single-row updates skip absent values, while batch updates write every value as
 * given.
 */
package com.quanovex.devframework.webplatform.service.core.dao.impl.mysql;

import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.sql.Sql;
import com.quanovex.devframework.sql.db.base.SpringJdbcHelper;
import com.quanovex.devframework.webplatform.sdk.core.arg.FunArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformRoleArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Fun;
import com.quanovex.devframework.webplatform.sdk.core.pojo.PlatformRole;
import com.quanovex.devframework.webplatform.sdk.core.pojo.RoleFun;
import com.quanovex.devframework.webplatform.service.core.dao.define.FunDao;
import com.quanovex.devframework.webplatform.service.core.dao.define.PlatformDao;
import com.quanovex.devframework.webplatform.service.core.pojo.FunForm;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREFUN_DAO")
public class FunDaoImpl implements FunDao {
    @Autowired
    SpringJdbcHelper jdbcHelper;
    @Autowired
    PlatformDao platformDao;

    @Override
    public Page<RoleFun> findRoleFunPage(FunArg.RoleSearch funRoleSearchReqForm, int curPage, int pageSize, boolean requestCount, boolean export) {
        Sql sql;
        // If no role has the requested id, the method returns an empty Page without running the
        // function query.
        PlatformRole role = platformDao.getRole(new PlatformRoleArg.Get().setId(funRoleSearchReqForm.getRoleId()));
        if (role == null) {
            return new Page<>();
        }
        String userPlatform;
        // For a type 1 role, a missing userPlatform becomes '', which matches links whose
        // userPlatform is null or empty; for an admin role, the value becomes null, so no platform
        // filter is applied. For any other type, the role's own userPlatform is the default, e.g.
        // request null and role "x" gives "x".
        if (role.getType() == 1) {
            userPlatform = Optional.ofNullable(funRoleSearchReqForm.getUserPlatform()).orElse("");
            if (role.isAdmin()) {
                userPlatform = null;
            }
        } else {
            userPlatform = Optional.ofNullable(funRoleSearchReqForm.getUserPlatform()).orElse(role.getUserPlatform());
        }
        // Trace: a function linked to the role matches a row of c with a non-null funId, so
        // hasPermission is 1. An admin role matches every function through c.admin=1, so
        // hasPermission and adminPermission are both 1. A function with no match gets a null c
        // row, so hasPermission is 0 and adminPermission is 0.
        sql = Sql.select()
                .field("a.*")
                .fields("if(c.funId is null,if(c.admin=1,1,0),1) as hasPermission"
                        , "ifnull(c.admin,0) as adminPermission")
                .from("base_fun", "a")
                .joinIf(funRoleSearchReqForm.getMenuId() != null, () -> Sql.select().field("b.funId", "funId")
                        .from("base_menu", "a")
                        .join("base_component_fun", "b")
                        .on("a.componentId", "b.componentId")
                        .andEq("a.menuId", funRoleSearchReqForm.getMenuId())
                        .andEq("find_in_set(b.funId,ifnull(a.funBlackList,''))", 0)
                        , "b")
                    .on("a.id", "b.funId")
                .endJoinIf()
                .leftJoin(Sql.select()
                        .fields("a.id as roleId,a.admin,b.funId")
                        .from("base_platform_role", "a")
                        .leftJoin("base_role_fun", "b")
                        .on("a.id", "b.roleId")
                        .andEq("a.admin", 0)
                        .where()
                        .andEqIfNotBlank("a.platform", funRoleSearchReqForm.getPlatform())
                        .andEqIfNotNull("ifnull(b.userPlatform,'')", userPlatform)
                        .andEq("a.id", funRoleSearchReqForm.getRoleId())
                        , "c")
                    .on(Sql.sql("(a.id=c.funId or (c.funId is null and c.admin=1))"))
                .where()
                .andEqIfNotBlank("a.id", funRoleSearchReqForm.getId())
                .andEqIfNotNull("ifnull(a.module,'')", funRoleSearchReqForm.getModule())
                .andEqIfNotNull("ifnull(a.classifyLevel,'')", funRoleSearchReqForm.getClassifyName())
                .andRlikeJoinByOrIfNotEmpty("a.classifyLevel", funRoleSearchReqForm.getClassifyNameLevel())
                .andBlikeJoinByOrIfNotBlank(funRoleSearchReqForm.getKey(),
                        "a.id", "a.module", "a.classifyLevel", "a.name", "a.url")
                .orderBy().asc("name");
        return jdbcHelper.queryForPageBean(sql, RoleFun.class, curPage, pageSize, requestCount, export);
    }

    @Override
    public List<String> findModuleList() {
        Sql sql = Sql.select()
                .field("distinct ifnull(module,'')", "module")
                .from("base_fun")
                .orderBy().asc("module");
        return jdbcHelper.queryListByFirstColumn(sql);
    }

    @Override
    public List<String> findClassifyLevelList(FunArg.Classify classifyReqForm) {
        Sql sql = Sql.select()
                .field("distinct ifnull(classifyLevel,'')", "classifyLevel")
                .from("base_fun")
                .where().andEqIfNotNull("ifnull(module,'')", classifyReqForm.getModule())
                .orderBy().asc("classifyLevel");
        return jdbcHelper.queryListByFirstColumn(sql);
    }

    @Override
    public long findFunCount(FunArg.Search funSearchReqForm) {
        // Keep these joins and conditions identical to those in findFunPage. The menu subquery is
        // used when either a menuId or a platformMenuId is given, and distinct keeps a function
        // reached through several menus from being counted more than once. Root menus are excluded
        // unless isMenuIncRoot is true.
        Sql sql = Sql.selectCount()
                .from("base_fun", "a")
                .joinIf(StringUtils.isNotBlank(funSearchReqForm.getMenuId()) || funSearchReqForm.getPlatformMenuId() != null, () -> Sql.select().field("distinct b.funId")
                        .from("base_menu", "a")
                        .join("base_component_fun", "b")
                        .on("a.componentId", "b.componentId")
                        .andEq("find_in_set(b.funId,ifnull(a.funBlackList,''))", 0)
                        .andEqIf(!funSearchReqForm.isMenuIncRoot(), "a.root", 0)
                        .andEqIfNotNull("a.platformMenuId", funSearchReqForm.getPlatformMenuId())
                        .andEqIfNotBlank("a.menuId", funSearchReqForm.getMenuId())
                        .andEqIfNotBlank("a.componentId", funSearchReqForm.getComponentId())
                        , "b")
                    .on("a.id", "b.funId")
                .endJoinIf()
                .joinIf(StringUtils.isNotBlank(funSearchReqForm.getComponentId()), "base_component_fun", "c")
                    .on("a.id", "c.funId")
                    .andEq("c.componentId", funSearchReqForm.getComponentId())
                .endJoinIf()
                .where()
                .andEqIfNotBlank("a.id", funSearchReqForm.getId())
                .andEqIfNotNull("ifnull(a.module,'')", funSearchReqForm.getModule())
                .andEqIfNotNull("ifnull(a.classifyLevel,'')", funSearchReqForm.getClassifyName())
                .andRlikeJoinByOrIfNotEmpty("a.classifyLevel", funSearchReqForm.getClassifyNameLevel())
                .andEqIfNotNull("a.needPermission", funSearchReqForm.getNeedPermission())
                .andEqIfNotBlank("a.url", funSearchReqForm.getUrl())
                .andBlikeJoinByOrIfNotBlank(funSearchReqForm.getKey(),
                        "a.id", "a.module", "a.classifyLevel", "a.name", "a.url");
        return jdbcHelper.queryForNumber(sql);
    }

    @Override
    public Page<Fun> findFunPage(FunArg.Search funSearchReqForm, int curPage, int pageSize, boolean requestCount, boolean export) {
        // Builds the same joins and conditions as findFunCount, so the paged rows line up with
        // that count, and adds only the ordering by name.
        Sql sql = Sql.select()
                .from("base_fun", "a")
                .joinIf(StringUtils.isNotBlank(funSearchReqForm.getMenuId()) || funSearchReqForm.getPlatformMenuId() != null, () -> Sql.select().field("distinct b.funId")
                        .from("base_menu", "a")
                        .join("base_component_fun", "b")
                        .on("a.componentId", "b.componentId")
                        .andEq("find_in_set(b.funId,ifnull(a.funBlackList,''))", 0)
                        .andEqIf(!funSearchReqForm.isMenuIncRoot(), "a.root", 0)
                        .andEqIfNotNull("a.platformMenuId", funSearchReqForm.getPlatformMenuId())
                        .andEqIfNotBlank("a.menuId", funSearchReqForm.getMenuId())
                        .andEqIfNotBlank("a.componentId", funSearchReqForm.getComponentId())
                        , "b")
                    .on("a.id", "b.funId")
                .endJoinIf()
                .joinIf(StringUtils.isNotBlank(funSearchReqForm.getComponentId()), "base_component_fun", "c")
                    .on("a.id", "c.funId")
                    .andEq("c.componentId", funSearchReqForm.getComponentId())
                .endJoinIf()
                .where()
                .andEqIfNotBlank("a.id", funSearchReqForm.getId())
                .andEqIfNotNull("ifnull(a.module,'')", funSearchReqForm.getModule())
                .andEqIfNotNull("ifnull(a.classifyLevel,'')", funSearchReqForm.getClassifyName())
                .andRlikeJoinByOrIfNotEmpty("a.classifyLevel", funSearchReqForm.getClassifyNameLevel())
                .andEqIfNotNull("a.needPermission", funSearchReqForm.getNeedPermission())
                .andEqIfNotBlank("a.url", funSearchReqForm.getUrl())
                .andBlikeJoinByOrIfNotBlank(funSearchReqForm.getKey(),
                        "a.id", "a.module", "a.classifyLevel", "a.name", "a.url")
                .orderBy().asc("name");
        return jdbcHelper.queryForPageBean(sql, Fun.class, curPage, pageSize, requestCount, export);
    }

    @Override
    public Fun getFun(FunArg.Get getReqForm) {
        Sql sql = Sql.select()
                .from("base_fun")
                .where()
                .andEq("id", getReqForm.getId());
        return jdbcHelper.queryForBean(sql, Fun.class);
    }

    @Override
    public int addFun(FunForm.Add form) {
        // Unlike components, the function id comes straight from the form and is not derived.
        Sql sql = Sql.insert("base_fun")
                .field("id", form.getId())
                .field("module", form.getModule())
                .field("classifyLevel", form.getClassifyLevel())
                .field("name", form.getName())
                .field("url", form.getUrl())
                .field("needPermission", form.getNeedPermission());
        return jdbcHelper.insert(sql);
    }

    @Override
    public int[] addFun(List<FunForm.Add> list) {
        Sql sql = Sql.insert("base_fun")
                .fields("id", "module", "classifyLevel", "name", "url", "needPermission");
        List<Object[]> params = new ArrayList<>();
        for (FunForm.Add _form : list) {
            // Values follow the column order given to fields above.
            params.add(new Object[]{_form.getId(), _form.getModule(), _form.getClassifyLevel()
                    , _form.getName(), _form.getUrl(), _form.getNeedPermission()});
        }
        return jdbcHelper.batchUpdate(sql, params);
    }

    @Override
    public int modifyFun(FunForm.Modify form) {
        // name and url are changed only when they are not blank, so neither can be cleared here;
        // the other columns are changed when they are not null.
        Sql sql = Sql.update("base_fun")
                .setIfNotNull("module", form.getModule())
                .setIfNotNull("classifyLevel", form.getClassifyLevel())
                .setIfNotBlank("name", form.getName())
                .setIfNotBlank("url", form.getUrl())
                .setIfNotNull("needPermission", form.getNeedPermission())
                .where().andEq("id", form.getId());
        return jdbcHelper.update(sql);
    }

    @Override
    public int[] modifyFun(List<FunForm.Modify> list) {
        Sql sql = Sql.update("base_fun")
                .set("module")
                .set("classifyLevel")
                .set("name")
                .set("url")
                .set("needPermission")
                .where()
                .andEq("id", "");
        List<Object[]> params = new ArrayList<>();
        for (FunForm.Modify item : list) {
            // Array order must match the set columns followed by id; null values are written as
            // null and not skipped as in modifyFun(form).
            params.add(new Object[]{item.getModule(), item.getClassifyLevel(), item.getName(), item.getUrl()
                    , item.getNeedPermission(), item.getId()});
        }
        return jdbcHelper.batchUpdate(sql, params);
    }

    @Override
    public int[] delFun(List<String> delList) {
        Sql sql = Sql.delete("base_fun")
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
}
