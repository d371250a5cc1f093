/*
 * Starts an embedded Jetty once per JVM and returns its base URL. The service web app from the
 * sibling 011_service module is mounted at /webplatform and this module's web app at /, on a
 * loopback port the OS picks. start fills in the database system properties only where they are
 * unset, and it sets webplatform.url to the service address before either context starts. It also
 * keeps the root context in app so tests can look up its Spring beans. Browser builds every URL
 * from start(), so the first request also boots the server; each Browser carries one session
 * cookie across its calls and keeps the status, Location header and body of the last response.
 */
package com.quanovex.devframework.webplatform.webapp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Starts the webplatform service (011's webapp dir and classes, on the MariaDB test database) under
 * /webplatform and the web app under / in one embedded Jetty on a random loopback port.
 */
public class WebAppServer {

    private static Server server;
    private static String base;
    public static WebAppContext app;

    /**
     * Synchronized and guarded by server, so repeated calls from tests and from Browser all get
     * the same base URL.
     */
    public static synchronized String start() throws Exception {
        if (server != null) {
            return base;
        }
        setDefault("webplatform.db.url", "jdbc:mariadb://127.0.0.1:3306/webplatform_test");
        setDefault("webplatform.db.user", "webplatform");
        setDefault("webplatform.db.password", "webplatform");
        server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        // Port 0 lets the OS choose a free port, and opening the connector before server.start
        // makes getLocalPort return that real port, so base and webplatform.url can be built ahead
        // of the contexts.
        connector.setPort(0);
        connector.open();
        server.addConnector(connector);
        base = "http://127.0.0.1:" + connector.getLocalPort();
        // Set before server.start, so the property is already present when the contexts
        // initialize.
        System.setProperty("webplatform.url", base + "/webplatform/");

        // Both paths are relative to the working directory, so the test must run from the
        // 012_webapp module directory, with 011_service compiled into its target/classes.
        File service = new File("../011_service").getCanonicalFile();
        WebAppContext serviceContext = new WebAppContext(new File(service, "src/main/webapp").getPath(), "/webplatform");
        serviceContext.setExtraClasspath(new File(service, "target/classes").getPath());
        app = new WebAppContext(new File("src/main/webapp").getCanonicalPath(), "/");
        // Parent-first loading makes the root context use the test classpath's class definitions,
        // so WebAppTest can fetch a bean from this context by a class it loaded itself.
        app.setParentLoaderPriority(true);
        server.setHandler(new ContextHandlerCollection(serviceContext, app));
        server.start();
        // A context that fails during startup can leave the server running; isAvailable turns that
        // into an exception here instead.
        if (!serviceContext.isAvailable() || !app.isAvailable()) {
            throw new IllegalStateException("webapp failed to start");
        }
        return base;
    }

    /**
     * A value passed with -D on the command line wins over the default.
     */
    private static void setDefault(String key, String value) {
        if (System.getProperty(key) == null) {
            System.setProperty(key, value);
        }
    }

    /**
     * One browser session: keeps the session cookie, sends extra headers.
     */
    public static class Browser {
        private String cookie;
        private final Map<String, String> headers;
        public int status;
        public String location;
        public String body;

        public Browser(Map<String, String> headers) {
            this.headers = headers;
        }

        public String get(String path) throws Exception {
            HttpURLConnection c = (HttpURLConnection) new URL(start() + path).openConnection();
            // Redirects are not followed, so tests can assert the 302 status and the Location
            // header themselves.
            c.setInstanceFollowRedirects(false);
            headers.forEach(c::setRequestProperty);
            if (cookie != null) {
                c.setRequestProperty("Cookie", cookie);
            }
            status = c.getResponseCode();
            location = c.getHeaderField("Location");
            String setCookie = c.getHeaderField("Set-Cookie");
            // Only the first Set-Cookie header is read, and only a JSESSIONID cookie is kept, cut
            // down to name=value; any other cookie leaves the stored one unchanged.
            if (setCookie != null && setCookie.startsWith("JSESSIONID=")) {
                cookie = setCookie.split(";")[0];
            }
            // For status 400 and above the body is on the error stream, which can be null; the
            // body is then the empty string.
            InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    bytes.write(buf, 0, n);
                }
                in.close();
            }
            body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            return body;
        }
    }
}
