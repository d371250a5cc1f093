/*
 * Service layer for platforms and their menus and roles, with storage handled by PlatformDao and
 * account-side updates by AccountService. Each kind of entity gets a count, a paged search that
 * returns a Page, list variants that unwrap that page, a single get, and add, edit and delete.
 * Creating a platform seeds it with one menu and two roles in one transaction. Deleting a menu or
 * role also rewrites the accounts or account-role links that pointed at it, so stored data and
 * account data change together.
 */
package com.quanovex.devframework.webplatform.service.core.service;

import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformMenuArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformRoleArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Platform;
import com.quanovex.devframework.webplatform.sdk.core.pojo.PlatformMenu;
import com.quanovex.devframework.webplatform.sdk.core.pojo.PlatformRole;
import com.quanovex.devframework.webplatform.service.core.dao.define.PlatformDao;
import com.quanovex.devframework.webplatform.service.core.pojo.AccountForm;
import com.quanovex.devframework.webplatform.service.core.pojo.AccountRoleForm;
import com.quanovex.devframework.webplatform.service.core.pojo.PlatformForm;
import com.quanovex.devframework.webplatform.service.core.pojo.PlatformMenuForm;
import com.quanovex.devframework.webplatform.service.core.pojo.PlatformRoleForm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREPLATFORM_SERVICE")
public class PlatformService {
  /**
   * DAO for platform, menu and role rows; every read and write in this class goes through it.
   */
  @Autowired
  PlatformDao platformDao;
  /**
   * Account-side operations used when a menu or role change must reach the accounts bound to it;
   * the qualifier picks the bean by its service name.
   */
  @Autowired
  @Qualifier("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREACCOUNT_SERVICE")
  AccountService accountService;

  // platform
  public long getPlatformCount(PlatformArg.Search form){
    return platformDao.getPlatformCount(form);
  }

  public Page<Platform> findPlatformPage(PlatformArg.Search form, int curPage, int pageSize){
    // Same DAO call as the list variants, but it passes true as the fourth flag and returns the
    // whole Page instead of only its result list.
    return platformDao.findPlatformPage(form, curPage, pageSize, true, false);
  }

  public List<Platform> findPlatformList(PlatformArg.Search form, int curPage, int pageSize){
    return platformDao.findPlatformPage(form, curPage, pageSize, false, false).getResult();
  }
  public List<Platform> findPlatformList(PlatformArg.Search form){
    // Overload without paging arguments: it passes page 1 and size 1 with the last flag set to
    // true, where the paged overloads pass false for both flags.
    return platformDao.findPlatformPage(form, 1, 1, false, true).getResult();
  }

  public Platform getPlatform(PlatformArg.Get form){
    return platformDao.getPlatform(form);
  }

  /**
   * The platform row, its menu and its two roles are written in one transaction, so under Spring's
   * default rollback rules a runtime failure in any insert undoes them all. Each child row is tied
   * to the new platform through form.getPlatform().
   */
  @Transactional
  public boolean addPlatform(PlatformArg.Add form){
    platformDao.addPlatform(form);
    // Seeds the platform's menu named 通用菜单, marked as the default.
    platformDao.addMenu(new PlatformMenuForm.Add()
            .setName("通用菜单")
            .setPlatform(form.getPlatform())
            .setDefaults(true)
    );
    // Administrator role: the admin flag is on, but it is not a default role.
    platformDao.addRole(new PlatformRoleForm.Add()
            .setName("管理员")
            .setDes("拥有系统最高管理权限")
            .setAdmin(true)
            .setDefaults(false)
            .setPlatform(form.getPlatform())
    );
    // Ordinary-user role: the default role, without admin rights.
    platformDao.addRole(new PlatformRoleForm.Add()
            .setName("普通用戶")
            .setAdmin(false)
            .setDefaults(true)
            .setPlatform(form.getPlatform())
    );
    return true;
  }

  public boolean editPlatform(PlatformForm.Edit form){
    // True only when the DAO reports at least one updated row.
    return platformDao.editPlatform(form) > 0;
  }

  public boolean delPlatform(PlatformArg.Del form){
    // The DAO result is not checked, so true comes back whenever the call finishes without an
    // exception.
    platformDao.delPlatform(form);
    return true;
  }

