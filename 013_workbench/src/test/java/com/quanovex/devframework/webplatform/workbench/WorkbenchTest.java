/*
 * Integration tests for the workbench against the running service. They cover the root lab under
 * /_rootlab and /api/_rootlab_api, and the workbench API under /api/_webplatform_workbench for
 * users signed in by SSO header. Calls go through a WorkbenchServer.Browser marked as an AJAX
 * request, so an unauthenticated API call answers JSON code 1000. ok asserts code 0 and unwraps
 * data, and list asks for every row with returnAll=true. Tests create their own platforms, menus,
 * users and roles named with the RUN suffix. Several tests run fun/sync first so that function
 * records such as WebPlatformUserAdd exist before permissions are granted or checked.
 */
package com.quanovex.devframework.webplatform.workbench;

import com.google.common.collect.ImmutableMap;
import com.quanovex.devframework.common.utils.JsonUtils;
import com.quanovex.devframework.webplatform.workbench.WorkbenchServer.Browser;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The workbench (root lab and platform-user workbench) against the running webplatform service.
 */
public class WorkbenchTest {

    /**
     * 2176782336 is 36^6, so the suffix has at most six base-36 digits; it keeps accounts and
     * platform codes from separate runs apart on the shared test database.
     */
    private static final String RUN = Long.toString(System.nanoTime() % 2176782336L, 36);
    private static final String CORE = "/api/_rootlab_api/core";
    private static final String WB = "/api/_webplatform_workbench";

    @BeforeClass
    public static void start() throws Exception {
        WorkbenchServer.start();
    }

    /**
     * headers alternates names and values, and a later pair can override X-Requested-With. For
     * example, ajax("X-Sso-User-Id", "0") sends both that header and X-Requested-With.
     */
    private static Browser ajax(String... headers) {
        Map<String, String> map = new HashMap<>();
        map.put("X-Requested-With", "XMLHttpRequest");
        for (int i = 0; i < headers.length; i += 2) {
            map.put(headers[i], headers[i + 1]);
        }
        return new Browser(map);
    }

    /**
     * Each call makes a new Browser, so every caller gets its own root session, signed in through
     * the form login.
     */
    private static Browser root() throws Exception {
        Browser b = ajax();
        ok(b.form("/api/_rootlab_api/login", "account", "root", "pwd", "root2root"));
        return b;
    }

    private static Browser sso(String account) {
        // The SSO user JSON here also carries a mobile number and an empty photo.
        return ajax("X-Sso-User", JsonUtils.toJson(ImmutableMap.of("account", account, "name", "Sso " + account, "email", account + "@example.com", "mobile", "13800000000", "photo", "")));
    }

    private static int code(Map<String, Object> r) {
        // JSON numbers may parse as Integer or Long, so the code is read through Number.
        return ((Number) r.get("code")).intValue();
    }

    @SuppressWarnings("unchecked")
    private static <T> T ok(Map<String, Object> r) {
        // The whole response is the assertion message, so a failure shows the server's code and
        // message.
        assertEquals(String.valueOf(r), 0, code(r));
        // The unchecked cast lets the caller's target type decide what data is taken to be; a
        // wrong type shows up only as a ClassCastException where the value is used.
        return (T) r.get("data");
    }

    private static List<Map<String, Object>> list(Browser b, String path, Object form) throws Exception {
        // returnAll goes in the query string while the filter travels as the JSON body.
        return ok(b.post(path + "?returnAll=true", form));
    }

    private static long id(Map<String, Object> m) {
        return ((Number) m.get("id")).longValue();
    }

