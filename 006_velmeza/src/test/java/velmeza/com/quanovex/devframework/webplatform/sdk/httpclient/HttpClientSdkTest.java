/*
 * Builds the HTTP-client platform SDK inside a Spring context and points it at a local
 * MockWebServer through an HttpClientConfig bean that carries the base URL and signing key. Each
 * test enqueues a canned response and invokes PlatformSdk. It then checks the recorded request's
 * method, path, query, JSON body and URL signature, and finally the decoded CommonResult. setUp
 * and tearDown give every test a fresh server and context.
 */
package velmeza.com.quanovex.devframework.webplatform.sdk.httpclient;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.common.utils.http.DefaultUrlSignatureImpl;
import com.quanovex.devframework.webplatform.sdk.core.PlatformSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Platform;
import com.quanovex.devframework.webplatform.sdk.core.pojo.User;

import java.util.Arrays;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.mock.web.MockHttpServletRequest;

import velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.sdkimpl.core.PlatformSdkImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The SDK as 012/013 join it: an HttpClientConfig bean (url, urlKey) and the HTTP-client SDK
 * implementations in a Spring context, talking to a MockWebServer in place of the 011 service.
 */
public class HttpClientSdkTest {

    /**
     * The same key goes into the config bean and into verifySignature, so the signature check
     * passes only when both sides share it.
     */
    private static final String KEY = "test-url-key";

