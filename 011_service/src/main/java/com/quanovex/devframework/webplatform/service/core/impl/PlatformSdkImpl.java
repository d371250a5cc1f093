/*
 * Implements the platform SDK. Each method validates the request argument, applies business rules,
 * and hands storage work to the platform, account and user services. Every outcome is wrapped in a
 * CommonResult instead of being thrown. Login is the most involved path: it loads the user with
 * menu and password, checks the account's status, platform and menu, and compares an MD5 hash. It
 * also counts failures per account in an in-memory map and locks the account through the account
 * service once the configured limit is reached. Write operations on platforms, menus and roles
 * look up their target first so that root platforms, default menus and protected roles can be
 * refused; read operations pass straight through.
 */
package com.quanovex.devframework.webplatform.service.core.impl;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.common.validation.ValidationUtils;
import com.quanovex.devframework.webplatform.sdk.core.PlatformSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.AccountArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformMenuArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformRoleArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Platform;
import com.quanovex.devframework.webplatform.sdk.core.pojo.PlatformMenu;
import com.quanovex.devframework.webplatform.sdk.core.pojo.PlatformRole;
import com.quanovex.devframework.webplatform.sdk.core.pojo.User;
import com.quanovex.devframework.webplatform.service.core.config.Config;
import com.quanovex.devframework.webplatform.service.core.pojo.AccountForm;
import com.quanovex.devframework.webplatform.service.core.pojo.PlatformForm;
import com.quanovex.devframework.webplatform.service.core.pojo.PlatformMenuForm;
import com.quanovex.devframework.webplatform.service.core.pojo.PlatformRoleForm;
import com.quanovex.devframework.webplatform.service.core.service.AccountService;
import com.quanovex.devframework.webplatform.service.core.service.PlatformService;
import com.quanovex.devframework.webplatform.service.core.service.UserService;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * Registered as a named Spring bean. Under the default singleton scope, the failure map below is
 * shared by every request that reaches this instance.
 */
@Service("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREPLATFORM_SDK")
public class PlatformSdkImpl extends BaseSdkImpl implements PlatformSdk {

    /**
     * Maps an account name to its current run of wrong passwords. The synchronized wrapper makes
     * each single get, put or remove thread safe. loginPlatform also locks the map itself around
     * its read-then-update, so two concurrent failures for one account cannot both start a fresh
     * record. Entries live only in memory, so counts start over when the process restarts.
     */
    Map<String, PwdErrorInfo> pwdErrorRecordMap = Collections.synchronizedMap(new HashMap<String, PwdErrorInfo>());

    @Autowired
    @Qualifier("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREPLATFORM_SERVICE")
    PlatformService platformService;

    @Autowired
    @Qualifier("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREACCOUNT_SERVICE")
    AccountService accountService;

    @Autowired
    UserService userService;

