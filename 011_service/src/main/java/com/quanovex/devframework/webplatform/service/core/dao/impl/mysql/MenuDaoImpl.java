/*
 * Reads and writes the base_menu tree through SpringJdbcHelper query builders, serving plain menu
 * lists, a per-role permission view and tree edits. Searches build one filtered menu subquery and
 * wrap it with joins, either for component details or for a role's grants, and order results by
 * sort descending, then id. Add, delete, move and edit hand the table and its id, parent, leaf and
 * level column names to the helper's tree routines, and supply only the row-level SQL through
 * callbacks; sorting is one direct helper call. The role view first loads the role through
 * PlatformDao to decide how the user platform filter applies. Import writes rows with their tree
 * columns exactly as given, inside one transaction.
 */
package com.quanovex.devframework.webplatform.service.core.dao.impl.mysql;

import com.google.common.collect.ImmutableMap;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.sql.Criteria;
import com.quanovex.devframework.sql.CriteriaGroup;
import com.quanovex.devframework.sql.Sql;
import com.quanovex.devframework.sql.TreeMysql;
import com.quanovex.devframework.sql.Where;
import com.quanovex.devframework.sql.db.base.SpringJdbcHelper;
import com.quanovex.devframework.sql.db.base.TreeJdbcDaoSupport;
import com.quanovex.devframework.webplatform.sdk.core.arg.MenuArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformRoleArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Menu;
import com.quanovex.devframework.webplatform.sdk.core.pojo.PlatformRole;
import com.quanovex.devframework.webplatform.sdk.core.pojo.RoleMenu;
import com.quanovex.devframework.webplatform.service.core.dao.define.MenuDao;
import com.quanovex.devframework.webplatform.service.core.dao.define.PlatformDao;
import com.quanovex.devframework.webplatform.service.core.pojo.MenuForm;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREMENU_DAO")
public class MenuDaoImpl implements MenuDao {
    /**
     * Runs every query here and owns the tree add, delete, move, modify and sibling-sort routines
     * used below.
     */
    @Autowired
    SpringJdbcHelper jdbcHelper;
    /**
     * Used only by findRoleMenuPage, to load the role whose grants are shown.
     */
    @Autowired
    PlatformDao platformDao;

