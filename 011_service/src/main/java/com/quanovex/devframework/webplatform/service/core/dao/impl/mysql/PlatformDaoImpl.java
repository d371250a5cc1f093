/*
 * Spring repository that reads and writes platforms, their menus and their roles in MySQL. Each
 * method turns one form into one statement with the fluent Sql builder, adds a filter only when
 * its value is present, and hands the result to SpringJdbcHelper to count, page, fetch one bean,
 * insert or update. Deletes are soft: rows get del=1, and reads keep only del=0. Platform reads
 * can opt into deleted rows through isIncDel. Menu and role reads join base_platform on the
 * platform code and require both sides to be undeleted, so deleting a platform also hides its
 * menus and roles.
 */
package com.quanovex.devframework.webplatform.service.core.dao.impl.mysql;

import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.sql.Criteria;
import com.quanovex.devframework.sql.CriteriaGroup;
import com.quanovex.devframework.sql.Insert;
import com.quanovex.devframework.sql.Join;
import com.quanovex.devframework.sql.Sql;
import com.quanovex.devframework.sql.db.base.SpringJdbcHelper;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformMenuArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformRoleArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Platform;
import com.quanovex.devframework.webplatform.sdk.core.pojo.PlatformMenu;
import com.quanovex.devframework.webplatform.sdk.core.pojo.PlatformRole;
import com.quanovex.devframework.webplatform.service.core.dao.define.PlatformDao;
import com.quanovex.devframework.webplatform.service.core.pojo.PlatformForm;
import com.quanovex.devframework.webplatform.service.core.pojo.PlatformMenuForm;
import com.quanovex.devframework.webplatform.service.core.pojo.PlatformRoleForm;

import java.util.Optional;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREPLATFORM_DAO")
public class PlatformDaoImpl implements PlatformDao {

    private static final String PLATFORM_TABLE = "base_platform";
    private static final String PLATFORM_MENU_TABLE = "base_platform_menu";
    private static final String PLATFORM_ROLE_TABLE = "base_platform_role";
    private static final String ID = "id";
    private static final String PLATFORM = "platform";
    private static final String NAME = "name";
    private static final String DES = "des";
    private static final String ENABLED = "enabled";
    private static final String DEL = "del";
    /**
     * Values stored in the del column of all three tables: 0 marks a live row and 1 a soft-deleted
     * one.
     */
    private static final int DEL_NO = 0;
    private static final int DEL_YES = 1;

    /**
     * The injected helper is the only state the class holds; every method builds a fresh Sql and
     * passes it here.
     */
    @Autowired
    SpringJdbcHelper jdbcHelper;

    /**
     * The WHERE clause matches findPlatformPage's, so the count agrees with the pages. For
     * example, incDel=false, platform "x" and key "ab" give del=0 AND platform='x' AND a match of
     * "ab" on name OR platform. Null or blank inputs add no condition.
     */
    @Override
    public long getPlatformCount(PlatformArg.Search form) {
        Sql sql = Sql.selectCount()
                .from(PLATFORM_TABLE)
                .where()
                .andEqIf(!form.isIncDel(), DEL, DEL_NO)
                .andEqIfNotNull(ID, form.getId())
                .andEqIfNotBlank(PLATFORM, form.getPlatform())
                .andBlikeJoinByOrIfNotBlank(form.getKey(), NAME, PLATFORM)
                .andEqIfNotNull(ENABLED, form.getEnabled());
        return jdbcHelper.queryForNumber(sql);
    }