    /**
     * Returns the user, with its password cleared, only after every check passes; each earlier
     * return is a failure with a message. Status is checked before the password, so guesses
     * against an already locked account are not counted. The password check hashes the submitted
     * value with MD5 and compares it case-insensitively with the stored hex hash.
     */
    @Override
    public CommonResult<User> loginPlatform(PlatformArg.Login form) {
        // 参数校验
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        // 查询用户
        User user = userService.getUser(new AccountArg.Get()
                .setAccount(form.getAccount())
                .setIncMenu(true)
                .setIncPwd(true)
        );

        // An unknown account gets the same "wrong account or password" message as a wrong
        // password.
        if (user == null) {
            return CommonResult.returnFailsWrapper("账号或密码错误");
        }

        // Any non-zero status blocks login. The lockout below sets status 2, so a locked account
        // stops here on every later attempt.
        if (user.getStatus() != 0) {
            return CommonResult.returnFailsWrapper("账号存在异常，无法登陆！\n请联系管理员");
        }

        if (StringUtils.isBlank(user.getPlatform())) {
            return CommonResult.returnFailsWrapper("用户缺少平台配置");
        }

        // Menu ids of zero or below are treated as unassigned.
        if (user.getMenuId() <= 0) {
            return CommonResult.returnFailsWrapper("用户缺少菜单配置");
        }

        // 密码校验
        String pwd = DigestUtils.md5Hex(form.getPwd());
        // 密碼错误
        if (!pwd.equalsIgnoreCase(user.getPwd())) {
            // 密码输入错误，记录错误次数
            PwdErrorInfo pwdErrorInfo;
            // Holding the map's own lock makes the get, the expiry test and the put or increment a
            // single step per account. Without it, two concurrent failures could each find no
            // record and both start at 1.
            synchronized (pwdErrorRecordMap) {
                pwdErrorInfo = pwdErrorRecordMap.get(user.getAccount());

                // The window is 60 * 60 * 12 = 43200 seconds, measured from the last failure
                // rather than the first, because each increment also refreshes the time. Example:
                // failures 11 hours apart give count 2, but a failure 13 hours after the previous
                // one starts again at 1.
                if (pwdErrorInfo == null || ((System.currentTimeMillis() - pwdErrorInfo.getTime()) / 1000) >= 60 * 60 * 12) {
                    // 如果记录不存在，或者超过12小时，重新记录一个新的
                    pwdErrorInfo = new PwdErrorInfo(1, System.currentTimeMillis());
                    pwdErrorRecordMap.put(user.getAccount(), pwdErrorInfo);
                } else {
                    // 12小时内，累计
                    pwdErrorInfo.setCount(pwdErrorInfo.getCount() + 1).setTime(System.currentTimeMillis());
                }
            }

            // 判断错误次数
            if (pwdErrorInfo.getCount() >= Config.getInstance().getPasswordErrorCount()) {
                // The limit is read from Config on each call, and the count compared is the one
                // captured inside the lock. Example with a limit of 5: the fourth wrong password
                // returns "wrong 4 times, locked after 5". The fifth reaches here, sets status 2
                // with a reason naming the limit, and returns the locked message.
                accountService.modifyAccount(new AccountForm.Modify()
                        .setStatus(2)
                        .setStatusMsg(String.format("密码输入错误%s次", Config.getInstance().getPasswordErrorCount()))
                        .setWhere(new AccountForm.Modify.Where()
                                .setId(user.getId())
                        )
                );

                // The record is dropped once the account is locked, so if its status is later set
                // back to 0, counting starts again from zero.
                pwdErrorRecordMap.remove(user.getAccount());
                return CommonResult.returnFailsWrapper(String.format("密码输入错误%s次，账号已被锁定", Config.getInstance().getPasswordErrorCount()));
            }

            // Below the limit, the message reports both the current count and the limit.
            return CommonResult.returnFailsWrapper(String.format("密码输入错误:%s次,错误%s次后账号将被锁定", pwdErrorInfo.getCount(), Config.getInstance().getPasswordErrorCount()));
        }

        // A correct password clears earlier failures, even though the platform or menu checks
        // below may still refuse the login.
        pwdErrorRecordMap.remove(user.getAccount());

        // 判断所属平台的有效性
        Platform platform = platformService.getPlatform(new PlatformArg.Get().setPlatform(user.getPlatform()));
        // The user's platform code must resolve to an existing, enabled platform.
        if (platform == null) {
            return CommonResult.returnFailsWrapper("平台不存在");
        } else if (!platform.isEnabled()) {
            return CommonResult.returnFailsWrapper("平台已禁止使用");
        }

        // 判断用户的菜单的有效性
        PlatformMenu menu = platformService.getMenu(new PlatformMenuArg.Get().setId(user.getMenuId()));
        // Likewise, the assigned menu must exist and be enabled.
        if (menu == null) {
            return CommonResult.returnFailsWrapper("用户的平台菜单不存在");
        } else if (!menu.isEnabled()) {
            return CommonResult.returnFailsWrapper("用户的平台菜单已禁止使用");
        }

        // 构建前端显示的用户对象
        user.setPwd(null);

        // 更新登陆时间
        accountService.modifyAccount(new AccountForm.Modify()
                .setLastLoginTime(new Date())
                .setWhere(new AccountForm.Modify.Where()
                        .setId(user.getId())
                )
        );
        // Returns the user object loaded above, whose password was set to null so the hash is not
        // sent back. The last login time is written only on this fully successful path.
        return CommonResult.returnSuccessWrapper(user);
    }

