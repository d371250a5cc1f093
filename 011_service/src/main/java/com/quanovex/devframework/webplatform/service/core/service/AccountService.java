/*
 * Service for accounts and their role links, with each call handed on to AccountDao. The
 * role-changing writes finish with a syncRole call for the account. The multi-step writes are
 * Spring transactions, so under the default rules a runtime exception in any step rolls back the
 * steps before it. getAccount joins an account to its roles through findRoleList, and
 * modifyPlatform and modifyUserPlatform reuse modifyRole. Those inner calls are made directly on
 * this object, so they run inside the caller's transaction rather than starting their own.
 */
package com.quanovex.devframework.webplatform.service.core.service;

import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.arg.AccountArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.RoleArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Account;
import com.quanovex.devframework.webplatform.sdk.core.pojo.PlatformRole;
import com.quanovex.devframework.webplatform.service.core.dao.define.AccountDao;
import com.quanovex.devframework.webplatform.service.core.pojo.AccountForm;
import com.quanovex.devframework.webplatform.service.core.pojo.AccountRoleForm;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREACCOUNT_SERVICE")
public class AccountService {

    @Autowired
    AccountDao                                              accountDao;
    @Autowired
    @Qualifier("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREPLATFORM_SERVICE")
    PlatformService                                         platformService;

    //账户查询服务
    public List<Account> findAccountList(AccountArg.Search form) {
        // Only findAccountPage passes true as the third argument, and it is the one method that
        // returns the Page itself. This overload passes page 1 of size 1 with the last flag set,
        // while the other list overload passes the caller's paging with that flag cleared.
        return this.accountDao.findAccountPage(form, 1, 1, false, true).getResult();
    }

    public List<Account> findAccountList(AccountArg.Search form, int curPage, int pageSize) {
        return this.accountDao.findAccountPage(form, curPage, pageSize, false, false).getResult();
    }

    public Page<Account> findAccountPage(AccountArg.Search form, int curPage, int pageSize) {
        return this.accountDao.findAccountPage(form, curPage, pageSize, true, false);
    }

    public long getAccountCount(AccountArg.Search form) {
        return this.accountDao.getAccountCount(form);
    }

    public Account getAccount(AccountArg.Get form) {
        // A null from the DAO is returned as is, with no role lookup.
        Account account = this.accountDao.getAccount(form);
        if (account != null) {
            // The account counts as admin when at least one of its roles is admin. This code only
            // ever sets the flag to true and never resets it to false. The role list is attached
            // even when it is empty.
            List<PlatformRole> roleList = findRoleList(new RoleArg.Search().setAccountId(account.getId()));
            if (CollectionUtils.isNotEmpty(roleList)) {
                for (PlatformRole role : roleList) {
                    if (role.isAdmin()) {
                        account.setAdmin(true);
                        break;
                    }
                }
            }
            account.setRoleList(roleList);
        }
        return account;
    }

    @Transactional
    public long addAccount(AccountArg.Add form) {
        // Only the MD5 hex digest of the password is passed to the DAO, never the plain text.
        String pwd = DigestUtils.md5Hex(form.getPwd());
        long accountId = this.accountDao.addAccount(new AccountForm.Add().setAccount(form.getAccount()).setPwd(pwd)
            .setPlatform(form.getPlatform()).setUserPlatform(form.getUserPlatform()).setMenuId(form.getMenuId())
            .setNeedResetPwd(form.isNeedResetPwd()));
        // Roles are linked using the id the insert returned, and syncRole runs only after both
        // writes.
        this.accountDao.addRole(new AccountRoleForm.Add().setAccountId(accountId).setRoleIds(form.getRoleIds()));
        this.accountDao.syncRole(new AccountRoleForm.Sync().setAccountId(accountId));
        return accountId;
    }

    public boolean modifyAccount(AccountForm.Modify form) {
        // True only if the DAO reports at least one changed row.
        return this.accountDao.modifyAccount(form) > 0;
    }