    /**
     * Lists menus matching the search and marks each row with whether the given role may use it;
     * hasPermission and adminPermission come from a left join to the role and its base_role_menu
     * rows.
     */
    @Override
    public Page<RoleMenu> findRoleMenuPage(MenuArg.RoleSearch form, int curPage, int pageSize, boolean cal, boolean all) {
        // An unknown role id returns an empty page instead of a list where every menu reads as
        // unpermitted.
        PlatformRole role = platformDao.getRole(new PlatformRoleArg.Get().setId(form.getRoleId()));
        if (role == null) {
            return new Page<>();
        }
        // Sets the userPlatform filter on base_role_menu. For a type 1 role, a missing value
        // becomes '', so only grants with an empty or null userPlatform count. A type 1 admin role
        // gets null instead, which makes andEqIfNotNull drop the filter. Other role types fall
        // back to the role's own userPlatform.
        String userPlatform;
        if (role.getType() == 1) {
            userPlatform = Optional.ofNullable(form.getUserPlatform()).orElse("");
            if (role.isAdmin()) {
                userPlatform = null;
            }
        } else {
            userPlatform = Optional.ofNullable(form.getUserPlatform()).orElse(role.getUserPlatform());
        }
        // Subquery a narrows base_menu by the form; when a platform is given, an inner join to
        // base_platform_menu keeps only that platform's menus, and the role is also matched on
        // that platform. Subquery b holds the role row, joined to its grants only when the role is
        // not admin, so an admin role yields one row with a null menuId and admin=1. The outer ON
        // pairs each menu with its grant, or pairs that admin row with every menu. Example: an
        // admin role gives 1 and 1 on all rows; a non-admin role without a grant for a menu leaves
        // b null, giving 0 and 0.
        Sql sql = Sql.select()
                .field("a.*")
                .fields("if(b.menuId is null,if(b.admin=1,1,0),1) as hasPermission", "ifnull(b.admin,0) as adminPermission")
                .from(Sql.select().fields("a.*")
                        .from("base_menu", "a")
                        .joinIf(StringUtils.isNotBlank(form.getPlatform()), "base_platform_menu", "b")
                        .on("a.platformMenuId", "b.id")
                        .andEq("b.platform", form.getPlatform())
                        .endJoinIf()
                        .where()
                        .andEqIfNotNull("a.platformMenuId", form.getPlatformMenuId())
                        .andEqIfNotBlank("a.menuId", form.getMenuId())
                        .andEqIfNotNull("a.parentMenuId", form.getParentMenuId())
                        .andEqIfNotNull("a.enabled", form.getEnabled())
                        .andEqIfNotNull("a.refPage", form.getRefPage())
                        .andEqIfNotNull("a.refComponent", form.getRefComponent())
                        .andEqIf(form.isExcRoot(), "a.root", 0)
                        .andIfNotNull(form.getLevelTreeQuery(),
                                () -> TreeMysql.tree(form.getLevelTreeQuery().getLevelId(),
                                        form.getLevelTreeQuery().isUp(),
                                        "base_menu",
                                        "a.menuIdLevels",
                                        "a.menuId",
                                        form.getLevelTreeQuery().getLevelNum(),
                                        form.getLevelTreeQuery().isLevelNumOnly(),
                                        form.getLevelTreeQuery().isIncSelf())),
                        "a")
                .leftJoin(Sql.select()
                                .fields("a.id as roleId,a.admin,b.menuId")
                                .from("base_platform_role", "a")
                                .leftJoin("base_role_menu", "b")
                                .on("a.id", "b.roleId")
                                .andEq("a.admin", 0)
                                .where()
                                .andEqIfNotBlank("a.platform", form.getPlatform())
                                .andEqIfNotNull("ifnull(b.userPlatform,'')", userPlatform)
                                .andEq("a.id", form.getRoleId()),
                        "b")
                .on(Sql.sql("(a.menuId=b.menuId or (b.menuId is null and b.admin=1))"))
                .orderBy().desc("a.sort").asc("a.id");
        return jdbcHelper.queryForPageBean(sql, RoleMenu.class, curPage, pageSize, cal, all);
    }

    /**
     * Counts menus with the same filters as findMenuPage, including the exclusion by
     * getExcMenuAndChildrenByMenuId. The two filter chains must stay identical so a total agrees
     * with the pages.
     */
    @Override
    public long findMenuCount(MenuArg.Search form) {
        // The exclusion drops the menu with that id and any rows whose menuIdLevels bLike-matches
        // it. ifnull turns a null menuIdLevels into '' so the row is still compared, instead of
        // the negated match giving SQL NULL and dropping it.
        Sql sql = Sql.selectCount()
                .from("base_menu", "a")
                .joinIf(StringUtils.isNotBlank(form.getPlatform()), "base_platform_menu", "b")
                .on("a.platformMenuId", "b.id")
                .andEq("b.platform", form.getPlatform())
                .endJoinIf()
                .where()
                .andEqIfNotNull("a.platformMenuId", form.getPlatformMenuId())
                .andEqIfNotBlank("a.menuId", form.getMenuId())
                .andEqIfNotNull("a.parentMenuId", form.getParentMenuId())
                .andEqIfNotNull("a.enabled", form.getEnabled())
                .andEqIfNotNull("a.refPage", form.getRefPage())
                .andEqIfNotNull("a.refComponent", form.getRefComponent())
                .andEqIf(form.isExcRoot(), "a.root", 0)
                .andNotEqIfNotBlank("a.menuId", form.getExcMenuAndChildrenByMenuId())
                .andNotBlikeIfNotBlank("ifnull(a.menuIdLevels,'')", form.getExcMenuAndChildrenByMenuId())
                .andIfNotNull(form.getLevelTreeQuery(),
                        () -> TreeMysql.tree(form.getLevelTreeQuery().getLevelId(),
                                form.getLevelTreeQuery().isUp(),
                                "base_menu",
                                "a.menuIdLevels",
                                "a.menuId",
                                form.getLevelTreeQuery().getLevelNum(),
                                form.getLevelTreeQuery().isLevelNumOnly(),
                                form.getLevelTreeQuery().isIncSelf()));
        return jdbcHelper.queryForNumber(sql);
    }

