/*
 * Request argument holders for account operations, each a static nested class with no link to the
 * others: searching and fetching accounts, adding, renaming, changing platforms, menus and status,
 * resetting passwords and deleting. Every setter assigns its field and returns the same instance,
 * so a caller can build an argument in one chain, for example new
 * AccountArg.Get().setId(5L).setIncPwd(true). The javax.validation and Hibernate Validator
 * annotations are checked only when a validator is run on an instance; the classes themselves
 * accept any value. Primitive boolean flags start as false, while boxed fields start as null.
 */
package com.quanovex.devframework.webplatform.sdk.core.arg;

import java.util.List;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

/**
 * 账号入参
 */
public class AccountArg {
    /**
     * 搜索账号
     */
    public static class Search {
        /**
         * 账号ID
         */
        private Long id;

        /**
         * 账号
         */
        private String account;

        /**
         * 模糊搜索字段
         */
        private String key;

        /**
         * 平台模块
         */
        private String platform;


        /**
         * 适用平台
         */
        private String userPlatform;


        /**
         * 平台菜单ID
         */
        private Long menuId;

        /**
         * 需否重置密码
         */
        private Boolean needResetPwd;

        /**
         * 角色列表
         */
        private List<Long> roleIds;

        /**
         * 账号状态
         */
        private Integer status;

        /**
         * 包含菜单
         */
        private boolean incMenu;

        /**
         * 包含角色
         */
        private boolean incRole;

        /**
         * 包含是否root信息
         */
        private boolean incRoot;

        /**
         * 是否包含密码
         */
        private boolean incPwd;

        public String getUserPlatform() {
            return userPlatform;
        }

        /**
         * Returns this so calls chain; the value is stored exactly as given, with no trimming or
         * length check, since Search declares no constraints at all.
         */
        public Search setUserPlatform(String userPlatform) {
            this.userPlatform = userPlatform;
            return this;
        }

        public Long getId() {
            return id;
        }

        public Search setId(Long id) {
            this.id = id;
            return this;
        }

        public String getAccount() {
            return account;
        }

        public Search setAccount(String account) {
            this.account = account;
            return this;
        }

        public String getKey() {
            return key;
        }

        public Search setKey(String key) {
            this.key = key;
            return this;
        }

        public String getPlatform() {
            return platform;
        }

        public Search setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public Long getMenuId() {
            return menuId;
        }

        public Search setMenuId(Long menuId) {
            this.menuId = menuId;
            return this;
        }

        /**
         * needResetPwd is a boxed Boolean, so null (never set) stays distinct from an explicit
         * false for whoever reads this search.
         */
        public Boolean getNeedResetPwd() {
            return needResetPwd;
        }

        public Search setNeedResetPwd(Boolean needResetPwd) {
            this.needResetPwd = needResetPwd;
            return this;
        }

        public List<Long> getRoleIds() {
            return roleIds;
        }

        /**
         * Stores the caller's list reference itself, not a copy, so later changes to that list
         * show through getRoleIds; null and an empty list are both accepted.
         */
        public Search setRoleIds(List<Long> roleIds) {
            this.roleIds = roleIds;
            return this;
        }

        public Integer getStatus() {
            return status;
        }

        public Search setStatus(Integer status) {
            this.status = status;
            return this;
        }

        /**
         * The four include flags are primitive booleans, so a fresh Search reports false for each
         * until its setter is called with true.
         */
        public boolean isIncMenu() {
            return incMenu;
        }

        public Search setIncMenu(boolean incMenu) {
            this.incMenu = incMenu;
            return this;
        }

        public boolean isIncRole() {
            return incRole;
        }

        public Search setIncRole(boolean incRole) {
            this.incRole = incRole;
            return this;
        }

        public boolean isIncRoot() {
            return incRoot;
        }

        public Search setIncRoot(boolean incRoot) {
            this.incRoot = incRoot;
            return this;
        }

        /**
         * Password inclusion is off by default like the other include flags and must be switched
         * on with setIncPwd(true).
         */
        public boolean isIncPwd() {
            return incPwd;
        }

        public Search setIncPwd(boolean incPwd) {
            this.incPwd = incPwd;
            return this;
        }
    }

