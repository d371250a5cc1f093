/*
 * Answers which menus and functions a set of roles may use within one platformMenuId, and adds or
 * removes the role-to-menu and role-to-function grants behind those answers. Every grant read,
 * written or deleted here is scoped by userPlatform. Null is stored as '' on insert and compared
 * through ifnull(userPlatform,'') on reads and deletes, so a missing user platform and an empty
 * one are the same scope. Function lookups chain menus to component functions to role grants,
 * minus each menu's function blacklist, and the count and page methods run the same joins.
 */
package com.quanovex.devframework.webplatform.service.core.dao.impl.mysql;

import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.sql.Sql;
import com.quanovex.devframework.sql.TreeMysql;
import com.quanovex.devframework.sql.db.base.SpringJdbcHelper;
import com.quanovex.devframework.webplatform.sdk.core.arg.PermissionArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Fun;
import com.quanovex.devframework.webplatform.sdk.core.pojo.RoleMenu;
import com.quanovex.devframework.webplatform.service.core.dao.define.PermissionDao;
import com.quanovex.devframework.webplatform.service.core.pojo.PermissionForm;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREPERMISSION_DAO")
public class PermissionDaoImpl implements PermissionDao {
    @Autowired
    SpringJdbcHelper jdbcHelper;

    /**
     * Lists the menus of one platformMenuId and sets hasPermission to 1 when any of roleIds holds
     * a grant for the menu under the user platform; adminPermission is always false here.
     */
    @Override
    public Page<RoleMenu> findRoleMenuPage(PermissionArg.MenuSearch form, int curPage, int pageSize, boolean cal, boolean all) {
        // The distinct menuId in subquery b means a menu granted by two roles joins once and is
        // not listed twice. Component columns come through a left join, so menus without a
        // component are kept.
        Sql sql = Sql.select().fields("a.*")
                .fields("if(b.menuId is null,0,1) as hasPermission", "false as adminPermission")
                .fields("c.classId as componentClassId", "c.name as componentName", "c.webPath as componentWebPath")
                .from(Sql.select().from("base_menu")
                                .where()
                                .andEq("platformMenuId", form.getPlatformMenuId())
                                .andEqIfNotNull("parentMenuId", form.getParentMenuId())
                                .andEqIfNotNull("enabled", form.getEnabled())
                                .andEqIf(form.isExcRoot(), "root", 0)
                                .andIfNotNull(form.getLevelTreeQuery(),
                                        () -> TreeMysql.tree(form.getLevelTreeQuery().getLevelId(),
                                                form.getLevelTreeQuery().isUp(),
                                                "base_menu",
                                                "menuIdLevels",
                                                "menuId",
                                                form.getLevelTreeQuery().getLevelNum(),
                                                form.getLevelTreeQuery().isLevelNumOnly(),
                                                form.getLevelTreeQuery().isIncSelf())),
                        "a")
                .leftJoin(Sql.select()
                                .field("distinct menuId", "menuId")
                                .from("base_role_menu")
                                .where()
                                .andEq("ifnull(userPlatform,'')", Optional.ofNullable(form.getUserPlatform()).orElse(""))
                                .andIn("roleId", form.getRoleIds()),
                        "b")
                .on("a.menuId", "b.menuId")
                .leftJoin("base_component", "c").on("a.componentId", "c.id")
                .orderBy().desc("a.sort").asc("a.id");
        return jdbcHelper.queryForPageBean(sql, RoleMenu.class, curPage, pageSize, cal, all);
    }

    /**
     * Counts functions reachable from the platform's menus. Each menu leads to its component's
     * functions through base_component_fun, and a function is kept only if one of roleIds holds it
     * in base_role_fun under the user platform. Root menus are skipped unless isIncMenuRoot is
     * set. find_in_set(...)=0 drops a function listed in that menu's funBlackList; ifnull makes a
     * null blacklist act as empty, since find_in_set on NULL gives NULL and would fail the test.
     * Example: a function on two menus, blacklisted on one, still counts once through the other.
     */
    @Override
    public long findFunCount(PermissionArg.FunSearch form) {
        // distinct funId collapses a function reached through several menus or roles into one row
        // before the inner join to base_fun applies the id, url and needPermission filters.
        Sql sql = Sql.selectCount().from("base_fun", "a")
                .join(Sql.select()
                                .field("distinct b.funId", "funId")
                                .from("base_menu", "a")
                                .join("base_component_fun", "b").on("a.componentId", "b.componentId")
                                .andEq("a.platformMenuId", form.getPlatformMenuId())
                                .andEqIf(!form.isIncMenuRoot(), "a.root", 0)
                                .join("base_role_fun", "c").on("b.funId", "c.funId")
                                .andEq("find_in_set(b.funId,ifnull(a.funBlackList,''))", 0)
                                .andEq("ifnull(c.userPlatform,'')", Optional.ofNullable(form.getUserPlatform()).orElse(""))
                                .andIn("c.roleId", form.getRoleIds()),
                        "b")
                .on("a.id", "b.funId")
                .andEqIfNotBlank("a.id", form.getId())
                .andEqIfNotBlank("a.url", form.getUrl())
                .andEqIfNotNull("a.needPermission", form.getNeedPermission());
        return jdbcHelper.queryForNumber(sql);
    }