    /**
     * Uses the same filters as getPlatformCount and sorts by id descending. curPage, pageSize,
     * calCount and allList go to the helper unchanged.
     */
    @Override
    public Page<Platform> findPlatformPage(PlatformArg.Search form, int curPage, int pageSize, boolean calCount, boolean allList) {
        Sql sql = Sql.select()
                .from(PLATFORM_TABLE)
                .where()
                .andEqIf(!form.isIncDel(), DEL, DEL_NO)
                .andEqIfNotNull(ID, form.getId())
                .andEqIfNotBlank(PLATFORM, form.getPlatform())
                .andBlikeJoinByOrIfNotBlank(form.getKey(), NAME, PLATFORM)
                .andEqIfNotNull(ENABLED, form.getEnabled())
                .orderBy()
                .desc(ID);
        return jdbcHelper.queryForPageBean(sql, Platform.class, curPage, pageSize, calCount, allList);
    }

    /**
     * Every filter is optional, so the result is narrowed to one row only by the id or platform
     * code the caller supplies.
     */
    @Override
    public Platform getPlatform(PlatformArg.Get form) {
        Sql sql = Sql.select()
                .from(PLATFORM_TABLE)
                .where()
                .andEqIf(!form.isIncDel(), DEL, DEL_NO)
                .andEqIfNotNull(ID, form.getId())
                .andEqIfNotBlank(PLATFORM, form.getPlatform())
                .andEqIfNotNull(ENABLED, form.getEnabled());
        return jdbcHelper.queryForBean(sql, Platform.class);
    }

    /**
     * A null enabled is stored as true, and del is always written as 0, so a new platform is live.
     * The helper's insert result is returned as is.
     */
    @Override
    public int addPlatform(PlatformArg.Add form) {
        Sql sql = Sql.insert(PLATFORM_TABLE)
                .field(PLATFORM, form.getPlatform())
                .field(NAME, form.getName())
                .field(DES, form.getDes())
                .field(ENABLED, Optional.ofNullable(form.getEnabled()).orElse(true))
                .field(DEL, DEL_NO);
        return jdbcHelper.insert(sql);
    }

    /**
     * A blank name is skipped, so the name cannot be cleared here. des only has to be non-null, so
     * an empty string does clear it. The id condition is unconditional and is the only thing
     * limiting the update.
     */
    @Override
    public int editPlatform(PlatformForm.Edit form) {
        Sql sql = Sql.update(PLATFORM_TABLE)
                .setIfNotBlank(NAME, form.getName())
                .setIfNotNull(ENABLED, form.getEnabled())
                .setIfNotNull(DES, form.getDes())
                .where()
                .andEq(ID, form.getId());
        return jdbcHelper.update(sql);
    }

    /**
     * Only sets del=1 on the platform row. Its menus and roles keep del=0 but stop appearing in
     * the joined reads, which require b.del=0.
     */
    @Override
    public int delPlatform(PlatformArg.Del form) {
        Sql sql = Sql.update(PLATFORM_TABLE)
                .set(DEL, DEL_YES)
                .where()
                .andEq(ID, form.getId());
        return jdbcHelper.update(sql);
    }

    /**
     * Counts menus that are live and whose platform row is live, using the same filters as
     * findMenuPage. key is matched only against the menu name.
     */
    @Override
    public long getMenuCount(PlatformMenuArg.Search form) {
        Sql sql = Sql.selectCount()
                .from(PLATFORM_MENU_TABLE, "a")
                .join(PLATFORM_TABLE, "b")
                .on("a.platform", "b.platform")
                .andEq("a.del", DEL_NO)
                .andEq("b.del", DEL_NO)
                .andEqIfNotNull("a.id", form.getId())
                .andBlikeIfNotBlank("a.name", form.getKey())
                .andEqIfNotBlank("a.platform", form.getPlatform())
                .andEqIfNotNull("a.defaults", form.getDefaults())
                .andEqIfNotNull("a.enabled", form.getEnabled());
        return jdbcHelper.queryForNumber(sql);
    }