    /**
     * 获取账号
     */
    public static class Get {
        /**
         * 账号ID
         */
        private Long id;

        /**
         * 账号
         */
        private String account;

        /**
         * 适用平台
         */
        private String userPlatform;

        /**
         * 平台
         */
        private String platform;


        /**
         * 账号状态
         */
        private Integer status;

        /**
         * 包含菜单
         */
        private boolean incMenu;

        /**
         * 是否包含密码
         */
        private boolean incPwd;


        /**
         * Get holds the lookup keys plus only two include flags; unlike Search it has no role list
         * and no include-role or include-root flags.
         */
        public Long getId() {
            return id;
        }

        public Get setId(Long id) {
            this.id = id;
            return this;
        }

        public String getAccount() {
            return account;
        }

        public Get setAccount(String account) {
            this.account = account;
            return this;
        }

        public String getUserPlatform() {
            return userPlatform;
        }

        public Get setUserPlatform(String userPlatform) {
            this.userPlatform = userPlatform;
            return this;
        }

        public String getPlatform() {
            return platform;
        }

        public Get setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public boolean isIncMenu() {
            return incMenu;
        }

        public Get setIncMenu(boolean incMenu) {
            this.incMenu = incMenu;
            return this;
        }

        /**
         * status is boxed, so an unset value reads back as null rather than 0.
         */
        public Integer getStatus() {
            return status;
        }

        public Get setStatus(Integer status) {
            this.status = status;
            return this;
        }

        /**
         * incPwd is a primitive boolean and therefore false unless set.
         */
        public boolean isIncPwd() {
            return incPwd;
        }

        public Get setIncPwd(boolean incPwd) {
            this.incPwd = incPwd;
            return this;
        }
    }


    /**
     * 密码入参
     */
    public static class Password {

        @NotBlank(message = "密码不能为空")
        @Length(max = 40, message = "密码不能超过40个字符")
        private String password;

        public String getPassword() {
            return password;
        }

        /**
         * Returns this for chaining; no check runs here, so an invalid value is only reported once
         * a validator examines the instance.
         */
        public Password setPassword(String password) {
            this.password = password;
            return this;
        }
    }

    /**
     * 更新账号
     */
    public static class Account {
        /**
         * accountId must be non-null when validated; no minimum is declared, so zero or negative
         * ids pass.
         */
        @NotNull(message = "账号ID")
        private Long accountId;

        /**
         * platform and userPlatform carry no constraints and may be null or of any length.
         */
        private String platform;

        private String userPlatform;

        @NotBlank(message = "账号不能为空")
        @Length(max = 30, message = "账号不能超过30个字符")
        private String account;

        public Long getAccountId() {
            return accountId;
        }

        public Account setAccountId(Long accountId) {
            this.accountId = accountId;
            return this;
        }

        public String getPlatform() {
            return platform;
        }

        public Account setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public String getUserPlatform() {
            return userPlatform;
        }

        public Account setUserPlatform(String userPlatform) {
            this.userPlatform = userPlatform;
            return this;
        }

        public String getAccount() {
            return account;
        }

        public Account setAccount(String account) {
            this.account = account;
            return this;
        }
    }

    /**
     * 新增账号
     */
    public static class Add {
        /**
         * 账号
         */
        @NotBlank(message = "账号不能为空")
        @Length(max = 30, message = "账号不能超过30个字符")
        private String account;

        /**
         * 密码
         */
        @NotBlank(message = "密码不能为空")
        @Length(max = 40, message = "密码不能超过40个字符")
        private String pwd;

        /**
         * 平台
         */
        @NotNull(message = "平台不能为空")
        @Length(max = 50, message = "平台不能超过50个字符")
        private String platform;


        /**
         * 用户平台
         */
        @Length(max = 50, message = "用户平台不能超过50个字符")
        private String userPlatform;

        /**
         * 平台菜单ID
         */
        @Min(value = 1, message = "平台菜单ID错误")
        private Long menuId;

        /**
         * 角色列表
         */
        private List<Long> roleIds;

        /**
         * 是否需要重置密码
         */
        private boolean needResetPwd;

        public String getAccount() {
            return account;
        }

        public Add setAccount(String account) {
            this.account = account;
            return this;
        }

