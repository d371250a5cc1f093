/*
 * Implements the account SDK by checking each request, filling in defaults, and then handing the
 * write to AccountService, while PlatformService confirms that platforms, menus and roles exist.
 * Most mutating methods run ValidationUtils.simpleValidate, load the target account, refuse the
 * root account (id 0), and only then write. validateAccountInfo checks an add form and also
 * changes it, setting its menu and role ids, so addAccount depends on it running first. Several
 * methods de-duplicate role lists and match them to a user platform by the same rule. modifyPwd
 * stores new passwords as an MD5 hex digest.
 */
package com.quanovex.devframework.webplatform.service.core.impl;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.common.validation.ValidationUtils;
import com.quanovex.devframework.webplatform.sdk.core.AccountSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.AccountArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformMenuArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformRoleArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.RoleArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Account;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Platform;
import com.quanovex.devframework.webplatform.sdk.core.pojo.PlatformMenu;
import com.quanovex.devframework.webplatform.sdk.core.pojo.PlatformRole;
import com.quanovex.devframework.webplatform.service.core.config.Config;
import com.quanovex.devframework.webplatform.service.core.pojo.AccountForm;
import com.quanovex.devframework.webplatform.service.core.pojo.AccountRoleForm;
import com.quanovex.devframework.webplatform.service.core.service.AccountService;
import com.quanovex.devframework.webplatform.service.core.service.PlatformService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 账号相关接口
 *
 */
@Service("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREACCOUNT_SDK")
public class AccountSdkImpl extends BaseSdkImpl implements AccountSdk {

    /** 数字字符正则匹配 */
    private Pattern numPattern = Pattern.compile("[0-9]+");

    /** 英文字符正则匹配 */
    private Pattern charPattern = Pattern.compile("[a-zA-Z]+");

    /** 日志记录 */
    Logger logger = LoggerFactory.getLogger(AccountSdkImpl.class);

    /**
     * Used for account counts, lookups and every write made below.
     */
    @Autowired
    @Qualifier("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREACCOUNT_SERVICE")
    AccountService accountService;

    /**
     * Used only to look up platforms, menus and roles for checks and defaults; no write in this
     * class goes through it.
     */
    @Autowired
    @Qualifier("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREPLATFORM_SERVICE")
    PlatformService platformService;

