/*
 * Reads and writes accounts and their role links through SQL built with the Sql builder and run by
 * the injected SpringJdbcHelper. Every account read, update and soft delete here filters on del =
 * 0, so a soft-deleted account disappears from all of them at once. addRole and delRole change
 * only base_account_role and leave the copied roleIds and roleNames columns as they were, so
 * syncRole has to follow them. The key search in the account queries reads roleNames, so it sees
 * roles only as of the last sync. accountFields is shared with the user DAO in this package.
 */
package com.quanovex.devframework.webplatform.service.core.dao.impl.mysql;

import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.sql.Sql;
import com.quanovex.devframework.sql.db.base.SpringJdbcHelper;
import com.quanovex.devframework.webplatform.sdk.core.arg.AccountArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.RoleArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Account;
import com.quanovex.devframework.webplatform.sdk.core.pojo.PlatformRole;
import com.quanovex.devframework.webplatform.service.core.dao.define.AccountDao;
import com.quanovex.devframework.webplatform.service.core.pojo.AccountForm;
import com.quanovex.devframework.webplatform.service.core.pojo.AccountRoleForm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Accounts (base_account, soft-deleted with del = 1) and their role links (base_account_role). The
 * roleIds and roleNames columns of an account are a comma-joined copy of its live roles, rebuilt by
 * syncRole.
 */
@Repository("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREACCOUNT_DAO")
public class AccountDaoImpl implements AccountDao {

    /**
     * Not every statement uses these names: SYNC_ROLE_SQL and syncRole's where parts spell
     * base_account, base_account_role and base_platform_role out literally, so a renamed table has
     * to be changed there too.
     */
    private static final String ACCOUNT_TABLE = "base_account";
    private static final String ACCOUNT_ROLE_TABLE = "base_account_role";
    private static final String PLATFORM_ROLE_TABLE = "base_platform_role";
    /**
     * The builder queries keep rows whose del equals DEL_NO, and delAccount writes DEL_YES;
     * SYNC_ROLE_SQL compares with a literal 0 instead.
     */
    private static final int DEL_NO = 0;
    private static final int DEL_YES = 1;

    /**
     * Rebuilds roleIds and roleNames of the accounts the appended where part picks, from the links
     * to roles that are not deleted.
     */
    private static final String SYNC_ROLE_SQL = "update base_account t set"
            + " t.roleIds=(select ifnull(group_concat(b.id order by b.id),'') from base_account_role a join base_platform_role b on a.roleId=b.id and b.del=0 where a.accountId=t.id),"
            + " t.roleNames=(select ifnull(group_concat(b.name order by b.id),'') from base_account_role a join base_platform_role b on a.roleId=b.id and b.del=0 where a.accountId=t.id)";

    /**
     * Set by Spring field injection and used by every method, so an instance built with new has no
     * helper.
     */
    @Autowired
    SpringJdbcHelper jdbcHelper;

    /**
     * The account columns; the password only when asked for.
     */
    static List<String> accountFields(boolean incPwd) {
        // Each call builds a new list, so the user DAO can append its own columns without touching
        // other callers. With incPwd false the pwd column is simply not selected.
        List<String> fields = new ArrayList<>();
        fields.add("a.id");
        fields.add("a.account");
        if (incPwd) {
            fields.add("a.pwd");
        }
        fields.add("a.platform");
        fields.add("a.userPlatform");
        fields.add("a.menuId");
        fields.add("a.roleIds");
        fields.add("a.roleNames");
        fields.add("a.status");
        fields.add("a.statusMsg");
        fields.add("a.needResetPwd");
        fields.add("a.createTime");
        fields.add("a.updateTime");
        fields.add("a.lastLoginTime");
        return fields;
    }