        public String getPwd() {
            return pwd;
        }

        /**
         * The password is kept as the string given; this class does no hashing or transformation.
         */
        public Add setPwd(String pwd) {
            this.pwd = pwd;
            return this;
        }

        public String getPlatform() {
            return platform;
        }

        public Add setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public String getUserPlatform() {
            return userPlatform;
        }

        public Add setUserPlatform(String userPlatform) {
            this.userPlatform = userPlatform;
            return this;
        }

        public Long getMenuId() {
            return menuId;
        }

        public Add setMenuId(Long menuId) {
            this.menuId = menuId;
            return this;
        }

        public List<Long> getRoleIds() {
            return roleIds;
        }

        /**
         * Stores the list reference as given; its elements are not checked, so null or repeated
         * ids pass through unchanged.
         */
        public Add setRoleIds(List<Long> roleIds) {
            this.roleIds = roleIds;
            return this;
        }

        /**
         * needResetPwd is primitive here, so an Add that never sets it carries false, unlike the
         * boxed field in Search and Pwd.
         */
        public boolean isNeedResetPwd() {
            return needResetPwd;
        }

        public Add setNeedResetPwd(boolean needResetPwd) {
            this.needResetPwd = needResetPwd;
            return this;
        }
    }

    /**
     * 修改人可用平台
     */
    public static class Platform {
        /**
         * accountId must be non-null and at least 0, so 0 passes here while Status requires at
         * least 1.
         */
        @NotNull(message = "账号ID不能为空")
        @Min(value = 0, message = "账号ID错误")
        private Long accountId;

        /**
         * 平台
         */
        @NotBlank(message = "platform不能为空")
        @Length(max = 50, message = "平台不能超过50个字符")
        private String platform;

        /**
         * 用户平台
         */
        private String userPlatform;

        /**
         * 角色ID
         */
        private List<Long> roleIds;

        /**
         * menuId has no constraint, so null or any number, including 0, is accepted.
         */
        private Long menuId;

        public Long getAccountId() {
            return accountId;
        }

        public Platform setAccountId(Long accountId) {
            this.accountId = accountId;
            return this;
        }

        public String getPlatform() {
            return platform;
        }

        public Platform setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public List<Long> getRoleIds() {
            return roleIds;
        }

        public Platform setRoleIds(List<Long> roleIds) {
            this.roleIds = roleIds;
            return this;
        }

        public Long getMenuId() {
            return menuId;
        }

        public Platform setMenuId(Long menuId) {
            this.menuId = menuId;
            return this;
        }

        /**
         * userPlatform has no length cap here, unlike platform above and Add.userPlatform.
         */
        public String getUserPlatform() {
            return userPlatform;
        }

        public Platform setUserPlatform(String userPlatform) {
            this.userPlatform = userPlatform;
            return this;
        }
    }

    /**
     * 用户平台
     */
    public static class UserPlatform {
        /**
         * Same accountId rule as Platform: non-null and at least 0.
         */
        @NotNull(message = "账号ID不能为空")
        @Min(value = 0, message = "账号ID错误")
        private Long accountId;

        /**
         * 用户平台
         */
        private String userPlatform;

        /**
         * 角色ID
         */
        private List<Long> roleIds;

        public Long getAccountId() {
            return accountId;
        }

        public UserPlatform setAccountId(Long accountId) {
            this.accountId = accountId;
            return this;
        }

        public String getUserPlatform() {
            return userPlatform;
        }

        public UserPlatform setUserPlatform(String userPlatform) {
            this.userPlatform = userPlatform;
            return this;
        }

        public List<Long> getRoleIds() {
            return roleIds;
        }

        /**
         * The role list is stored by reference and may be null or empty; no constraint is declared
         * on it.
         */
        public UserPlatform setRoleIds(List<Long> roleIds) {
            this.roleIds = roleIds;
            return this;
        }
    }

    /**
     * 分配平台菜单
     */
    public static class Menu {
        /**
         * Non-null and at least 0; the platform and userPlatform fields below are optional.
         */
        @NotNull(message = "账号ID不能为空")
        @Min(value = 0, message = "账号ID错误")
        private Long accountId;

        private String platform;

        private String userPlatform;