    /**
     * Runs checks in a fixed order and stops at the first failure: bean validation, the reserved
     * name root, password rules, a unique account name, an existing platform, then menu and role
     * resolution. The root test ignores case, so "ROOT" is also refused. On success the form has
     * been changed: menuId is filled in or confirmed, and roleIds is replaced by a resolved list
     * with no duplicates. addAccount then passes that changed form on as it is.
     */
    @Override
    public CommonResult<Void> validateAccountInfo(AccountArg.Add form) {
        // The validation result is re-wrapped, so the caller gets only its failure message under
        // the declared Void type.
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        // root账号特殊处理
        if ("root".equalsIgnoreCase(form.getAccount())) {
            return CommonResult.returnFailsWrapper("root账号已经存在");
        }

        // A failed password check is returned as it comes back, whereas modifyPwd re-wraps its
        // message.
        result = validateAccountPassword(new AccountArg.Password().setPassword(form.getPwd()));
        if (result.isNotSuccess()) {
            return result;
        }

        // 必须保证账号是唯一的
        if (accountService.getAccountCount(new AccountArg.Search().setAccount(form.getAccount())) > 0L) {
            // The name search is not narrowed by platform, so a name already used on any platform
            // blocks the add.
            return CommonResult.returnFailsWrapper("账号已经存在");
        }

        // 平台和菜单的适配
        Platform platform = platformService.getPlatform(new PlatformArg.Get().setPlatform(form.getPlatform()));
        // The platform must exist before any menu or role lookup, because every one of those
        // lookups is scoped to form.getPlatform().
        if (platform == null) {
            return CommonResult.returnFailsWrapper("平台不存在");
        }
        // With no menuId, the first default menu of the platform is written into the form; when
        // one is given, it must exist on this same platform.
        if (form.getMenuId() == null) {
            // 没有指定菜单，采用默认菜单，如果没有默认菜单，则认为创建失败
            List<PlatformMenu> menuList = platformService.findMenuList(new PlatformMenuArg.Search()
                    .setDefaults(true)
                    .setPlatform(form.getPlatform()));
            if (CollectionUtils.isEmpty(menuList)) {
                return CommonResult.returnFailsWrapper("平台缺少默认菜单配置");
            }
            // If several menus are flagged as default, only the first in the order findMenuList
            // returns is used.
            form.setMenuId(menuList.get(0).getId());
        } else {
            // 如果指定菜单，必须保证菜单是存在的
            PlatformMenu menu = platformService.getMenu(new PlatformMenuArg.Get().setId(form.getMenuId()).setPlatform(form.getPlatform()));
            if (menu == null) {
                return CommonResult.returnFailsWrapper("菜单不存在");
            }
        }

        // Role resolution when none are chosen: the code first counts the accounts that already
        // exist on this platform.
        if (CollectionUtils.isEmpty(form.getRoleIds())) {
            // 没有替用户选择角色
            long count = accountService.getAccountCount(new AccountArg.Search().setPlatform(form.getPlatform()));
            List<PlatformRole> roleList;
            // A count of zero selects the admin-role search, and any higher count selects the
            // default-role search. Example: on a platform with 0 accounts the first add gets the
            // first admin role, and every later add gets the first default role.
            if (count == 0L) {
                // 如果该管理平台下第一个新增账号，默认给管理员角色
                roleList = platformService.findRoleList(new PlatformRoleArg.Search().setAdmin(true).setPlatform(form.getPlatform()));
            } else {
                // 否则，只能看到默认角色
                roleList = platformService.findRoleList(new PlatformRoleArg.Search().setDefaults(true).setPlatform(form.getPlatform()));
            }
            // Both a null and an empty result are treated as missing role configuration, so the
            // add fails instead of creating an account with no role.
            if (roleList == null || roleList.isEmpty()) {
                return CommonResult.returnFailsWrapper("平台缺少基本角色配置");
            }
            // Only one role id is kept: the first one in the returned list.
            form.setRoleIds(Collections.singletonList(roleList.get(0).getId()));
        } else {
            // 必须保证用户角色和用户平台是一致的
            // 例如：平台有两个角色，一个管理员（userPlatform=""），一个是普通角色（userPlatform="api"）
            //      这种情况下，认为管理员角色跟管理平台绑定，普通角色是跟API用户平台绑定
            //      如果账号的userPlatform=""，那么只能选管理员
            //      如果账号的userPlatform="api"，那么只能选普通角色
            Set<Long> roleSet = new HashSet<>();
            // Each id is checked once, because repeats are skipped through roleSet before the
            // lookup and cost no extra query. A single unknown or mismatched role fails the whole
            // add, and nothing is written.
            for (Long roleId : form.getRoleIds()) {
                if (roleSet.contains(roleId)) {
                    continue;
                }

                // 获取角色信息
                PlatformRole role = platformService.getRole(new PlatformRoleArg.Get().setId(roleId).setPlatform(form.getPlatform()));
                if (role == null) {
                    return CommonResult.returnFailsWrapper("角色不存在");
                }

                // 判断用户角色是否和用户平台适配
                if (StringUtils.isBlank(form.getUserPlatform())) {
                    if (StringUtils.isNotBlank(role.getUserPlatform())) {
                        return CommonResult.returnFailsWrapper("该用户角色与平台不匹配");
                    }
                } else {
                    if (StringUtils.isNotBlank(role.getUserPlatform()) && !form.getUserPlatform().equals(role.getUserPlatform())) {
                        return CommonResult.returnFailsWrapper("该用户角色与用户平台不匹配");
                    }
                }

                roleSet.add(roleId);
            }

            // The list is rebuilt from a HashSet, so the original order of the role ids is not
            // kept.
            form.setRoleIds(new ArrayList<>(roleSet));
        }

        return CommonResult.returnSuccessWrapper();
    }

