/*
 * Tests the function and component catalogues through their SDKs, against a server started once
 * for the class. Entries are synced in batches by replace calls, then grouped into modules and a
 * classify tree, counted, paged and modified. Functions are also granted to a platform role. The
 * tests use the modules fc, fcc, fz and fzc. With allCover, a replace also removes entries missing
 * from its batch, and components are addressed by an id the test derives as the MD5 hex of the
 * class id.
 */
package com.quanovex.devframework.webplatform.service.core;

import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.ComponentSdk;
import com.quanovex.devframework.webplatform.sdk.core.FunSdk;
import com.quanovex.devframework.webplatform.sdk.core.PermissionSdk;
import com.quanovex.devframework.webplatform.sdk.core.PlatformSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.ComponentArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.FunArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PermissionArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformRoleArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Component;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Fun;
import com.quanovex.devframework.webplatform.sdk.core.pojo.RoleFun;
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

public class FunComponentSdkTest extends WebplatformServer {

    static FunSdk funSdk;
    static ComponentSdk componentSdk;

    @BeforeClass
    public static void start() throws Exception {
        startServer();
        funSdk = sdk(FunSdk.class);
        componentSdk = sdk(ComponentSdk.class);
    }

    @Test
    public void funsAreSyncedFromACatalogueFoundAndGrantedToRoles() {
        // fc.a sits under the classify path x,y and fc.b under x; commas separate the levels.
        ok(funSdk.replaceFun(new FunArg.Replace().setFunList(Arrays.asList(
                new Fun().setId("fc.a").setModule("fc").setClassifyLevel("x,y").setName("a").setUrl("/fc/a"),
                new Fun().setId("fc.b").setModule("fc").setClassifyLevel("x").setName("b").setUrl("/fc/b")))));
        // A function with no url is refused with a message naming url.
        assertTrue(fails(funSdk.replaceFun(new FunArg.Replace().setFunList(Collections.singletonList(new Fun().setId("fc.c").setName("c"))))).contains("url"));

        assertTrue(ok(funSdk.findModuleList()).stream().anyMatch(m -> "fc".equals(m.getId())));
        // With sortToTree, the paths form one root x whose first child is x,y.
        List<Fun.Classify> classifies = ok(funSdk.findClassifyLevelList(new FunArg.Classify().setModule("fc").setSortToTree(true)));
        assertEquals(1, classifies.size());
        assertEquals("x", classifies.get(0).getId());
        assertEquals("x,y", classifies.get(0).getChildren().get(0).getId());

        assertEquals(2L, (long) ok(funSdk.findFunCount(new FunArg.Search().setModule("fc"))));
        // Filtering by classify name x counts 1, so fc.a under x,y does not match it.
        assertEquals(1L, (long) ok(funSdk.findFunCount(new FunArg.Search().setModule("fc").setClassifyName("x"))));
        // Pages of size 1 run a, then b, and the url filter picks out fc.b alone.
        Page<Fun> page = ok(funSdk.findFunPage(new FunArg.Search().setModule("fc"), 1, 1));
        assertEquals(2L, page.getTotalCount());
        assertEquals("a", page.getResult().get(0).getName());
        assertEquals("b", ok(funSdk.findFunList(new FunArg.Search().setModule("fc"), 2, 1)).get(0).getName());
        assertEquals(1, ok(funSdk.findFunList(new FunArg.Search().setUrl("/fc/b"))).size());

        // Modify sets needPermission and keeps the url; an unknown id is refused.
        ok(funSdk.modifyFun(new FunArg.Modify().setId("fc.a").setNeedPermission(true)));
        Fun a = ok(funSdk.getFun(new FunArg.Get().setId("fc.a")));
        assertTrue(a.isNeedPermission());
        assertEquals("/fc/a", a.getUrl());
        assertTrue(fails(funSdk.modifyFun(new FunArg.Modify().setId("nope").setNeedPermission(true))).contains("功能不存在"));

        // The new platform fc supplies a default role, which is then granted fc.b.
        ok(sdk(PlatformSdk.class).addPlatform(new PlatformArg.Add().setPlatform("fc").setName("fc")));
        long roleId = ok(sdk(PlatformSdk.class).findRoleList(new PlatformRoleArg.Search().setPlatform("fc").setDefaults(true))).get(0).getId();
        ok(sdk(PermissionSdk.class).addRoleFun(new PermissionArg.AddFun().setRoleId(roleId).setPlatform("fc").setFunIds(Collections.singletonList("fc.b"))));
        // The role view lists each function of module fc with a hasPermission flag, false for fc.a
        // and true for fc.b.
        List<RoleFun> roleFuns = ok(funSdk.findRoleFunList(new FunArg.RoleSearch().setRoleId(roleId).setModule("fc")));
        assertEquals(Arrays.asList("fc.a", "fc.b"), roleFuns.stream().map(RoleFun::getId).collect(Collectors.toList()));
        assertFalse(roleFuns.get(0).isHasPermission());
        assertTrue(roleFuns.get(1).isHasPermission());
        // Paging the role view reports a total of 2 with one item per page.
        Page<RoleFun> rolePage = ok(funSdk.findRoleFunPage(new FunArg.RoleSearch().setRoleId(roleId).setModule("fc"), 1, 1));
        assertEquals(2L, rolePage.getTotalCount());
        assertEquals(1, ok(funSdk.findRoleFunList(new FunArg.RoleSearch().setRoleId(roleId).setModule("fc"), 2, 1)).size());
        // The role belongs to platform fc, so naming platform root makes it unknown.
        assertTrue(fails(funSdk.findRoleFunList(new FunArg.RoleSearch().setRoleId(roleId).setPlatform("root"))).contains("角色不存在"));

        // a full catalogue: fc.a changes (keeping its permission flag), fc.c is new, everything else goes
        ok(funSdk.replaceFun(new FunArg.Replace().setAllCover(true).setFunList(Arrays.asList(
                new Fun().setId("fc.a").setModule("fc").setName("a2").setUrl("/fc/a2"),
                new Fun().setId("fc.c").setModule("fc").setName("c").setUrl("/fc/c")))));
        // fc.a takes the new name but keeps the needPermission set earlier, and fc.b, absent from
        // the batch, is gone.
        a = ok(funSdk.getFun(new FunArg.Get().setId("fc.a")));
        assertEquals("a2", a.getName());
        assertTrue(a.isNeedPermission());
        assertNull(ok(funSdk.getFun(new FunArg.Get().setId("fc.b"))));
        // The unfiltered list holds only a2 and c, so entries of any module that are missing from
        // the batch are removed.
        assertEquals(Arrays.asList("a2", "c"), ok(funSdk.findFunList(new FunArg.Search())).stream().map(Fun::getName).collect(Collectors.toList()));
    }