    /**
     * Read methods like this one skip validation and wrap the service result as a success
     * unchanged, so a null or empty result still comes back successful.
     */
    @Override
    public CommonResult<Long> getPlatformCount(PlatformArg.Search form) {
        return CommonResult.returnSuccessWrapper(platformService.getPlatformCount(form));
    }

    @Override
    public CommonResult<Page<Platform>> findPlatformPage(PlatformArg.Search form, int curPage, int pageSize) {
        Page<Platform> page = platformService.findPlatformPage(form, curPage, pageSize);
        return CommonResult.returnSuccessWrapper(page);
    }

    @Override
    public CommonResult<List<Platform>> findPlatformList(PlatformArg.Search form, int curPage, int pageSize) {
        List<Platform> list = platformService.findPlatformList(form, curPage, pageSize);
        return CommonResult.returnSuccessWrapper(list);
    }

    @Override
    public CommonResult<List<Platform>> findPlatformList(PlatformArg.Search form) {
        List<Platform> list = platformService.findPlatformList(form);
        return CommonResult.returnSuccessWrapper(list);
    }

    /**
     * A missing platform yields a success result carrying null, not a failure.
     */
    @Override
    public CommonResult<Platform> getPlatform(PlatformArg.Get form) {
        Platform platform = platformService.getPlatform(form);
        return CommonResult.returnSuccessWrapper(platform);
    }

    /**
     * Looks the platform up by id first so that the platform coded "root" can be refused. Only the
     * enabled flag is sent to editPlatform.
     */
    @Override
    public CommonResult<Void> enabledPlatform(PlatformArg.Enabled form) {
        // 参数校验
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        Platform platform = platformService.getPlatform(new PlatformArg.Get().setId(form.getId()));
        if (platform == null) {
            return CommonResult.returnFailsWrapper("平台不存在");
        }
        if ("root".equals(platform.getPlatform())) {
            return CommonResult.returnFailsWrapper("根平台不能修改状态");
        }

        boolean bool = platformService.editPlatform(new PlatformForm.Edit()
                .setId(form.getId())
                .setEnabled(form.getEnabled())
        );
        // The service's boolean outcome decides the result, with "save failed" as the failure
        // message.
        return CommonResult.returnBoolWrapper(bool, "保存失败");
    }

    @Override
    public CommonResult<Void> addPlatform(PlatformArg.Add form) {

        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        // The duplicate check includes deleted platforms, so a code stays taken after its platform
        // is deleted.
        if (platformService.getPlatformCount(
                new PlatformArg.Search().setIncDel(true).setPlatform(form.getPlatform())) > 0) {
            return CommonResult.returnFailsWrapper("平台code已经存在");
        }

        boolean bool = platformService.addPlatform(form);
        return CommonResult.returnBoolWrapper(bool, "保存失败");
    }


    @Override
    public CommonResult<Void> editPlatform(PlatformArg.Edit form) {
        // 参数校验
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        // 判断平台是否存在
        if (platformService.getPlatformCount(new PlatformArg.Search().setId(form.getId())) == 0) {
            return CommonResult.returnFailsWrapper("平台不存在");
        }

        // Only name and description are passed, so this path cannot change the code or the enabled
        // flag; enabledPlatform handles the flag.
        boolean bool = platformService.editPlatform(new PlatformForm.Edit()
                .setId(form.getId())
                .setName(form.getName())
                .setDes(form.getDes())
        );

        return CommonResult.returnBoolWrapper(bool, "保存失败");
    }

    @Override
    public CommonResult<Void> delPlatform(PlatformArg.Del form) {
        // 参数校验
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        // Deleting an unknown id returns success, so repeating a delete is harmless. The root
        // platform is refused before the service is called.
        Platform platform = platformService.getPlatform(new PlatformArg.Get().setId(form.getId()));
        if (platform == null) {
            return CommonResult.returnSuccessWrapper();
        }
        if ("root".equals(platform.getPlatform())) {
            return CommonResult.returnFailsWrapper("根平台不能删除");
        }

        boolean bool = platformService.delPlatform(form);
        return CommonResult.returnBoolWrapper(bool, "保存失败");
    }