    /**
     * The role filter keeps accounts whose id appears among the accountId values linked to any
     * given role in base_account_role, whether or not that role is deleted: roleIds [2, 5] count
     * an account linked only to role 5. The key is tested against the account name and the
     * comma-joined roleNames.
     */
    @Override
    public long getAccountCount(AccountArg.Search form) {
        // Filters must stay identical to findAccountPage so counts and pages agree.
        Sql sql = Sql.selectCount()
                .from(ACCOUNT_TABLE, "a")
                .where()
                .andEq("a.del", DEL_NO)
                .andEqIfNotNull("a.id", form.getId())
                .andEqIfNotBlank("a.account", form.getAccount())
                .andEqIfNotBlank("a.platform", form.getPlatform())
                .andEqIfNotBlank("a.userPlatform", form.getUserPlatform())
                .andEqIfNotNull("a.menuId", form.getMenuId())
                .andEqIfNotNull("a.needResetPwd", form.getNeedResetPwd())
                .andEqIfNotNull("a.status", form.getStatus())
                .andInIf(CollectionUtils.isNotEmpty(form.getRoleIds()), "a.id", () ->
                        Sql.select().field("accountId").from(ACCOUNT_ROLE_TABLE).where().andIn("roleId", form.getRoleIds()))
                .andBlikeJoinByOrIfNotBlank(form.getKey(), "a.account", "a.roleNames");
        return jdbcHelper.queryForNumber(sql);
    }

    @Override
    public Page<Account> findAccountPage(AccountArg.Search form, int curPage, int pageSize, boolean calCount, boolean allList) {
        // Ordering by a.id keeps the order stable, so consecutive pages neither repeat nor skip
        // rows while the data is unchanged; curPage, pageSize, calCount and allList go straight to
        // queryForPageBean.
        Sql sql = Sql.select()
                .fields(accountFields(form.isIncPwd()).toArray(new String[0]))
                .from(ACCOUNT_TABLE, "a")
                .where()
                .andEq("a.del", DEL_NO)
                .andEqIfNotNull("a.id", form.getId())
                .andEqIfNotBlank("a.account", form.getAccount())
                .andEqIfNotBlank("a.platform", form.getPlatform())
                .andEqIfNotBlank("a.userPlatform", form.getUserPlatform())
                .andEqIfNotNull("a.menuId", form.getMenuId())
                .andEqIfNotNull("a.needResetPwd", form.getNeedResetPwd())
                .andEqIfNotNull("a.status", form.getStatus())
                .andInIf(CollectionUtils.isNotEmpty(form.getRoleIds()), "a.id", () ->
                        Sql.select().field("accountId").from(ACCOUNT_ROLE_TABLE).where().andIn("roleId", form.getRoleIds()))
                .andBlikeJoinByOrIfNotBlank(form.getKey(), "a.account", "a.roleNames")
                .orderBy()
                .asc("a.id");
        return jdbcHelper.queryForPageBean(sql, Account.class, curPage, pageSize, calCount, allList);
    }

    /**
     * Unlike the search, there is no roleIds, menuId, needResetPwd or key filter here. When no
     * filter is given, only del = 0 remains and the query picks from all live accounts.
     */
    @Override
    public Account getAccount(AccountArg.Get form) {
        // Every filter is optional; callers pass an id or an account name.
        Sql sql = Sql.select()
                .fields(accountFields(form.isIncPwd()).toArray(new String[0]))
                .from(ACCOUNT_TABLE, "a")
                .where()
                .andEq("a.del", DEL_NO)
                .andEqIfNotNull("a.id", form.getId())
                .andEqIfNotBlank("a.account", form.getAccount())
                .andEqIfNotBlank("a.platform", form.getPlatform())
                .andEqIfNotBlank("a.userPlatform", form.getUserPlatform())
                .andEqIfNotNull("a.status", form.getStatus());
        return jdbcHelper.queryForBean(sql, Account.class);
    }

    @Override
    public long addAccount(AccountForm.Add form) {
        // Returns the generated id; a new account is live, active and has no roles until syncRole.
        Date now = new Date();
        // Nullable inputs get fixed defaults: userPlatform and both role columns become "", menuId
        // 0, status 0 and needResetPwd false. account, pwd, platform and statusMsg go in as given,
        // and lastLoginTime is not written. createTime and updateTime share one Date, so they
        // start equal.
        Sql sql = Sql.insert(ACCOUNT_TABLE)
                .field("account", form.getAccount())
                .field("pwd", form.getPwd())
                .field("platform", form.getPlatform())
                .field("userPlatform", Optional.ofNullable(form.getUserPlatform()).orElse(""))
                .field("menuId", Optional.ofNullable(form.getMenuId()).orElse(0L))
                .field("roleIds", Optional.ofNullable(form.getRoleIds()).orElse(""))
                .field("roleNames", Optional.ofNullable(form.getRoleNames()).orElse(""))
                .field("status", Optional.ofNullable(form.getStatus()).orElse(0))
                .field("statusMsg", form.getStatusMsg())
                .field("needResetPwd", Optional.ofNullable(form.getNeedResetPwd()).orElse(false))
                .field("createTime", now)
                .field("updateTime", now)
                .field("del", DEL_NO);
        return jdbcHelper.insertReturnFieldNumber(sql).longValue();
    }