    @Test
    public void componentsAreSyncedFromACatalogueAndFound() {
        // The component id is the MD5 hex of its class id, computed here to look CompA up.
        String idA = DigestUtils.md5Hex("fc.CompA");
        // CompA's function ids f1, a blank and f1 again read back below as just f1.
        ok(componentSdk.replaceComponent(new ComponentArg.Replace().setComponentList(Arrays.asList(
                new Component().setClassId("fc.CompA").setModule("fcc").setClassifyLevel("p,q").setName("CompA").setWebPath("/a").setWebFunIdList(Arrays.asList("f1", "", "f1")),
                new Component().setClassId("fc.CompB").setModule("fcc").setClassifyLevel("p").setName("CompB")))));
        // Two entries with the same class id in one batch are refused.
        assertTrue(fails(componentSdk.replaceComponent(new ComponentArg.Replace().setComponentList(Arrays.asList(
                new Component().setClassId("dup").setName("x"), new Component().setClassId("dup").setName("y"))))).contains("classId冲突"));

        assertTrue(ok(componentSdk.findModuleList()).stream().anyMatch(m -> "fcc".equals(m.getId())));
        // The tree has one root p, whose first child is p,q.
        List<Component.Classify> classifies = ok(componentSdk.findClassifyLevelList(new ComponentArg.Classify().setModule("fcc").setSortToTree(true)));
        assertEquals(1, classifies.size());
        assertEquals("p,q", classifies.get(0).getChildren().get(0).getId());

        // Counting, paging with size 1 and the key filter behave as they do for functions.
        assertEquals(2L, (long) ok(componentSdk.findComponentCount(new ComponentArg.Search().setModule("fcc"))));
        Page<Component> page = ok(componentSdk.findComponentPage(new ComponentArg.Search().setModule("fcc"), 1, 1));
        assertEquals(2L, page.getTotalCount());
        assertEquals("CompA", page.getResult().get(0).getName());
        assertEquals("CompB", ok(componentSdk.findComponentList(new ComponentArg.Search().setModule("fcc"), 2, 1)).get(0).getName());
        assertEquals(1, ok(componentSdk.findComponentList(new ComponentArg.Search().setKey("CompB"))).size());

        Component a = ok(componentSdk.getComponent(new ComponentArg.Get().setId(idA)));
        assertEquals("fc.CompA", a.getClassId());
        assertEquals("/a", a.getWebPath());
        assertEquals(Collections.singletonList("f1"), a.getWebFunIdList());
        // webPathInit false is accepted for an existing id, and an unknown id is refused.
        ok(componentSdk.modifyComponent(new ComponentArg.Modify().setId(idA).setWebPathInit(false)));
        assertTrue(fails(componentSdk.modifyComponent(new ComponentArg.Modify().setId("nope").setWebPathInit(false))).contains("组件不存在"));

        // The full cover renames CompA, replaces its function ids with f2 and removes CompB.
        ok(componentSdk.replaceComponent(new ComponentArg.Replace().setAllCover(true).setComponentList(Collections.singletonList(
                new Component().setClassId("fc.CompA").setModule("fcc").setName("CompA2").setWebFunIdList(Collections.singletonList("f2"))))));
        a = ok(componentSdk.getComponent(new ComponentArg.Get().setId(idA)));
        assertEquals("CompA2", a.getName());
        assertEquals(Collections.singletonList("f2"), a.getWebFunIdList());
        assertNull(ok(componentSdk.getComponent(new ComponentArg.Get().setId(DigestUtils.md5Hex("fc.CompB")))));
    }