    /**
     * Pages menus matching the search. Each row also carries its component's classId, name,
     * module, classifyLevel, des and webPath under component-prefixed aliases, which map onto
     * Menu.
     */
    @Override
    public Page<Menu> findMenuPage(MenuArg.Search form, int curPage, int pageSize, boolean cal, boolean all) {
        // Filtering runs inside subquery a, before the left join, so a menu without a component,
        // or whose componentId matches no row, still appears with null component fields.
        Sql sql = Sql.select()
                .field("a.*")
                .fields("b.classId as componentClassId", "b.name as componentName", "b.module as componentModule", "b.classifyLevel as componentClassifyLevel", "b.des as componentDes", "b.webPath as componentWebPath")
                .from(Sql.select().field("a.*")
                                .from("base_menu", "a")
                                .joinIf(StringUtils.isNotBlank(form.getPlatform()), "base_platform_menu", "b")
                                .on("a.platformMenuId", "b.id")
                                .andEq("b.platform", form.getPlatform())
                                .endJoinIf()
                                .where()
                                .andEqIfNotNull("a.platformMenuId", form.getPlatformMenuId())
                                .andEqIfNotBlank("a.menuId", form.getMenuId())
                                .andEqIfNotNull("a.parentMenuId", form.getParentMenuId())
                                .andEqIfNotNull("a.enabled", form.getEnabled())
                                .andEqIfNotNull("a.refPage", form.getRefPage())
                                .andEqIfNotNull("a.refComponent", form.getRefComponent())
                                .andEqIf(form.isExcRoot(), "a.root", 0)
                                .andNotEqIfNotBlank("a.menuId", form.getExcMenuAndChildrenByMenuId())
                                .andNotBlikeIfNotBlank("ifnull(a.menuIdLevels,'')", form.getExcMenuAndChildrenByMenuId())
                                .andIfNotNull(form.getLevelTreeQuery(),
                                        () -> TreeMysql.tree(form.getLevelTreeQuery().getLevelId(),
                                                form.getLevelTreeQuery().isUp(),
                                                "base_menu",
                                                "a.menuIdLevels",
                                                "a.menuId",
                                                form.getLevelTreeQuery().getLevelNum(),
                                                form.getLevelTreeQuery().isLevelNumOnly(),
                                                form.getLevelTreeQuery().isIncSelf())),
                        "a")
                .leftJoin("base_component", "b").on("a.componentId", "b.id")
                .orderBy().desc("a.sort").asc("a.id");
        return jdbcHelper.queryForPageBean(sql, Menu.class, curPage, pageSize, cal, all);
    }

    /**
     * Loads one menu by menuId, narrowed by platformMenuId only when one is given, with the same
     * component columns as findMenuPage.
     */
    @Override
    public Menu getMenu(MenuArg.Get form) {
        Sql sql = Sql.select()
                .field("a.*")
                .fields("b.classId as componentClassId", "b.name as componentName", "b.module as componentModule", "b.classifyLevel as componentClassifyLevel", "b.des as componentDes", "b.webPath as componentWebPath")
                .from(Sql.select()
                                .from("base_menu")
                                .where()
                                .andEqIfNotNull("platformMenuId", form.getPlatformMenuId())
                                .andEq("menuId", form.getMenuId()),
                        "a")
                .leftJoin("base_component", "b").on("a.componentId", "b.id");
        return jdbcHelper.queryForBean(sql, Menu.class);
    }