    /** A new platform with its own platform menu; returns {platform, menuId}. */
    private static Object[] platform(Browser root, String code) throws Exception {
        // Creates the platform and then one menu for it; the listing with defaults false is
        // expected to return the new menu first, and its id is returned alongside the code.
        ok(root.post(CORE + "/platform/add", ImmutableMap.of("platform", code, "name", "平台" + code, "enabled", true)));
        ok(root.post(CORE + "/platform/menu/add", ImmutableMap.of("platform", code, "name", "菜单" + code, "enabled", true)));
        List<Map<String, Object>> menus = list(root, CORE + "/platform/menu/list", ImmutableMap.of("platform", code, "defaults", false));
        return new Object[]{code, id(menus.get(0))};
    }

    @Test
    public void rootLabPageAndLoginLogoutAndEveryApiGroupNeedsLogin() throws Exception {
        Browser b = ajax();
        for (String path : new String[]{"/mainMenu", "/user/page", "/platform/page", "/menu/page", "/fun/module/list",
                "/component/module/list", "/permission/rolefun/page"}) {
            // Every API group, list and page calls included, must refuse with 1000 before login.
            assertEquals(path, 1000, code(b.post(CORE + path, Collections.emptyMap())));
        }
        // The page route redirects to the login page even though this Browser sends
        // X-Requested-With.
        b.get("/_rootlab/index");
        assertEquals(302, b.status);
        assertTrue(b.location, b.location.endsWith("/_rootlab/login"));
        assertTrue(b.get("/_rootlab/login").contains("/api/_rootlab_api/login"));

        // A wrong password must fail, and the next line checks that it left the session signed
        // out.
        assertNotEquals(0, code(b.form("/api/_rootlab_api/login", "account", "root", "pwd", "wrong")));
        assertEquals(1000, code(b.post(CORE + "/mainMenu", null)));
        ok(b.form("/api/_rootlab_api/login", "account", "root", "pwd", "root2root"));
        b.get("/_rootlab/index");
        assertEquals(200, b.status);
        assertTrue(b.body.contains("CTX_API: ''"));
        List<Map<String, Object>> menu = ok(b.post(CORE + "/mainMenu", null));
        // Menu entries compare as whole maps, so both the name and the path must match exactly.
        assertTrue(String.valueOf(menu), menu.contains(ImmutableMap.of("name", "系统管理", "path", "/_rootlab/index")));

        // Posts an empty form body; afterwards the same session must be refused again.
        ok(b.form("/api/_rootlab_api/loginOut"));
        assertEquals(1000, code(b.post(CORE + "/mainMenu", null)));
    }

    @Test
    public void rootLabUsers() throws Exception {
        Browser root = root();
        String account = "u" + RUN;
        // user/add answers with the new user's id as data.
        long id = ((Number) ok(root.post(CORE + "/user/add", ImmutableMap.of("account", account, "pwd", "secret123", "platform", "root", "name", "用户" + RUN)))).longValue();
        Map<String, Object> page = ok(root.post(CORE + "/user/page", ImmutableMap.of("account", account)));
        assertEquals(1, ((Number) page.get("totalCount")).intValue());
        // modify/info names its target inside a nested where object, while modify/status and del
        // take accountId and detail takes id.
        ok(root.post(CORE + "/user/modify/info", ImmutableMap.of("name", "改名" + RUN, "where", ImmutableMap.of("userId", id))));
        ok(root.post(CORE + "/user/modify/status", ImmutableMap.of("accountId", id, "status", 1)));
        Map<String, Object> user = ok(root.post(CORE + "/user/detail", ImmutableMap.of("id", id)));
        assertEquals("改名" + RUN, user.get("name"));
        assertEquals(1, ((Number) user.get("status")).intValue());
        ok(root.post(CORE + "/user/del", ImmutableMap.of("accountId", id)));
        // The response is read raw rather than through ok, since only its missing data is checked
        // after the delete.
        assertEquals(null, root.post(CORE + "/user/detail", ImmutableMap.of("id", id)).get("data"));
    }

