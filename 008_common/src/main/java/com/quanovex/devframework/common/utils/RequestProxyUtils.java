/*
 * Rebuilds parts of a request's URL as the client saw them, preferring headers a front proxy may
 * set: X-RequestURL for the full original URL, X-Host for the host and X-Real-IP for the client
 * address. When a header is blank, values come from the servlet request instead. The root URL ends
 * at the context path and the base URL at the servlet path.
 */
package com.quanovex.devframework.common.utils;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

public class RequestProxyUtils {
    public static String getRequestRootUrl(HttpServletRequest request) {
        String requestURL = request.getHeader("X-RequestURL");
        if (StringUtils.isBlank(requestURL)) {
            List<String> urls = new ArrayList<>();
            URI uri = URI.create(request.getRequestURL().toString());
            String scheme = uri.getScheme();
            int port = uri.getPort() == -1 ? ("https".equalsIgnoreCase(scheme) ? 443 : 80) : uri.getPort();
            String host = uri.getHost();
            urls.add(String.format("%s:/", scheme));
            if ("https".equalsIgnoreCase(scheme)) {
                if (port == 443) {
                    urls.add(host);
                } else {
                    urls.add(String.format("%s:%s", host, port));
                }
            } else {
                if (port == 80) {
                    urls.add(host);
                } else {
                    urls.add(String.format("%s:%s", host, port));
                }
            }

            String ctx = request.getServletContext().getContextPath();
            if (StringUtils.isNotBlank(ctx) && !"/".equals(ctx)) {
                for (String p : StringUtils.split(ctx, "/")) {
                    urls.add(p);
                }
            }
            return StringUtils.join(urls, "/");
        }
        String path = request.getRequestURI();
        int index = requestURL.indexOf("?");
        if (index >= 0) {
            requestURL = requestURL.substring(0, index);
        }
        if (StringUtils.isBlank(path)) {
            return requestURL;
        }

        String ctx = request.getServletContext().getContextPath();
        if (StringUtils.isNotBlank(ctx) && !"/".equals(ctx)) {
            // replaceFirst reads its first argument as a regular expression, so characters such as
            // "." in the context or path are matched as patterns.
            path = path.replaceFirst(ctx, "");
        }
        if (StringUtils.isNotBlank(path)) {
            requestURL = requestURL.replaceFirst(path, "");
        }
        return requestURL;
    }

    public static String getRequestBaseUrl(HttpServletRequest request) {
        String requestURL = request.getHeader("X-RequestURL");
        if (StringUtils.isBlank(requestURL)) {
            List<String> urls = new ArrayList<>();
            URI uri = URI.create(request.getRequestURL().toString());
            String scheme = uri.getScheme();
            int port = uri.getPort() == -1 ? ("https".equalsIgnoreCase(scheme) ? 443 : 80) : uri.getPort();
            String host = uri.getHost();
            urls.add(String.format("%s:/", scheme));
            if ("https".equalsIgnoreCase(scheme)) {
                if (port == 443) {
                    urls.add(host);
                } else {
                    urls.add(String.format("%s:%s", host, port));
                }
            } else {
                if (port == 80) {
                    urls.add(host);
                } else {
                    urls.add(String.format("%s:%s", host, port));
                }
            }

            String ctx = request.getServletContext().getContextPath();
            if (StringUtils.isNotBlank(ctx) && !"/".equals(ctx)) {
                for (String p : StringUtils.split(ctx, "/")) {
                    urls.add(p);
                }
            }

            String path = request.getServletPath();
            if (StringUtils.isNotBlank(path) && !"/".equals(path)) {
                for (String p : StringUtils.split(path, "/")) {
                    urls.add(p);
                }
            }

            return StringUtils.join(urls, "/");
        }
        String path = request.getRequestURI();
        int index = requestURL.indexOf("?");
        if (index >= 0) {
            requestURL = requestURL.substring(0, index);
        }
        if (StringUtils.isBlank(path)) {
            return requestURL;
        }

        String ctx = request.getServletContext().getContextPath();
        if (StringUtils.isNotBlank(ctx) && !"/".equals(ctx)) {
            path = path.replaceFirst(ctx, "");
        }
        // URI "/app/svc/x" loses the context to give "/svc/x", then the servlet path to give "/x",
        // and only "/x" is cut from the header URL.
        String sPath = request.getServletPath();
        if (StringUtils.isNotBlank(sPath) && !"/".equals(sPath)) {
            path = path.replaceFirst(sPath, "");
        }
        if (StringUtils.isNotBlank(path)) {
            requestURL = requestURL.replaceFirst(path, "");
        }
        return requestURL;
    }

    /**
     * The fallback getRequestURL already excludes the query string, so both branches return a URL
     * without one.
     */
    public static String getRequestURL(HttpServletRequest request) {
        String requestURL = request.getHeader("X-RequestURL");
        if (StringUtils.isBlank(requestURL)) {
            return request.getRequestURL().toString();
        }
        int index = requestURL.indexOf("?");
        if (index >= 0) {
            return requestURL.substring(0, index);
        }
        return requestURL;
    }

    public static String getRequestHost(HttpServletRequest request) {
        String host = request.getHeader("X-Host");
        if (StringUtils.isBlank(host)) {
            URI uri = URI.create(request.getRequestURL().toString());
            return uri.getHost();
        }
        return host;
    }

    /**
     * From the header, getPort() gives -1 when the URL names no port; without the header, the port
     * the connector received the request on is used.
     */
    public static int getRequestPort(HttpServletRequest request) {
        String url = request.getHeader("X-RequestURL");
        if (StringUtils.isBlank(url)) {
            return request.getLocalPort();
        }
        URI uri = URI.create(url);
        return uri.getPort();
    }

    /**
     * The X-Real-IP value is returned exactly as the header gives it.
     */
    public static String getRemoteAddr(HttpServletRequest request) {
        String address = request.getHeader("X-Real-IP");
        if (StringUtils.isBlank(address)) {
            return request.getRemoteAddr();
        }
        return address;
    }
}