    /**
     * Returns every menu column plus the owning platform's name and id under the aliases
     * platformName and platformId. The sort is platformId ascending, then id descending, so menus
     * come grouped by platform.
     */
    @Override
    public Page<PlatformMenu> findMenuPage(PlatformMenuArg.Search form, int curPage, int pageSize, boolean calCount, boolean allList) {
        Sql sql = Sql.select()
                .field("a.*")
                .fields("b.name as platformName", "b.id as platformId")
                .from(PLATFORM_MENU_TABLE, "a")
                .join(PLATFORM_TABLE, "b")
                .on("a.platform", "b.platform")
                .andEq("a.del", DEL_NO)
                .andEq("b.del", DEL_NO)
                .andEqIfNotNull("a.id", form.getId())
                .andBlikeIfNotBlank("a.name", form.getKey())
                .andEqIfNotBlank("a.platform", form.getPlatform())
                .andEqIfNotNull("a.defaults", form.getDefaults())
                .andEqIfNotNull("a.enabled", form.getEnabled())
                .orderBy()
                .asc("platformId")
                .desc(ID);

        return jdbcHelper.queryForPageBean(sql, PlatformMenu.class, curPage, pageSize, calCount, allList);
    }

    /**
     * Unlike the other filters, a.id is added with a plain andEq, so an id is always part of the
     * lookup. enabled and platform only narrow it further.
     */
    @Override
    public PlatformMenu getMenu(PlatformMenuArg.Get form) {
        Sql sql = Sql.select()
                .field("a.*")
                .fields("b.name as platformName", "b.id as platformId")
                .from(PLATFORM_MENU_TABLE, "a")
                .join(PLATFORM_TABLE, "b")
                .on("a.platform", "b.platform")
                .andEq("a.del", DEL_NO)
                .andEq("b.del", DEL_NO)
                .andEq("a.id", form.getId())
                .andEqIfNotNull("a.enabled", form.getEnabled())
                .andEqIfNotBlank("a.platform", form.getPlatform());
        return jdbcHelper.queryForBean(sql, PlatformMenu.class);
    }

    /**
     * A null defaults is stored as false and a null enabled as true. del starts at 0.
     */
    @Override
    public int addMenu(PlatformMenuForm.Add form) {
        Sql sql = Sql.insert(PLATFORM_MENU_TABLE)
                .field(PLATFORM, form.getPlatform())
                .field(NAME, form.getName())
                .field(DES, form.getDes())
                .field("defaults", Optional.ofNullable(form.getDefaults()).orElse(false))
                .field(ENABLED, Optional.ofNullable(form.getEnabled()).orElse(true))
                .field(DEL, DEL_NO);
        return jdbcHelper.insert(sql);
    }

    /**
     * Same null and blank rules as editPlatform: the name can't be blanked, but des can be
     * emptied. The update is scoped by id alone.
     */
    @Override
    public int editMenu(PlatformMenuForm.Edit form) {
        Sql sql = Sql.update(PLATFORM_MENU_TABLE)
                .setIfNotBlank(NAME, form.getName())
                .setIfNotNull(DES, form.getDes())
                .setIfNotNull(ENABLED, form.getEnabled())
                .setIfNotNull("defaults", form.getDefaults())
                .where()
                .andEq(ID, form.getId());
        return jdbcHelper.update(sql);
    }

    /**
     * Soft delete of a single menu by id.
     */
    @Override
    public int delMenu(PlatformMenuArg.Del form) {
        Sql sql = Sql.update(PLATFORM_MENU_TABLE)
                .set(DEL, DEL_YES)
                .where()
                .andEq(ID, form.getId());
        return jdbcHelper.update(sql);
    }