    /**
     * Whenever Config holds a password validator, that validator's result is returned, and the
     * built-in rule runs only when it does not. The built-in rule needs at least 8 characters,
     * including at least one ASCII digit and one ASCII letter. Example: "abc12345" passes,
     * "abcdefgh" fails the strength step, and "a1b2c3" fails the length step (6 < 8).
     */
    @Override
    public CommonResult<Void> validateAccountPassword(AccountArg.Password form) {
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        // A null instance is handled the same way as a Config with no custom validator.
        Config config = Config.getInstance();

        // 优先使用外部自定义密码校验器
        if (config != null && config.getPasswordValidator() != null) {
            result = config.getPasswordValidator().validate(form.getPassword());
            return result;
        }

        // 内置密码校验规则
        // 第一步，判断密码的长度
        long pwdLength = 8L;
        // String.length() counts chars. Because length is tested before strength, a short password
        // reports only the length message.
        if (pwdLength > form.getPassword().length()) {
            return CommonResult.returnFailsWrapper(String.format("密码长度不能少于%s个字符", pwdLength));
        }

        // 第二步，判断密码的强度
        String pwd = form.getPassword();
        // find() looks for a match anywhere in the string, so one digit and one letter are enough,
        // and other characters are allowed but not required.
        if (numPattern.matcher(pwd).find() && charPattern.matcher(pwd).find()) {
            return CommonResult.returnSuccessWrapper();
        } else {
            return CommonResult.returnFailsWrapper("密码要包含：字母、数字");
        }
    }

    /**
     * This and the next four read methods pass the search straight to AccountService and wrap the
     * value as a success, without validation or the root rule.
     */
    @Override
    public CommonResult<Long> getAccountCount(AccountArg.Search form) {
        return CommonResult.returnSuccessWrapper(accountService.getAccountCount(form));
    }

    @Override
    public CommonResult<List<Account>> findAccountList(AccountArg.Search form) {
        return CommonResult.returnSuccessWrapper(accountService.findAccountList(form));
    }

    /**
     * curPage and pageSize are passed on to the service unchecked.
     */
    @Override
    public CommonResult<List<Account>> findAccountList(AccountArg.Search form, int curPage, int pageSize) {
        return CommonResult.returnSuccessWrapper(accountService.findAccountList(form, curPage, pageSize));
    }

    @Override
    public CommonResult<Page<Account>> findAccountPage(AccountArg.Search form, int curPage, int pageSize) {
        return CommonResult.returnSuccessWrapper(accountService.findAccountPage(form, curPage, pageSize));
    }

    @Override
    public CommonResult<Account> getAccount(AccountArg.Get form) {
        return CommonResult.returnSuccessWrapper(accountService.getAccount(form));
    }

    /**
     * validateAccountInfo must run first, because besides checking it fills menuId and roleIds in
     * the same form object that accountService.addAccount receives. A returned id of 0 or less is
     * treated as a failed insert and reported as 添加失败, and the id is passed to the wrapper as
     * well.
     */
    @Override
    public CommonResult<Long> addAccount(AccountArg.Add form) {
        CommonResult result = validateAccountInfo(form);
        if (result.isNotSuccess()) {
            return result;
        }

        long userId = accountService.addAccount(form);
        return CommonResult.returnBoolWrapper(userId > 0L, "添加失败", userId);
    }

    /**
     * Renames an account. The account is looked up by id, platform and userPlatform together, so
     * an id outside that scope is reported as 账号不存在.
     */
    @Override
    public CommonResult<Void> modifyAccount(AccountArg.Account form) {
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        Account account = accountService.getAccount(new AccountArg.Get().setId(form.getAccountId()).setPlatform(form.getPlatform()).setUserPlatform(form.getUserPlatform()));
        if (account == null) {
            return CommonResult.returnFailsWrapper("账号不存在");
        }

        // 账号没有变化，不处理直接返回成功
        if (account.getAccount().equals(form.getAccount())) {
            // An unchanged name returns success without a write and skips the duplicate check,
            // which would otherwise find the account itself and fail.
            return CommonResult.returnSuccessWrapper();
        }

        // 重复账号做特殊处理
        long count = accountService.getAccountCount(new AccountArg.Search().setAccount(form.getAccount()));
        // The duplicate search uses only the new name, across all platforms.
        if (count > 0L) {
            return CommonResult.returnFailsWrapper("账号已经存在");
        }

        // The Where clause repeats the scope used for the lookup, so the update can only reach the
        // account that was just found.
        boolean bool = accountService.modifyAccount(new AccountForm.Modify()
                .setAccount(form.getAccount())
                .setWhere(new AccountForm.Modify.Where()
                        .setId(form.getAccountId())
                        .setPlatform(form.getPlatform())
                        .setUserPlatform(form.getUserPlatform())
                ));

        return CommonResult.returnBoolWrapper(bool, "操作失败");
    }

