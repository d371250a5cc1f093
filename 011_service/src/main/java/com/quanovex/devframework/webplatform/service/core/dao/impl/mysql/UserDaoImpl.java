/*
 * Reads users by joining each live account to its base_user row and to its platform, and writes
 * only the base_user row, leaving account columns to the account DAO. The column list is the
 * account DAO's list plus user columns, so the two stay aligned. The search filters repeat those
 * of the account search, but the key also reaches name, mobile and email instead of roleNames.
 */
package com.quanovex.devframework.webplatform.service.core.dao.impl.mysql;

import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.sql.Sql;
import com.quanovex.devframework.sql.db.base.SpringJdbcHelper;
import com.quanovex.devframework.webplatform.sdk.core.arg.AccountArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.UserArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.User;
import com.quanovex.devframework.webplatform.service.core.dao.define.UserDao;
import com.quanovex.devframework.webplatform.service.core.pojo.UserForm;

import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Users are accounts (base_account a) with their personal row (base_user b, keyed by the account
 * id) and the name of their platform (base_platform c). The user id is the account id, and the
 * account with id 0 is root.
 */
@Repository("DEV_FRAMEWORK_WEB_PLATFORM_SERVICE_COREUSER_DAO")
public class UserDaoImpl implements UserDao {

    private static final String ACCOUNT_TABLE = "base_account";
    private static final String USER_TABLE = "base_user";
    private static final String PLATFORM_TABLE = "base_platform";
    private static final int DEL_NO = 0;

    @Autowired
    SpringJdbcHelper jdbcHelper;

    /**
     * Appends to the fresh list from accountFields; userId repeats a.id, and root is 1 only for
     * the account with id 0. Because b and c are left joins, name, email, mobile, photo and
     * platformName are null for an account with no user row or no live platform.
     */
    private static String[] userFields(boolean incPwd) {
        List<String> fields = AccountDaoImpl.accountFields(incPwd);
        fields.add("a.id as userId");
        fields.add("if(a.id=0,1,0) as root");
        fields.add("b.name");
        fields.add("b.email");
        fields.add("b.mobile");
        fields.add("b.photo");
        fields.add("c.name as platformName");
        return fields.toArray(new String[0]);
    }

    /**
     * There is no platform join here, and the left join on base_user gives one row per account. So
     * this count agrees with findUserPage only while each account has at most one base_user row.
     */
    @Override
    public long getUserCount(UserArg.Search form) {
        // Filters must stay identical to findUserPage so counts and pages agree.
        Sql sql = Sql.selectCount()
                .from(ACCOUNT_TABLE, "a")
                .leftJoin(USER_TABLE, "b")
                .on("a.id", "b.userId")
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
                        Sql.select().field("accountId").from("base_account_role").where().andIn("roleId", form.getRoleIds()))
                .andBlikeJoinByOrIfNotBlank(form.getKey(), "a.account", "b.name", "b.mobile", "b.email");
        return jdbcHelper.queryForNumber(sql);
    }

    @Override
    public Page<User> findUserPage(UserArg.Search form, int curPage, int pageSize, boolean calCount, boolean allList) {
        // The platform join carries c.del = 0 in its on part, so a deleted platform leaves
        // platformName null instead of hiding the user; sorting by a.id keeps pages stable.
        Sql sql = Sql.select()
                .fields(userFields(form.isIncPwd()))
                .from(ACCOUNT_TABLE, "a")
                .leftJoin(USER_TABLE, "b")
                .on("a.id", "b.userId")
                .leftJoin(PLATFORM_TABLE, "c")
                .on("a.platform", "c.platform")
                .andEq("c.del", DEL_NO)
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
                        Sql.select().field("accountId").from("base_account_role").where().andIn("roleId", form.getRoleIds()))
                .andBlikeJoinByOrIfNotBlank(form.getKey(), "a.account", "b.name", "b.mobile", "b.email")
                .orderBy()
                .asc("a.id");
        return jdbcHelper.queryForPageBean(sql, User.class, curPage, pageSize, calCount, allList);
    }

    /**
     * Takes the account DAO's Get form, so the filters are those of getAccount, with no key or
     * role filter.
     */
    @Override
    public User getUser(AccountArg.Get form) {
        // Looked up by account id or account name; the password hash only with incPwd.
        Sql sql = Sql.select()
                .fields(userFields(form.isIncPwd()))
                .from(ACCOUNT_TABLE, "a")
                .leftJoin(USER_TABLE, "b")
                .on("a.id", "b.userId")
                .leftJoin(PLATFORM_TABLE, "c")
                .on("a.platform", "c.platform")
                .andEq("c.del", DEL_NO)
                .where()
                .andEq("a.del", DEL_NO)
                .andEqIfNotNull("a.id", form.getId())
                .andEqIfNotBlank("a.account", form.getAccount())
                .andEqIfNotBlank("a.platform", form.getPlatform())
                .andEqIfNotBlank("a.userPlatform", form.getUserPlatform())
                .andEqIfNotNull("a.status", form.getStatus());
        return jdbcHelper.queryForBean(sql, User.class);
    }

    /**
     * The joins above match userId against base_account.id, so userId has to be the id of an
     * existing account. createTime and updateTime share one Date.
     */
    @Override
    public int addUser(UserForm.Add form) {
        Date now = new Date();
        Sql sql = Sql.insert(USER_TABLE)
                .field("userId", form.getUserId())
                .field("name", form.getName())
                .field("email", form.getEmail())
                .field("mobile", form.getMobile())
                .field("photo", form.getPhoto())
                .field("createTime", now)
                .field("updateTime", now);
        return jdbcHelper.insert(sql);
    }

    /**
     * Matches on userId alone, so the row of a soft-deleted account can still be updated, and with
     * no base_user row nothing is affected. updateTime is set on every call.
     */
    @Override
    public int modifyUser(UserForm.Modify form) {
        // Only non-null fields change; the account name is changed by the account DAO.
        Sql sql = Sql.update(USER_TABLE)
                .setIfNotNull("name", form.getName())
                .setIfNotNull("email", form.getEmail())
                .setIfNotNull("mobile", form.getMobile())
                .setIfNotNull("photo", form.getPhoto())
                .set("updateTime", new Date())
                .where()
                .andEq("userId", form.getWhere().getUserId());
        return jdbcHelper.update(sql);
    }
}