    /**
     * The base query filters live roles of live platforms and the optional id and code. The branch
     * below adds the platform and userPlatform conditions, and the tail adds the rest.
     */
    @Override
    public long getRoleCount(PlatformRoleArg.Search form) {
        Sql sql = Sql.selectCount()
                .from(PLATFORM_ROLE_TABLE, "a")
                .join(PLATFORM_TABLE, "b")
                .on("a.platform", "b.platform")
                .andEq("a.del", DEL_NO)
                .andEq("b.del", DEL_NO)
                .andEqIfNotNull("a.id", form.getId())
                .andEqIfNotNull("a.code", form.getCode());
        // Union mode, with a non-blank platform, returns that platform's roles that are type 1,
        // plus type 0 roles whose userPlatform equals the given one. A null userPlatform in the
        // row and a null argument both count as ''. Example: platform "p" with no userPlatform
        // yields p's type 1 roles and its type 0 roles with an empty or null userPlatform.
        // Otherwise both fields are plain optional equality filters.
        if (form.isPlatformUnionUserPlatform() && StringUtils.isNotBlank(form.getPlatform()))
            sql = ((Join) sql).andEq("a.platform", form.getPlatform())
                    .and(CriteriaGroup.or(
                            Criteria.eq("a.type", 1),
                            CriteriaGroup.and(Criteria.eq("a.type", 0), Criteria.eq("ifnull(a.userPlatform,'')", Optional.ofNullable(form.getUserPlatform()).orElse(""))))
                    );
        else
            sql = ((Join) sql).andEqIfNotBlank("a.platform", form.getPlatform())
                    .andEqIfNotBlank("a.userPlatform", form.getUserPlatform());

        // The cast lets more conditions be chained on the Sql that the branch returned. Here key
        // is matched against the role name OR description.
        sql = ((Join) sql).andEqIfNotNull("a.type", form.getType())
                .andEqIfNotNull("a.canDel", form.getCanDel())
                .andEqIfNotNull("a.admin", form.getAdmin())
                .andEqIfNotNull("a.defaults", form.getDefaults())
                .andBlikeJoinByOrIfNotBlank(form.getKey(), "a.name", "a.des");
        return jdbcHelper.queryForNumber(sql);
    }

    /**
     * Applies the same criteria as getRoleCount, including the union branch, so counts and pages
     * match.
     */
    @Override
    public Page<PlatformRole> findRolePage(PlatformRoleArg.Search form, int curPage, int pageSize, boolean calCount, boolean allList) {
        Sql sql = Sql.select()
                .field("a.*")
                .fields("b.id as platformId", "b.name as platformName")
                .from(PLATFORM_ROLE_TABLE, "a")
                .join(PLATFORM_TABLE, "b")
                .on("a.platform", "b.platform")
                .andEq("a.del", DEL_NO)
                .andEq("b.del", DEL_NO)
                .andEqIfNotNull("a.id", form.getId())
                .andEqIfNotNull("a.code", form.getCode());
        // Same platform/userPlatform logic as getRoleCount; both copies must change together.
        if (form.isPlatformUnionUserPlatform() && StringUtils.isNotBlank(form.getPlatform()))
            sql = ((Join) sql).andEq("a.platform", form.getPlatform())
                    .and(CriteriaGroup.or(
                            Criteria.eq("a.type", 1),
                            CriteriaGroup.and(Criteria.eq("a.type", 0), Criteria.eq("ifnull(a.userPlatform,'')", Optional.ofNullable(form.getUserPlatform()).orElse(""))))
                    );
        else
            sql = ((Join) sql).andEqIfNotBlank("a.platform", form.getPlatform())
                    .andEqIfNotBlank("a.userPlatform", form.getUserPlatform());

        // Sorts by platformId ascending, then type descending so type 1 roles come before type 0
        // within a platform, then role id ascending.
        sql = ((Join) sql).andEqIfNotNull("a.type", form.getType())
                .andEqIfNotNull("a.admin", form.getAdmin())
                .andEqIfNotNull("a.defaults", form.getDefaults())
                .andEqIfNotNull("a.canDel", form.getCanDel())
                .andBlikeJoinByOrIfNotBlank(form.getKey(), "a.name", "a.des")
                .orderBy()
                .asc("platformId")
                .desc("type")
                .asc(ID);
        return jdbcHelper.queryForPageBean(sql, PlatformRole.class, curPage, pageSize, calCount, allList);
    }