    /**
     * form.getWhere() is called for each filter, so it must not be null. account, pwd and platform
     * skip blank values as well as null, so none of them can be cleared here. updateTime is set on
     * every call, so even a form with no changed values touches the matching rows.
     */
    @Override
    public int modifyAccount(AccountForm.Modify form) {
        // Only given values change; userPlatform is written whenever non-null, so "" clears it.
        Sql sql = Sql.update(ACCOUNT_TABLE)
                .setIfNotBlank("account", form.getAccount())
                .setIfNotBlank("pwd", form.getPwd())
                .setIfNotBlank("platform", form.getPlatform())
                .setIfNotNull("userPlatform", form.getUserPlatform())
                .setIfNotNull("menuId", form.getMenuId())
                .setIfNotNull("status", form.getStatus())
                .setIfNotNull("statusMsg", form.getStatusMsg())
                .setIfNotNull("needResetPwd", form.getNeedResetPwd())
                .setIfNotNull("lastLoginTime", form.getLastLoginTime())
                .set("updateTime", new Date())
                .where()
                .andEq("del", DEL_NO)
                .andEqIfNotNull("id", form.getWhere().getId())
                .andEqIfNotBlank("platform", form.getWhere().getPlatform())
                .andEqIfNotBlank("userPlatform", form.getWhere().getUserPlatform())
                .andEqIfNotNull("menuId", form.getWhere().getMenuId())
                .andEqIfNotNull("status", form.getWhere().getStatus())
                .andEqIfNotNull("needResetPwd", form.getWhere().getNeedResetPwd());
        return jdbcHelper.update(sql);
    }

    @Override
    public int delAccount(AccountArg.Del form) {
        // Soft delete by id or by account name; with neither there is nothing to pick, so nothing
        // is deleted.
        if (form.getAccountId() == null && StringUtils.isBlank(form.getAccount())) {
            // This guard also returns 0 when only platform or userPlatform is given.
            return 0;
        }
        // Only del changes: updateTime stays, and the account's rows in base_account_role are
        // kept. Rows already at del = 1 do not match, so deleting the same account twice returns 0
        // the second time.
        Sql sql = Sql.update(ACCOUNT_TABLE)
                .set("del", DEL_YES)
                .where()
                .andEq("del", DEL_NO)
                .andEqIfNotNull("id", form.getAccountId())
                .andEqIfNotBlank("account", form.getAccount())
                .andEqIfNotBlank("platform", form.getPlatform())
                .andEqIfNotBlank("userPlatform", form.getUserPlatform());
        return jdbcHelper.update(sql);
    }

    /**
     * Counts link rows, not distinct roles: with accountIds [1, 2] and role 3 linked to both, role
     * 3 counts twice. Deleted roles drop out through b.del = 0 in the join. The user-role filter
     * gets 0 only when onlyUserRole is set and null otherwise, so length > 0 applies only then.
     * With both flags set, a row would need a non-empty and an empty userPlatform at once, so
     * nothing matches.
     */
    @Override
    public long getRoleCount(RoleArg.Search form) {
        // Filters must stay identical to findRolePage. User roles are those bound to a user
        // platform, system roles those that are not.
        Sql sql = Sql.selectCount()
                .from(ACCOUNT_ROLE_TABLE, "a")
                .join(PLATFORM_ROLE_TABLE, "b")
                .on("a.roleId", "b.id")
                .andEq("b.del", DEL_NO)
                .where()
                .andEqIfNotNull("a.accountId", form.getAccountId())
                .andInIfNotEmpty("a.accountId", form.getAccountIds())
                .andEqIfNotNull("a.roleId", form.getRoleId())
                .andGtIfNotNull("length(ifnull(b.userPlatform,''))", form.isOnlyUserRole() ? 0 : null)
                .andEqIf(form.isOnlySysRole(), "ifnull(b.userPlatform,'')", "");
        return jdbcHelper.queryForNumber(sql);
    }

