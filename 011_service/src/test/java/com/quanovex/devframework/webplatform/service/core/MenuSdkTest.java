/*
 * Exercises the menu service end to end against a server started once for the class. Each test
 * first creates its own platform, whose default platform menu holds the test's menus. It then
 * builds a small tree with the add helper and checks level paths, leaf flags, searches, moves,
 * sorting, deletion, fun black lists, import and role-menu views. The helpers use the static
 * clients set in start, so start must have run before any of them. Each test uses a different
 * platform code ("menus1" to "menus4"), which keeps its menus under a platform menu of its own.
 */
package com.quanovex.devframework.webplatform.service.core;

import com.quanovex.devframework.common.pojo.LevelTreeQuery;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.ComponentSdk;
import com.quanovex.devframework.webplatform.sdk.core.FunSdk;
import com.quanovex.devframework.webplatform.sdk.core.MenuSdk;
import com.quanovex.devframework.webplatform.sdk.core.PermissionSdk;
import com.quanovex.devframework.webplatform.sdk.core.PlatformSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.ComponentArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.FunArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.MenuArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PermissionArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformMenuArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformRoleArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Component;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Fun;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Menu;
import com.quanovex.devframework.webplatform.sdk.core.pojo.RoleMenu;
import com.quanovex.devframework.webplatform.service.WebplatformServer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MenuSdkTest extends WebplatformServer {

    /**
     * Clients shared by all tests and helpers; they are assigned once in start and never replaced.
     */
    static PlatformSdk platformSdk;
    static MenuSdk menuSdk;

    @BeforeClass
    public static void start() throws Exception {
        // The server is started before the clients are requested from sdk.
        startServer();
        platformSdk = sdk(PlatformSdk.class);
        menuSdk = sdk(MenuSdk.class);
    }

    /**
     * A new platform's default platform menu.
     */
    static long platformMenu(String platform) {
        // A new platform comes with one platform menu of its own, so the first entry of the search
        // below is that menu.
        ok(platformSdk.addPlatform(new PlatformArg.Add().setPlatform(platform).setName(platform)));
        return ok(platformSdk.findMenuList(new PlatformMenuArg.Search().setPlatform(platform))).get(0).getId();
    }

    /**
     * Adds a menu (under parent when not null) and returns its menuId.
     */
    static String add(long platformMenuId, String parent, String name) {
        // The url is given as name + "//page/" on purpose: for "C" that is "C//page/", which the
        // check on menu C expects back as "/C/page". So the service adds the leading slash,
        // collapses the double slash and drops the trailing one.
        ok(menuSdk.addMenu(new MenuArg.Add().setPlatformMenuId(platformMenuId).setParentMenuId(parent).setName(name).setUrlPath(name + "//page/")));
        // addMenu's result is not used for the id, so the new menu is found by name among its
        // parent's children. Root menus are searched with an empty parent id rather than null, and
        // the final get() throws if the name is not found, so names must be unique under one
        // parent.
        return ok(menuSdk.findMenuList(new MenuArg.Search().setPlatformMenuId(platformMenuId).setParentMenuId(parent == null ? "" : parent)))
                .stream().filter(m -> m.getName().equals(name)).findFirst().get().getMenuId();
    }

    /**
     * The result can be null: after a delete, the test expects get to return null for the removed
     * menu.
     */
    static Menu get(String menuId) {
        return ok(menuSdk.getMenu(new MenuArg.Get().setMenuId(menuId)));
    }

    /**
     * Sorting the names makes the assertions independent of the order the service returns.
     */
    static List<String> names(List<? extends Menu> menus) {
        return menus.stream().map(Menu::getName).sorted().collect(Collectors.toList());
    }

    @Test
    public void menusAreAddedEditedEnabledAndFoundAsATree() {
        long pm = platformMenu("menus1");
        String a = add(pm, null, "A");
        String b = add(pm, a, "B");
        String c = add(pm, b, "C");
        add(pm, null, "D");
        // Without a parent, the platform menu id is required, and the failure message is matched
        // on a fragment of its text.
        assertTrue(fails(menuSdk.addMenu(new MenuArg.Add().setName("X"))).contains("平台菜单模板ID"));
        // Here the platform menu id is missing too, but the expected failure is about the unknown
        // parent. When a parent is given, the check made is on the parent.
        assertTrue(fails(menuSdk.addMenu(new MenuArg.Add().setParentMenuId("missing").setName("X"))).contains("父菜单不存在"));

        Menu menuC = get(c);
        // menuIdLevels lists the ancestor ids between commas, excluding the menu itself: for C
        // under B under A it is ",a,b,". A root menu carries just ",".
        assertEquals("," + a + "," + b + ",", menuC.getMenuIdLevels());
        assertEquals(",A,B,", menuC.getNameLevels());
        assertEquals("/C/page", menuC.getUrlPath());
        // C has no children, so it is a leaf, while A has B under it.
        assertTrue(menuC.isLeaf());
        assertFalse(get(a).isLeaf());

        // Renaming A to A2 is written through to every descendant's nameLevels, so C's becomes
        // ",A2,B,".
        ok(menuSdk.editMenu(new MenuArg.Edit().setMenuId(a).setName("A2").setIconCls("icon")));
        assertEquals("icon", get(a).getIconCls());
        assertEquals(",A2,B,", get(c).getNameLevels());
        // Disabling C leaves three enabled menus (A, B, D), which the paged counts below rely on.
        ok(menuSdk.enabledMenu(new MenuArg.Enabled().setMenuId(c).setEnabled(false)));
        assertFalse(get(c).isEnabled());

        // The four menus A, B, C and D are found both by platform menu id and by platform code.
        assertEquals(4L, (long) ok(menuSdk.findMenuCount(new MenuArg.Search().setPlatformMenuId(pm))));
        assertEquals(4L, (long) ok(menuSdk.findMenuCount(new MenuArg.Search().setPlatform("menus1"))));
        assertEquals(4, ok(menuSdk.findMenuList(new MenuArg.Search().setPlatform("menus1"))).size());
        // Page 1 of size 2 over the 3 enabled menus returns 2 rows with a total of 3; page 2 of
        // size 2 returns the remaining 1.
        Page<Menu> page = ok(menuSdk.findMenuPage(new MenuArg.Search().setPlatformMenuId(pm).setEnabled(true), 1, 2));
        assertEquals(3L, page.getTotalCount());
        assertEquals(2, page.getResult().size());
        assertEquals(1, ok(menuSdk.findMenuList(new MenuArg.Search().setPlatformMenuId(pm).setEnabled(true), 2, 2)).size());

        // descendants, limited depth, ancestors, and a tree
        assertEquals(Arrays.asList("B", "C"), names(ok(menuSdk.findMenuList(new MenuArg.Search().setPlatformMenuId(pm)
                .setLevelTreeQuery(new LevelTreeQuery().setLevelId(a))))));
        // levelId alone returns all descendants of A (B and C) without A itself; levelNum 1 limits
        // that to one level down, so only B.
        assertEquals(Collections.singletonList("B"), names(ok(menuSdk.findMenuList(new MenuArg.Search().setPlatformMenuId(pm)
                .setLevelTreeQuery(new LevelTreeQuery().setLevelId(a).setLevelNum(1))))));
        // up with incSelf walks from C to its ancestors and keeps C: A2, B, C. Without incSelf the
        // count is 2.
        assertEquals(Arrays.asList("A2", "B", "C"), names(ok(menuSdk.findMenuList(new MenuArg.Search().setPlatformMenuId(pm)
                .setLevelTreeQuery(new LevelTreeQuery().setLevelId(c).setUp(true).setIncSelf(true))))));
        assertEquals(2L, (long) ok(menuSdk.findMenuCount(new MenuArg.Search().setPlatformMenuId(pm)
                .setLevelTreeQuery(new LevelTreeQuery().setLevelId(c).setUp(true)))));
        // sortToTree nests children under their parents, so the roots are A and D, and C sits as
        // the first child of A's first child B.
        List<Menu> tree = ok(menuSdk.findMenuList(new MenuArg.Search().setPlatformMenuId(pm).setSortToTree(true)));
        Menu rootA = tree.stream().filter(m -> m.getMenuId().equals(a)).findFirst().get();
        assertEquals(c, rootA.getChildren().get(0).getChildren().get(0).getMenuId());
        // Excluding A and its children leaves only the other root, D.
        assertEquals(Collections.singletonList("D"), names(ok(menuSdk.findMenuList(new MenuArg.Search().setPlatformMenuId(pm).setExcMenuAndChildrenByMenuId(a)))));
    }

    @Test
    public void menusAreMovedSortedAndDeletedWithTheirSubtrees() {
        // Builds A > B > C plus a second root D.
        long pm = platformMenu("menus2");
        String a = add(pm, null, "A");
        String b = add(pm, a, "B");
        String c = add(pm, b, "C");
        String d = add(pm, null, "D");

        // Moving B under D rewrites C's levels to ",d,b," and ",D,B,". A loses its only child and
        // becomes a leaf again, while D gains one.
        ok(menuSdk.moveMenu(new MenuArg.Move().setMenuId(b).setParentId(d)));
        assertEquals("," + d + "," + b + ",", get(c).getMenuIdLevels());
        assertEquals(",D,B,", get(c).getNameLevels());
        assertTrue(get(a).isLeaf());
        assertFalse(get(d).isLeaf());
        // C is now below D, so making C D's parent would form a cycle and is refused.
        assertTrue(fails(menuSdk.moveMenu(new MenuArg.Move().setMenuId(d).setParentId(c))).contains("子菜单"));
        // Sorting next to a sibling under another parent also moves the menu, so sorting D beside
        // C hits the same descendant check.
        assertTrue(fails(menuSdk.sortMenu(new MenuArg.Sort().setMenuId(d).setSiblingMenuId(c).setUp(true))).contains("子菜单"));

        // D before A, then A before D
        ok(menuSdk.sortMenu(new MenuArg.Sort().setMenuId(d).setSiblingMenuId(a).setUp(true)));
        // Root menus come back in their stored sort order; up=true puts the moved menu just before
        // its sibling.
        List<Menu> roots = ok(menuSdk.findMenuList(new MenuArg.Search().setPlatformMenuId(pm).setParentMenuId("")));
        assertEquals(Arrays.asList(d, a), roots.stream().map(Menu::getMenuId).collect(Collectors.toList()));
        ok(menuSdk.sortMenu(new MenuArg.Sort().setMenuId(a).setSiblingMenuId(d).setUp(true)));
        roots = ok(menuSdk.findMenuList(new MenuArg.Search().setPlatformMenuId(pm).setParentMenuId("")));
        assertEquals(Arrays.asList(a, d), roots.stream().map(Menu::getMenuId).collect(Collectors.toList()));
        // sorting before a sibling under another parent moves the menu there
        ok(menuSdk.sortMenu(new MenuArg.Sort().setMenuId(c).setSiblingMenuId(a).setUp(true)));
        // C is now a root, with an empty parent id, and B has no children left.
        assertEquals("", get(c).getParentMenuId());
        assertTrue(get(b).isLeaf());

        // Deleting D also removes B, which sits under it; C was moved out earlier and survives.
        ok(menuSdk.delMenu(new MenuArg.Del().setMenuId(d)));
        assertNull(get(b));
        // A delete without a menu id is rejected as a bad argument.
        assertTrue(fails(menuSdk.delMenu(new MenuArg.Del())).contains("参数错误"));
        // Only A and C remain after D's subtree is removed.
        assertEquals(Arrays.asList("A", "C"), names(ok(menuSdk.findMenuList(new MenuArg.Search().setPlatformMenuId(pm)))));
    }

    @Test
    public void funBlackListsHideFunsAndWholeTreesAreImported() {
        // Two funs are registered and tied to one component through its fun id list.
        long pm = platformMenu("menus3");
        ok(sdk(FunSdk.class).replaceFun(new FunArg.Replace().setFunList(Arrays.asList(
                new Fun().setId("menus3.f1").setName("f1").setUrl("/menus3/f1"),
                new Fun().setId("menus3.f2").setName("f2").setUrl("/menus3/f2")))));
        ok(sdk(ComponentSdk.class).replaceComponent(new ComponentArg.Replace().setComponentList(Collections.singletonList(
                new Component().setClassId("menus3.Page").setName("menus3 page").setWebFunIdList(Arrays.asList("menus3.f1", "menus3.f2"))))));
        String a = add(pm, null, "A");
        String plain = add(pm, null, "plain");
        // The component id is the MD5 hex of the component's class id, which is how the menu is
        // linked to "menus3.Page".
        ok(menuSdk.editMenu(new MenuArg.Edit().setMenuId(a).setComponentId(DigestUtils.md5Hex("menus3.Page"))));
        assertEquals("menus3 page", get(a).getComponentName());

        // The black list is stored as the fun ids; with one id it reads back as "menus3.f1".
        ok(menuSdk.modifyMenuFunBlankList(new MenuArg.FunBlackList().setMenuId(a).setFunIds(Collections.singletonList("menus3.f1"))));
        assertEquals("menus3.f1", get(a).getFunBlackList());
        // The funs of a menu are its component's funs minus the black list: f1 and f2 less f1
        // leaves f2.
        List<Fun> funs = ok(sdk(FunSdk.class).findFunList(new FunArg.Search().setMenuId(a)));
        assertEquals(Collections.singletonList("menus3.f2"), funs.stream().map(Fun::getId).collect(Collectors.toList()));
        // Only ids of funs that exist are accepted, and only on a menu linked to a component
        // ("plain" has none).
        assertTrue(fails(menuSdk.modifyMenuFunBlankList(new MenuArg.FunBlackList().setMenuId(a).setFunIds(Collections.singletonList("nope")))).contains("功能ID不存在"));
        assertTrue(fails(menuSdk.modifyMenuFunBlankList(new MenuArg.FunBlackList().setMenuId(plain).setFunIds(Collections.singletonList("menus3.f1")))).contains("未关联组件"));
        // switching the component clears the black list
        ok(menuSdk.editMenu(new MenuArg.Edit().setMenuId(a).setComponentId("")));
        assertNull(get(a).getFunBlackList());

        // Import takes caller-given ids and precomputed level strings; a root has parent "" and
        // levels ",".
        ok(menuSdk.importMenu(new MenuArg.Import().setPlatformMenuId(pm).setMenuList(Arrays.asList(
                new Menu().setMenuId("imp-root").setName("root").setParentMenuId("").setMenuIdLevels(",").setNameLevels(",").setEnabled(true),
                new Menu().setMenuId("imp-leaf").setName("leaf").setParentMenuId("imp-root").setMenuIdLevels(",imp-root,").setNameLevels(",root,").setLeaf(true).setEnabled(true)))));
        // After the import only "leaf" and "root" are listed, so the earlier menus A and plain of
        // this platform menu are gone: import replaces them.
        assertEquals(Arrays.asList("leaf", "root"), names(ok(menuSdk.findMenuList(new MenuArg.Search().setPlatformMenuId(pm)))));
        // The level query by the imported id finds the child, so the given menuIdLevels are used
        // as stored.
        assertEquals(Collections.singletonList("leaf"), names(ok(menuSdk.findMenuList(new MenuArg.Search().setPlatformMenuId(pm)
                .setLevelTreeQuery(new LevelTreeQuery().setLevelId("imp-root"))))));
        // A menu without parentMenuId is rejected, and the message names that field.
        assertTrue(fails(menuSdk.importMenu(new MenuArg.Import().setPlatformMenuId(pm).setMenuList(Collections.singletonList(
                new Menu().setMenuId("x").setName("x"))))).contains("parentMenuId"));
    }

    @Test
    public void roleMenusShowWhatARoleIsGranted() {
        long pm = platformMenu("menus4");
        String a = add(pm, null, "A");
        add(pm, a, "B");
        // Each new platform has a default role and an admin role, found here by those two flags.
        long roleId = ok(platformSdk.findRoleList(new PlatformRoleArg.Search().setPlatform("menus4").setDefaults(true))).get(0).getId();
        long adminRoleId = ok(platformSdk.findRoleList(new PlatformRoleArg.Search().setPlatform("menus4").setAdmin(true))).get(0).getId();
        // Only A is granted to the default role; its child B is not.
        ok(sdk(PermissionSdk.class).addRoleMenu(new PermissionArg.AddMenu().setRoleId(roleId).setPlatform("menus4").setMenuIds(Collections.singletonList(a))));

        // The role-menu page lists every menu of the platform menu (2) with a hasPermission flag,
        // and only A carries it.
        Page<RoleMenu> page = ok(menuSdk.findRoleMenuPage(new MenuArg.RoleSearch().setRoleId(roleId).setPlatformMenuId(pm), 1, 10));
        assertEquals(2L, page.getTotalCount());
        assertEquals(Collections.singletonList("A"), page.getResult().stream().filter(RoleMenu::isHasPermission).map(RoleMenu::getName).collect(Collectors.toList()));
        // As a tree found by platform code there is one root, A, with B under it.
        List<RoleMenu> tree = ok(menuSdk.findRoleMenuList(new MenuArg.RoleSearch().setRoleId(roleId).setPlatform("menus4").setSortToTree(true)));
        assertEquals(1, tree.size());
        assertEquals("B", tree.get(0).getChildren().get(0).getName());
        // The level query from A returns just B, within page 1 of size 10.
        assertEquals(1, ok(menuSdk.findRoleMenuList(new MenuArg.RoleSearch().setRoleId(roleId).setPlatformMenuId(pm)
                .setLevelTreeQuery(new LevelTreeQuery().setLevelId(a)), 1, 10)).size());
        List<RoleMenu> admin = ok(menuSdk.findRoleMenuList(new MenuArg.RoleSearch().setRoleId(adminRoleId).setPlatformMenuId(pm)));
        // For the admin role every menu is flagged with admin permission.
        assertTrue(admin.stream().allMatch(RoleMenu::isAdminPermission));
        // A role-menu search without a role id fails.
        assertTrue(fails(menuSdk.findRoleMenuList(new MenuArg.RoleSearch().setPlatformMenuId(pm))).length() > 0);
    }
}