    /**
     * The new password is checked by validateAccountPassword only after the scoped account is
     * confirmed to exist, and the write then sets the digest and the needResetPwd flag in one
     * update.
     */
    @Override
    public CommonResult<Void> modifyPwd(AccountArg.Pwd form) {
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        Account account = accountService.getAccount(new AccountArg.Get().setId(form.getAccountId()).setPlatform(form.getPlatform()).setUserPlatform(form.getUserPlatform()));
        if (account == null) {
            return CommonResult.returnFailsWrapper("账号不存在");
        }

        // 进行密码的格式校验
        result = validateAccountPassword(new AccountArg.Password().setPassword(form.getPwd()));
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        // Only the digest is written; the plain value from form.getPwd() is not passed to the
        // service.
        String pwd = DigestUtils.md5Hex(form.getPwd());
        boolean bool = accountService.modifyAccount(new AccountForm.Modify()
                        .setPwd(pwd)
                        .setNeedResetPwd(form.getNeedResetPwd())
                        .setWhere(new AccountForm.Modify.Where()
                                .setId(form.getAccountId())
                                .setPlatform(form.getPlatform())
                                .setUserPlatform(form.getUserPlatform())
                        )
                );
        return CommonResult.returnBoolWrapper(bool, "操作失败");
    }

    /**
     * An empty roleIds is turned into a delRole call for the same account scope before any
     * validation, and that call's result is returned as it is. modifyRole builds that Del form
     * without calling setRoleIds. In all other cases roles are checked as in validateAccountInfo,
     * but against the stored account's userPlatform rather than a value from the form, and the
     * replace flag goes to the service unchanged.
     */
    @Override
    public CommonResult<Void> modifyRole(RoleArg.Modify form) {
        if (CollectionUtils.isEmpty(form.getRoleIds())) {
            return delRole(new RoleArg.Del()
                    .setAccountId(form.getAccountId())
                    .setPlatform(form.getPlatform())
                    .setUserPlatform(form.getUserPlatform()));
        }

        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        // 判断账号是否存在（这里限制了的是当前用户平台获取到账号信息，防止越权）
        Account account = accountService.getAccount(new AccountArg.Get().setId(form.getAccountId()).setPlatform(form.getPlatform()).setUserPlatform(form.getUserPlatform()));
        if (account == null) {
            return CommonResult.returnFailsWrapper("账号不存在");
        }

        // 注意：root账户的角色，不允许修改！！！
        if (account.getId() == 0L) {
            // Id 0 marks the root account throughout this class: its roles, status, platform and
            // user platform cannot be changed, and it cannot be deleted.
            return CommonResult.returnFailsWrapper("root账户不能修改角色");
        }

        // 必须保证用户角色和用户平台是一致的
        // 例如：平台有两个角色，一个管理员（userPlatform=""），一个是普通角色（userPlatform="api"）
        //      这种情况下，认为管理员角色跟管理平台绑定，普通角色是跟API用户平台绑定
        //      如果账号的userPlatform=""，那么只能选管理员
        //      如果账号的userPlatform="api"，那么只能选普通角色
        Set<Long> roleSet = new HashSet<>();
        for (Long roleId : form.getRoleIds()) {
            if (roleSet.contains(roleId)) {
                continue;
            }

            // 获取角色信息
            PlatformRole role = platformService.getRole(new PlatformRoleArg.Get().setId(roleId).setPlatform(form.getPlatform()));
            if (role == null) {
                return CommonResult.returnFailsWrapper("角色不存在");
            }

            // 判断用户角色是否和用户平台适配
            if (StringUtils.isBlank(account.getUserPlatform())) {
                if (StringUtils.isNotBlank(role.getUserPlatform())) {
                    return CommonResult.returnFailsWrapper("该用户角色与平台不匹配");
                }
            } else {
                if (StringUtils.isNotBlank(role.getUserPlatform()) && !account.getUserPlatform().equals(role.getUserPlatform())) {
                    return CommonResult.returnFailsWrapper("该用户角色与用户平台不匹配");
                }
            }

            roleSet.add(roleId);
        }

        // The form's own roleIds is overwritten with the list without duplicates before it is
        // copied into AccountRoleForm.Modify.
        form.setRoleIds(new ArrayList<>(roleSet));

        boolean bool = accountService.modifyRole(new AccountRoleForm.Modify().setAccountId(form.getAccountId()).setRoleIds(form.getRoleIds()).setReplace(form.isReplace()));
        return CommonResult.returnBoolWrapper(bool, "保存失败");
    }

