/*
 * Provides the user-facing operations by combining UserService, AccountService and the account
 * SDK, and returns every outcome as a CommonResult. Read calls pass straight through to
 * UserService and wrap its result as a success. addUser and modifyUser run checks before writing:
 * addUser validates the form and stops at the first failure, and modifyUser validates the form,
 * loads the target account and checks that any new account name is not taken. The password, role,
 * status, menu, platform and delete operations forward to accountSdk, and their results come back
 * unchanged.
 */
package com.quanovex.devframework.webplatform.service.core.impl;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.common.validation.ValidationUtils;
import com.quanovex.devframework.webplatform.sdk.core.UserSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.AccountArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.RoleArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.UserArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Account;
import com.quanovex.devframework.webplatform.sdk.core.pojo.User;
import com.quanovex.devframework.webplatform.service.core.pojo.UserForm;
import com.quanovex.devframework.webplatform.service.core.service.AccountService;
import com.quanovex.devframework.webplatform.service.core.service.UserService;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREUSER_SDK")
public class UserSdkImpl extends BaseSdkImpl implements UserSdk {
    Logger logger = LoggerFactory.getLogger(UserSdkImpl.class);

    @Autowired
    @Qualifier("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREUSER_SERVICE")
    UserService userService;
    @Autowired
    @Qualifier("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREACCOUNT_SDK")
    AccountSdkImpl accountSdk;
    @Autowired
    @Qualifier("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREACCOUNT_SERVICE")
    AccountService accountService;

    @Override
    public CommonResult<Void>validateUserInfo(UserArg.Add form){
        CommonResult result = accountSdk.validateAccountInfo(form);
        if(result.isNotSuccess())
            return result;
        result = ValidationUtils.simpleValidate(form);
        if(result.isNotSuccess())
            return CommonResult.returnFailsWrapper(result.getMessage());
        return result;
    }

    @Override
    public CommonResult<Void>validateUserPassword(AccountArg.Password form){
        return accountSdk.validateAccountPassword(form);
    }

    /**
     * Wraps whatever count the service returns as a success. Failures are not reported here.
     */
    @Override
    public CommonResult<Long> getUserCount(UserArg.Search form){
        return CommonResult.returnSuccessWrapper(userService.getUserCount(form));
    }

    @Override
    public CommonResult<List<User>> findUserList(UserArg.Search form){
        return CommonResult.returnSuccessWrapper(userService.findUserList(form));
    }

    /**
     * curPage and pageSize pass to the service unchanged and are not range-checked here.
     */
    @Override
    public CommonResult<List<User>> findUserList(UserArg.Search form, int curPage, int pageSize){
        return CommonResult.returnSuccessWrapper(userService.findUserList(form,curPage,pageSize));
    }

    @Override
    public CommonResult<Page<User>> findUserPage(UserArg.Search form, int curPage, int pageSize){
        return CommonResult.returnSuccessWrapper(userService.findUserPage(form,curPage,pageSize));
    }

    @Override
    public CommonResult<User> getUser(AccountArg.Get form){
        // Has no null check, so a missing user is still wrapped by returnSuccessWrapper.
        return CommonResult.returnSuccessWrapper(userService.getUser(form));
    }

    @Override
    public CommonResult<Long> addUser(UserArg.Add form){
        // Uses the same two-stage validation as validateUserInfo, so nothing is written to
        // userService unless both stages pass.
        CommonResult result = validateUserInfo(form);
        if(result.isNotSuccess())
            return result;
        long userId = userService.addUser(form);
        // Success depends only on userId being positive. If the service returns 0 or a negative
        // id, the result is a failure with the add-failure message, carrying that id.
        return CommonResult.returnBoolWrapper(userId>0, "添加失败", userId);
    }

    @Override
    public CommonResult<Void> modifyUser(UserArg.Edit form){
        // The nested where object is validated in a separate call after the form, and each failure
        // keeps only its message.
        CommonResult result = ValidationUtils.simpleValidate(form);
        if(result.isNotSuccess())
            return CommonResult.returnFailsWrapper(result.getMessage());

        result = ValidationUtils.simpleValidate(form.getWhere());
        if(result.isNotSuccess())
            return CommonResult.returnFailsWrapper(result.getMessage());

        // The where block's userId is used as the account id, narrowed by platform and
        // userPlatform. If no account matches, the method stops before any uniqueness check or
        // write.
        Account account = accountService.getAccount(new AccountArg.Get().setId(form.getWhere().getUserId()).setPlatform(form.getWhere().getPlatform()).setUserPlatform(form.getWhere().getUserPlatform()));
        if(account == null)
            return CommonResult.returnFailsWrapper("账号不存在");

        // accountStr stays null unless a non-blank new name differs from the stored one. For
        // example, with the stored name "alice": a form value of "alice" or "  " leaves it null;
        // "bob" with a count of 0 sets it to "bob"; "bob" with a count of 1 fails.
        String accountStr = null;
        if (StringUtils.isNotBlank(form.getAccount())){
            if(!form.getAccount().equals(account.getAccount())){
                // The uniqueness count filters only on the account name, not on platform or
                // userPlatform.
                long count = accountService.getAccountCount(new AccountArg.Search().setAccount(form.getAccount()));
                if(count>0)
                    return CommonResult.returnFailsWrapper("账号已经存在");
                accountStr = form.getAccount();
            }
        }

        // Email, mobile, name and photo are copied as given, and the account name only when
        // accountStr was set. The where block carries just the userId, so platform fields do not
        // reach this update.
        boolean bool = userService.modifyUser(new UserForm.Modify().setAccount(accountStr).setEmail(form.getEmail()).setMobile(form.getMobile()).setName(form.getName()).setPhoto(form.getPhoto()).setWhere(new UserForm.Modify.Where().setUserId(form.getWhere().getUserId())));
        // A false return from the service becomes a failure with the operation-failed message.
        return CommonResult.returnBoolWrapper(bool, "操作失败");
    }

    @Override
    public CommonResult<Void> modifyPwd(AccountArg.Pwd form){
        return accountSdk.modifyPwd(form);
    }

    @Override
    public CommonResult<Void> modifyRole(RoleArg.Modify form){
        return accountSdk.modifyRole(form);
    }

    @Override
    public CommonResult<Void> modifyStatus(AccountArg.Status form){
        return accountSdk.modifyStatus(form);
    }

    @Override
    public CommonResult<Void> modifyMenu(AccountArg.Menu form){
        return accountSdk.modifyMenu(form);
    }

    @Override
    public CommonResult<Void> modifyPlatform(AccountArg.Platform form){
        return accountSdk.modifyPlatform(form);
    }

    @Override
    public CommonResult<Void> modifyUserPlatform(AccountArg.UserPlatform form){
        return accountSdk.modifyUserPlatform(form);
    }

    /**
     * Deleting a user is routed to delAccount on the account SDK, not to userService.
     */
    @Override
    public CommonResult<Void> delUser(AccountArg.Del form){
        return accountSdk.delAccount(form);
    }

    /**
     * Forwards to accountSdk.delRole and returns its result unchanged.
     */
    public CommonResult<Void> delRole(RoleArg.Del form){
        return accountSdk.delRole(form);
    }
}
