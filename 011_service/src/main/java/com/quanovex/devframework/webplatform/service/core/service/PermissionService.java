/*
 * Service for assigning functions and menus to roles, and for querying them through PermissionDao.
 * Queries use the same Page, paged list and full list pattern as the other services, with every
 * form calling one DAO page method. Adding a role's functions or menus first deletes the same
 * role, id and user platform combination and then inserts, in one transaction, so repeating an
 * assignment does not duplicate rows. The delete methods pass the form straight to the DAO and
 * return true.
 */
package com.quanovex.devframework.webplatform.service.core.service;

import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.arg.PermissionArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Fun;
import com.quanovex.devframework.webplatform.sdk.core.pojo.RoleMenu;
import com.quanovex.devframework.webplatform.service.core.dao.define.PermissionDao;
import com.quanovex.devframework.webplatform.service.core.pojo.PermissionForm;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREPERMISSION_SERVICE")
public class PermissionService {

    @Autowired
    PermissionDao permissionDao;

    public List<RoleMenu> findRoleMenuList(PermissionArg.MenuSearch form) {
        // Unpaged form: page 0, size 0, with the last flag set to true.
        return this.permissionDao.findRoleMenuPage(form,0,0,false, true).getResult();
    }
    public List<RoleMenu> findRoleMenuList(PermissionArg.MenuSearch form, int curPage, int pageSize) {
        return this.permissionDao.findRoleMenuPage(form,curPage,pageSize,false, false).getResult();
    }
    public Page<RoleMenu> findRoleMenuPage(PermissionArg.MenuSearch form, int curPage, int pageSize) {
        return this.permissionDao.findRoleMenuPage(form,curPage,pageSize,true, false);
    }

    public long findFunCount(PermissionArg.FunSearch form) {
        return this.permissionDao.findFunCount(form);
    }
    public Page<Fun> findFunPage(PermissionArg.FunSearch form, int curPage, int pageSize) {
        return this.permissionDao.findFunPage(form,curPage,pageSize,true, false);
    }
    public List<Fun> findFunList(PermissionArg.FunSearch form, int curPage, int pageSize) {
        return this.permissionDao.findFunPage(form,curPage,pageSize,false, false).getResult();
    }
    public List<Fun> findFunList(PermissionArg.FunSearch form) {
        // Passes 1 and 1 as page and size with the last flag true, unlike the other full-list
        // methods in these services, which pass 0 and 0.
        return this.permissionDao.findFunPage(form,1,1,false, true).getResult();
    }

    /**
     * Deleting the given fun ids for the role before inserting makes the call repeatable. Both
     * steps commit or roll back together.
     */
    @Transactional
    public boolean addRoleFun(PermissionForm.AddFun form) {
        this.permissionDao.delRoleFun(new PermissionForm.DelFun()
                .setRoleId(form.getRoleId()).setFunIds(form.getFunIds())
                .setUserPlatform(form.getUserPlatform()));
        this.permissionDao.addRoleFun(form);
        return true;
    }

    /**
     * Same delete-then-insert pattern as addRoleFun, keyed by role id, menu ids and user platform.
     */
    @Transactional
    public boolean addRoleMenu(PermissionForm.AddMenu form) {
        this.permissionDao.delRoleMenu(new PermissionForm.DelMenu()
                .setRoleId(form.getRoleId()).setMenuIds(form.getMenuIds())
                .setUserPlatform(form.getUserPlatform()));
        this.permissionDao.addRoleMenu(form);
        return true;
    }

    /**
     * Always returns true; the DAO's result, if any, is not returned.
     */
    public boolean delRoleFun(PermissionForm.DelFun form) {
        this.permissionDao.delRoleFun(form);
        return true;
    }

    public boolean delRoleMenu(PermissionForm.DelMenu form) {
        this.permissionDao.delRoleMenu(form);
        return true;
    }
}