    /**
     * Writes status and statusMsg together in one update for the scoped account. The root check
     * comes after the existence check, so an account outside the scope reports 账号不存在 first.
     */
    @Override
    public CommonResult<Void> modifyStatus(AccountArg.Status form) {
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        Account account = accountService.getAccount(new AccountArg.Get().setId(form.getAccountId()).setPlatform(form.getPlatform()).setUserPlatform(form.getUserPlatform()));
        if (account == null) {
            return CommonResult.returnFailsWrapper("账号不存在");
        }

        // 注意：root账户的状态，不允许修改！！！
        if (account.getId() == 0L) {
            return CommonResult.returnFailsWrapper("root账户不能修改状态");
        }

        boolean bool = accountService.modifyAccount(new AccountForm.Modify()
                .setStatus(form.getStatus())
                .setStatusMsg(form.getStatusMsg())
                .setWhere(new AccountForm.Modify.Where()
                        .setId(form.getAccountId())
                        .setPlatform(form.getPlatform())
                        .setUserPlatform(form.getUserPlatform())
                )
        );

        return CommonResult.returnBoolWrapper(bool, "保存失败");
    }

    /**
     * The menu is checked against the stored account's platform, not form.getPlatform(), while the
     * update's Where clause still uses the form's scope.
     */
    @Override
    public CommonResult<Void> modifyMenu(AccountArg.Menu form) {
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        Account account = accountService.getAccount(new AccountArg.Get().setId(form.getAccountId()).setPlatform(form.getPlatform()).setUserPlatform(form.getUserPlatform()));
        if (account == null) {
            return CommonResult.returnFailsWrapper("账号不存在");
        }

        // 判断菜单是否存在
        PlatformMenu menu = platformService.getMenu(new PlatformMenuArg.Get()
                .setId(form.getMenuId())
                .setPlatform(account.getPlatform()));
        if (menu == null) {
            return CommonResult.returnFailsWrapper("菜单不存在");
        }

        boolean bool = accountService.modifyAccount(new AccountForm.Modify()
                        .setMenuId(form.getMenuId())
                        .setWhere(new AccountForm.Modify.Where()
                                .setId(form.getAccountId())
                                .setPlatform(form.getPlatform())
                                .setUserPlatform(form.getUserPlatform())
                        )
                );

        return CommonResult.returnBoolWrapper(bool, "操作失败");
    }