    private MockWebServer server;
    private AnnotationConfigApplicationContext context;
    private final ObjectMapper mapper = new ObjectMapper();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        context = new AnnotationConfigApplicationContext();
        // The bean is defined through property values, so HttpClientConfig must expose writable
        // url and urlKey properties; url is the server root with a trailing slash.
        context.registerBeanDefinition("httpClientConfig", BeanDefinitionBuilder.genericBeanDefinition(HttpClientConfig.class)
                .addPropertyValue("url", server.url("/").toString())
                .addPropertyValue("urlKey", KEY)
                .getBeanDefinition());
        context.register(PlatformSdkImpl.class);
        // refresh must come after both registrations, because it creates the singletons from the
        // definitions registered so far.
        context.refresh();
    }

    @After
    public void tearDown() throws Exception {
        // The context is closed first, then the server, so each test leaves neither running.
        context.close();
        server.shutdown();
    }

    /**
     * Checks the signature the way a server holding the same key does.
     */
    private CommonResult<Void> verifySignature(RecordedRequest request, String key) {
        HttpUrl url = request.getRequestUrl();
        // Only the path and query parameters are copied into the mock servlet request, not headers
        // or body, so this check covers what the signature carries in the URL.
        MockHttpServletRequest servletRequest = new MockHttpServletRequest("POST", url.encodedPath());
        for (String name : url.queryParameterNames()) {
            // queryParameter returns the first value for a name, so a repeated parameter is
            // reduced to one value here.
            servletRequest.addParameter(name, url.queryParameter(name));
        }
        // Returns a CommonResult rather than throwing, so callers assert on isSuccess.
        return new DefaultUrlSignatureImpl(key).verifyUrlSignature2(servletRequest);
    }

    @Test
    public void sdkCallReachesControllerPathSignedAndAnswerComesBackAsCommonResult() throws Exception {
        // MockWebServer serves responses in enqueue order, so this response must be queued before
        // the SDK call; id and userId are both 7 so the test can check that each maps separately.
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"code\":0,\"message\":\"\",\"data\":{\"id\":7,\"userId\":7,\"account\":\"tom\",\"platform\":\"shop\","
                        + "\"menuId\":3,\"status\":0,\"admin\":true,\"name\":\"Tom\",\"roleIdList\":[5,6]}}"));

        CommonResult<User> result = context.getBean(PlatformSdk.class)
                .loginPlatform(new PlatformArg.Login().setAccount("tom").setPwd("secret"));

        // takeRequest blocks until the server has recorded a request, which is why it comes after
        // the SDK call.
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/PlatformController/loginPlatform", request.getRequestUrl().encodedPath());
        assertTrue(verifySignature(request, KEY).isSuccess());
        // Verifying with a different key must fail, which shows the signature depends on the key
        // and not only on the URL.
        assertFalse(verifySignature(request, "other-key").isSuccess());
        JsonNode body = mapper.readTree(request.getBody().readUtf8());
        assertEquals("tom", body.get("account").asText());
        assertEquals("secret", body.get("pwd").asText());

        assertTrue(result.isSuccess());
        User user = result.getData();
        assertEquals(7L, user.getId());
        assertEquals(7L, user.getUserId());
        assertEquals("tom", user.getAccount());
        assertEquals("shop", user.getPlatform());
        assertEquals(3L, user.getMenuId());
        assertTrue(user.isAdmin());
        assertEquals("Tom", user.getName());
        // Equality with Arrays.asList(5L, 6L) holds only if the JSON numbers were read as Long
        // elements, matching roleIdList's declared type.
        assertEquals(Arrays.asList(5L, 6L), user.getRoleIdList());
    }

    @Test
    public void pagedCallSendsPageQueryAndReadsPageOfPlatforms() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"code\":0,\"data\":{\"totalCount\":21,\"curPage\":2,\"pageSize\":20,"
                        + "\"result\":[{\"id\":4,\"platform\":\"shop\",\"name\":\"Shop\",\"enabled\":true}]}}"));

        CommonResult<Page<Platform>> result = context.getBean(PlatformSdk.class)
                .findPlatformPage(new PlatformArg.Search().setKey("sh"), 2, 20);

        RecordedRequest request = server.takeRequest();
        assertEquals("/PlatformController/findPlatformPage", request.getRequestUrl().encodedPath());
        // Page number and page size travel as query parameters, curPage=2 and pageSize=20, while
        // the filter travels in the JSON body as key "sh".
        assertEquals("2", request.getRequestUrl().queryParameter("curPage"));
        assertEquals("20", request.getRequestUrl().queryParameter("pageSize"));
        assertTrue(verifySignature(request, KEY).isSuccess());
        assertEquals("sh", mapper.readTree(request.getBody().readUtf8()).get("key").asText());

        assertTrue(result.isSuccess());
        // 21 records at 20 per page leave exactly 1 record on page 2, which is why the canned
        // result holds a single platform.
        assertEquals(21L, result.getData().getTotalCount());
        Platform platform = result.getData().getResult().get(0);
        assertEquals("shop", platform.getPlatform());
        assertTrue(platform.isEnabled());
    }

    @Test
    public void failedCallsComeBackAsFailedCommonResult() throws Exception {
        // the service answers with its own failure
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"code\":1,\"message\":\"账号或密码错误\"}"));
        // A JSON code of 1 makes isNotSuccess true, and the service's message is passed through
        // unchanged.
        CommonResult<User> refused = context.getBean(PlatformSdk.class)
                .loginPlatform(new PlatformArg.Login().setAccount("tom").setPwd("bad"));
        assertTrue(refused.isNotSuccess());
        assertEquals("账号或密码错误", refused.getMessage());

        // HTTP error status
        server.enqueue(new MockResponse().setResponseCode(500).setBody("boom"));
        // An HTTP 500 with a non-JSON body yields a failed result instead of an exception.
        CommonResult<Long> httpError = context.getBean(PlatformSdk.class).getPlatformCount(new PlatformArg.Search());
        assertTrue(httpError.isNotSuccess());

        // service not reachable
        server.shutdown();
        // After shutdown the connection itself fails, and the SDK still returns a failed result
        // rather than throwing.
        CommonResult<Long> unreachable = context.getBean(PlatformSdk.class).getPlatformCount(new PlatformArg.Search());
        assertTrue(unreachable.isNotSuccess());
    }
}
