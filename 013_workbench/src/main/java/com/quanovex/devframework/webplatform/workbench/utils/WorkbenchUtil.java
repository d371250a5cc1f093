/*
 * Builds the URI root prefix for a request from its context path, which a non-blank
 * `proxy_context_path` header replaces, followed by its servlet path.
 */
package com.quanovex.devframework.webplatform.workbench.utils;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

public class WorkbenchUtil {
    public static String getUriRootPath(HttpServletRequest request){
        String contextPath = request.getContextPath();
        String proxyContextPath = request.getHeader("proxy_context_path");
        if(StringUtils.isNotBlank(proxyContextPath)){
            contextPath = proxyContextPath;
        }
        String servletPath = request.getServletPath();
        List<String> uriRootPathList = new ArrayList<>();
        if(StringUtils.isNotBlank(contextPath)){
            uriRootPathList.add(contextPath);
        }
        if(StringUtils.isNotBlank(servletPath)){
            uriRootPathList.add(servletPath );
        }
        // Joining and re-splitting on "/" drops empty segments, e.g. "/app" and "/api" give
        // "/app//api", then ["app","api"], then "/app/api".
        String uriRootPath =  uriRootPathList.isEmpty()?"":String.format("/%s", StringUtils.join(StringUtils.split(StringUtils.join(uriRootPathList,"/"),"/"),"/"));
        return uriRootPath;
    }
}
