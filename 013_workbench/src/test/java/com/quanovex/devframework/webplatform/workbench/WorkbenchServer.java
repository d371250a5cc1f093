/*
 * Starts an embedded Jetty once per JVM and returns its base URL. The service web app from the
 * sibling 011_service module is mounted at /webplatform and the workbench web app at /, on a
 * loopback port the OS picks. start fills in the database properties only where they are unset,
 * and it sets webplatform.url to the service address before either context starts. Every Browser
 * call goes through request, which calls start first, so the first request also boots the server.
 * One Browser keeps a single session cookie across its calls and records the last status, Location
 * header and body. post and form encode a JSON or form body and parse the answer as a JSON map.
 */
package com.quanovex.devframework.webplatform.workbench;

import com.quanovex.devframework.common.utils.JsonUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Starts the webplatform service (011's webapp dir and classes, on the MariaDB test database) under
 * /webplatform and the workbench under / in one embedded Jetty on a random loopback port.
 */
public class WorkbenchServer {

    private static Server server;
    private static String base;

    /**
     * Synchronized and guarded by server, so every caller, tests and Browser alike, gets the one
     * cached base URL.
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
        // Port 0 lets the OS choose a free port; opening the connector before server.start makes
        // getLocalPort return it, so base and webplatform.url exist before the contexts do.
        connector.setPort(0);
        connector.open();
        server.addConnector(connector);
        base = "http://127.0.0.1:" + connector.getLocalPort();
        // Set before server.start, so it is present when the contexts initialize.
        System.setProperty("webplatform.url", base + "/webplatform/");

        // Both paths are relative to the working directory, so the test must run from the
        // 013_workbench module directory with 011_service compiled into target/classes.
        File service = new File("../011_service").getCanonicalFile();
        WebAppContext serviceContext = new WebAppContext(new File(service, "src/main/webapp").getPath(), "/webplatform");
        serviceContext.setExtraClasspath(new File(service, "target/classes").getPath());
        WebAppContext app = new WebAppContext(new File("src/main/webapp").getCanonicalPath(), "/");
        // The workbench context loads classes parent-first from the test classpath.
        app.setParentLoaderPriority(true);
        server.setHandler(new ContextHandlerCollection(serviceContext, app));
        server.start();
        // A context that fails during startup can leave the server running; this turns that into
        // an exception at setup.
        if (!serviceContext.isAvailable() || !app.isAvailable()) {
            throw new IllegalStateException("webapp failed to start");
        }
        return base;
    }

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

        public String request(String method, String path, String contentType, byte[] content) throws Exception {
            HttpURLConnection c = (HttpURLConnection) new URL(start() + path).openConnection();
            // Redirects are not followed, so callers can assert a 302 and its Location header.
            c.setInstanceFollowRedirects(false);
            c.setRequestMethod(method);
            headers.forEach(c::setRequestProperty);
            if (cookie != null) {
                c.setRequestProperty("Cookie", cookie);
            }
            // A null content sends neither a body nor a Content-Type. An empty array, which post
            // sends for a null json, still opens the output stream and sends an empty body.
            if (content != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(content);
                }
            }
            status = c.getResponseCode();
            location = c.getHeaderField("Location");
            String setCookie = c.getHeaderField("Set-Cookie");
            // Only the first Set-Cookie header is read, and only a JSESSIONID cookie is kept, cut
            // down to name=value.
            if (setCookie != null && setCookie.startsWith("JSESSIONID=")) {
                cookie = setCookie.split(";")[0];
            }
            // For status 400 and above the body comes from the error stream, which can be null;
            // the body is then empty.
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

        public String get(String path) throws Exception {
            return request("GET", path, null, null);
        }

        /**
         * POSTs a JSON body (an object, or null for none) and returns the parsed JSON answer.
         */
        public Map<String, Object> post(String path, Object json) throws Exception {
            // A null json becomes an empty body, not the JSON text null.
            byte[] content = json == null ? new byte[0] : JsonUtils.toJson(json).getBytes(StandardCharsets.UTF_8);
            return JsonUtils.parseJson(request("POST", path, "application/json;charset=UTF-8", content), Map.class);
        }

        /**
         * nameValues alternates names and values; only the values are URL-encoded, and an odd
         * count makes nameValues[i + 1] throw ArrayIndexOutOfBoundsException. Calling form(p, "a",
         * "x y") posts a=x+y, and calling it with no pairs posts an empty body.
         */
        public Map<String, Object> form(String path, String... nameValues) throws Exception {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < nameValues.length; i += 2) {
                sb.append(i == 0 ? "" : "&").append(nameValues[i]).append('=').append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
            }
            return JsonUtils.parseJson(request("POST", path, "application/x-www-form-urlencoded", sb.toString().getBytes(StandardCharsets.UTF_8)), Map.class);
        }
    }
}
