/*
 * Exercises HttpClient end to end against a local MockWebServer: each test queues canned
 * responses, sends requests through the fluent Request builder and reads back what the server
 * recorded. The Creator installed in setUp adds a url parameter, a form field and a header, so the
 * tests also check where these land and what the creator is given. The client comes from
 * HttpClient.getInstance(), so tearDown clears the creator before stopping the server.
 */
package com.quanovex.devframework.httpclient;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.HttpParamEntry;
import com.quanovex.devframework.common.utils.http.AESBodyEncryptImpl;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class HttpClientTest {
    private MockWebServer server;
    private HttpClient client;

    public static class Form {
        private String name;
        /**
         * The form test expects this field to be sent as user_age, while name keeps its own field
         * name.
         */
        @retrofit2.http.Name("user_age")
        private Integer age;

        Form(String name, Integer age) {
            this.name = name;
            this.age = age;
        }
    }

    /** signs every request: a url parameter, a form field and a header */
    static class Creator extends HttpGlobalParamCreator {
        @Override
        public List<Map.Entry<String, String>> globalUrlParam(String url, String method, List<Map.Entry<String, String>> allParamList) {
            // Counts the parameters handed to the creator: one url arg gives _count=1, and a Form
            // with two fields gives _count=2.
            return Collections.singletonList(new HttpParamEntry("_count", String.valueOf(allParamList.size())));
        }

        @Override
        public List<Map.Entry<String, String>> globalFieldParam(String url, String method, List<Map.Entry<String, String>> allParamList) {
            return Collections.singletonList(new HttpParamEntry("_field", method));
        }

        @Override
        public List<Map.Entry<String, String>> globalHeaderParam(String url, String method, List<Map.Entry<String, String>> allParamList) {
            // The first test expects this header to equal the full recorded request url, query
            // included.
            return Collections.singletonList(new HttpParamEntry("X-Sign", url));
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        client = HttpClient.getInstance().setGlobalParamCreator(new Creator());
    }

    @After
    public void tearDown() throws Exception {
        client.setGlobalParamCreator(null);
        server.shutdown();
    }

    @Test
    public void getWithUrlArgsParsesJson() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":\"ok\"}"));
        // The empty braces make an anonymous subclass, so CommonResult<String> is kept in its
        // class signature; the test expects the JSON body parsed into that type, while the plain
        // String requests below get the raw body.
        HttpResult<CommonResult<String>> result = client.new Request<CommonResult<String>>() {
        }.setUrlArg("id", "7").request(server.url("/get").toString());
        assertTrue(result.isSuccessful());
        assertEquals("ok", result.getResult().getData());
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("7", request.getRequestUrl().queryParameter("id"));
        assertEquals("1", request.getRequestUrl().queryParameter("_count"));
        assertEquals(request.getRequestUrl().toString(), request.getHeader("X-Sign"));

        // a request copied by its Builder, with a primitive array as url arg
        server.enqueue(new MockResponse().setBody("done"));
        // newBuilder().build() copies the request with a new read timeout; the copy is expected to
        // keep its url args and to send an int[] as one repeated parameter per element, here ids=4
        // and ids=5.
        HttpResult copied = client.new Request<String>().setUrlArgs(Collections.<String, Object>singletonMap("ids", new int[]{4, 5}))
                .newBuilder().setReadTimeout(5000).build().request(server.url("/get").toString());
        assertTrue(copied.getError(), copied.isSuccessful());
        assertEquals(Arrays.asList("4", "5"), server.takeRequest().getRequestUrl().queryParameterValues("ids"));
    }

    @Test
    public void postJsonFormAndMultipart() throws Exception {
        // MockWebServer answers queued responses in order, so one is queued for each of the three
        // posts below.
        for (int i = 0; i < 3; i++) {
            server.enqueue(new MockResponse().setBody("done"));
        }
        Map<String, Object> map = new HashMap<>();
        map.put("name", "a");
        HttpResult<String> json = client.new Request<String>().post().setContextType(HttpClient.ContextType.JSON)
                .setBody(map).request(server.url("/json").toString());
        assertEquals("done", json.getResult());
        RecordedRequest request = server.takeRequest();
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
        // The map has a single key here, so the JSON text has only one possible order to compare
        // against.
        assertEquals("{\"name\":\"a\"}", request.getBody().readUtf8());

        // Without a content type the object is sent as form fields such as name=b, with the
        // creator's _field beside them.
        client.new Request<String>().post().setBody(new Form("b", 3)).request(server.url("/form").toString());
        request = server.takeRequest();
        String form = request.getBody().readUtf8();
        assertTrue(form, form.contains("name=b") && form.contains("user_age=3") && form.contains("_field=POST"));
        assertEquals("2", request.getRequestUrl().queryParameter("_count"));

        File file = File.createTempFile("upload", ".txt");
        Files.write(file.toPath(), "hello".getBytes());
        // The same map, now with a File beside name, becomes a multipart body carrying the file
        // name and the file's content.
        map.put("file", file);
        client.new Request<String>().post().setContextType(HttpClient.ContextType.MULTIPART_FORM_DATA)
                .setBody(map).request(server.url("/multipart").toString());
        String multipart = server.takeRequest().getBody().readUtf8();
        assertTrue(multipart.contains("filename=\"" + file.getName() + "\"") && multipart.contains("hello"));
        file.delete();
    }

    @Test
    public void encryptedBodyExchange() throws Exception {
        AESBodyEncryptImpl aes = new AESBodyEncryptImpl("key", 256);
        // The response is encrypted by the same instance, so the client must decrypt it before the
        // data field can be read.
        server.enqueue(new MockResponse().setBody(aes.encryption("{\"code\":0,\"data\":\"secret\"}")));
        Map<String, Object> map = new HashMap<>();
        map.put("a", 1);
        HttpResult<CommonResult<String>> result = client.new Request<CommonResult<String>>() {
        }.post().setContextType(HttpClient.ContextType.JSON).setBodyEncrypt(aes).setBody(map).request(server.url("/enc").toString());
        assertEquals("secret", result.getResult().getData());
        String sent = server.takeRequest().getBody().readUtf8();
        assertFalse(sent.contains("\"a\""));
        assertEquals("{\"a\":1}", aes.decryption(sent));
        // Encrypting the same JSON again yields another string, so the sent body can only be
        // checked after decryption.
        assertNotEquals(sent, aes.encryption("{\"a\":1}"));
    }

    @Test
    public void errorsBecomeFailedResults() throws Exception {
        // A 500 status still yields a result: not successful, with the status code kept.
        server.enqueue(new MockResponse().setResponseCode(500));
        HttpResult<String> result = client.new Request<String>().request(server.url("/fail").toString());
        assertFalse(result.isSuccessful());
        assertEquals(500, result.getStatusCode());
        // An unsupported scheme gives a failed result with this fixed error text rather than an
        // exception.
        assertEquals("url地址错误", client.new Request<String>().request("ftp://x").getError());
        // With the server shut down the connection fails, which gives a different fixed error
        // text.
        server.shutdown();
        assertEquals("连接异常", client.new Request<String>().request(server.url("/gone").toString()).getError());
    }
}
