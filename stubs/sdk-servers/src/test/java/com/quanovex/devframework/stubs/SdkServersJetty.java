package com.quanovex.devframework.stubs;

import java.net.InetSocketAddress;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.websocket.jsr356.server.deploy.WebSocketServerContainerInitializer;

/**
 * Runs this module's war (src/main/webapp with the test class path) in an embedded Jetty on a free
 * loopback port, once per test JVM; the tests reach it through the SDKs' HTTP clients.
 */
public final class SdkServersJetty {

    private static Server server;
    private static String baseUrl;

    private SdkServersJetty() {
    }

    /**
     * The war's base URL, e.g. http://127.0.0.1:PORT (no trailing slash); starts it on first use.
     */
    public static synchronized String baseUrl() throws Exception {
        if (server == null) {
            Server started = new Server(new InetSocketAddress("127.0.0.1", 0));
            WebAppContext webApp = new WebAppContext("src/main/webapp", "/");
            webApp.setParentLoaderPriority(true);
            webApp.setThrowUnavailableOnStartupException(true);
            WebSocketServerContainerInitializer.configure(webApp, null);
            started.setHandler(webApp);
            started.start();
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                try {
                    started.stop();
                } catch (Exception ignored) {
                    // the JVM is ending anyway
                }
            }));
            server = started;
            baseUrl = "http://127.0.0.1:" + ((ServerConnector) started.getConnectors()[0]).getLocalPort();
        }
        return baseUrl;
    }
}