    /**
     * Menu reads follow the same pass-through pattern as the platform reads.
     */
    @Override
    public CommonResult<Long> findMenuCount(PlatformMenuArg.Search form) {
        return CommonResult.returnSuccessWrapper(platformService.getMenuCount(form));
    }

    @Override
    public CommonResult<Page<PlatformMenu>> findMenuPage(PlatformMenuArg.Search form, int curPage, int pageSize) {
        Page<PlatformMenu> page = platformService.findMenuPage(form, curPage, pageSize);
        return CommonResult.returnSuccessWrapper(page);
    }

    @Override
    public CommonResult<List<PlatformMenu>> findMenuList(PlatformMenuArg.Search form, int curPage, int pageSize) {
        List<PlatformMenu> list = platformService.findMenuList(form, curPage, pageSize);
        return CommonResult.returnSuccessWrapper(list);
    }

    @Override
    public CommonResult<List<PlatformMenu>> findMenuList(PlatformMenuArg.Search form) {
        List<PlatformMenu> list = platformService.findMenuList(form);
        return CommonResult.returnSuccessWrapper(list);
    }

    @Override
    public CommonResult<PlatformMenu> getMenu(PlatformMenuArg.Get form) {
        PlatformMenu menu = platformService.getMenu(form);
        return CommonResult.returnSuccessWrapper(menu);
    }

    @Override
    public CommonResult<Void> addMenu(PlatformMenuArg.Add form) {
        // 参数校验
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        // Defaults is forced to false, so a default menu can never be created through this method.
        boolean bool = platformService.addMenu(new PlatformMenuForm.Add()
                .setName(form.getName())
                .setPlatform(form.getPlatform())
                .setDes(form.getDes())
                .setEnabled(form.getEnabled())
                .setDefaults(false)
        );

        return CommonResult.returnBoolWrapper(bool, "保存失败");
    }

    @Override
    public CommonResult<Void> editMenu(PlatformMenuArg.Edit form) {
        // 参数校验
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        // Edits only name and description. The menu is not looked up first, so an unknown id is
        // left to the service to report through its boolean.
        boolean bool = platformService.editMenu(new PlatformMenuForm.Edit()
                .setId(form.getId())
                .setName(form.getName())
                .setDes(form.getDes())
        );

        return CommonResult.returnBoolWrapper(bool, "保存失败");
    }

    @Override
    public CommonResult<Void> enabledMenu(PlatformMenuArg.Enabled form) {
        // 参数校验
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        // The lookup both fails on an unknown id and protects a platform's default menu, whose
        // enabled flag must not change.
        PlatformMenu platformMenu = platformService.getMenu(new PlatformMenuArg.Get().setId(form.getId()));

        if (platformMenu == null) {
            return CommonResult.returnFailsWrapper("菜单不存在");
        }

        if (platformMenu.isDefaults()) {
            return CommonResult.returnFailsWrapper("默认菜单不能修改状态");
        }

        boolean bool = platformService.editMenu(new PlatformMenuForm.Edit()
                .setId(form.getId())
                .setEnabled(form.getEnabled())
        );

        return CommonResult.returnBoolWrapper(bool, "保存失败");
    }

    @Override
    public CommonResult<Void> delMenu(PlatformMenuArg.Del form) {
        // 参数校验
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        // Unlike enabledMenu, an unknown id here counts as already deleted and returns success.
        PlatformMenu platformMenu = platformService.getMenu(new PlatformMenuArg.Get().setId(form.getId()));

        if (platformMenu == null) {
            return CommonResult.returnSuccessWrapper();
        }

        if (platformMenu.isDefaults()) {
            return CommonResult.returnFailsWrapper("默认菜单不能删除");
        }

        // Deletion needs a replacement, so the platform's default menus are fetched and the first
        // one's id goes to delMenu as newId beside the deleted oldId. Example: deleting menu 7 on
        // a platform whose default menu is 3 sends oldId 7 and newId 3. If the platform has no
        // default menu, nothing is deleted.
        List<PlatformMenu> platformMenuList = platformService.findMenuList(new PlatformMenuArg.Search().setDefaults(true).setPlatform(platformMenu.getPlatform()));
        if (platformMenuList == null || platformMenuList.isEmpty()) {
            return CommonResult.returnFailsWrapper("平台缺失默认菜单");
        }

        boolean bool = platformService.delMenu(new PlatformMenuForm.Del()
                .setOldId(form.getId())
                .setPlatform(platformMenu.getPlatform())
                .setNewId(platformMenuList.get(0).getId())
        );

        return CommonResult.returnBoolWrapper(bool, "保存失败");
    }

