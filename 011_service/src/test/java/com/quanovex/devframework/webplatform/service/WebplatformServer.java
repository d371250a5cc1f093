/*
 * Gives integration tests one shared server and one client context. startServer builds both behind
 * a static guard; sdk looks beans up in the client context; ok and fails turn CommonResult values
 * into assertions. sdk depends on startServer having run, since the client field stays null until
 * then.
 */
package com.quanovex.devframework.webplatform.service;

import com.quanovex.devframework.common.pojo.CommonResult;

import java.net.InetSocketAddress;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Assert;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.HttpClientConfig;

/**
 * Starts the webplatform service once per test JVM: its own web.xml in an embedded Jetty on a free
 * loopback port, on the emptied database webplatform_test (-Dwebplatform.db.url/user/password
 * choose another). Tests reach it through 006's HTTP-client implementation of the SDK interfaces.
 */
public abstract class WebplatformServer {

    /**
     * Static, so every test class in the JVM shares one server and one client; each is assigned
     * once and never reset.
     */
    private static Server server;
    private static AnnotationConfigApplicationContext client;

    protected static synchronized void startServer() throws Exception {
        // The synchronized method and this null check let every test class call startServer, with
        // only the first call doing the work.
        if (server != null) {
            return;
        }
        String url = System.getProperty("webplatform.db.url", "jdbc:mariadb://127.0.0.1:3306/webplatform_test");
        String user = System.getProperty("webplatform.db.user", "webplatform");
        String password = System.getProperty("webplatform.db.password", "webplatform");
        // The chosen values, defaults included, are written back as system properties, so code
        // started later in this JVM reads the same database settings.
        System.setProperty("webplatform.db.url", url);
        System.setProperty("webplatform.db.user", user);
        System.setProperty("webplatform.db.password", password);
        // Every table in the test database is dropped before the web app starts, so each run
        // begins from an empty schema.
        dropTables(url, user, password);

        WebAppContext webApp = new WebAppContext();
        webApp.setContextPath("/");
        webApp.setResourceBase("src/main/webapp");
        webApp.setDescriptor("src/main/webapp/WEB-INF/web.xml");
        // Parent loader priority lets the web app load classes from the test classpath before its
        // own.
        webApp.setParentLoaderPriority(true);
        webApp.setThrowUnavailableOnStartupException(true);
        // Port 0 asks the operating system for a free port, which is read back from the connector
        // once the server has started.
        server = new Server(new InetSocketAddress("127.0.0.1", 0));
        server.setHandler(webApp);
        server.start();
        int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();

        HttpClientConfig config = new HttpClientConfig().setUrl("http://127.0.0.1:" + port + "/").setUrlKey("test");
        // Called by hand because a singleton registered directly with the bean factory does not go
        // through Spring's initialization callbacks.
        config.afterPropertiesSet();
        client = new AnnotationConfigApplicationContext();
        client.getBeanFactory().registerSingleton("httpClientConfig", config);
        client.scan("velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.sdkimpl");
        client.refresh();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                server.stop();
            } catch (Exception e) {
                // the JVM is going down anyway
            }
        }));
    }

    private static void dropTables(String url, String user, String password) throws Exception {
        try (Connection conn = DriverManager.getConnection(url, user, password); Statement st = conn.createStatement()) {
            List<String> tables = new ArrayList<>();
            try (ResultSet rs = st.executeQuery("show tables")) {
                while (rs.next()) {
                    tables.add(rs.getString(1));
                }
            }
            for (String table : tables) {
                // Backticks quote each name, so a table whose name needs quoting is still dropped.
                st.execute("drop table `" + table + "`");
            }
        }
    }

    /**
     * 006's HTTP-client implementation of an SDK interface.
     */
    protected static <T> T sdk(Class<T> type) {
        return client.getBean(type);
    }

    /**
     * The data of a successful result; fails the test with the service's message otherwise.
     */
    protected static <T> T ok(CommonResult<T> result) {
        Assert.assertTrue(result.getMessage(), result.isSuccess());
        return result.getData();
    }

    /**
     * Asserts a refused call and returns its message.
     */
    protected static String fails(CommonResult<?> result) {
        Assert.assertFalse("expected a refusal", result.isSuccess());
        return result.getMessage();
    }
}