    /**
     * Deletes a menu together with rows whose menuIdLevels bLike-matches its id, or every menu of
     * a platformMenuId. It uses the helper's tree delete over base_menu, keyed by menuId and
     * parentMenuId, with leaf as the leaf flag.
     */
    @Override
    public int delMenu(MenuArg.Del form) {
        // With neither key given, the callback would add no condition and the delete selection
        // would cover the whole table, so this returns 0 instead.
        if (StringUtils.isBlank(form.getMenuId()) && form.getPlatformMenuId() == null) {
            return 0;
        }
        return jdbcHelper.delTreeNodes("",
                "base_menu", "menuId", "parentMenuId", "leaf", new TreeJdbcDaoSupport.ITreeDelAction<Integer>() {
                    // A sync is requested only for a delete by menuId; a delete by platformMenuId
                    // alone skips it.
                    @Override
                    public boolean isNeedSync() {
                        return StringUtils.isNotBlank(form.getMenuId());
                    }

                    @Override
                    public Sql addDelSelectSql(Where where) {
                        // The OR group keeps the node test and the path test in parentheses, so
                        // the optional platformMenuId condition narrows both, rather than binding
                        // only to the path test.
                        if (StringUtils.isNotBlank(form.getMenuId())) {
                            return where.and(CriteriaGroup.or(Criteria.eq("menuId", form.getMenuId()),
                                            Criteria.bLike("menuIdLevels", form.getMenuId())))
                                    .andEqIfNotNull("platformMenuId", form.getPlatformMenuId());
                        } else {
                            // Reached only with a non-null platformMenuId, because of the guard
                            // above.
                            return where.andEqIfNotNull("platformMenuId", form.getPlatformMenuId());
                        }
                    }
                });
    }

    /**
     * Inserts one menu under parentMenuId through the helper's tree add. The helper receives the
     * parent id, the table's menuId, parentMenuId, leaf and menuIdLevels column names, and this
     * callback for the row itself.
     */
    @Override
    public int addMenu(MenuForm.Add form) {
        return jdbcHelper.addTreeNodes(form.getParentMenuId(),
                "",
                "base_menu", "menuId", "parentMenuId", "leaf", "menuIdLevels", new TreeJdbcDaoSupport.ITreeAddAction<Integer>() {
                    @Override
                    public Integer action() {
                        // A new row is always a leaf (leaf=1) because it has no children yet. A
                        // null parent is stored as '', and missing flags default to refPage,
                        // refComponent and root false, sort 0 and enabled true. menuIdLevels and
                        // nameLevels are not written by this insert.
                        Sql sql = Sql.insert("base_menu")
                                .field("menuId", form.getMenuId())
                                .field("platformMenuId", form.getPlatformMenuId())
                                .field("name", form.getName())
                                .field("urlPath", form.getUrlPath())
                                .field("componentId", form.getComponentId())
                                .field("extArg", form.getExtArg())
                                .field("iconCls", form.getIconCls())
                                .field("leaf", 1)
                                .field("parentMenuId", Optional.ofNullable(form.getParentMenuId()).orElse(""))
                                .field("refPage", Optional.ofNullable(form.getRefPage()).orElse(false))
                                .field("refComponent", Optional.ofNullable(form.getRefComponent()).orElse(false))
                                .field("root", Optional.ofNullable(form.getRoot()).orElse(false))
                                .field("sort", Optional.ofNullable(form.getSort()).orElse(0))
                                .field("enabled", Optional.ofNullable(form.getEnabled()).orElse(true));
                        return jdbcHelper.insert(sql);
                    }

                    // Names leaf as the leaf column and maps name to the path column nameLevels;
                    // edit and move pass the same mapping.
                    @Override
                    public TreeJdbcDaoSupport.SyncLevelField getSyncLevelFieldInfo() {
                        return new TreeJdbcDaoSupport.SyncLevelField().setLeafField("leaf")
                                .setOtherLevelFieldsMap(ImmutableMap.of("name", "nameLevels"));
                    }
                });
    }