    /**
     * Role reads also delegate directly. The overload taking PlatformRoleArg.Platform queries with
     * a different argument type but wraps its list the same way.
     */
    @Override
    public CommonResult<Long> getRoleCount(PlatformRoleArg.Search form) {
        return CommonResult.returnSuccessWrapper(platformService.getRoleCount(form));
    }

    @Override
    public CommonResult<Page<PlatformRole>> findRolePage(PlatformRoleArg.Search form, int curPage, int pageSize) {
        Page<PlatformRole> page = platformService.findRolePage(form, curPage, pageSize);
        return CommonResult.returnSuccessWrapper(page);
    }

    @Override
    public CommonResult<List<PlatformRole>> findRoleList(PlatformRoleArg.Search form, int curPage, int pageSize) {
        List<PlatformRole> platformRoleList = platformService.findRoleList(form, curPage, pageSize);
        return CommonResult.returnSuccessWrapper(platformRoleList);
    }

    @Override
    public CommonResult<List<PlatformRole>> findRoleList(PlatformRoleArg.Search form) {
        List<PlatformRole> platformRoleList = platformService.findRoleList(form);
        return CommonResult.returnSuccessWrapper(platformRoleList);
    }

    @Override
    public CommonResult<List<PlatformRole>> findRoleList(PlatformRoleArg.Platform form) {
        List<PlatformRole> platformRoleList = platformService.findRoleList(form);
        return CommonResult.returnSuccessWrapper(platformRoleList);
    }

    @Override
    public CommonResult<PlatformRole> getRole(PlatformRoleArg.Get form) {
        PlatformRole role = platformService.getRole(form);
        return CommonResult.returnSuccessWrapper(role);
    }

    @Override
    public CommonResult<Void> addRole(PlatformRoleArg.Add form) {
        // 参数校验
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        // A non-blank code marks the role as a system role, overriding what the caller sent; a
        // blank code leaves the caller's flag as it is.
        if (StringUtils.isNotBlank(form.getCode())) {
            form.setSysRole(true);
        }

        // The platform must exist. This count sets no deleted-inclusion flag, unlike addPlatform's
        // duplicate check.
        if (platformService.getPlatformCount(new PlatformArg.Search().setPlatform(form.getPlatform())) == 0) {
            return CommonResult.returnFailsWrapper("平台不存在");
        }

        // Codes are allowed only on roles without a user platform and must be unique within the
        // platform. A user-platform role that carries a code is rejected outright.
        if (StringUtils.isNotBlank(form.getCode())) {
            if (StringUtils.isNotBlank(form.getUserPlatform())) {
                return CommonResult.returnFailsWrapper("用户平台角色不能设置code编码");
            } else {
                if (platformService.getRoleCount(new PlatformRoleArg.Search().setPlatform(form.getPlatform()).setCode(form.getCode())) > 0) {
                    return CommonResult.returnFailsWrapper("角色编码已经存在");
                }
            }
        }

        boolean bool = platformService.addRole(new PlatformRoleForm.Add()
                .setPlatform(form.getPlatform())
                .setUserPlatform(form.getUserPlatform())
                .setName(form.getName())
                .setCode(form.getCode())
                .setDes(form.getDes())
                .setCanDel(form.getCanDel())
                .setSysRole(form.isSysRole())
        );

        return CommonResult.returnBoolWrapper(bool, "保存失败");
    }