    @Test
    public void unclassifiedEntryIsATopLevelClassifyWithoutChildren() {
        // fz.a has no classify path while fz.b has m,n, and no entry has the path m itself.
        ok(funSdk.replaceFun(new FunArg.Replace().setFunList(Arrays.asList(
                new Fun().setId("fz.a").setModule("fz").setName("a").setUrl("/fz/a"),
                new Fun().setId("fz.b").setModule("fz").setClassifyLevel("m,n").setName("b").setUrl("/fz/b")))));
        List<Fun.Classify> funTree = ok(funSdk.findClassifyLevelList(new FunArg.Classify().setModule("fz").setSortToTree(true)));
        // Entries without a path form a top-level node with an empty id and the name 无分类, placed
        // before m and without children; m is built from the prefix of m,n.
        assertEquals(Arrays.asList("", "m"), funTree.stream().map(Fun.Classify::getId).collect(Collectors.toList()));
        assertEquals("无分类", funTree.get(0).getName());
        assertTrue(funTree.get(0).getChildren().isEmpty());
        assertEquals("m,n", funTree.get(1).getChildren().get(0).getId());

        // A classify of one space is grouped like a missing one.
        ok(componentSdk.replaceComponent(new ComponentArg.Replace().setComponentList(Arrays.asList(
                new Component().setClassId("fz.CompA").setModule("fzc").setClassifyLevel(" ").setName("CompA"),
                new Component().setClassId("fz.CompB").setModule("fzc").setClassifyLevel("m,n").setName("CompB")))));
        List<Component.Classify> componentTree = ok(componentSdk.findClassifyLevelList(new ComponentArg.Classify().setModule("fzc").setSortToTree(true)));
        assertEquals(Arrays.asList("", "m"), componentTree.stream().map(Component.Classify::getId).collect(Collectors.toList()));
        assertTrue(componentTree.get(0).getChildren().isEmpty());
        assertEquals("m,n", componentTree.get(1).getChildren().get(0).getId());
    }
}