    /**
     * Moves an account to another platform. A blank userPlatform becomes "" before validation, so
     * the later checks and the service see "" instead of null or spaces.
     */
    @Override
    public CommonResult<Void> modifyPlatform(AccountArg.Platform form) {
        // 用户平台为空统一处理成空字符串
        if (StringUtils.isBlank(form.getUserPlatform())) {
            form.setUserPlatform("");
        }

        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        // 判断账号是否存在
        Account account = accountService.getAccount(new AccountArg.Get().setId(form.getAccountId()));
        if (account == null) {
            return CommonResult.returnFailsWrapper("账号不存在");
        }

        // 注意：root账户，不允许修改平台！！！
        if (account.getId() == 0L) {
            return CommonResult.returnFailsWrapper("root账户不能修改平台");
        }

        // When the platform is already the same, success is returned early, and any menuId or
        // roleIds in the form are ignored.
        if (account.getPlatform().equals(form.getPlatform())) {
            return CommonResult.returnSuccessWrapper();
        }

        // 判断平台是否存在
        if (platformService.getPlatformCount(new PlatformArg.Search().setPlatform(form.getPlatform())) == 0L) {
            return CommonResult.returnFailsWrapper("平台不存在");
        }

        // 平台和菜单的适配
        if (form.getMenuId() == null) {
            // 没有指定菜单，采用默认菜单，如果没有默认菜单，则认为切换失败
            List<PlatformMenu> menuList = platformService.findMenuList(new PlatformMenuArg.Search()
                    .setDefaults(true)
                    .setPlatform(form.getPlatform()));
            if (CollectionUtils.isEmpty(menuList)) {
                return CommonResult.returnFailsWrapper("平台缺少默认菜单配置");
            }
            form.setMenuId(menuList.get(0).getId());
        } else {
            // 如果指定菜单，必须保证菜单是存在的
            PlatformMenu menu = platformService.getMenu(new PlatformMenuArg.Get().setId(form.getMenuId()).setPlatform(form.getPlatform()));
            if (menu == null) {
                return CommonResult.returnFailsWrapper("平台菜单不存在");
            }
        }

        // With no roles given, only the first default role of the target platform is used; unlike
        // adding an account, the admin role is never chosen here.
        if (CollectionUtils.isEmpty(form.getRoleIds())) {
            // 采用默认角色，如果没有默认角色，则认为切换失败
            List<PlatformRole> roleList = platformService.findRoleList(new PlatformRoleArg.Search()
                    .setDefaults(true)
                    .setPlatform(form.getPlatform()));
            if (CollectionUtils.isEmpty(roleList)) {
                return CommonResult.returnFailsWrapper("平台缺少基本角色配置");
            }
            form.setRoleIds(Collections.singletonList(roleList.get(0).getId()));
        } else {
            // 必须保证用户角色和用户平台是一致的
            // 例如：平台有两个角色，一个管理员（userPlatform=""），一个是普通角色（userPlatform="api"）
            //      这种情况下，认为管理员角色跟管理平台绑定，普通角色是跟API用户平台绑定
            //      如果账号的userPlatform=""，那么只能选管理员
            //      如果账号的userPlatform="api"，那么只能选普通角色
            Set<Long> roleSet = new HashSet<>();
            // Roles must belong to the target platform and match form.getUserPlatform() by the
            // same rule as in validateAccountInfo. Because a blank value was already replaced with
            // "", the blank branch covers both null and "" input.
            for (Long roleId : form.getRoleIds()) {
                if (roleSet.contains(roleId)) {
                    continue;
                }

                // 获取角色信息
                PlatformRole role = platformService.getRole(new PlatformRoleArg.Get().setId(roleId).setPlatform(form.getPlatform()));
                if (role == null) {
                    return CommonResult.returnFailsWrapper("角色不存在");
                }

                // 判断用户角色是否和用户平台适配
                if (StringUtils.isBlank(form.getUserPlatform())) {
                    if (StringUtils.isNotBlank(role.getUserPlatform())) {
                        return CommonResult.returnFailsWrapper("用户角色与用户平台不匹配");
                    }
                } else {
                    if (StringUtils.isNotBlank(role.getUserPlatform()) && !form.getUserPlatform().equals(role.getUserPlatform())) {
                        return CommonResult.returnFailsWrapper("用户角色与用户平台不匹配");
                    }
                }

                roleSet.add(roleId);
            }

            form.setRoleIds(new ArrayList<>(roleSet));
        }

        // The whole form, now holding the resolved menuId and role ids, is handed to the service
        // in one call.
        boolean bool = accountService.modifyPlatform(form);
        return CommonResult.returnBoolWrapper(bool, "操作失败");
    }

