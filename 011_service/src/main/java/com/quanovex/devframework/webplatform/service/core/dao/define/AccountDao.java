/*
 * Data-access contract for accounts and their role links. Lookups come as a count, a page and a
 * single get, each driven by an argument object from the SDK, while account writes take
 * service-side form objects. Adding and syncing role links return an int array rather than the
 * single int that the other writes return.
 */
package com.quanovex.devframework.webplatform.service.core.dao.define;

import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.arg.AccountArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.RoleArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Account;
import com.quanovex.devframework.webplatform.sdk.core.pojo.PlatformRole;
import com.quanovex.devframework.webplatform.service.core.pojo.AccountForm;
import com.quanovex.devframework.webplatform.service.core.pojo.AccountRoleForm;

public interface AccountDao {
    long getAccountCount(AccountArg.Search form);

    Page<Account> findAccountPage(AccountArg.Search form, int curPage, int perRows, boolean isNeedDetail, boolean isNeedCountRows);

    Account getAccount(AccountArg.Get form);

    long addAccount(AccountForm.Add form);

    int modifyAccount(AccountForm.Modify form);

    int delAccount(AccountArg.Del form);

    long getRoleCount(RoleArg.Search form);

    Page<PlatformRole> findRolePage(RoleArg.Search form, int curPage, int perRows, boolean isNeedDetail, boolean isNeedCountRows);

    int[] addRole(AccountRoleForm.Add form);

    int delRole(AccountRoleForm.Del form);

    int[] syncRole(AccountRoleForm.Sync form);
}
