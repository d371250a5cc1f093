/*
 * Tests accounts and users through the account, user and platform SDKs, against a server started
 * once for the class. Setup adds three platforms, and the tests look up the roles and menus each
 * one comes with instead of creating their own. Every test adds accounts under its own names. The
 * user helper builds requests whose password meets the rules, and the role helper picks a
 * platform's admin or non-admin role. The tests cover validation, adding, reading, counting and
 * paging, renames, and changes of password, status, menu, platform, user platform and roles,
 * followed by deletion.
 */
package com.quanovex.devframework.webplatform.service.core;

import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.AccountSdk;
import com.quanovex.devframework.webplatform.sdk.core.PlatformSdk;
import com.quanovex.devframework.webplatform.sdk.core.UserSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.AccountArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformMenuArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformRoleArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.RoleArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.UserArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Account;
import com.quanovex.devframework.webplatform.sdk.core.pojo.PlatformRole;
import com.quanovex.devframework.webplatform.sdk.core.pojo.User;
import com.quanovex.devframework.webplatform.service.WebplatformServer;

import java.util.Arrays;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AccountUserSdkTest extends WebplatformServer {

    static PlatformSdk platformSdk;
    static AccountSdk accountSdk;
    static UserSdk userSdk;

    @BeforeClass
    public static void start() throws Exception {
        startServer();
        platformSdk = sdk(PlatformSdk.class);
        accountSdk = sdk(AccountSdk.class);
        userSdk = sdk(UserSdk.class);
        // The tests rely on each added platform coming with an admin role, a non-admin role and a
        // default menu.
        for (String platform : new String[]{"acct", "acct2", "acct3"}) {
            ok(platformSdk.addPlatform(new PlatformArg.Add().setPlatform(platform).setName(platform)));
        }
    }

    /**
     * Builds a user named "<account> name" with a matching email, a fixed mobile and the password
     * abc12345, which passes the length and letter-and-digit checks; the account fields are set in
     * a second statement on the same object.
     */
    static UserArg.Add user(String account, String platform) {
        UserArg.Add add = new UserArg.Add().setName(account + " name").setEmail(account + "@example.org").setMobile("13800000000");
        add.setAccount(account).setPwd("abc12345").setPlatform(platform);
        return add;
    }

    /**
     * Returns the first role of the platform whose admin flag matches; the non-admin one is the
     * role later accounts get by default.
     */
    static PlatformRole role(String platform, boolean admin) {
        return ok(platformSdk.findRoleList(new PlatformRoleArg.Search().setPlatform(platform).setAdmin(admin))).get(0);
    }

    @Test
    public void usersAreValidatedAddedCountedAndFound() {
        // The account name root is refused with a message naming it.
        assertTrue(fails(userSdk.validateUserInfo(user("root", "acct"))).contains("root"));
        // ab1 fails on length, and abcdefgh, long enough but letters only, fails the
        // letter-and-digit rule.
        assertTrue(fails(userSdk.validateUserPassword(new AccountArg.Password().setPassword("ab1"))).contains("密码长度"));
        assertTrue(fails(userSdk.validateUserPassword(new AccountArg.Password().setPassword("abcdefgh"))).contains("字母、数字"));
        assertTrue(fails(userSdk.validateUserInfo(user("ghost", "nowhere"))).contains("平台不存在"));
        // The admin role set first is replaced below by a role made for user platform web, so the
        // request pairs user platform api with a web role and is refused as a mismatch.
        UserArg.Add mismatched = user("ghost", "acct");
        mismatched.setUserPlatform("api").setRoleIds(Collections.singletonList(role("acct", true).getId()));
        ok(platformSdk.addRole(new PlatformRoleArg.Add().setPlatform("acct").setUserPlatform("web").setName("web role")));
        PlatformRole webRole = ok(platformSdk.getRole(new PlatformRoleArg.Get().setPlatform("acct").setUserPlatform("web")));
        mismatched.setRoleIds(Collections.singletonList(webRole.getId()));
        assertTrue(fails(userSdk.validateUserInfo(mismatched)).contains("不匹配"));

        // A second alice is refused on the account name, and carol is added through the account
        // SDK alone, yet getUser still finds her below.
        long firstId = ok(userSdk.addUser(user("alice", "acct")));
        long secondId = ok(userSdk.addUser(user("bob", "acct")));
        assertTrue(fails(userSdk.addUser(user("alice", "acct"))).contains("账号已经存在"));
        long accountOnlyId = ok(accountSdk.addAccount(new AccountArg.Add().setAccount("carol").setPwd("abc12345").setPlatform("acct")));

        // the first account of a platform is its admin, later ones get the default role
        User alice = ok(userSdk.getUser(new AccountArg.Get().setId(firstId)));
        // The user id equals the account id returned by addUser, and the password is not returned.
        assertEquals("alice", alice.getAccount());
        assertEquals(firstId, alice.getUserId());
        assertEquals("alice name", alice.getName());
        assertEquals("acct", alice.getPlatformName());
        assertTrue(alice.isAdmin());
        assertFalse(alice.isRoot());
        assertNull(alice.getPwd());
        // alice's role list holds just the admin role, whose name reads 管理员.
        assertEquals(Collections.singletonList(role("acct", true).getId()), alice.getRoleIdList());
        assertEquals("管理员", alice.getRoleNames());
        User bob = ok(userSdk.getUser(new AccountArg.Get().setAccount("bob")));
        assertFalse(bob.isAdmin());
        // getRoleIds is the role ids as text; with the single default role it is just that id.
        assertEquals(String.valueOf(role("acct", false).getId()), bob.getRoleIds());
        assertEquals("carol", ok(userSdk.getUser(new AccountArg.Get().setId(accountOnlyId))).getAccount());

        // carol counts too, so acct has three, and the key bob name matches one user by name.
        assertEquals(3L, (long) ok(userSdk.getUserCount((UserArg.Search) new UserArg.Search().setPlatform("acct"))));
        assertEquals(1L, (long) ok(userSdk.getUserCount((UserArg.Search) new UserArg.Search().setKey("bob name"))));
        // Page 1 of size 2 starts with alice, the first one added, and page 2 holds only the
        // third; filtering by the admin role leaves alice alone.
        Page<User> page = ok(userSdk.findUserPage((UserArg.Search) new UserArg.Search().setPlatform("acct"), 1, 2));
        assertEquals(3L, page.getTotalCount());
        assertEquals("alice", page.getResult().get(0).getAccount());
        assertEquals(1, ok(userSdk.findUserList((UserArg.Search) new UserArg.Search().setPlatform("acct"), 2, 2)).size());
        assertEquals(1, ok(userSdk.findUserList((UserArg.Search) new UserArg.Search().setPlatform("acct").setRoleIds(Collections.singletonList(role("acct", true).getId())))).size());

        assertEquals(3L, (long) ok(accountSdk.getAccountCount(new AccountArg.Search().setPlatform("acct"))));
        // Account listings keep the same order, so page 2 of size 2 starts with carol.
        Page<Account> accounts = ok(accountSdk.findAccountPage(new AccountArg.Search().setPlatform("acct"), 2, 2));
        assertEquals(3L, accounts.getTotalCount());
        assertEquals("carol", accounts.getResult().get(0).getAccount());
        assertEquals(2, ok(accountSdk.findAccountList(new AccountArg.Search().setPlatform("acct"), 1, 2)).size());
        // Filtering by account name returns bob, whose id matches the one from addUser.
        assertEquals(secondId, ok(accountSdk.findAccountList(new AccountArg.Search().setAccount("bob"))).get(0).getId());
    }

    @Test
    public void accountsAreRenamedAndTheirPasswordStatusMenuAndPlatformsChanged() {
        // dave and erin share acct2, so renaming dave's account to erin clashes.
        long id = ok(userSdk.addUser(user("dave", "acct2")));
        ok(userSdk.addUser(user("erin", "acct2")));

        ok(userSdk.modifyUser(new UserArg.Edit().setName("Dave D").setAccount("dave2").setWhere(new UserArg.Edit.Where().setUserId(id))));
        assertTrue(fails(userSdk.modifyUser(new UserArg.Edit().setAccount("erin").setWhere(new UserArg.Edit.Where().setUserId(id)))).contains("账号已经存在"));
        // The account SDK can rename as well, and the name set through modifyUser stays.
        ok(accountSdk.modifyAccount(new AccountArg.Account().setAccountId(id).setAccount("dave3")));
        User dave = ok(userSdk.getUser(new AccountArg.Get().setId(id)));
        assertEquals("dave3", dave.getAccount());
        assertEquals("Dave D", dave.getName());

        // The new password is stored with the reset flag, and short fails the length rule; logging
        // in returns that flag and records a last login time.
        ok(userSdk.modifyPwd(new AccountArg.Pwd().setAccountId(id).setPwd("xyz98765").setNeedResetPwd(true)));
        assertTrue(fails(userSdk.modifyPwd(new AccountArg.Pwd().setAccountId(id).setPwd("short"))).contains("密码长度"));
        User loggedIn = ok(platformSdk.loginPlatform(new PlatformArg.Login().setAccount("dave3").setPwd("xyz98765")));
        assertTrue(loggedIn.isNeedResetPwd());
        assertTrue(ok(accountSdk.getAccount(new AccountArg.Get().setId(id))).getLastLoginTime() != null);

        // Status 1 stores its message, and login then fails for the account.
        ok(userSdk.modifyStatus(new AccountArg.Status().setAccountId(id).setStatus(1).setStatusMsg("paused")));
        Account paused = ok(accountSdk.getAccount(new AccountArg.Get().setId(id)));
        assertEquals(1, paused.getStatus());
        assertEquals("paused", paused.getStatusMsg());
        assertTrue(fails(platformSdk.loginPlatform(new PlatformArg.Login().setAccount("dave3").setPwd("xyz98765"))).contains("账号存在异常"));
        // Account id 0 is refused for a status change.
        fails(userSdk.modifyStatus(new AccountArg.Status().setAccountId(0L).setStatus(1)));

        // The first non-default menu on acct2 is the new menu second, and its id is set on dave;
        // an unknown menu id is refused.
        ok(platformSdk.addMenu(new PlatformMenuArg.Add().setPlatform("acct2").setName("second")));
        long menuId = ok(platformSdk.findMenuList(new PlatformMenuArg.Search().setPlatform("acct2").setDefaults(false))).get(0).getId();
        ok(userSdk.modifyMenu(new AccountArg.Menu().setAccountId(id).setMenuId(menuId)));
        assertEquals(menuId, ok(accountSdk.getAccount(new AccountArg.Get().setId(id))).getMenuId());
        assertTrue(fails(userSdk.modifyMenu(new AccountArg.Menu().setAccountId(id).setMenuId(99999L))).contains("菜单不存在"));

        // a platform move takes the new platform's default menu and default role
        ok(userSdk.modifyPlatform(new AccountArg.Platform().setAccountId(id).setPlatform("acct3")));
        // After the move, the menu is acct3's default menu and the role ids are acct3's non-admin
        // role, replacing what dave held on acct2.
        Account moved = ok(accountSdk.getAccount(new AccountArg.Get().setId(id)));
        assertEquals("acct3", moved.getPlatform());
        assertEquals(ok(platformSdk.findMenuList(new PlatformMenuArg.Search().setPlatform("acct3").setDefaults(true))).get(0).getId(), moved.getMenuId());
        assertEquals(String.valueOf(role("acct3", false).getId()), moved.getRoleIds());
        // Moving account 0 is refused with a message naming root.
        assertTrue(fails(userSdk.modifyPlatform(new AccountArg.Platform().setAccountId(0L).setPlatform("acct3"))).contains("root"));

        // A role made for user platform app on acct3 is then assigned together with that user
        // platform.
        ok(platformSdk.addRole(new PlatformRoleArg.Add().setPlatform("acct3").setUserPlatform("app").setName("app role")));
        PlatformRole appRole = ok(platformSdk.getRole(new PlatformRoleArg.Get().setPlatform("acct3").setUserPlatform("app")));
        ok(userSdk.modifyUserPlatform(new AccountArg.UserPlatform().setAccountId(id).setUserPlatform("app").setRoleIds(Collections.singletonList(appRole.getId()))));
        Account app = ok(accountSdk.getAccount(new AccountArg.Get().setId(id)));
        assertEquals("app", app.getUserPlatform());
        assertEquals("app role", app.getRoleNames());
        // back to no user platform: the user-platform roles are dropped
        ok(userSdk.modifyUserPlatform(new AccountArg.UserPlatform().setAccountId(id).setUserPlatform(null)));
        app = ok(accountSdk.getAccount(new AccountArg.Get().setId(id)));
        // A null user platform reads back as an empty string, and so do the role names.
        assertEquals("", app.getUserPlatform());
        assertEquals("", app.getRoleNames());
    }

    @Test
    public void accountRolesAreReplacedAddedAndRemovedAndAccountsDeleted() {
        // With replace true, the role list becomes exactly the normal role.
        long id = ok(userSdk.addUser(user("frank", "acct3")));
        PlatformRole admin = role("acct3", true);
        PlatformRole normal = role("acct3", false);

        ok(userSdk.modifyRole(new RoleArg.Modify().setAccountId(id).setRoleIds(Collections.singletonList(normal.getId())).setReplace(true)));
        assertEquals(String.valueOf(normal.getId()), ok(accountSdk.getAccount(new AccountArg.Get().setId(id))).getRoleIds());
        // Giving both roles makes the account admin, and the role id text lists them in ascending
        // order; ids 8 and 5 would give 5,8.
        ok(accountSdk.modifyRole(new RoleArg.Modify().setAccountId(id).setRoleIds(Arrays.asList(admin.getId(), normal.getId()))));
        Account account = ok(accountSdk.getAccount(new AccountArg.Get().setId(id)));
        assertTrue(account.isAdmin());
        assertEquals(2, account.getRoleList().size());
        assertEquals(Math.min(admin.getId(), normal.getId()) + "," + Math.max(admin.getId(), normal.getId()), account.getRoleIds());
        // acct's admin role is not found when the request names acct3, and account 0 is refused
        // with root in the message.
        assertTrue(fails(accountSdk.modifyRole(new RoleArg.Modify().setAccountId(id).setPlatform("acct3").setRoleIds(Collections.singletonList(role("acct", true).getId())))).contains("角色不存在"));
        assertTrue(fails(accountSdk.modifyRole(new RoleArg.Modify().setAccountId(0L).setRoleIds(Collections.singletonList(admin.getId())))).contains("root"));

        // Removing the admin role leaves the normal one, so the account is no longer admin and its
        // role names equal that role's name.
        ok(userSdk.delRole(new RoleArg.Del().setAccountId(id).setRoleIds(Collections.singletonList(admin.getId()))));
        account = ok(accountSdk.getAccount(new AccountArg.Get().setId(id)));
        assertFalse(account.isAdmin());
        assertEquals(normal.getName(), account.getRoleNames());
        // an empty role list clears every role
        ok(accountSdk.modifyRole(new RoleArg.Modify().setAccountId(id)));
        assertEquals("", ok(accountSdk.getAccount(new AccountArg.Get().setId(id))).getRoleIds());

        // Account 0 cannot be deleted; deleting frank removes both the user and the account, so
        // the count by account name drops to 0.
        fails(userSdk.delUser(new AccountArg.Del().setAccountId(0L)));
        ok(userSdk.delUser(new AccountArg.Del().setAccountId(id)));
        assertNull(ok(userSdk.getUser(new AccountArg.Get().setId(id))));
        assertEquals(0L, (long) ok(accountSdk.getAccountCount(new AccountArg.Search().setAccount("frank"))));
        // the name is free again
        ok(userSdk.addUser(user("frank", "acct3")));
    }
}
