/*
 * Guards workbench requests. It strips the context root from the request URI and lets three
 * reserved prefixes through unchecked. Any other path needs a User in the session attribute
 * "WEB_WORKBENCH_LOGIN_USER_INFO", which the SSO classes store there. Without one, Ajax or fetch
 * calls get redirect headers plus a JSON result, and page loads get a script that sends the parent
 * window to the login page. With one, permissionValidator asks PermissionSdk whether that user may
 * call the stripped path, and a refusal is answered here as well.
 */
package com.quanovex.devframework.webplatform.workbench.interceptor;

import com.google.common.collect.ImmutableMap;
import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.spring.interceptor.BaseInterceptor;
import com.quanovex.devframework.common.utils.JsonUtils;
import com.quanovex.devframework.webplatform.sdk.core.PermissionSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.PermissionArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.User;
import com.quanovex.devframework.webplatform.workbench.utils.WorkbenchUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 工作台拦截器
 *
 */
public class WorkbenchInterceptor extends BaseInterceptor {


    /**
     * Code put into the login-required JSON result; defaults to 1000 and can be changed through
     * setNeedLoginErrorCode.
     */
    private int needLoginErrorCode = 1000;

    @Autowired
    PermissionSdk permissionSdk;

    /**
     * True only when x-requested-with is XMLHttpRequest or FetchRequest, case ignored; a blank or
     * any other value is treated as a page load.
     */
    private boolean isAjax(HttpServletRequest request) {
        String xmlRequest = request.getHeader("x-requested-with");
        return !StringUtils.isBlank(xmlRequest) && ("XMLHttpRequest".equalsIgnoreCase(xmlRequest) || "FetchRequest".equalsIgnoreCase(xmlRequest));
    }

    public boolean preHandle(HttpServletRequest request,
                             HttpServletResponse response, Object handler)
            throws UnsupportedEncodingException {
        String uriRootPath = WorkbenchUtil.getUriRootPath(request);
        // String.replace removes every occurrence of the root, not just the leading one; for
        // example root "/wb" and URI "/wb/api/x" give "/api/x".
        String uriPath = request.getRequestURI().replace(uriRootPath, "");
        // These prefixes skip both the session check and the permission check.
        if (uriPath.startsWith("/api/_rootlab_api/") || uriPath.startsWith("/_rootlab") || uriPath.startsWith("/api/_js/")) {
            return true;
        } else {
            User user = (User) request.getSession().getAttribute("WEB_WORKBENCH_LOGIN_USER_INFO");
            if (user != null) {
                return permissionValidator(request, response, user);
            }
            String redirectUrl = String.format("%s/login", uriRootPath);
            if (isAjax(request)) {
                // The headers let client script redirect itself, while the body carries the same
                // login URL under "loginUrl".
                response.addHeader("error", "redirect");
                response.addHeader("redirectUrl", redirectUrl);
                writerHtmlToBody(response, JsonUtils.toJson(CommonResult.returnWrapper(needLoginErrorCode, "请先登录", ImmutableMap.of("loginUrl", redirectUrl))));
            } else {

                // A return address sent in X-RequestURL wins; otherwise it is rebuilt from the
                // request URL plus any query string.
                String backUrl = request.getHeader("X-RequestURL");
                if(StringUtils.isBlank(backUrl)){
                    backUrl = request.getRequestURL().toString();
                    String query = request.getQueryString();
                    if(StringUtils.isNotBlank(query)){
                        backUrl = String.format("%s?%s", backUrl, query);
                    }
                }

                backUrl = URLEncoder.encode(backUrl, "UTF-8");

                redirectUrl = String.format("%s?backUrl=%s", redirectUrl, backUrl);

                // The script sets parent.window, so a page loaded inside a frame moves the outer
                // window rather than only the frame.
                String text = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">" +
                        "<HTML>" +
                        "  <HEAD><script>" +
                        "parent.window.location.href='" + redirectUrl + "';" +
                        "</script></HEAD>" +
                        "  <BODY>" +
                        "  </BODY>" +
                        "</HTML>";
                writerHtmlToBody(response, text);
            }
            // False is returned after this method has written the response itself.
            return false;
        }
    }


    private boolean permissionValidator(HttpServletRequest request,
                                        HttpServletResponse response, User user) {
        String uriRootPath = WorkbenchUtil.getUriRootPath(request);
        String uriPath = request.getRequestURI().replace(uriRootPath, "");
        // A request for the root itself leaves an empty path, which is allowed without asking the
        // SDK.
        if(StringUtils.isBlank(uriPath)){
            return true;
        }
        // The permission question carries the session user's ids, roles, platforms, root and admin
        // flags and menu id, with the stripped path as the function URL.
        CommonResult<Void> result = permissionSdk.hasFunPermission(new PermissionArg.User().setUserId(user.getUserId()).setRoleIds(user.getRoleIdList()).setPlatform(user.getPlatform()).setUserPlatform(user.getUserPlatform()).setRoot(user.isRoot()).setAdmin(user.isAdmin()).setMenuId(user.getMenuId()).setFunUrl(uriPath));
        if (result.isSuccess()) {
            return true;
        } else {
            if (isAjax(request)) {
                // Ajax callers receive the SDK's failure result unchanged as JSON, so its own code
                // and message reach the client.
                writerHtmlToBody(response, JsonUtils.toJson(result));
            } else {
                String redirectUrl = String.format("%s/error/403", uriRootPath);
                String text = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">" +
                        "<HTML>" +
                        "  <HEAD><script>" +
                        "parent.window.location.href='" + redirectUrl + "';" +
                        "</script></HEAD>" +
                        "  <BODY>" +
                        "  </BODY>" +
                        "</HTML>";
                writerHtmlToBody(response, text);
            }
            return false;
        }
    }


    /**
     * 获取未认证状态码
     *
     * @return
     */
    public int getNeedLoginErrorCode() {
        return needLoginErrorCode;
    }

    /**
     * 设置未认证状态码
     *
     * @param needLoginErrorCode
     * @return
     */
    public WorkbenchInterceptor setNeedLoginErrorCode(int needLoginErrorCode) {
        // Returns this so configuration calls can be chained.
        this.needLoginErrorCode = needLoginErrorCode;
        return this;
    }

}