    /**
     * Changes the account's userPlatform and adjusts its roles in the same service call. The
     * account is found by id only, and id 0 is refused.
     */
    @Override
    public CommonResult<Void> modifyUserPlatform(AccountArg.UserPlatform form) {
        // 用户平台为空统一处理成空字符串
        if (StringUtils.isBlank(form.getUserPlatform())) {
            form.setUserPlatform("");
        }

        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        // 判断账号是否存在
        Account account = accountService.getAccount(new AccountArg.Get().setId(form.getAccountId()));
        if (account == null) {
            return CommonResult.returnFailsWrapper("账号不存在");
        }

        // 注意：root账户不允许修改用户平台！！！
        if (account.getId() == 0L) {
            return CommonResult.returnFailsWrapper("root账户不能修改平台");
        }

        // An equal userPlatform returns success without touching any roles, even when roleIds are
        // supplied.
        if (account.getUserPlatform().equals(form.getUserPlatform())) {
            return CommonResult.returnSuccessWrapper();
        }

        List<Long> delRoleIds = null;
        List<Long> addRoleIds = null;
        // Exactly one branch runs. With no roles given, the account's current user roles are
        // collected as delRoleIds and addRoleIds stays null. With roles given, they become
        // addRoleIds and delRoleIds stays null.
        if (CollectionUtils.isEmpty(form.getRoleIds())) {
            // 默认清空用户角色
            List<PlatformRole> userRoleList = accountService.findRoleList(new RoleArg.Search().setAccountId(form.getAccountId()).setOnlyUserRole(true));
            // If the account has no user roles, delRoleIds also stays null, so the service
            // receives neither list.
            if (CollectionUtils.isNotEmpty(userRoleList)) {
                List<Long> tmpDelRoleIds = new ArrayList<>();
                userRoleList.forEach(role -> tmpDelRoleIds.add(role.getId()));
                delRoleIds = tmpDelRoleIds;
            }
        } else {
            // 必须保证角色跟用户平台是适配的
            Set<Long> roleSet = new HashSet<>();
            // Roles are looked up on the account's stored platform, since this method does not
            // change the platform. A role with a blank userPlatform fits any new value; otherwise
            // it must equal the new value. Example: moving to "api" accepts roles "" and "api",
            // and moving to "" accepts only roles "".
            for (Long roleId : form.getRoleIds()) {
                if (roleSet.contains(roleId)) {
                    continue;
                }

                // 获取角色信息
                PlatformRole role = platformService.getRole(new PlatformRoleArg.Get().setId(roleId).setPlatform(account.getPlatform()));
                if (role == null) {
                    return CommonResult.returnFailsWrapper("角色不存在");
                }

                // 判断用户角色是否和用户平台适配
                if (StringUtils.isNotBlank(role.getUserPlatform()) && !role.getUserPlatform().equals(form.getUserPlatform())) {
                    return CommonResult.returnFailsWrapper("该角色与用户平台不匹配");
                }

                roleSet.add(roleId);
            }
            addRoleIds = new ArrayList<>(roleSet);
        }

        boolean bool = accountService.modifyUserPlatform(new AccountForm.UserPlatform()
                .setUserPlatform(form.getUserPlatform())
                .setAccountId(form.getAccountId())
                .setAddRoleIds(addRoleIds)
                .setDelRoleIds(delRoleIds));
        return CommonResult.returnBoolWrapper(bool, "操作失败");
    }

    /**
     * A missing account counts as deleted, so repeated calls succeed, and only root is refused.
     * The original form is passed to the service, not the loaded account.
     */
    @Override
    public CommonResult<Void> delAccount(AccountArg.Del form) {
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        Account account = accountService.getAccount(new AccountArg.Get().setId(form.getAccountId()).setPlatform(form.getPlatform()).setUserPlatform(form.getUserPlatform()));
        // 如果账号已经不存在，认为是删除成功
        if (account == null) {
            return CommonResult.returnSuccessWrapper();
        }

        // 注意：root账户，不允许删除！！！
        if (account.getId() == 0L) {
            return CommonResult.returnFailsWrapper("root账户不能删除");
        }

        boolean bool = accountService.delAccount(form);
        return CommonResult.returnBoolWrapper(bool, "删除失败");
    }

    /**
     * Removes roles from an account within the given scope, and a missing account is reported as
     * success. The role ids come straight from the form, with no existence or matching check.
     */
    @Override
    public CommonResult<Void> delRole(RoleArg.Del form) {
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        Account account = accountService.getAccount(new AccountArg.Get().setId(form.getAccountId()).setPlatform(form.getPlatform()).setUserPlatform(form.getUserPlatform()));
        // 如果账号已经不存在，认为是删除成功
        if (account == null) {
            return CommonResult.returnSuccessWrapper();
        }

        // 注意：root账户的角色，不允许修改！！！
        if (account.getId() == 0L) {
            return CommonResult.returnFailsWrapper("root账户不能修改角色");
        }

        boolean bool = accountService.delRole(new AccountRoleForm.Del().setRoleIds(form.getRoleIds()).setAccountId(form.getAccountId()));
        return CommonResult.returnBoolWrapper(bool, "删除失败");
    }
}