    /**
     * Updates one menu by menuId through the helper's tree modify. Parent and sort are not touched
     * here; moveMenu and sortMenu change those.
     */
    @Override
    public int editMenu(MenuForm.Edit form) {
        return jdbcHelper.modifyTreeNodes(form.getMenuId(),
                "base_menu", "menuId", "parentMenuId", "menuIdLevels", new TreeJdbcDaoSupport.ITreeModifyAction<Integer>() {
                    // nameLevels is derived from name through the mapping in
                    // getSyncLevelFieldInfo, so a level sync is requested only when a new name is
                    // supplied.
                    @Override
                    public boolean isNeedSyncLevel() {
                        return StringUtils.isNotBlank(form.getName());
                    }

                    @Override
                    public Integer action() {
                        // A blank name is never written. The other fields are set whenever they
                        // are non-null, so an empty string still overwrites them.
                        Sql sql = Sql.update("base_menu")
                                .setIfNotBlank("name", form.getName())
                                .setIfNotNull("urlPath", form.getUrlPath())
                                .setIfNotNull("componentId", form.getComponentId())
                                .setIfNotNull("extArg", form.getExtArg())
                                .setIfNotNull("iconCls", form.getIconCls())
                                .setIfNotNull("root", form.getRoot())
                                .setIfNotNull("refPage", form.getRefPage())
                                .setIfNotNull("refComponent", form.getRefComponent())
                                .setIfNotNull("enabled", form.getEnabled())
                                .setIfNotNull("funBlackList", form.getFunBlackList())
                                .setIf(form.isClearFunBlackList(), "funBlackList")
                                .where()
                                .andEq("menuId", form.getMenuId());
                        return jdbcHelper.update(sql);
                    }

                    @Override
                    public TreeJdbcDaoSupport.SyncLevelField getSyncLevelFieldInfo() {
                        return new TreeJdbcDaoSupport.SyncLevelField().setLeafField("leaf")
                                .setOtherLevelFieldsMap(ImmutableMap.of("name", "nameLevels"));
                    }
                });
    }

    /**
     * Moves the menu with menuId under parentId through the helper's tree move, which receives the
     * leaf and menuIdLevels column names. The callback selects only that one row, and the
     * name-to-nameLevels mapping is reused.
     */
    @Override
    public int moveMenu(MenuArg.Move form) {
        return jdbcHelper.moveTreeNodes(form.getParentId(),
                "",
                "base_menu", "menuId", "parentMenuId", "leaf", "menuIdLevels", new TreeJdbcDaoSupport.ITreeMoveAction<Integer>() {
                    @Override
                    public Sql addMoveSelectSql(Where where) {
                        return where.andEq("menuId", form.getMenuId());
                    }

                    @Override
                    public TreeJdbcDaoSupport.SyncLevelField getSyncLevelFieldInfo() {
                        return new TreeJdbcDaoSupport.SyncLevelField().setLeafField("leaf")
                                .setOtherLevelFieldsMap(ImmutableMap.of("name", "nameLevels"));
                    }
                });
    }

    /**
     * Reorders a menu against a sibling with the same parentMenuId by the sort column, with the
     * direction set by isUp. Lists here order by sort descending, so a larger sort value shows
     * first.
     */
    @Override
    public int[] sortMenu(MenuArg.Sort form) {
        return jdbcHelper.sortTreeSiblingNodeDes(form.getMenuId(), form.getSiblingMenuId(), form.isUp(), "base_menu", "sort", "menuId", "parentMenuId");
    }

    @Override
    @Transactional
    public int[] importMenu(List<Menu> list) {
        // Unlike addMenu, no defaults or tree callbacks apply. leaf, menuIdLevels and nameLevels
        // are written exactly as each Menu carries them, so the list must already hold consistent
        // tree columns.
        Sql sql = Sql.insert("base_menu")
                .fields("menuId",
                        "platformMenuId",
                        "name",
                        "urlPath",
                        "componentId",
                        "extArg",
                        "iconCls",
                        "leaf",
                        "parentMenuId",
                        "root",
                        "refPage",
                        "refComponent",
                        "sort",
                        "enabled",
                        "menuIdLevels",
                        "nameLevels",
                        "funBlackList");
        List<Object[]> params = new ArrayList<>();
        for (Menu menu : list) {
            // The values follow the field list above position by position; a new column must be
            // added to both in the same place.
            params.add(new Object[]{menu.getMenuId(),
                    menu.getPlatformMenuId(),
                    menu.getName(),
                    menu.getUrlPath(),
                    menu.getComponentId(),
                    menu.getExtArg(),
                    menu.getIconCls(),
                    menu.isLeaf(),
                    menu.getParentMenuId(),
                    menu.isRoot(),
                    menu.isRefPage(),
                    menu.isRefComponent(),
                    menu.getSort(),
                    menu.isEnabled(),
                    menu.getMenuIdLevels(),
                    menu.getNameLevels(),
                    menu.getFunBlackList()
            });
        }
        return jdbcHelper.batchUpdate(sql, params);
    }
}