    @Test
    public void rootLabPlatformsPlatformMenusAndPlatformRoles() throws Exception {
        Browser root = root();
        String code = "p" + RUN;
        // p holds the platform code and the id of its platform menu.
        Object[] p = platform(root, code);
        Map<String, Object> platform = list(root, CORE + "/platform/list", ImmutableMap.of("platform", code)).get(0);
        ok(root.post(CORE + "/platform/modify", ImmutableMap.of("id", id(platform), "name", "改" + code)));
        ok(root.post(CORE + "/platform/status", ImmutableMap.of("id", id(platform), "enabled", false)));
        assertEquals(false, ((Map<?, ?>) ok(root.post(CORE + "/platform/detail", ImmutableMap.of("id", id(platform))))).get("enabled"));

        ok(root.post(CORE + "/platform/menu/modify", ImmutableMap.of("id", p[1], "name", "改菜单")));
        assertEquals("改菜单", ((Map<?, ?>) ok(root.post(CORE + "/platform/menu/detail", ImmutableMap.of("id", p[1])))).get("name"));

        ok(root.post(CORE + "/platform/role/add", ImmutableMap.of("platform", code, "name", "角色" + RUN)));
        Map<String, Object> role = list(root, CORE + "/platform/role/list", ImmutableMap.of("platform", code, "key", "角色" + RUN)).get(0);
        // canDel must be exactly Boolean.FALSE; a missing value fails too.
        assertEquals(true, role.get("canDel") == Boolean.FALSE);
        ok(root.post(CORE + "/platform/role/modify", ImmutableMap.of("id", id(role), "name", "改角色" + RUN)));
        assertEquals("改角色" + RUN, ((Map<?, ?>) ok(root.post(CORE + "/platform/role/detail", ImmutableMap.of("id", id(role))))).get("name"));
        // Deletes in reverse order of creation: role, platform menu, platform. The empty list
        // below confirms the platform is gone.
        ok(root.post(CORE + "/platform/role/del", ImmutableMap.of("id", id(role))));
        ok(root.post(CORE + "/platform/menu/del", ImmutableMap.of("id", p[1])));
        ok(root.post(CORE + "/platform/del", ImmutableMap.of("id", id(platform))));
        assertTrue(list(root, CORE + "/platform/list", ImmutableMap.of("platform", code)).isEmpty());
    }

    @Test
    public void rootLabMenusWithExportAndImport() throws Exception {
        Browser root = root();
        Object[] from = platform(root, "m" + RUN);
        Object[] to = platform(root, "n" + RUN);
        ok(root.post(CORE + "/menu/add", ImmutableMap.of("platformMenuId", from[1], "name", "菜单A" + RUN, "urlPath", "/a")));
        List<Map<String, Object>> menus = list(root, CORE + "/menu/list", ImmutableMap.of("platformMenuId", from[1]));
        assertEquals(1, menus.size());
        ok(root.post(CORE + "/menu/modify", ImmutableMap.of("menuId", menus.get(0).get("menuId"), "name", "菜单B" + RUN)));

        // Export is a GET returning JSON text that must already carry the renamed menu.
        String exported = root.get(CORE + "/menu/export?platformMenuId=" + from[1]);
        assertEquals(200, root.status);
        assertTrue(exported, exported.contains("菜单B" + RUN));

        // The multipart body is built by hand: a platformMenuId part naming the target platform
        // menu and a file part with the exported JSON, each opened by --boundary and all closed by
        // --boundary--, with CRLF line ends.
        String boundary = "----b" + RUN;
        String multipart = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"platformMenuId\"\r\n\r\n" + to[1]
                + "\r\n--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"menu.json\"\r\nContent-Type: application/json\r\n\r\n"
                + exported + "\r\n--" + boundary + "--\r\n";
        ok(JsonUtils.parseJson(root.request("POST", CORE + "/menu/import", "multipart/form-data; boundary=" + boundary, multipart.getBytes(StandardCharsets.UTF_8)), Map.class));
        menus = list(root, CORE + "/menu/list", ImmutableMap.of("platformMenuId", to[1]));
        // Importing into the second platform's menu must reproduce the renamed entry there.
        assertEquals("菜单B" + RUN, menus.get(0).get("name"));
    }

