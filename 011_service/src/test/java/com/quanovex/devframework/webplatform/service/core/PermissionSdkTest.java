/*
 * Checks which menus and funs a user may see or call, using one fixture built in start for the
 * whole class. The fixture is a platform "perm" with three registered funs, of which two need
 * permission. A component lists all three funs, and a root menu linked to it has one child. Two
 * accounts are added on the platform. Tests read the fixture ids from static fields. The
 * ordinary-user test grants a menu and a fun to the default role and revokes both before it ends.
 */
package com.quanovex.devframework.webplatform.service.core;

import com.quanovex.devframework.webplatform.sdk.core.AccountSdk;
import com.quanovex.devframework.webplatform.sdk.core.ComponentSdk;
import com.quanovex.devframework.webplatform.sdk.core.FunSdk;
import com.quanovex.devframework.webplatform.sdk.core.MenuSdk;
import com.quanovex.devframework.webplatform.sdk.core.PermissionSdk;
import com.quanovex.devframework.webplatform.sdk.core.PlatformSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.AccountArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.ComponentArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.FunArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.MenuArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PermissionArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformMenuArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformRoleArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Component;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Fun;
import com.quanovex.devframework.webplatform.sdk.core.pojo.RoleMenu;
import com.quanovex.devframework.webplatform.service.WebplatformServer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PermissionSdkTest extends WebplatformServer {

    /**
     * Fixture ids set once in start and read by both tests.
     */
    static PermissionSdk permissionSdk;
    static long platformMenuId;
    static long adminId;
    static long userId;
    static long userRoleId;
    static String rootMenuId;
    static String childMenuId;

    @BeforeClass
    public static void start() throws Exception {
        startServer();
        permissionSdk = sdk(PermissionSdk.class);
        PlatformSdk platformSdk = sdk(PlatformSdk.class);
        MenuSdk menuSdk = sdk(MenuSdk.class);

        ok(platformSdk.addPlatform(new PlatformArg.Add().setPlatform("perm").setName("perm")));
        // The platform menu that the fixture menus are added under.
        platformMenuId = ok(platformSdk.findMenuList(new PlatformMenuArg.Search().setPlatform("perm"))).get(0).getId();
        // The platform's default role, which the ordinary-user test grants and revokes.
        userRoleId = ok(platformSdk.findRoleList(new PlatformRoleArg.Search().setPlatform("perm").setDefaults(true))).get(0).getId();
        // "perm.view" and "perm.edit" need permission, while "perm.open" does not set it and is
        // treated as open in the user test.
        ok(sdk(FunSdk.class).replaceFun(new FunArg.Replace().setFunList(Arrays.asList(
                new Fun().setId("perm.view").setName("view").setModule("perm").setUrl("/perm/view").setNeedPermission(true),
                new Fun().setId("perm.edit").setName("edit").setModule("perm").setUrl("/perm/edit").setNeedPermission(true),
                new Fun().setId("perm.open").setName("open").setModule("perm").setUrl("/perm/open")))));
        ok(sdk(ComponentSdk.class).replaceComponent(new ComponentArg.Replace().setComponentList(Collections.singletonList(
                new Component().setClassId("perm.Page").setName("Perm page").setWebFunIdList(Arrays.asList("perm.view", "perm.edit", "perm.open"))))));
        // The component id is the MD5 hex of the class id "perm.Page".
        ok(menuSdk.addMenu(new MenuArg.Add().setPlatformMenuId(platformMenuId).setName("perm root").setComponentId(DigestUtils.md5Hex("perm.Page"))));
        // Only one menu exists under this platform menu at this point, so the first result is the
        // root.
        rootMenuId = ok(menuSdk.findMenuList(new MenuArg.Search().setPlatformMenuId(platformMenuId))).get(0).getMenuId();
        // The child is added with only a parent id; the platform menu is taken from the parent.
        ok(menuSdk.addMenu(new MenuArg.Add().setParentMenuId(rootMenuId).setName("perm child")));
        childMenuId = ok(menuSdk.findMenuList(new MenuArg.Search().setParentMenuId(rootMenuId))).get(0).getMenuId();

        AccountSdk accountSdk = sdk(AccountSdk.class);
        // addAccount returns the new account's id.
        adminId = ok(accountSdk.addAccount(new AccountArg.Add().setAccount("permAdmin").setPwd("abc12345").setPlatform("perm")));
        userId = ok(accountSdk.addAccount(new AccountArg.Add().setAccount("permUser").setPwd("abc12345").setPlatform("perm")));
    }

    /**
     * The returned argument has chainable setters, so tests add a menu filter or fun url to it.
     */
    static PermissionArg.UserId byUserId(long id) {
        return new PermissionArg.UserId().setUserId(id);
    }

    /**
     * Counts the menus flagged as granted, out of all menus of the user's platform menu.
     */
    static long granted(List<RoleMenu> menus) {
        return menus.stream().filter(RoleMenu::isHasPermission).count();
    }

    @Test
    public void rootAndAdminsHaveEveryMenuAndFunOfTheirPlatformMenu() {
        // Asking for a tree gives one root with the child nested under it, and the component name
        // is filled in on the root.
        List<RoleMenu> menus = ok(permissionSdk.findRoleMenuList(byUserId(adminId).setMenuSortToTree(true)));
        assertEquals(1, menus.size());
        assertEquals(rootMenuId, menus.get(0).getMenuId());
        assertTrue(menus.get(0).isAdminPermission());
        assertEquals(childMenuId, menus.get(0).getChildren().get(0).getMenuId());
        assertEquals("Perm page", menus.get(0).getComponentName());
        // All three funs of the component are returned for this account.
        assertEquals(3, ok(permissionSdk.findFunList(byUserId(adminId))).size());
        // "perm/edit" has no leading slash yet is accepted, so the url is matched after
        // normalising it.
        ok(permissionSdk.hasFunPermission(byUserId(adminId).setFunUrl("perm/edit")));
        // User id 0 is the seeded root account, which passes for any url.
        ok(permissionSdk.hasFunPermission(byUserId(0L).setFunUrl("/anything")));
        // A permission check without a url fails, and so does any lookup for an unknown user id.
        assertTrue(fails(permissionSdk.hasFunPermission(byUserId(adminId))).contains("访问路径"));
        assertTrue(fails(permissionSdk.findFunList(byUserId(99999L))).contains("用户不存在"));
    }

    @Test
    public void roleGrantsDecideTheMenusAndFunsOfAnOrdinaryUser() {
        // an ordinary user's menus carry whether one of its roles grants them
        assertEquals(0, granted(ok(permissionSdk.findRoleMenuList(byUserId(userId)))));
        // With no grants the user has no funs and is refused "/perm/view", which needs permission.
        assertTrue(ok(permissionSdk.findFunList(byUserId(userId))).isEmpty());
        assertTrue(fails(permissionSdk.hasFunPermission(byUserId(userId).setFunUrl("/perm/view"))).contains("无权限"));
        // a fun that needs no permission, or an unknown url, is open to everyone
        ok(permissionSdk.hasFunPermission(byUserId(userId).setFunUrl("/perm/open")));
        ok(permissionSdk.hasFunPermission(byUserId(userId).setFunUrl("/not/registered")));

        // Grants the root menu and the view fun to the default role; the user's own role takes
        // them from that.
        ok(permissionSdk.addRoleMenu(new PermissionArg.AddMenu().setRoleId(userRoleId).setPlatform("perm").setMenuIds(Collections.singletonList(rootMenuId))));
        ok(permissionSdk.addRoleFun(new PermissionArg.AddFun().setRoleId(userRoleId).setPlatform("perm").setFunIds(Collections.singletonList("perm.view"))));
        // The role belongs to "perm", so naming platform "root" makes the role lookup fail.
        assertTrue(fails(permissionSdk.addRoleFun(new PermissionArg.AddFun().setRoleId(userRoleId).setPlatform("root").setFunIds(Collections.singletonList("perm.view")))).contains("角色不存在"));

        // An empty parent id limits the list to root menus, so only the root comes back, granted
        // but without admin permission.
        List<RoleMenu> menus = ok(permissionSdk.findRoleMenuList(byUserId(userId).setMenuParentMenuId("")));
        assertEquals(1, menus.size());
        assertEquals(rootMenuId, menus.get(0).getMenuId());
        assertTrue(menus.get(0).isHasPermission());
        assertFalse(menus.get(0).isAdminPermission());
        // One of the two menus (root, not child) is granted.
        assertEquals(1, granted(ok(permissionSdk.findRoleMenuList(byUserId(userId)))));
        assertEquals("perm.view", ok(permissionSdk.findFunList(byUserId(userId))).get(0).getId());
        ok(permissionSdk.hasFunPermission(byUserId(userId).setFunUrl("/perm/view")));
        // Only view was granted, so edit is still refused.
        fails(permissionSdk.hasFunPermission(byUserId(userId).setFunUrl("/perm/edit")));

        // the same answers for a user described by its own fields
        PermissionArg.User user = new PermissionArg.User().setUserId(userId).setMenuId(platformMenuId).setAdmin(false).setRoot(false)
                .setPlatform("perm").setUserPlatform("").setRoleIds(Collections.singletonList(userRoleId));
        // With the role id given directly, the answers match those for the stored user: one menu,
        // one fun.
        assertEquals(1, granted(ok(permissionSdk.findRoleMenuList(user))));
        assertEquals(1, ok(permissionSdk.findFunList(user)).size());
        ok(permissionSdk.hasFunPermission(user.setFunUrl("/perm/view")));
        fails(permissionSdk.hasFunPermission(user.setFunUrl("/perm/edit")));
        // The same argument object is changed in place; with the admin flag set, both menus of the
        // platform menu come back.
        assertEquals(2, ok(permissionSdk.findRoleMenuList(user.setAdmin(true))).size());

        // Revoking the fun and the menu brings the grants back to zero and refuses view again.
        ok(permissionSdk.delRoleFun(new PermissionArg.DelFun().setRoleId(userRoleId).setPlatform("perm").setFunIds(Collections.singletonList("perm.view"))));
        ok(permissionSdk.delRoleMenu(new PermissionArg.DelMenu().setRoleId(userRoleId).setPlatform("perm").setMenuIds(Collections.singletonList(rootMenuId))));
        assertEquals(0, granted(ok(permissionSdk.findRoleMenuList(byUserId(userId)))));
        fails(permissionSdk.hasFunPermission(byUserId(userId).setFunUrl("/perm/view")));
    }
}
