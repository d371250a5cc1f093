/*
 * Runs RetrofitBeanFactory beans against a local MockWebServer that setUp starts and tearDown
 * shuts down for each test. The api helper registers a creator under SIGN, the key named by the
 * Api annotation, and then builds the bean. The tests check JSON decoding and the added signature
 * parameter, how HTTP errors, bad bodies and failed connections become failed results, and the
 * exception raised when no creator is registered.
 */
package com.quanovex.devframework.httpclient.retrofit;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.HttpParamEntry;
import com.quanovex.devframework.httpclient.HttpGlobalParamCreator;
import com.quanovex.devframework.httpclient.HttpResult;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;
import com.quanovex.devframework.httpclient.retrofit.exception.RetrofitBeanException;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RetrofitBeanFactoryTest {
    private MockWebServer server;

    public static class Arg {
        private String name;

        public String getName() {
            return name;
        }

        public Arg setName(String name) {
            this.name = name;
            return this;
        }
    }

    @GlobalParamCreator("SIGN")
    public interface Api {
        @POST("ApiController/find")
        Call<CommonResult<List<Arg>>> find(@Body Arg arg, @Query("curPage") int curPage);
    }

    private Api api(String url) {
        return RetrofitBeanFactory.createInstance()
                .addGlobalParamCreator("SIGN", new HttpGlobalParamCreator() {
                    @Override
                    public List<Map.Entry<String, String>> globalUrlParam(String u, String method, List<Map.Entry<String, String>> all) {
                        // The signature value joins the HTTP method with the number of parameters
                        // passed in. For find, curPage is the only parameter, so the value is POST
                        // plus 1, which gives the POST1 the first test expects.
                        return Collections.singletonList(new HttpParamEntry("_signature", method + all.size()));
                    }
                })
                .setReadTimeout(2000)
                .setConnectionTimeout(0)
                .createBean(url, Api.class);
    }

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void requestParsesJsonAndAddsGlobalParams() throws Exception {
        // Arg has no field for "extra", yet the test expects success, so decoding must not fail on
        // unknown JSON fields.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":[{\"name\":\"x\",\"extra\":1}]}"));
        HttpResult<CommonResult<List<Arg>>> result = api(server.url("/base").toString()).find(new Arg().setName("q"), 2).request();
        assertTrue(result.isSuccessful());
        assertEquals("x", result.getResult().getData().get(0).getName());
        RecordedRequest request = server.takeRequest();
        // The declared curPage query comes first and the global _signature parameter is appended
        // after it. Both follow the /base prefix taken from the base URL.
        assertEquals("/base/ApiController/find?curPage=2&_signature=POST1", request.getPath());
        assertEquals("{\"name\":\"q\"}", request.getBody().readUtf8());

        // A 204 reply has no body but must still count as success. The error text is passed as the
        // assertion message, so a failure shows it.
        server.enqueue(new MockResponse().setResponseCode(204));
        result = api(server.url("/base").toString()).find(new Arg(), 1).request();
        assertTrue(result.getError(), result.isSuccessful());
        assertEquals(204, result.getStatusCode());
    }

    @Test
    public void failuresBecomeFailedResults() throws Exception {
        // A 404 gives a failed result that still keeps the status code and the body text.
        server.enqueue(new MockResponse().setResponseCode(404).setBody("missing"));
        HttpResult<CommonResult<List<Arg>>> result = api(server.url("/").toString()).find(new Arg(), 1).request();
        assertFalse(result.isSuccessful());
        assertEquals(404, result.getStatusCode());
        assertEquals("missing", result.getBodyStr());

        // A 200 reply whose body is not JSON also fails, and the undecoded text stays available
        // from getRawBodyStr.
        server.enqueue(new MockResponse().setBody("not json"));
        result = api(server.url("/").toString()).find(new Arg(), 1).request();
        assertFalse(result.isSuccessful());
        assertEquals("not json", result.getRawBodyStr());

        // The URL is read while the server is running. The server is then stopped, so the call
        // cannot connect and the result carries the fixed error text.
        String url = server.url("/").toString();
        server.shutdown();
        assertEquals("访问失败", api(url).find(new Arg(), 1).request().getError());
    }

    /**
     * No creator is registered, yet Api names SIGN, so createBean must throw
     * RetrofitBeanException.
     */
    @Test(expected = RetrofitBeanException.class)
    public void unknownGlobalParamCreatorIsRefused() {
        RetrofitBeanFactory.createInstance().createBean("http://localhost/", Api.class);
    }
}