    @Override
    public CommonResult<Void> editRole(PlatformRoleArg.Edit form) {
        // 参数校验
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        // The lookup is scoped by id, platform and userPlatform together, and a miss fails with
        // "role does not exist".
        PlatformRole platformRole = platformService.getRole(new PlatformRoleArg.Get()
                .setId(form.getId())
                .setPlatform(form.getPlatform())
                .setUserPlatform(form.getUserPlatform())
        );
        if (platformRole == null) {
            return CommonResult.returnFailsWrapper("角色不存在");
        }

        // A caller acting for a user platform may edit only roles that have one. A matching role
        // with a blank userPlatform is a system role and is refused.
        if (StringUtils.isNotBlank(form.getUserPlatform()) && StringUtils.isBlank(platformRole.getUserPlatform())) {
            return CommonResult.returnFailsWrapper("系统角色不能编辑");
        }

        if (StringUtils.isNotBlank(form.getCode())) {
            if (StringUtils.isNotBlank(platformRole.getUserPlatform())) {
                return CommonResult.returnFailsWrapper("用户角色不能设置编码");
            }
            // Code uniqueness is checked within the role's stored platform. Finding the role
            // itself under that code is allowed, so resubmitting its current code succeeds.
            PlatformRole role = platformService.getRole(new PlatformRoleArg.Get().setPlatform(platformRole.getPlatform()).setCode(form.getCode()));
            if (role != null && role.getId() != platformRole.getId()) {
                return CommonResult.returnFailsWrapper("角色编码已经存在");
            }
        }

        // needSync is set only for a non-blank name that differs from the stored one. Example:
        // renaming "Editor" to "Reviewer" sets it true, while sending "Editor" again, or a blank
        // name, leaves it false.
        boolean needSync = false;
        if (StringUtils.isNotBlank(form.getName()) && !form.getName().equals(platformRole.getName())) {
            needSync = true;
        }
        boolean bool = platformService.editRole(new PlatformRoleForm.Edit()
                .setNeedSync(needSync)
                .setName(form.getName())
                .setDes(form.getDes())
                .setCode(form.getCode())
                .setWhere(new PlatformRoleForm.Edit.Where()
                        .setId(form.getId())
                        .setPlatform(form.getPlatform())
                        .setUserPlatform(form.getUserPlatform())
                )
        );

        return CommonResult.returnBoolWrapper(bool, "保存失败");
    }

    @Override
    public CommonResult<Void> delRole(PlatformRoleArg.Del form) {
        // 参数校验
        CommonResult result = ValidationUtils.simpleValidate(form);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }

        // Uses the same scoped lookup as editRole; a missing role counts as already deleted and
        // returns success.
        PlatformRole platformRole = platformService.getRole(new PlatformRoleArg.Get()
                .setId(form.getId())
                .setPlatform(form.getPlatform())
                .setUserPlatform(form.getUserPlatform())
        );
        if (platformRole == null) {
            return CommonResult.returnSuccessWrapper();
        }

        // Admin and default roles are refused before the user-platform ownership check, so no
        // caller scope can delete them.
        if (platformRole.isAdmin() || platformRole.isDefaults()) {
            return CommonResult.returnFailsWrapper("系统必备角色不能删除");
        }

        // Applies the same ownership rule as editRole and reuses its "system role cannot be
        // edited" message.
        if (StringUtils.isNotBlank(form.getUserPlatform()) && StringUtils.isBlank(platformRole.getUserPlatform())) {
            return CommonResult.returnFailsWrapper("系统角色不能编辑");
        }

        boolean bool = platformService.delRole(form);
        return CommonResult.returnBoolWrapper(bool, "保存失败");
    }

    /**
     * Holds one account's failure record: how many wrong passwords have been counted since the
     * record started, and the epoch-millisecond time of the latest one. The setters return this so
     * loginPlatform can update both in one chained statement. In this class, the setters are
     * called only while the map lock is held.
     */
    public static class PwdErrorInfo {
        public PwdErrorInfo(int count, long time) {
            this.count = count;
            this.time = time;
        }

        private int count;
        private long time;

        public int getCount() {
            return count;
        }

        public PwdErrorInfo setCount(int count) {
            this.count = count;
            return this;
        }

        public long getTime() {
            return time;
        }

        public PwdErrorInfo setTime(long time) {
            this.time = time;
            return this;
        }
    }
}