        /**
         * menuId is required and must be at least 1, so both null and 0 are rejected, unlike
         * Add.menuId where null passes.
         */
        @NotNull(message = "菜单不能为空")
        @Min(value = 1, message = "菜单ID错误")
        private Long menuId;

        public Long getAccountId() {
            return accountId;
        }

        public Menu setAccountId(Long accountId) {
            this.accountId = accountId;
            return this;
        }

        public String getPlatform() {
            return platform;
        }

        public Menu setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public String getUserPlatform() {
            return userPlatform;
        }

        public Menu setUserPlatform(String userPlatform) {
            this.userPlatform = userPlatform;
            return this;
        }

        public Long getMenuId() {
            return menuId;
        }

        public Menu setMenuId(Long menuId) {
            this.menuId = menuId;
            return this;
        }
    }

    /**
     * 修改状态
     */
    public static class Status {
        /**
         * Here the minimum is 1, so an accountId of 0 fails validation.
         */
        @NotNull(message = "账号ID不能为空")
        @Min(value = 1, message = "账号ID错误")
        private Long accountId;

        private String platform;

        private String userPlatform;

        /**
         * status must be non-null but has no range check; any Integer value passes.
         */
        @NotNull(message = "状态不能为空")
        private Integer status;


        /**
         * 禁用原因
         */
        private String statusMsg;

        public Long getAccountId() {
            return accountId;
        }

        public Status setAccountId(Long accountId) {
            this.accountId = accountId;
            return this;
        }

        public String getPlatform() {
            return platform;
        }

        public Status setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public String getUserPlatform() {
            return userPlatform;
        }

        public Status setUserPlatform(String userPlatform) {
            this.userPlatform = userPlatform;
            return this;
        }

        public Integer getStatus() {
            return status;
        }

        public Status setStatus(Integer status) {
            this.status = status;
            return this;
        }

        public String getStatusMsg() {
            return statusMsg;
        }

        /**
         * statusMsg is optional and has no length limit.
         */
        public Status setStatusMsg(String statusMsg) {
            this.statusMsg = statusMsg;
            return this;
        }
    }

    /**
     * 重置密码
     */
    public static class Pwd {
        /**
         * accountId is required but has no minimum, so 0 or negative values pass.
         */
        @NotNull(message = "账号ID不能为空")
        private Long accountId;

        private String platform;

        private String userPlatform;

        @NotNull(message = "密码不能为空")
        @Length(max = 40, message = "密码不能超过40个字符")
        private String pwd;

        /**
         * Boxed, so null stays distinct from false when read back through getNeedResetPwd.
         */
        private Boolean needResetPwd;

        public Long getAccountId() {
            return accountId;
        }

        public Pwd setAccountId(Long accountId) {
            this.accountId = accountId;
            return this;
        }

        public String getPlatform() {
            return platform;
        }

        public Pwd setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public String getUserPlatform() {
            return userPlatform;
        }

        public Pwd setUserPlatform(String userPlatform) {
            this.userPlatform = userPlatform;
            return this;
        }

        public String getPwd() {
            return pwd;
        }

        public Pwd setPwd(String pwd) {
            this.pwd = pwd;
            return this;
        }

        public Boolean getNeedResetPwd() {
            return needResetPwd;
        }

        public Pwd setNeedResetPwd(Boolean needResetPwd) {
            this.needResetPwd = needResetPwd;
            return this;
        }
    }

    /**
     * 删除账号
     */
    public static class Del {
        @Min(value = 1, message = "账号ID错误")
        private Long accountId;

        /**
         * 账号
         */
        private String account;

        /**
         * platform and userPlatform are unconstrained and may be null.
         */
        private String platform;

        private String userPlatform;

        public String getAccount() {
            return account;
        }

        public Del setAccount(String account) {
            this.account = account;
            return this;
        }

        public Long getAccountId() {
            return accountId;
        }

        public Del setAccountId(Long accountId) {
            this.accountId = accountId;
            return this;
        }

        public String getPlatform() {
            return platform;
        }

        public Del setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public String getUserPlatform() {
            return userPlatform;
        }

        public Del setUserPlatform(String userPlatform) {
            this.userPlatform = userPlatform;
            return this;
        }
    }
}