    /**
     * Every filter is optional, including id, so callers identify the role through whichever of
     * id, code, platform, userPlatform and type they set.
     */
    @Override
    public PlatformRole getRole(PlatformRoleArg.Get form) {
        Sql sql = Sql.select()
                .field("a.*")
                .fields("b.id as platformId", "b.name as platformName")
                .from(PLATFORM_ROLE_TABLE, "a")
                .join(PLATFORM_TABLE, "b")
                .on("a.platform", "b.platform")
                .andEq("a.del", DEL_NO)
                .andEq("b.del", DEL_NO)
                .andEqIfNotNull("a.id", form.getId())
                .andEqIfNotNull("a.code", form.getCode())
                .andEqIfNotBlank("a.platform", form.getPlatform())
                .andEqIfNotBlank("a.userPlatform", form.getUserPlatform())
                .andEqIfNotNull("a.type", form.getType());
        return jdbcHelper.queryForBean(sql, PlatformRole.class);
    }

    /**
     * A non-blank userPlatform stores type 0 together with that userPlatform. Otherwise type comes
     * from sysRole, with null read as false, and userPlatform is stored as the empty string. That
     * empty value is what the ifnull(a.userPlatform,'') comparison in searches matches. admin and
     * defaults default to false, canDel to true, and del to 0.
     */
    @Override
    public int addRole(PlatformRoleForm.Add form) {
        Sql sql = Sql.insert(PLATFORM_ROLE_TABLE)
                .field(PLATFORM, form.getPlatform())
                .fieldIf(StringUtils.isNotBlank(form.getUserPlatform()),
                        () -> Insert.fields().field("type", 0).field("userPlatform", form.getUserPlatform()),
                        () -> Insert.fields().field("type", Optional.ofNullable(form.getSysRole()).orElse(false)).field("userPlatform", "")
                )
                .field(NAME, form.getName())
                .field("code", form.getCode())
                .field(DES, form.getDes())
                .field("admin", Optional.ofNullable(form.getAdmin()).orElse(false))
                .field("defaults", Optional.ofNullable(form.getDefaults()).orElse(false))
                .field("canDel", Optional.ofNullable(form.getCanDel()).orElse(true))
                .field(DEL, DEL_NO);
        return jdbcHelper.insert(sql);
    }

    /**
     * The target comes from form.getWhere(). id is always required, while platform and
     * userPlatform, when given, restrict the update to a role owned by them. If the id belongs to
     * another platform, nothing changes and 0 is returned. type and canDel are not editable here.
     */
    @Override
    public int editRole(PlatformRoleForm.Edit form) {
        Sql sql = Sql.update(PLATFORM_ROLE_TABLE)
                .setIfNotBlank(NAME, form.getName())
                .setIfNotNull("code", form.getCode())
                .setIfNotNull(DES, form.getDes())
                .setIfNotNull("admin", form.getAdmin())
                .setIfNotNull("defaults", form.getDefaults())
                .where()
                .andEq(ID, form.getWhere().getId())
                .andEqIfNotBlank(PLATFORM, form.getWhere().getPlatform())
                .andEqIfNotBlank("userPlatform", form.getWhere().getUserPlatform());
        return jdbcHelper.update(sql);
    }

    /**
     * Soft delete by id, optionally scoped the same way as editRole, so a mismatched platform or
     * userPlatform affects no row.
     */
    @Override
    public int delRole(PlatformRoleArg.Del form) {
        Sql sql = Sql.update(PLATFORM_ROLE_TABLE)
                .set(DEL, DEL_YES)
                .where()
                .andEq(ID, form.getId())
                .andEqIfNotBlank(PLATFORM, form.getPlatform())
                .andEqIfNotBlank("userPlatform", form.getUserPlatform());
        return jdbcHelper.update(sql);
    }


}
