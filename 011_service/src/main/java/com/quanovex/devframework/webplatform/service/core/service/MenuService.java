/*
 * Service for menu records. It wraps MenuDao's paged queries and can turn full query results into
 * trees. Two LevelTreeQuery.SortAction adapters tell the generic tree code how to read ids, parent
 * ids and child lists on Menu and RoleMenu. Only the unpaged list methods apply tree sorting, and
 * they use either the form's LevelTreeQuery or sortDownToTree from the form's parentMenuId.
 * Multi-step writes (sortMenu, importMenu) run in a transaction.
 */
package com.quanovex.devframework.webplatform.service.core.service;

import com.quanovex.devframework.common.pojo.LevelTreeQuery;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.arg.MenuArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Menu;
import com.quanovex.devframework.webplatform.sdk.core.pojo.RoleMenu;
import com.quanovex.devframework.webplatform.service.core.dao.define.MenuDao;
import com.quanovex.devframework.webplatform.service.core.pojo.MenuForm;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREMENU_SERVICE")
public class MenuService {
    @Autowired
    MenuDao menuDao;

    /**
     * Adapter that lets LevelTreeQuery build trees of Menu. It uses menuId as the node id and
     * parentMenuId as the link to the parent, and stores children in the menu's children list.
     */
    public static LevelTreeQuery.SortAction<Menu> menuSortAction = new LevelTreeQuery.SortAction<Menu>() {
        @Override
        public String getId(Menu menu) {
            return menu.getMenuId();
        }

        @Override
        public String getParentId(Menu menu) {
            return menu.getParentMenuId();
        }

        @Override
        public void initChildList(Menu menu) {
            // Gives the node a fresh mutable list; addChild depends on this having been called
            // first, or getChildren() may be null.
            menu.setChildren(new ArrayList<>());
        }

        @Override
        public void addChild(Menu menu, Menu t1) {
            menu.getChildren().add(t1);
        }

        @Override
        public void setChildList(Menu menu, List<Menu> list) {
            menu.setChildren(list);
        }

        @Override
        public void removeChild(Menu menu) {
            menu.setChildren(null);
        }

        @Override
        public List<Menu> getChildList(Menu menu) {
            return menu.getChildren();
        }
    };

    /**
     * Same adapter as menuSortAction, for RoleMenu rows.
     */
    public static LevelTreeQuery.SortAction<RoleMenu> roleMenuSortAction = new LevelTreeQuery.SortAction<RoleMenu>() {
        @Override
        public String getId(RoleMenu menu) {
            return menu.getMenuId();
        }

        @Override
        public String getParentId(RoleMenu menu) {
            return menu.getParentMenuId();
        }

        @Override
        public void initChildList(RoleMenu menu) {
            menu.setChildren(new ArrayList<>());
        }

        @Override
        public void addChild(RoleMenu menu, RoleMenu t1) {
            menu.getChildren().add(t1);
        }

        @Override
        public void setChildList(RoleMenu menu, List<RoleMenu> list) {
            menu.setChildren(list);
        }

        @Override
        public void removeChild(RoleMenu menu) {
            menu.setChildren(null);
        }

        @Override
        public List<RoleMenu> getChildList(RoleMenu menu) {
            return menu.getChildren();
        }
    };

    public Page<RoleMenu> findRoleMenuPage(MenuArg.RoleSearch form, int curPage, int pageSize) {
        return this.menuDao.findRoleMenuPage(form,curPage,pageSize,true, false);
    }

    public List<RoleMenu> findRoleMenuList(MenuArg.RoleSearch form, int curPage, int pageSize) {
        return this.menuDao.findRoleMenuPage(form,curPage,pageSize,false, false).getResult();
    }

    /**
     * Fetches every matching row, then optionally arranges them as a tree. A LevelTreeQuery on the
     * form takes precedence: when one is set, form.isSortToTree() is ignored, even if the query's
     * own sortToTree is false. An empty result is returned as is, without sorting.
     */
    public List<RoleMenu> findRoleMenuList(MenuArg.RoleSearch form) {
        List<RoleMenu> list = this.menuDao.findRoleMenuPage(form,0,0,false, true).getResult();
        if (CollectionUtils.isNotEmpty(list)) {
            if (form.getLevelTreeQuery() != null) {
                if (form.getLevelTreeQuery().isSortToTree())
                    list = form.getLevelTreeQuery().sort(list,roleMenuSortAction);
            } else {
                if (form.isSortToTree()) {
                    // A null parentMenuId becomes "", which is used as the id to build the tree
                    // down from.
                    list = LevelTreeQuery.sortDownToTree(Optional.ofNullable(form.getParentMenuId()).orElse(""),list,roleMenuSortAction);
                }
            }
        }
        return list;
    }

    public long findMenuCount(MenuArg.Search form) {
        return this.menuDao.findMenuCount(form);
    }

    public Page<Menu> findMenuPage(MenuArg.Search form, int curPage, int pageSize) {
        return this.menuDao.findMenuPage(form,curPage,pageSize,true, false);
    }

    public List<Menu> findMenuList(MenuArg.Search form, int curPage, int pageSize) {
        return this.menuDao.findMenuPage(form,curPage,pageSize,false, false).getResult();
    }

    /**
     * Same fetch-then-tree logic as findRoleMenuList(form), using menuSortAction.
     */
    public List<Menu> findMenuList(MenuArg.Search form) {
        List<Menu> list = this.menuDao.findMenuPage(form,0,0,false, true).getResult();
        if (CollectionUtils.isNotEmpty(list)) {
            if (form.getLevelTreeQuery() != null) {
                if (form.getLevelTreeQuery().isSortToTree())
                    list = form.getLevelTreeQuery().sort(list,menuSortAction);
            } else {
                if (form.isSortToTree()) {
                    list = LevelTreeQuery.sortDownToTree(Optional.ofNullable(form.getParentMenuId()).orElse(""),list,menuSortAction);
                }
            }
        }
        return list;
    }

    public Menu getMenu(MenuArg.Get form) {
        return this.menuDao.getMenu(form);
    }

    public boolean addMenu(MenuForm.Add form) {
        return this.menuDao.addMenu(form) > 0;
    }

    public boolean editMenu(MenuForm.Edit form) {
        return this.menuDao.editMenu(form) > 0;
    }

    public boolean moveMenu(MenuArg.Move form) {
        return this.menuDao.moveMenu(form) > 0;
    }

    /**
     * Returns true regardless of how many rows the DAO removed.
     */
    public boolean delMenu(MenuArg.Del form) {
        this.menuDao.delMenu(form);
        return true;
    }

    /**
     * The optional move runs before the sort inside the same transaction, so a failed sort also
     * undoes the move. The boolean returned by moveMenu is not checked.
     */
    @Transactional
    public boolean sortMenu(MenuForm.Sort form) {
        if (form.getMove() != null) {
            this.moveMenu(form.getMove());
        }
        this.menuDao.sortMenu(form.getSort());
        return true;
    }

    /**
     * Replaces the whole menu set of one platform menu. The existing set is deleted first, then
     * the list is imported. An empty or null list leaves the set cleared, and a failed import
     * rolls back the delete.
     */
    @Transactional
    public boolean importMenu(MenuArg.Import form) {
        this.menuDao.delMenu(new MenuArg.Del().setPlatformMenuId(form.getPlatformMenuId()));
        if (CollectionUtils.isNotEmpty(form.getMenuList()))
            this.menuDao.importMenu(form.getMenuList());
        return true;
    }
}
