/*
 * Builds the application's root URI path from the context path, or the proxy_context_path header
 * when it is set, followed by the servlet path; the interceptor puts its login URL under this
 * root.
 */
package com.quanovex.devframework.webplatform.webapp.utils;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

public class WorkbenchUtil {
    
    public static String getUriRootPath(HttpServletRequest request) {
        String contextPath = request.getContextPath();
        String proxyContextPath = request.getHeader("proxy_context_path");
        if (StringUtils.isNotBlank(proxyContextPath)) {
            contextPath = proxyContextPath;
        }
        String servletPath = request.getServletPath();
        List<String> uriRootPathList = new ArrayList<>();
        if (StringUtils.isNotBlank(contextPath)) {
            uriRootPathList.add(contextPath);
        }
        if (StringUtils.isNotBlank(servletPath)) {
            uriRootPathList.add(servletPath);
        }
        // Joining with "/" and splitting drops empty segments, so "/ctx/" and "/web" give
        // "/ctx/web"; when both parts are blank the result is "".
        String uriRootPath = uriRootPathList.isEmpty() ? "" : String.format("/%s", StringUtils.join(StringUtils.split(StringUtils.join(uriRootPathList, "/"), "/"), "/"));
        return uriRootPath;
    }
}
