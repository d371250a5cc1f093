package com.quanovex.devframework.stubs.wxsdk;

import static com.quanovex.devframework.stubs.wxsdk.WxGatewayClient.account;
import static com.quanovex.devframework.stubs.wxsdk.WxGatewayClient.gatewayUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quanovex.devframework.wxgateway.sdk.WXOAuthSdk;
import com.quanovex.devframework.wxgateway.sdk.oauth.AbstractWeiXinOAuthInterceptor;
import com.quanovex.devframework.wxgateway.sdk.oauth.OAuthConfig;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.User;

import java.net.InetSocketAddress;

import javax.servlet.http.HttpServletRequest;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

import velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.HttpClientConfig;

/**
 * An app's web pages under /wx/** signed in with WeChat through 002's OAuth interceptor, the app running in its own
 * Jetty and the gateway stand-in answering the sign-in.
 */
public class WxOAuthTest {
    private static final String WECHAT = "Mozilla/5.0 MicroMessenger/8.0";
    private static Server app;
    private static String appUrl;
    private static final OkHttpClient browser = new OkHttpClient.Builder().followRedirects(false).build();

    /**
     * The interceptor as an app writes it: one account, and the signed-in user noted for the app's own use.
     */
    static class AppOAuthInterceptor extends AbstractWeiXinOAuthInterceptor {
        @Override
        protected String getBsId(HttpServletRequest request) {
            return "acc-oauth";
        }

        @Override
        protected void loadWeiXinUser(User user, HttpServletRequest request) {
            request.getSession().setAttribute("appUser", user.getOpenId());
        }
    }

    @Controller
    static class AppPage {
        @Autowired
        WXOAuthSdk oAuthSdk;

        @ResponseBody
        @RequestMapping("/wx/page")
        public String page(HttpServletRequest request) {
            return "hello " + oAuthSdk.getWxUserOpenIdFromSession(request) + " " + request.getSession().getAttribute("appUser");
        }
    }

    @Configuration
    @EnableWebMvc
    @ComponentScan(basePackages = {"velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.sdkimpl",
            "com.quanovex.devframework.wxgateway.sdk.oauth"})
    static class AppConfig extends WebMvcConfigurerAdapter {
        @Bean
        public HttpClientConfig httpClientConfig() throws Exception {
            return new HttpClientConfig().setUrl(gatewayUrl() + "/").setUrlKey(WxGatewayClient.URL_KEY);
        }

        @Bean
        public OAuthConfig oAuthConfig() throws Exception {
            return new OAuthConfig().setWebUrl(gatewayUrl()).setOauthKey(WxGatewayClient.OAUTH_KEY).setUrlKey(WxGatewayClient.URL_KEY);
        }

        @Bean
        public AbstractWeiXinOAuthInterceptor oAuthInterceptor() {
            return new AppOAuthInterceptor().setOauthUrl("/wx/**");
        }

        @Bean
        public AppPage appPage() {
            return new AppPage();
        }

        @Override
        public void addInterceptors(InterceptorRegistry registry) {
            registry.addInterceptor(oAuthInterceptor());
        }
    }

    @BeforeClass
    public static void startApp() throws Exception {
        account("acc-oauth");
        AnnotationConfigWebApplicationContext context = new AnnotationConfigWebApplicationContext();
        context.register(AppConfig.class);
        ServletContextHandler handler = new ServletContextHandler(ServletContextHandler.SESSIONS);
        handler.setContextPath("/app");
        handler.addServlet(new ServletHolder(new DispatcherServlet(context)), "/*");
        app = new Server(new InetSocketAddress("127.0.0.1", 0));
        app.setHandler(handler);
        app.start();
        appUrl = "http://127.0.0.1:" + ((ServerConnector) app.getConnectors()[0]).getLocalPort() + "/app";
    }

    @AfterClass
    public static void stopApp() throws Exception {
        app.stop();
    }

    private static Response get(String url, String cookie, String openId) throws Exception {
        Request.Builder request = new Request.Builder().url(url).header("User-Agent", WECHAT);
        if (cookie != null) {
            request.header("Cookie", cookie);
        }
        if (openId != null) {
            request.header("X-Wx-Open-Id", openId);
        }
        return browser.newCall(request.build()).execute();
    }

    @Test
    public void aPageOpenedInWeChatIsSignedInThroughTheGateway() throws Exception {
        String toGateway;
        String cookie;
        try (Response page = get(appUrl + "/wx/page?from=menu", null, null)) {
            assertEquals(302, page.code());
            toGateway = page.header("Location");
            cookie = page.header("Set-Cookie").split(";")[0];
        }
        assertTrue(toGateway, toGateway.startsWith(gatewayUrl() + "/oauth/acc-oauth?backUrl="));
        String back;
        try (Response gateway = get(toGateway, null, "o-signed")) {
            assertEquals(302, gateway.code());
            back = gateway.header("Location");
        }
        try (Response callback = get(back, cookie, null)) {
            assertEquals(302, callback.code());
            assertEquals(appUrl + "/wx/page?from=menu", callback.header("Location"));
        }
        try (Response page = get(appUrl + "/wx/page?from=menu", cookie, null)) {
            assertEquals(200, page.code());
            assertEquals("hello o-signed o-signed", page.body().string());
        }
    }

    @Test
    public void aForgedSignInAnswerIsRefused() throws Exception {
        String forged = String.format("%s/wx/page?_code=0&_msg=&_userId=o-forged&_time=%d&_oauth_sign=%s", appUrl, System.currentTimeMillis(),
                "0123456789abcdef0123456789abcdef");
        String cookie;
        try (Response page = get(forged, null, null)) {
            assertEquals(302, page.code());
            assertTrue(page.header("Location"), page.header("Location").startsWith(gatewayUrl() + "/oauth/acc-oauth?"));
            cookie = page.header("Set-Cookie").split(";")[0];
        }
        try (Response page = get(appUrl + "/wx/page", cookie, null)) {
            assertEquals(302, page.code());
        }
    }
}