    @Transactional
    public boolean modifyRole(AccountRoleForm.Modify form) {
        // A null or empty role list returns false before any write. So even a replace request
        // cannot clear every role this way, and no sync runs.
        if (CollectionUtils.isEmpty(form.getRoleIds())) {
            return false;
        }
        // Replace first drops every role link of the account, because the Del form carries only
        // the account id, and then adds the given roles.
        if (form.isReplace()) {
            this.accountDao.delRole(new AccountRoleForm.Del().setAccountId(form.getAccountId()));
            this.accountDao.addRole(new AccountRoleForm.Add().setAccountId(form.getAccountId()).setRoleIds(form.getRoleIds()));
        } else {
            // Append mode adds only the roles the account lacks. For example, with links {1, 2}
            // and a request for {2, 3}, the count for role 2 is 1 so it is skipped, and only role
            // 3 is added.
            List<Long> roleIds = new ArrayList<>();
            for (Long roleId : form.getRoleIds()) {
                long count = this.accountDao.getRoleCount(new RoleArg.Search().setRoleId(roleId).setAccountId(form.getAccountId()));
                if (count > 0) {
                    continue;
                }
                roleIds.add(roleId);
            }
            // The insert is skipped when every requested role is already linked.
            if (!roleIds.isEmpty()) {
                this.accountDao.addRole(new AccountRoleForm.Add().setAccountId(form.getAccountId()).setRoleIds(roleIds));
            }
        }
        this.accountDao.syncRole(new AccountRoleForm.Sync().setAccountId(form.getAccountId()));
        return true;
    }

    public boolean delAccount(AccountArg.Del form) {
        // Returns true whatever the DAO did.
        this.accountDao.delAccount(form);
        return true;
    }

    public void syncRole(AccountRoleForm.Sync sync) {
        this.accountDao.syncRole(sync);
    }

    @Transactional
    public boolean modifyPlatform(AccountArg.Platform form) {
        this.accountDao.modifyAccount(new AccountForm.Modify().setPlatform(form.getPlatform()).setUserPlatform(form.getUserPlatform()).setMenuId(form.getMenuId()).setWhere(
            new AccountForm.Modify.Where().setId(form.getAccountId())));
        // Replaces the role links with roleIds. If that list is empty, modifyRole returns false
        // and leaves the roles as they were, and its result is ignored here.
        modifyRole(new AccountRoleForm.Modify().setReplace(true).setRoleIds(form.getRoleIds()).setAccountId(form.getAccountId()));

        return true;
    }

    @Transactional
    public boolean modifyUserPlatform(AccountForm.UserPlatform form) {
        this.accountDao.modifyAccount(new AccountForm.Modify().setUserPlatform(form.getUserPlatform()).setWhere(new AccountForm.Modify.Where().setId(form.getAccountId())));
        //移除角色
        if (CollectionUtils.isNotEmpty(form.getDelRoleIds())) {
            // This Del form also carries role ids, so only the listed roles are removed.
            this.accountDao.delRole(new AccountRoleForm.Del().setAccountId(form.getAccountId()).setRoleIds(form.getDelRoleIds()));
        }
        //添加角色
        if (CollectionUtils.isNotEmpty(form.getAddRoleIds())) {
            // With replace set, modifyRole first drops every role link of the account, so the
            // account ends with exactly addRoleIds. modifyRole also runs syncRole.
            modifyRole(new AccountRoleForm.Modify().setReplace(true).setRoleIds(form.getAddRoleIds()).setAccountId(form.getAccountId()));
        } else {
            // modifyRole, which would have synced, is not called in this branch, so the sync has
            // to run here.
            this.accountDao.syncRole(new AccountRoleForm.Sync().setAccountId(form.getAccountId()));
        }
        return true;
    }


    //角色查询服务
    public List<PlatformRole> findRoleList(RoleArg.Search form) {
        return this.accountDao.findRolePage(form, 1, 1, false, true).getResult();
    }

    public List<PlatformRole> findRoleList(RoleArg.Search form, int curPage, int pageSize) {
        return this.accountDao.findRolePage(form, curPage, pageSize, false, false).getResult();
    }

    public Page<PlatformRole> findRolePage(RoleArg.Search form, int curPage, int pageSize) {
        return this.accountDao.findRolePage(form, curPage, pageSize, true, false);
    }

    public long getRoleCount(RoleArg.Search form) {
        return this.accountDao.getRoleCount(form);
    }

    @Transactional
    public boolean delRole(AccountRoleForm.Del form) {
        this.accountDao.delRole(form);
        // Syncs the account named in the form after its links are removed.
        this.accountDao.syncRole(new AccountRoleForm.Sync().setAccountId(form.getAccountId()));
        return true;
    }

}