    @Override
    public Page<PlatformRole> findRolePage(RoleArg.Search form, int curPage, int pageSize, boolean calCount, boolean allList) {
        // b.* is every column of the role row. The platform join is a left join with c.del = 0 in
        // its on part, so a role whose platform is missing or deleted still appears, with
        // platformId 0 and platformName null. Sorting by account and then by role id keeps each
        // account's roles together.
        Sql sql = Sql.select()
                .field("b.*")
                .fields("ifnull(c.id,0) as platformId", "c.name as platformName")
                .from(ACCOUNT_ROLE_TABLE, "a")
                .join(PLATFORM_ROLE_TABLE, "b")
                .on("a.roleId", "b.id")
                .andEq("b.del", DEL_NO)
                .leftJoin("base_platform", "c")
                .on("b.platform", "c.platform")
                .andEq("c.del", DEL_NO)
                .where()
                .andEqIfNotNull("a.accountId", form.getAccountId())
                .andInIfNotEmpty("a.accountId", form.getAccountIds())
                .andEqIfNotNull("a.roleId", form.getRoleId())
                .andGtIfNotNull("length(ifnull(b.userPlatform,''))", form.isOnlyUserRole() ? 0 : null)
                .andEqIf(form.isOnlySysRole(), "ifnull(b.userPlatform,'')", "")
                .orderBy()
                .asc("a.accountId")
                .asc("b.id");
        return jdbcHelper.queryForPageBean(sql, PlatformRole.class, curPage, pageSize, calCount, allList);
    }

    /**
     * Each listed role id becomes one insert for the same accountId, run as one batch, and the
     * returned array holds one count per insert in list order. A null or empty list returns an
     * empty array without touching the database, and a role id listed twice is sent twice.
     */
    @Override
    public int[] addRole(AccountRoleForm.Add form) {
        if (CollectionUtils.isEmpty(form.getRoleIds())) {
            return new int[0];
        }
        Sql sql = Sql.insert(ACCOUNT_ROLE_TABLE)
                .fields("accountId", "roleId");
        List<Object[]> params = new ArrayList<>();
        for (Long roleId : form.getRoleIds()) {
            params.add(new Object[]{form.getAccountId(), roleId});
        }
        return jdbcHelper.batchUpdate(sql, params);
    }

    @Override
    public int delRole(AccountRoleForm.Del form) {
        // By account, by roles, or both; with neither nothing is deleted.
        if (form.getAccountId() == null && CollectionUtils.isEmpty(form.getRoleIds())) {
            return 0;
        }
        // Given both, only those roles are unlinked from that account; given only roleIds, those
        // roles are unlinked from every account. This is a real delete, not a soft one.
        Sql sql = Sql.delete(ACCOUNT_ROLE_TABLE)
                .where()
                .andEqIfNotNull("accountId", form.getAccountId())
                .andInIfNotEmpty("roleId", form.getRoleIds());
        return jdbcHelper.update(sql);
    }

    /**
     * Statements for accountId and then accountIds are batched in that order, and the role-wide
     * count is appended last. So accountId 7, accountIds [7, 9] and roleId 3 give four counts: 7,
     * 7, 9, then every account linked to role 3. The role case finds accounts through
     * base_account_role, so it reaches only accounts still linked and has to run before those
     * links are deleted.
     */
    @Override
    public int[] syncRole(AccountRoleForm.Sync form) {
        // One statement per named account, then one for every account linked to the role.
        List<Object[]> params = new ArrayList<>();
        if (form.getAccountId() != null) {
            params.add(new Object[]{form.getAccountId()});
        }
        if (CollectionUtils.isNotEmpty(form.getAccountIds())) {
            for (Long accountId : form.getAccountIds()) {
                params.add(new Object[]{accountId});
            }
        }
        // For an account linked to live roles 5 and 2, roleIds becomes "2,5" and roleNames the two
        // names in that order. With role 5 deleted it becomes "2", and with no live role both
        // columns become "".
        int[] result = params.isEmpty() ? new int[0] : jdbcHelper.batchUpdate(SYNC_ROLE_SQL + " where t.id=?", params);
        if (form.getRoleId() != null) {
            int count = jdbcHelper.update(SYNC_ROLE_SQL + " where t.id in (select accountId from base_account_role where roleId=?)", new Object[]{form.getRoleId()});
            result = ArrayUtils.add(result, count);
        }
        return result;
    }
}