    /**
     * Pages the same function set as findFunCount, ordered by id. The two join chains must stay
     * identical so the count matches the pages.
     */
    @Override
    public Page<Fun> findFunPage(PermissionArg.FunSearch form, int curPage, int pageSize, boolean cal, boolean all) {
        Sql sql = Sql.select()
                .from("base_fun", "a")
                .join(Sql.select()
                                .field("distinct b.funId", "funId")
                                .from("base_menu", "a")
                                .join("base_component_fun", "b").on("a.componentId", "b.componentId")
                                .andEq("a.platformMenuId", form.getPlatformMenuId())
                                .andEqIf(!form.isIncMenuRoot(), "a.root", 0)
                                .join("base_role_fun", "c").on("b.funId", "c.funId")
                                .andEq("find_in_set(b.funId,ifnull(a.funBlackList,''))", 0)
                                .andEq("ifnull(c.userPlatform,'')", Optional.ofNullable(form.getUserPlatform()).orElse(""))
                                .andIn("c.roleId", form.getRoleIds()),
                        "b")
                .on("a.id", "b.funId")
                .andEqIfNotBlank("a.id", form.getId())
                .andEqIfNotBlank("a.url", form.getUrl())
                .andEqIfNotNull("a.needPermission", form.getNeedPermission())
                .orderBy().asc("a.id");
        return jdbcHelper.queryForPageBean(sql, Fun.class, curPage, pageSize, cal, all);
    }

    /**
     * Grants each listed function to one role with one batch row per funId, storing a null
     * userPlatform as '' to match the ifnull reads.
     */
    @Override
    public int[] addRoleFun(PermissionForm.AddFun form) {
        String sql = "insert into base_role_fun(roleId,funId,userPlatform) values(?,?,?)";
        List<Object[]> params = new ArrayList<>();
        for (String funId : form.getFunIds()) {
            params.add(new Object[]{form.getRoleId(), funId, Optional.ofNullable(form.getUserPlatform()).orElse("")});
        }
        return jdbcHelper.batchUpdate(sql, params);
    }

    /**
     * Grants each listed menu to one role with one batch row per menuId, storing a null
     * userPlatform as '' so findRoleMenuPage and delRoleMenu match it.
     */
    @Override
    public int[] addRoleMenu(PermissionForm.AddMenu form) {
        String sql = "insert into base_role_menu(roleId,menuId,userPlatform) values(?,?,?)";
        List<Object[]> params = new ArrayList<>();
        for (String menuId : form.getMenuIds()) {
            params.add(new Object[]{form.getRoleId(), menuId, Optional.ofNullable(form.getUserPlatform()).orElse("")});
        }
        return jdbcHelper.batchUpdate(sql, params);
    }

    /**
     * Revokes function grants within one user platform. roleId and funIds narrow the delete only
     * when given, so with neither, every function grant under that user platform matches.
     */
    @Override
    public int delRoleFun(PermissionForm.DelFun form) {
        Sql sql = Sql.delete("base_role_fun")
                .where()
                .andEq("ifnull(userPlatform,'')", Optional.ofNullable(form.getUserPlatform()).orElse(""))
                .andEqIfNotNull("roleId", form.getRoleId())
                .andInIfNotEmpty("funId", form.getFunIds());
        return jdbcHelper.update(sql);
    }

    /**
     * Revokes menu grants within one user platform. roleId and menuIds narrow the delete only when
     * given, so with neither, every menu grant under that user platform matches.
     */
    @Override
    public int delRoleMenu(PermissionForm.DelMenu form) {
        Sql sql = Sql.delete("base_role_menu")
                .where()
                .andEq("ifnull(userPlatform,'')", Optional.ofNullable(form.getUserPlatform()).orElse(""))
                .andEqIfNotNull("roleId", form.getRoleId())
                .andInIfNotEmpty("menuId", form.getMenuIds());
        return jdbcHelper.update(sql);
    }
}
