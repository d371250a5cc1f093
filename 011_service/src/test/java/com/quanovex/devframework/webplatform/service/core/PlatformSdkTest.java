/*
 * Covers platform, platform-menu and platform-role management plus login, against a server started
 * once for the class. Each test adds its own platform code through addPlatform, which adds the
 * platform and then reads it back. A new platform brings a default platform menu and two roles,
 * which the tests rely on. The login test uses the seeded root account and a lock counter on a
 * separate account. Deletions are checked by a get that returns null afterwards.
 */
package com.quanovex.devframework.webplatform.service.core;

import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.AccountSdk;
import com.quanovex.devframework.webplatform.sdk.core.PlatformSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.AccountArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformMenuArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformRoleArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Platform;
import com.quanovex.devframework.webplatform.sdk.core.pojo.PlatformMenu;
import com.quanovex.devframework.webplatform.sdk.core.pojo.PlatformRole;
import com.quanovex.devframework.webplatform.sdk.core.pojo.User;
import com.quanovex.devframework.webplatform.service.WebplatformServer;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PlatformSdkTest extends WebplatformServer {

    /**
     * Clients assigned once in start and used by the helpers and tests.
     */
    static PlatformSdk platformSdk;
    static AccountSdk accountSdk;

    @BeforeClass
    public static void start() throws Exception {
        startServer();
        platformSdk = sdk(PlatformSdk.class);
        accountSdk = sdk(AccountSdk.class);
    }

    /**
     * Adds a platform named code + " name" with description "des" and returns it as stored.
     */
    static Platform addPlatform(String code) {
        ok(platformSdk.addPlatform(new PlatformArg.Add().setPlatform(code).setName(code + " name").setDes("des")));
        return ok(platformSdk.getPlatform(new PlatformArg.Get().setPlatform(code)));
    }

    /**
     * Picks the platform menu flagged as default; a new platform has one.
     */
    static PlatformMenu defaultMenu(String platform) {
        return ok(platformSdk.findMenuList(new PlatformMenuArg.Search().setPlatform(platform).setDefaults(true))).get(0);
    }

    @Test
    public void rootLogsInWithTheSeededPassword() {
        // The root account is seeded with id 0 on platform "root", and the password is not
        // returned.
        User user = ok(platformSdk.loginPlatform(new PlatformArg.Login().setAccount("root").setPwd("root2root")));
        assertEquals(0L, user.getId());
        assertEquals("root", user.getPlatform());
        assertTrue(user.isRoot());
        assertNull(user.getPwd());
        assertEquals("root", ok(platformSdk.getPlatform(new PlatformArg.Get().setPlatform("root"))).getPlatform());
    }

    @Test
    public void wrongPasswordsAreCountedUntilTheAccountLocks() {
        addPlatform("lock");
        ok(accountSdk.addAccount(new AccountArg.Add().setAccount("locker").setPwd("right123").setPlatform("lock")));
        // An unknown account gets the generic account-or-password message.
        assertTrue(fails(platformSdk.loginPlatform(new PlatformArg.Login().setAccount("nobody").setPwd("x"))).contains("账号或密码错误"));
        // The first wrong password is counted as 1.
        assertTrue(fails(platformSdk.loginPlatform(new PlatformArg.Login().setAccount("locker").setPwd("wrong"))).contains("密码输入错误:1次"));
        // The correct password resets the counter, since the loop below starts again at 1.
        ok(platformSdk.loginPlatform(new PlatformArg.Login().setAccount("locker").setPwd("right123")));
        // Four wrong tries report counts 1 to 4; the fifth locks the account.
        for (int i = 1; i < 5; i++) {
            assertTrue(fails(platformSdk.loginPlatform(new PlatformArg.Login().setAccount("locker").setPwd("wrong"))).contains(":" + i + "次"));
        }
        assertTrue(fails(platformSdk.loginPlatform(new PlatformArg.Login().setAccount("locker").setPwd("wrong"))).contains("账号已被锁定"));
        // Once locked, even the right password fails, with a different message.
        assertTrue(fails(platformSdk.loginPlatform(new PlatformArg.Login().setAccount("locker").setPwd("right123"))).contains("账号存在异常"));
    }

    @Test
    public void platformsAreAddedEditedEnabledDeletedAndFound() {
        Platform platform = addPlatform("plat1");
        assertEquals("plat1 name", platform.getName());
        assertTrue(platform.isEnabled());
        // A platform code can be added only once.
        assertTrue(fails(platformSdk.addPlatform(new PlatformArg.Add().setPlatform("plat1").setName("again"))).contains("已经存在"));
        // a new platform comes with its default menu and its admin and default roles
        assertEquals("通用菜单", defaultMenu("plat1").getName());
        // The two roles a new platform comes with.
        assertEquals(2L, (long) ok(platformSdk.getRoleCount(new PlatformRoleArg.Search().setPlatform("plat1"))));

        // An empty description is stored as "" rather than cleared to null.
        ok(platformSdk.editPlatform(new PlatformArg.Edit().setId(platform.getId()).setName("renamed").setDes("")));
        ok(platformSdk.enabledPlatform(new PlatformArg.Enabled().setId(platform.getId()).setEnabled(false)));
        platform = ok(platformSdk.getPlatform(new PlatformArg.Get().setId(platform.getId())));
        assertEquals("renamed", platform.getName());
        assertEquals("", platform.getDes());
        assertFalse(platform.isEnabled());

        addPlatform("plat2");
        // Key "plat" matches plat1 and plat2; plat1 is counted though disabled.
        assertEquals(2L, (long) ok(platformSdk.getPlatformCount(new PlatformArg.Search().setKey("plat"))));
        Page<Platform> page = ok(platformSdk.findPlatformPage(new PlatformArg.Search().setKey("plat"), 1, 1));
        assertEquals(2L, page.getTotalCount());
        // Page 1 of size 1 holds plat2, the later of the two; page 2 holds the other.
        assertEquals("plat2", page.getResult().get(0).getPlatform());
        assertEquals(1, ok(platformSdk.findPlatformList(new PlatformArg.Search().setKey("plat"), 2, 1)).size());
        // With the enabled filter, the disabled plat1 drops out, leaving one.
        assertEquals(1, ok(platformSdk.findPlatformList(new PlatformArg.Search().setKey("plat").setEnabled(true))).size());

        ok(platformSdk.delPlatform(new PlatformArg.Del().setId(platform.getId())));
        // After a delete, get returns null.
        assertNull(ok(platformSdk.getPlatform(new PlatformArg.Get().setId(platform.getId()))));
        // a deleted code stays taken
        fails(platformSdk.addPlatform(new PlatformArg.Add().setPlatform("plat1").setName("again")));

        Platform root = ok(platformSdk.getPlatform(new PlatformArg.Get().setPlatform("root")));
        // The root platform can be neither deleted nor disabled.
        assertTrue(fails(platformSdk.delPlatform(new PlatformArg.Del().setId(root.getId()))).contains("根平台"));
        assertTrue(fails(platformSdk.enabledPlatform(new PlatformArg.Enabled().setId(root.getId()).setEnabled(false))).contains("根平台"));
    }

    @Test
    public void platformMenusAreManagedAndADeletedMenusAccountsMoveToTheDefaultMenu() {
        addPlatform("pmenu");
        PlatformMenu defaults = defaultMenu("pmenu");
        ok(platformSdk.addMenu(new PlatformMenuArg.Add().setPlatform("pmenu").setName("extra").setDes("d")));
        // Key "ext" matches the added menu, which is not the default and carries its platform's
        // name.
        PlatformMenu extra = ok(platformSdk.findMenuList(new PlatformMenuArg.Search().setPlatform("pmenu").setKey("ext"))).get(0);
        assertFalse(extra.isDefaults());
        assertEquals("pmenu name", extra.getPlatformName());

        ok(platformSdk.editMenu(new PlatformMenuArg.Edit().setId(extra.getId()).setName("extra2")));
        ok(platformSdk.enabledMenu(new PlatformMenuArg.Enabled().setId(extra.getId()).setEnabled(false)));
        PlatformMenu got = ok(platformSdk.getMenu(new PlatformMenuArg.Get().setId(extra.getId())));
        assertEquals("extra2", got.getName());
        assertFalse(got.isEnabled());
        // The default platform menu can be neither disabled nor deleted.
        assertTrue(fails(platformSdk.enabledMenu(new PlatformMenuArg.Enabled().setId(defaults.getId()).setEnabled(false))).contains("默认菜单"));
        assertTrue(fails(platformSdk.delMenu(new PlatformMenuArg.Del().setId(defaults.getId()))).contains("默认菜单"));

        // Two platform menus: the default and "extra".
        assertEquals(2L, (long) ok(platformSdk.findMenuCount(new PlatformMenuArg.Search().setPlatform("pmenu"))));
        Page<PlatformMenu> page = ok(platformSdk.findMenuPage(new PlatformMenuArg.Search().setPlatform("pmenu"), 1, 1));
        assertEquals(2L, page.getTotalCount());
        // The newer menu, "extra", comes first on page 1 of size 1.
        assertEquals(extra.getId(), page.getResult().get(0).getId());
        assertEquals(1, ok(platformSdk.findMenuList(new PlatformMenuArg.Search().setPlatform("pmenu"), 2, 1)).size());

        ok(platformSdk.enabledMenu(new PlatformMenuArg.Enabled().setId(extra.getId()).setEnabled(true)));
        // The account is tied to "extra" through its menu id.
        long accountId = ok(accountSdk.addAccount(new AccountArg.Add().setAccount("menuUser").setPwd("abc12345").setPlatform("pmenu").setMenuId(extra.getId())));
        assertEquals(extra.getId(), ok(accountSdk.getAccount(new AccountArg.Get().setId(accountId))).getMenuId());
        ok(platformSdk.delMenu(new PlatformMenuArg.Del().setId(extra.getId())));
        assertNull(ok(platformSdk.getMenu(new PlatformMenuArg.Get().setId(extra.getId()))));
        // Deleting "extra" moves its account to the platform's default menu.
        assertEquals(defaults.getId(), ok(accountSdk.getAccount(new AccountArg.Get().setId(accountId))).getMenuId());
    }

    @Test
    public void platformRolesAreManagedWithUniqueCodesAndListedThreeWays() {
        addPlatform("prole");
        ok(platformSdk.addRole(new PlatformRoleArg.Add().setPlatform("prole").setName("auditor").setCode("audit").setDes("d")));
        // Role codes are unique within a platform, and a role needs an existing platform.
        assertTrue(fails(platformSdk.addRole(new PlatformRoleArg.Add().setPlatform("prole").setName("again").setCode("audit"))).contains("角色编码已经存在"));
        assertTrue(fails(platformSdk.addRole(new PlatformRoleArg.Add().setPlatform("nope").setName("x"))).contains("平台不存在"));
        // A role for user platform "api", added without a code.
        ok(platformSdk.addRole(new PlatformRoleArg.Add().setPlatform("prole").setUserPlatform("api").setName("api user")));

        PlatformRole audit = ok(platformSdk.getRole(new PlatformRoleArg.Get().setPlatform("prole").setCode("audit")));
        // An added role has type 1 and carries its platform's name.
        assertEquals(1, audit.getType());
        assertEquals("prole name", audit.getPlatformName());
        ok(platformSdk.editRole(new PlatformRoleArg.Edit().setId(audit.getId()).setName("auditor2").setCode("audit2")));
        assertEquals("auditor2", ok(platformSdk.getRole(new PlatformRoleArg.Get().setId(audit.getId()))).getName());

        // two roles come with the platform, plus the two added here
        assertEquals(4L, (long) ok(platformSdk.getRoleCount(new PlatformRoleArg.Search().setPlatform("prole"))));
        // Page 1 of size 3 over 4 roles returns 3 and starts with a type 1 role; page 2 holds the
        // last one.
        Page<PlatformRole> page = ok(platformSdk.findRolePage(new PlatformRoleArg.Search().setPlatform("prole"), 1, 3));
        assertEquals(4L, page.getTotalCount());
        assertEquals(3, page.getResult().size());
        assertEquals(1, page.getResult().get(0).getType());
        assertEquals(1, ok(platformSdk.findRoleList(new PlatformRoleArg.Search().setPlatform("prole"), 2, 3)).size());
        // Filtering by user platform "api" finds only the role added for it.
        assertEquals(1, ok(platformSdk.findRoleList(new PlatformRoleArg.Search().setPlatform("prole").setUserPlatform("api"))).size());
        // Listing by platform alone gives 1 role, adding user platform "api" gives 2, and
        // onlyUserRole keeps the "api user" role.
        List<PlatformRole> sysRoles = ok(platformSdk.findRoleList(new PlatformRoleArg.Platform().setPlatform("prole")));
        assertEquals(1, sysRoles.size());
        assertEquals(2, ok(platformSdk.findRoleList(new PlatformRoleArg.Platform().setPlatform("prole").setUserPlatform("api"))).size());
        assertEquals("api user", ok(platformSdk.findRoleList(new PlatformRoleArg.Platform().setPlatform("prole").setUserPlatform("api").setOnlyUserRole(true))).get(0).getName());

        PlatformRole admin = ok(platformSdk.findRoleList(new PlatformRoleArg.Search().setPlatform("prole").setAdmin(true))).get(0);
        // The platform's admin role cannot be deleted, while the added role can.
        assertTrue(fails(platformSdk.delRole(new PlatformRoleArg.Del().setId(admin.getId()))).contains("系统必备角色"));
        ok(platformSdk.delRole(new PlatformRoleArg.Del().setId(audit.getId())));
        assertNull(ok(platformSdk.getRole(new PlatformRoleArg.Get().setId(audit.getId()))));
    }
}
