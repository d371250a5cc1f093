/*
 * Lets a request through only when the session holds a logged-in User, and otherwise writes a
 * login prompt and stops it. A few path prefixes skip the check. The user is read from the same
 * session key that the SSO classes set and clear. Ajax calls get a JSON body carrying an error
 * code and the login URL in headers. Other requests get an HTML page whose script sends the parent
 * window to the login page, with the current URL passed as backUrl.
 */
package com.quanovex.devframework.webplatform.webapp.interceptor;

import com.google.common.collect.ImmutableMap;
import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.spring.interceptor.BaseInterceptor;
import com.quanovex.devframework.common.utils.JsonUtils;
import com.quanovex.devframework.webplatform.sdk.core.pojo.User;
import com.quanovex.devframework.webplatform.webapp.utils.Fields;
import com.quanovex.devframework.webplatform.webapp.utils.WorkbenchUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;

public class WebAppInterceptor extends BaseInterceptor {
    
    /**
     * Error code put into the JSON body for ajax requests; it defaults to 1000 and can be changed
     * through the chained setter.
     */
    private int needLoginErrorCode = 1000;
    
    /**
     * 判断是否为ajax请求
     */
    private boolean isAjax(HttpServletRequest request) {
        String xmlRequest = request.getHeader("x-requested-with");
        // The header is compared ignoring case, and the "FetchRequest" value counts as ajax as
        // well as "XMLHttpRequest".
        return StringUtils.isNotBlank(xmlRequest) && ("XMLHttpRequest".equalsIgnoreCase(xmlRequest) || "FetchRequest".equalsIgnoreCase(xmlRequest));
    }
    
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws UnsupportedEncodingException {
        String uriRootPath = WorkbenchUtil.getUriRootPath(request);
        
        String pathInfo = request.getPathInfo();
        // getPathInfo can return null, so it is replaced by an empty string to keep the prefix
        // checks below from throwing.
        String uriPath = pathInfo == null ? "" : pathInfo;
        
        // Requests under these prefixes are returned true before the session is read, so they
        // never need a login.
        if (uriPath.startsWith("/api/_rootlab_api/") || uriPath.startsWith("/_rootlab") || uriPath.startsWith("/api/_js/")) {
            //RootlabApi接口不进行处理
            return true;
        }
        
        User user = (User) request.getSession().getAttribute(Fields.loginUserSessionKey);
        
        if (user != null) {
            return true;
        }
        
        // The login page sits under the root path: a root of "/app/web" gives "/app/web/login",
        // and an empty root gives "/login".
        String redirectUrl = String.format("%s/login", uriRootPath);
        if (isAjax(request)) {
            response.addHeader("error", "redirect");
            response.addHeader("redirectUrl", redirectUrl);
            writerHtmlToBody(response, JsonUtils.toJson(CommonResult.returnWrapper(needLoginErrorCode, "请先登录", ImmutableMap.of("loginUrl", redirectUrl))));
        } else {
            // A non-blank X-RequestURL header is used as the return address; otherwise the full
            // request URL is rebuilt and the query string is added back when present.
            String backUrl = request.getHeader("X-RequestURL");
            if (StringUtils.isBlank(backUrl)) {
                backUrl = request.getRequestURL().toString();
                String query = request.getQueryString();
                if (StringUtils.isNotBlank(query)) {
                    backUrl = String.format("%s?%s", backUrl, query);
                }
            }
            backUrl = URLEncoder.encode(backUrl, "UTF-8");
            redirectUrl = String.format("%s?backUrl=%s", redirectUrl, backUrl);
            // Setting parent.window.location means that a page loaded inside a frame moves its
            // containing window to the login page.
            String text = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">" + "<HTML>" + "  <HEAD><script>parent.window.location.href='" + redirectUrl + "';</script></HEAD>" + "  <BODY>  </BODY>" + "</HTML>";
            writerHtmlToBody(response, text);
        }
        
        // Reached only after a login response has been written, so the request goes no further.
        return false;
    }
    
    public int getNeedLoginErrorCode() {
        return needLoginErrorCode;
    }
    
    /**
     * Returns this so the code can be set in a chain while the interceptor is being configured.
     */
    public WebAppInterceptor setNeedLoginErrorCode(int needLoginErrorCode) {
        this.needLoginErrorCode = needLoginErrorCode;
        return this;
    }
}