  // menu
  public long getMenuCount(PlatformMenuArg.Search form){
    return platformDao.getMenuCount(form);
  }
  public Page<PlatformMenu> findMenuPage(PlatformMenuArg.Search form, int curPage, int pageSize){
    return platformDao.findMenuPage(form, curPage, pageSize, true, false);
  }
  public List<PlatformMenu> findMenuList(PlatformMenuArg.Search form, int curPage, int pageSize){
    return platformDao.findMenuPage(form, curPage, pageSize, false, false).getResult();
  }
  public List<PlatformMenu> findMenuList(PlatformMenuArg.Search form){
    return platformDao.findMenuPage(form, 1, 1, false, true).getResult();
  }
  public PlatformMenu getMenu(PlatformMenuArg.Get form){
    return platformDao.getMenu(form);
  }
  public boolean addMenu(PlatformMenuForm.Add form){
    return platformDao.addMenu(form) > 0;
  }
  public boolean editMenu(PlatformMenuForm.Edit form){
    return platformDao.editMenu(form) > 0;
  }
  @Transactional
  public boolean delMenu(PlatformMenuForm.Del form){
    // The form names both the menu to delete (oldId) and its replacement (newId).
    int count = platformDao.delMenu(new PlatformMenuArg.Del()
            .setId(form.getOldId()));
    // Accounts are moved only when a menu row was actually deleted. For example, with oldId 5,
    // newId 3 and platform P, every account of P on menu 5 moves to menu 3 in the same
    // transaction. If nothing was deleted, the method still returns true.
    if (count > 0){
      // 用户关联改为新菜单
      accountService.modifyAccount(new AccountForm.Modify()
              .setMenuId(form.getNewId())
              .setWhere(new AccountForm.Modify.Where()
                      .setMenuId(form.getOldId())
                      .setPlatform(form.getPlatform()))
      );
    }
    return true;
  }

  // role
  public long getRoleCount(PlatformRoleArg.Search form){
    return platformDao.getRoleCount(form);
  }
  public Page<PlatformRole> findRolePage(PlatformRoleArg.Search form, int curPage, int pageSize){
    return platformDao.findRolePage(form, curPage, pageSize, true, false);
  }
  public List<PlatformRole> findRoleList(PlatformRoleArg.Search form, int curPage, int pageSize){
    return platformDao.findRolePage(form, curPage, pageSize, false, false).getResult();
  }
  public List<PlatformRole> findRoleList(PlatformRoleArg.Search form){
    return platformDao.findRolePage(form, 1, 2, false, true).getResult();
  }
  public List<PlatformRole> findRoleList(PlatformRoleArg.Platform form){
    // A blank platform returns null, not an empty list.
    if (StringUtils.isBlank(form.getPlatform())){
      return null;
    }else if (StringUtils.isBlank(form.getUserPlatform())){
      return findRoleList(new PlatformRoleArg.Search()
              .setPlatform(form.getPlatform())
              .setType(1));
    }else{
      // The user's roles are the type 0 roles filtered by both platform and user platform.
      List<PlatformRole> userRoleList = findRoleList(new PlatformRoleArg.Search()
              .setPlatform(form.getPlatform())
              .setUserPlatform(form.getUserPlatform())
              .setType(0)
      );
      // 只要用户角色
      if (form.getOnlyUserRole() != null && form.getOnlyUserRole()){
        return userRoleList;
      }else{
        // 用户角色 + 默认角色
        List<PlatformRole> roleListList = new ArrayList<>();
        roleListList.addAll(findRoleList(new PlatformRoleArg.Search()
                .setPlatform(form.getPlatform())
                .setType(1))
        );
        roleListList.addAll(userRoleList);
        return roleListList;
      }
    }
  }
  public PlatformRole getRole(PlatformRoleArg.Get form){
    return platformDao.getRole(form);
  }
  public boolean addRole(PlatformRoleForm.Add form){
    return platformDao.addRole(form) > 0;
  }
  @Transactional
  public boolean editRole(PlatformRoleForm.Edit form){
    // Account-role sync runs only when a row changed and the form asks for it, keyed by the edited
    // role's id from the where clause. The method returns true even when no row was updated.
    boolean bool = platformDao.editRole(form) > 0;
    if (bool){
      if (form.isNeedSync()){
        accountService.syncRole(new AccountRoleForm.Sync()
                .setRoleId(form.getWhere().getId())
        );
      }
    }
    return true;
  }

  @Transactional
  public boolean delRole(PlatformRoleArg.Del form){
    int count = platformDao.delRole(form);
    // Only when a role row was removed: syncRole runs first, while the role's links still exist,
    // then delRole removes the account-role links for that id. Both steps run inside the
    // transaction opened here.
    if (count > 0){
      // 删除用户角色关联
      accountService.syncRole(new AccountRoleForm.Sync()
              .setRoleId(form.getId())
      );
      accountService.delRole(new AccountRoleForm.Del()
              .setRoleIds(Collections.singletonList(form.getId()))
      );
    }
    return true;
  }
}