    @Test
    public void rootLabFunSyncFromWebFunsAndComponentSyncFromWebPageMap() throws Exception {
        Browser root = root();
        // Sync builds the function records from the web functions, which is how WebPlatformUserAdd
        // gets its workbench URL.
        ok(root.form(CORE + "/fun/sync"));
        Map<String, Object> fun = list(root, CORE + "/fun/list", ImmutableMap.of("id", "WebPlatformUserAdd")).get(0);
        assertEquals("/api/_webplatform_workbench/user/add", fun.get("url"));
        ok(root.post(CORE + "/fun/module/list", null));

        ok(root.form(CORE + "/component/sync"));
        List<Map<String, Object>> components = list(root, CORE + "/component/list", Collections.emptyMap());
        // Picks the synced component by class id; get() throws NoSuchElementException if component
        // sync did not register it.
        Map<String, Object> component = components.stream().filter(c -> "com.quanovex.webplatform.workbench.core.RoleManagePage".equals(c.get("classId"))).findFirst().get();
        Map<String, Object> detail = ok(root.post(CORE + "/component/detail", ImmutableMap.of("id", component.get("id"))));
        assertEquals("/core/role", detail.get("webPath"));
    }

    @Test
    public void rootLabRolePermissions() throws Exception {
        Browser root = root();
        ok(root.form(CORE + "/fun/sync"));
        String code = "r" + RUN;
        Object[] p = platform(root, code);
        ok(root.post(CORE + "/platform/role/add", ImmutableMap.of("platform", code, "name", "权限角色")));
        long roleId = id(list(root, CORE + "/platform/role/list", ImmutableMap.of("platform", code, "key", "权限角色")).get(0));
        ok(root.post(CORE + "/menu/add", ImmutableMap.of("platformMenuId", p[1], "name", "权限菜单")));
        Object menuId = list(root, CORE + "/menu/list", ImmutableMap.of("platformMenuId", p[1])).get(0).get("menuId");

        ok(root.post(CORE + "/permission/rolefun/add", ImmutableMap.of("roleId", roleId, "funIds", Collections.singletonList("WebPlatformUserAdd"), "platform", code)));
        // rolefun/list returns functions with a hasPermission flag, which must be true for the
        // granted function.
        assertTrue(list(root, CORE + "/permission/rolefun/list", ImmutableMap.of("roleId", roleId)).stream().anyMatch(f -> "WebPlatformUserAdd".equals(f.get("id")) && Boolean.TRUE.equals(f.get("hasPermission"))));
        ok(root.post(CORE + "/permission/rolemenu/add", ImmutableMap.of("roleId", roleId, "menuIds", Collections.singletonList(menuId), "platform", code)));
        assertTrue(list(root, CORE + "/permission/rolemenu/list", ImmutableMap.of("roleId", roleId, "platformMenuId", p[1])).stream().anyMatch(m -> menuId.equals(m.get("menuId")) && Boolean.TRUE.equals(m.get("hasPermission"))));
        ok(root.post(CORE + "/permission/rolefun/del", ImmutableMap.of("roleId", roleId, "funIds", Collections.singletonList("WebPlatformUserAdd"), "platform", code)));
        ok(root.post(CORE + "/permission/rolemenu/del", ImmutableMap.of("roleId", roleId, "menuIds", Collections.singletonList(menuId), "platform", code)));
        // After both grants are removed, no function in the role's list may still be flagged.
        assertTrue(list(root, CORE + "/permission/rolefun/list", ImmutableMap.of("roleId", roleId)).stream().noneMatch(f -> Boolean.TRUE.equals(f.get("hasPermission"))));
    }

