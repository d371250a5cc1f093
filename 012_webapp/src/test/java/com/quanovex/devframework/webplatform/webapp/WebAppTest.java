/*
 * Integration tests that drive the example web app through WebAppServer.Browser with three kinds
 * of sign-in: the X-Sso-User JSON header, the X-Sso-User-Id header, or none. Each test reads the
 * page shell and the /api/_js/workbench script. workbenchUser cuts the "var _workbench=" prefix
 * and the final character off the script and parses the rest as JSON to reach its _user map. The
 * signature test takes a signed URL from the page and checks it against the IUrlSignature bean
 * fetched from the running root context.
 */
package com.quanovex.devframework.webplatform.webapp;

import com.google.common.collect.ImmutableMap;
import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.utils.JsonUtils;
import com.quanovex.devframework.webplatform.webapp.WebAppServer.Browser;
import com.quanovex.devframework.webplatform.webapp.conf.api.IUrlSignature;

import java.net.URLDecoder;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.support.WebApplicationContextUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The example web app against the running webplatform service.
 */
public class WebAppTest {

    /**
     * 2176782336 is 36^6, so the suffix has at most six base-36 digits; adding it to account names
     * keeps each run's SSO users apart on a shared test database.
     */
    private static final String RUN = Long.toString(System.nanoTime() % 2176782336L, 36);

    @BeforeClass
    public static void start() throws Exception {
        WebAppServer.start();
    }

    private static Browser sso(String account) {
        // The SSO user is sent as JSON with account, name and email; the Browser repeats the
        // header on every request.
        return new Browser(Collections.singletonMap("X-Sso-User", JsonUtils.toJson(ImmutableMap.of("account", account, "name", "Sso " + account, "email", account + "@example.com"))));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> workbenchUser(Browser b) throws Exception {
        String js = b.get("/api/_js/workbench");
        assertTrue(js, js.startsWith("var _workbench="));
        // The final character dropped here is the closing character of the script statement; with
        // no signed-in user, _user comes back null.
        Map<String, Object> workbench = JsonUtils.parseJson(js.substring("var _workbench=".length(), js.length() - 1), Map.class);
        return (Map<String, Object>) workbench.get("_user");
    }

    @Test
    public void signedInUserGetsThePageShellAndTheScript() throws Exception {
        Browser b = sso("a" + RUN);
        String shell = b.get("/orders/list");
        assertEquals(200, b.status);
        assertTrue(shell, shell.contains("<script src=\"/api/_js/workbench?_timestamp="));
        assertEquals("a" + RUN, workbenchUser(b).get("account"));
    }

    @Test
    public void requestWithoutLoginGetsCode1000WithTheLoginUrlOrIsSentToTheLoginPage() throws Exception {
        Browser ajax = new Browser(Collections.singletonMap("X-Requested-With", "XMLHttpRequest"));
        // With X-Requested-With set, an unauthenticated request gets JSON code 1000 whose data
        // holds loginUrl, not a redirect.
        Map<String, Object> r = JsonUtils.parseJson(ajax.get("/orders/list"), Map.class);
        assertEquals(1000, r.get("code"));
        assertEquals("/login", ((Map<?, ?>) r.get("data")).get("loginUrl"));

        Browser page = new Browser(Collections.emptyMap());
        page.get("/orders/list");
        assertEquals(302, page.status);
        // The requested path is URL-encoded into backUrl, so /orders/list appears as
        // %2Forders%2Flist.
        assertTrue(page.location, page.location.contains("/login?backUrl=") && page.location.endsWith("%2Forders%2Flist"));
        assertEquals(null, workbenchUser(page));
    }

    @Test
    public void ssoSignInCreatesTheLocalUserOnFirstSignInAndLoadsItAfterwards() throws Exception {
        Browser first = sso("c" + RUN);
        first.get("/");
        Object userId = workbenchUser(first).get("userId");
        assertTrue(((Number) userId).longValue() > 0);
        // A fresh Browser has no session cookie, so this sign-in goes through the SSO header again
        // and must find the user the first sign-in created.
        Browser second = sso("c" + RUN);
        second.get("/");
        assertEquals(userId, workbenchUser(second).get("userId"));
    }

    @Test
    public void serverSideSsoSignInByUserId() throws Exception {
        // No page is requested first; the header alone on the script request signs in user id 0,
        // which reports the account root.
        Browser b = new Browser(Collections.singletonMap("X-Sso-User-Id", "0"));
        assertEquals("root", workbenchUser(b).get("account"));
        assertEquals(200, b.status);
    }

    @Test
    public void urlSignatureHandedToTheBrowserVerifiesAndATamperedOneDoesNot() throws Exception {
        Browser b = sso("d" + RUN);
        // Reads the timestamp, nonce and signature query parameters from the script tag in the
        // page shell; the signature runs up to the quote that closes the src attribute.
        Matcher m = Pattern.compile("_timestamp=([^&]+)&_nonce=([^&]+)&_signature=([^\"]+)\"").matcher(b.get("/"));
        assertTrue(b.body, m.find());
        IUrlSignature signature = WebApplicationContextUtils.getRequiredWebApplicationContext(WebAppServer.app.getServletContext()).getBean(IUrlSignature.class);

        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/api/orders");
        // The values in the page are URL-encoded, so they are decoded before being set as
        // parameters, as a servlet container would decode them.
        request.addParameter("_timestamp", URLDecoder.decode(m.group(1), "UTF-8"));
        request.addParameter("_nonce", URLDecoder.decode(m.group(2), "UTF-8"));
        request.addParameter("_signature", URLDecoder.decode(m.group(3), "UTF-8"));
        assertTrue(signature.verifyUrlSignature(request).isSuccess());

        // Moving the timestamp by one second's worth of units (plus one) must make the signature
        // fail with the message checked below.
        request.setParameter("_timestamp", String.valueOf(Long.parseLong(request.getParameter("_timestamp")) + 1));
        CommonResult<Void> tampered = signature.verifyUrlSignature(request);
        assertEquals("签名校验失败", tampered.getMessage());

        String js = b.get("/api/_js/workbench");
        // The _apiKey value is split into its first five characters, a middle part and its last
        // six characters; only the middle must equal the bean's key. For a 20-character value,
        // group 2 is characters 6 to 14.
        Matcher key = Pattern.compile("\"_apiKey\":\"(\\w{5})(\\w+)(\\w{6})\"").matcher(js);
        assertTrue(js, key.find());
        assertEquals(signature.getKey(), key.group(2));
    }
}
