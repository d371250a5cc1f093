/*
 * User profiles layered on top of accounts. Searches and counts go straight to UserDao, while
 * getUser, addUser and modifyUser also call AccountService so that profile and account data stay
 * in step. A user shares its id with its account: addUser creates the account first and reuses the
 * returned id for the profile row.
 */
package com.quanovex.devframework.webplatform.service.core.service;

import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.arg.AccountArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.RoleArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.UserArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.PlatformRole;
import com.quanovex.devframework.webplatform.sdk.core.pojo.User;
import com.quanovex.devframework.webplatform.service.core.dao.define.UserDao;
import com.quanovex.devframework.webplatform.service.core.pojo.AccountForm;
import com.quanovex.devframework.webplatform.service.core.pojo.UserForm;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREUSER_SERVICE")
public class UserService {
  @Autowired
  UserDao userDao;
  @Autowired
  @Qualifier("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREACCOUNT_SERVICE")
  AccountService accountService;

  public List<User> findUserList(UserArg.Search form){
    return userDao.findUserPage(form, 1, 1, false, true).getResult();
  }
  public List<User> findUserList(UserArg.Search form, int curPage, int pageSize){
    return userDao.findUserPage(form, curPage, pageSize, false, false).getResult();
  }
  public Page<User> findUserPage(UserArg.Search form, int curPage, int pageSize){
    return userDao.findUserPage(form, curPage, pageSize, true, false);
  }
  public long getUserCount(UserArg.Search form){
    return userDao.getUserCount(form);
  }

  public User getUser(AccountArg.Get form){
    User user = userDao.getUser(form);
    // Roles are looked up with the user's id as the account id. The admin flag is set when any one
    // role is admin. roleIdList is filled only when the list is non-empty, while roleList is set
    // even when it is empty or null.
    if (user != null){
      List<PlatformRole> roleList = accountService.findRoleList(new RoleArg.Search()
              .setAccountId(Long.valueOf(user.getId())));
      if (CollectionUtils.isNotEmpty(roleList)){
        List<Long> roleIdList = new ArrayList<>();
        for (PlatformRole role : roleList) {
          roleIdList.add(Long.valueOf(role.getId()));
          if (role.isAdmin()){
            user.setAdmin(true);
          }
        }
        user.setRoleIdList(roleIdList);
      }
      user.setRoleList(roleList);
    }
    return user;
  }

  /**
   * The account is created first because its returned id becomes the profile's userId. Both writes
   * share one transaction, so under Spring's default rollback rules a failing profile insert also
   * undoes the account.
   */
  @Transactional
  public long addUser(UserArg.Add form){
    long userId = accountService.addAccount(new AccountArg.Add()
            .setAccount(form.getAccount())
            .setPwd(form.getPwd())
            .setPlatform(form.getPlatform())
            .setUserPlatform(form.getUserPlatform())
            .setMenuId(form.getMenuId())
            .setRoleIds(form.getRoleIds())
            .setNeedResetPwd(form.isNeedResetPwd())
    );
    userDao.addUser(new UserForm.Add()
            .setUserId(userId)
            .setName(form.getName())
            .setEmail(form.getEmail())
            .setMobile(form.getMobile())
            .setPhoto(form.getPhoto())
    );
    return userId;
  }

  @Transactional
  public boolean modifyUser(UserForm.Modify form){
    userDao.modifyUser(form);
    // The profile is always updated. The account name changes only when a non-blank account is
    // given, on the account whose id equals the profile's userId.
    if (StringUtils.isNotBlank(form.getAccount())){
      accountService.modifyAccount(new AccountForm.Modify()
              .setAccount(form.getAccount())
              .setWhere(new AccountForm.Modify.Where()
                      .setId(form.getWhere().getUserId()))
      );
    }
    return true;
  }
}