    @Test
    public void workbenchSsoSignInCreatesTheLocalUserOnceAndServesShellAndScript() throws Exception {
        String account = "s" + RUN;
        Browser b = sso(account);
        String shell = b.get("/");
        assertEquals(200, b.status);
        assertTrue(shell, shell.contains("<script src=\"/api/_js/workbench?_timestamp="));
        String js = b.get("/api/_js/workbench");
        assertTrue(js, js.startsWith("var _workbench=") && js.contains("\"account\":\"" + account + "\""));

        Browser again = sso(account);
        again.get("/");
        assertEquals(200, again.status);
        // A separate root session searches by account, and finding exactly one user proves the
        // second sign-in did not create another.
        Map<String, Object> page = ok(root().post(CORE + "/user/page", ImmutableMap.of("account", account)));
        assertEquals(1, ((Number) page.get("totalCount")).intValue());
    }

    @Test
    public void workbenchUserMenuTreeUsersRolesPermissionsAndReadOnlyMenusAndPlatforms() throws Exception {
        Browser b = sso("w" + RUN);
        b.get("/");
        // Here a trailing semicolon is stripped with a regex before parsing, and _funMap must be
        // present in the script.
        Map<String, Object> js = JsonUtils.parseJson(b.get("/api/_js/workbench").substring("var _workbench=".length()).replaceAll(";$", ""), Map.class);
        assertTrue(String.valueOf(js), js.containsKey("_funMap"));

        // This call and the list calls below assert only that the signed-in workbench user gets
        // code 0; their contents are mostly not inspected.
        ok(b.form(WB + "/common/user/menu", "sortToTree", "true"));
        Map<String, Object> users = ok(b.post(WB + "/user/page", Collections.emptyMap()));
        assertTrue(((List<?>) users.get("result")).size() > 0);
        List<Map<String, Object>> roles = list(b, WB + "/platform/role/list", Collections.emptyMap());
        // Uses the first role visible to this user for the permission lists.
        long roleId = id(roles.get(0));
        list(b, WB + "/permission/rolefun/list", ImmutableMap.of("roleId", roleId));
        list(b, WB + "/permission/rolemenu/list", ImmutableMap.of("roleId", roleId));
        assertTrue(list(b, WB + "/platform/list", Collections.emptyMap()).stream().anyMatch(p -> "root".equals(p.get("platform"))));
        list(b, WB + "/platform/menu/list", Collections.emptyMap());
        list(b, WB + "/menu/list", Collections.emptyMap());
    }

    @Test
    public void workbenchRefusesWithoutLoginAndWithoutTheFunAndSignsInByUserId() throws Exception {
        Browser anonymous = ajax();
        Map<String, Object> r = anonymous.post(WB + "/user/page", Collections.emptyMap());
        assertEquals(1000, code(r));
        assertEquals("/login", ((Map<?, ?>) r.get("data")).get("loginUrl"));
        Browser page = new Browser(Collections.emptyMap());
        // Without X-Requested-With the page redirects, and backUrl keeps the query string encoded:
        // /core/user?x=1 becomes %2Fcore%2Fuser%3Fx%3D1.
        page.get("/core/user?x=1");
        assertEquals(302, page.status);
        assertTrue(page.location, page.location.contains("/login?backUrl=") && page.location.contains("%2Fcore%2Fuser%3Fx%3D1"));

        // Syncing first makes sure the user/add function is registered, so the refusal below comes
        // from the permission check.
        ok(root().form(CORE + "/fun/sync"));
        Browser user = sso("f" + RUN);
        r = user.post(WB + "/user/add", ImmutableMap.of("account", "g" + RUN, "pwd", "secret1"));
        // The freshly created SSO user has no role granting user/add, so it gets code 1 with the
        // service's refusal message.
        assertEquals(1, code(r));
        assertEquals("您无权限操作", r.get("message"));

        // The id header signs this session in as root, which is then accepted by the root lab API
        // as well.
        Browser byId = ajax("X-Sso-User-Id", "0");
        assertTrue(byId.get("/api/_js/workbench").contains("\"account\":\"root\""));
        ok(byId.post(CORE + "/mainMenu", null));
    }
}
