/*
 * Declares user operations that closely follow AccountSdk: validation, counting, listing, reading,
 * adding, modifying and deleting, along with role, menu, platform, status and password changes.
 * Several methods reuse AccountArg and RoleArg types, so getUser, modifyPwd, modifyStatus, delUser
 * and others take the same arguments as their account counterparts.
 */
package com.quanovex.devframework.webplatform.sdk.core;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.arg.AccountArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.RoleArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.UserArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.User;

import java.util.List;

public interface UserSdk {

    CommonResult<Void> validateUserInfo(UserArg.Add arg);

    CommonResult<Void> validateUserPassword(AccountArg.Password arg);

    CommonResult<Long> getUserCount(UserArg.Search arg);

    CommonResult<List<User>> findUserList(UserArg.Search arg);

    /**
     * Unlike AccountSdk.findAccountList, this bounded overload names its ints pageNum and
     * pageSize, the same names findUserPage uses, yet it returns a plain List.
     */
    CommonResult<List<User>> findUserList(UserArg.Search arg, int pageNum, int pageSize);

    CommonResult<Page<User>> findUserPage(UserArg.Search arg, int pageNum, int pageSize);

    CommonResult<User> getUser(AccountArg.Get arg);

    CommonResult<Long> addUser(UserArg.Add arg);

    CommonResult<Void> modifyUser(UserArg.Edit arg);

    CommonResult<Void> modifyPwd(AccountArg.Pwd arg);

    CommonResult<Void> modifyRole(RoleArg.Modify arg);

    CommonResult<Void> modifyStatus(AccountArg.Status arg);

    CommonResult<Void> modifyUserPlatform(AccountArg.UserPlatform arg);

    CommonResult<Void> delUser(AccountArg.Del arg);

    CommonResult<Void> delRole(RoleArg.Del arg);

    CommonResult<Void> modifyMenu(AccountArg.Menu arg);

    CommonResult<Void> modifyPlatform(AccountArg.Platform arg);
}
