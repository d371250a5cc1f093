package com.quanovex.devframework.stubs.wxsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.utils.http.DefaultUrlSignatureImpl;
import com.quanovex.devframework.stubs.SdkServersJetty;
import com.quanovex.devframework.wxgateway.sdk.WXAccountSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.AccountArg;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.HttpClientConfig;

/**
 * 002's SDK implementations (its HTTP client) pointed at the war's /wxgateway/ stand-in, built once per test JVM,
 * and the browser steps that make a WeChat user known to the stand-in.
 */
final class WxGatewayClient {
    static final String URL_KEY = "wxgateway-url-key";
    static final String OAUTH_KEY = "wxgateway-oauth-key";

    private static AnnotationConfigApplicationContext context;

    private WxGatewayClient() {
    }

    static synchronized <T> T sdk(Class<T> type) throws Exception {
        if (context == null) {
            HttpClientConfig config = new HttpClientConfig().setUrl(gatewayUrl() + "/").setUrlKey(URL_KEY);
            config.afterPropertiesSet();
            AnnotationConfigApplicationContext started = new AnnotationConfigApplicationContext();
            started.getBeanFactory().registerSingleton("httpClientConfig", config);
            started.scan("velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.sdkimpl");
            started.refresh();
            context = started;
        }
        return context.getBean(type);
    }

    /**
     * The stand-in gateway's address, without a trailing slash.
     */
    static String gatewayUrl() throws Exception {
        return SdkServersJetty.baseUrl() + "/wxgateway";
    }

    static void ok(CommonResult<?> result) {
        assertTrue(result.getMessage(), result.isSuccess());
    }

    static void refused(CommonResult<?> result, String message) {
        assertEquals(message, result.getMessage());
    }

    /**
     * Saves an account with appId and appSecret under this bsId.
     */
    static void account(String bsId) throws Exception {
        ok(sdk(WXAccountSdk.class).saveAccount(new AccountArg.Info().setBsId(bsId).setWxId("gh_" + bsId).setName("公众号" + bsId)
                .setType("service").setAppId("wx" + bsId).setAppSecret("secret-" + bsId)));
    }

    /**
     * The user signs in on the gateway's OAuth page inside WeChat, which makes them a follower WeChat knows.
     */
    static void follow(String bsId, String openId, String nickName) throws Exception {
        HttpUrl.Builder url = HttpUrl.get(gatewayUrl() + "/oauth/" + bsId).newBuilder()
                .addQueryParameter("backUrl", "http://127.0.0.1/back").addQueryParameter("details", "true");
        for (Map.Entry<String, String> arg : new DefaultUrlSignatureImpl(URL_KEY).urlSignatureArgs(new ArrayList<>())) {
            url.addQueryParameter(arg.getKey(), arg.getValue());
        }
        Request request = new Request.Builder().url(url.build()).header("X-Wx-Open-Id", openId).header("X-Wx-Nick-Name", nickName).build();
        try (Response response = new OkHttpClient.Builder().followRedirects(false).build().newCall(request).execute()) {
            assertEquals(302, response.code());
            assertTrue(response.header("Location"), response.header("Location").contains("_code=0&"));
        }
    }
}
