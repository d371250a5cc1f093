/*
 * Runs before each handler to adapt a request to a reverse proxy that mounts the application under
 * its own prefix. A proxy_context_path header that passes isContextPath replaces the request
 * attributes CTX and ctx, and CTX_API too unless the servlet-context CTX_API is an absolute http
 * or https URL; that servlet-context attribute is expected to be set at startup, as
 * WebContextLoaderListener does. Separately, when contextPaths is set and the application is not
 * at the root context, the session cookie is sent again for each listed path. The request always
 * proceeds.
 */
package com.quanovex.devframework.common.spring.interceptor;

import java.net.URI;
import java.net.URISyntaxException;

import javax.servlet.ServletContext;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;

public class DynamicContextPathInterceptor extends BaseInterceptor {
    /**
     * Comma-separated cookie paths, split without trimming, so "/a,/b" yields two cookies and "/a,
     * /b" gives one path with a leading space.
     */
    private String contextPaths;
    private String sessionCookieName = "JSESSIONID";

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        String proxyContextPath = request.getHeader("proxy_context_path");
        if (StringUtils.isNotBlank(proxyContextPath) && isContextPath(proxyContextPath)) {
            ServletContext sc = request.getServletContext();
            String CTX_API = (String) sc.getAttribute("CTX_API");
            request.setAttribute("CTX", proxyContextPath);
            request.setAttribute("ctx", proxyContextPath);
            String _api = CTX_API.toLowerCase();
            if (!_api.startsWith("http://") && !_api.startsWith("https://")) {
                request.setAttribute("CTX_API", proxyContextPath);
            }
        }

        String ctx = request.getContextPath();
        if (StringUtils.isNotBlank(contextPaths) && StringUtils.isNotBlank(ctx) && !"/".equals(ctx)) {
            // getSession() creates a session if none exists, so the cookie always has an id to
            // carry.
            String sessionId = request.getSession().getId();
            String[] paths = contextPaths.split(",");
            for (String path : paths) {
                Cookie cookie = new Cookie(sessionCookieName, sessionId);
                cookie.setPath(path);
                response.addCookie(cookie);
            }
        }

        return true;
    }

    /**
     * Accepts only a bare absolute path: one leading slash, no single quote or backslash, and a
     * URI with no scheme, authority, query or fragment whose raw path equals the input. "/portal"
     * passes; "//h/x", "/p?x=1" and "/p#f" fail.
     */
    private static boolean isContextPath(String value) {
        if (!value.startsWith("/") || value.startsWith("//") || !StringUtils.containsNone(value, "'\\")) {
            return false;
        }
        try {
            URI uri = new URI(value);
            return uri.getScheme() == null && uri.getRawAuthority() == null && uri.getRawQuery() == null
                    && uri.getRawFragment() == null && value.equals(uri.getRawPath());
        } catch (URISyntaxException e) {
            return false;
        }
    }

    public String getContextPaths() {
        return contextPaths;
    }

    public DynamicContextPathInterceptor setContextPaths(String contextPaths) {
        this.contextPaths = contextPaths;
        return this;
    }

    public String getSessionCookieName() {
        return sessionCookieName;
    }

    public DynamicContextPathInterceptor setSessionCookieName(String sessionCookieName) {
        this.sessionCookieName = sessionCookieName;
        return this;
    }
}
