/*
 * Declares the account operations offered to callers: validating account data and passwords,
 * counting and listing accounts, reading one account, and adding, modifying and deleting accounts
 * along with their role, menu, platform and status settings. Every method returns a CommonResult,
 * with Void wherever the call yields no data.
 */
package com.quanovex.devframework.webplatform.sdk.core;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.arg.AccountArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.RoleArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Account;

import java.util.List;

public interface AccountSdk {

    CommonResult<Void> validateAccountInfo(AccountArg.Add arg);

    CommonResult<Void> validateAccountPassword(AccountArg.Password arg);

    CommonResult<Long> getAccountCount(AccountArg.Search arg);

    CommonResult<List<Account>> findAccountList(AccountArg.Search arg);

    /**
     * There are two ways to bound a listing: this overload takes a start index and a count, while
     * findAccountPage takes a page number and size and returns a Page.
     */
    CommonResult<List<Account>> findAccountList(AccountArg.Search arg, int startIndex, int count);

    CommonResult<Page<Account>> findAccountPage(AccountArg.Search arg, int pageNum, int pageSize);

    CommonResult<Account> getAccount(AccountArg.Get arg);

    /**
     * Among the changes, only add returns a value (a Long); every modify and delete returns Void.
     */
    CommonResult<Long> addAccount(AccountArg.Add arg);

    CommonResult<Void> modifyAccount(AccountArg.Account arg);

    CommonResult<Void> modifyPwd(AccountArg.Pwd arg);

    CommonResult<Void> modifyRole(RoleArg.Modify arg);

    CommonResult<Void> modifyStatus(AccountArg.Status arg);

    CommonResult<Void> modifyUserPlatform(AccountArg.UserPlatform arg);

    CommonResult<Void> delAccount(AccountArg.Del arg);

    CommonResult<Void> delRole(RoleArg.Del arg);

    CommonResult<Void> modifyMenu(AccountArg.Menu arg);

    CommonResult<Void> modifyPlatform(AccountArg.Platform arg);
}
