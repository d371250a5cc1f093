/*
 * Stand-in for the sign-in (SSO) service's web client library. The sign-in service itself is not
 * rebuilt: this interceptor trusts the identity that the sign-in front end names in the request
 * header X-Sso-User (the SSO user as JSON: account, name, email, mobile, photo; percent-encoded
 * UTF-8 JSON is accepted too) and hands it to the subclass's hooks.
 */
package com.quanovex.devframework.sso.webclient;

import com.quanovex.devframework.common.spring.interceptor.BaseInterceptor;
import com.quanovex.devframework.common.utils.JsonUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;

/**
 * SSO 客户端拦截器：已登录放行，请求头带有 SSO 用户时登录本地用户，否则要求登录。
 */
public abstract class SsoWebClient<T> extends BaseInterceptor {

    /**
     * 登录前端写入 SSO 用户（JSON）的请求头
     */
    public static final String SSO_USER_HEADER = "X-Sso-User";

    /**
     * 会话中记录已登录的 SSO 用户（请求头原文）
     */
    private static final String SSO_USER_SESSION_KEY = "SSO_WEB_CLIENT_SSO_USER";

    /**
     * 登录页
     */
    private String loginPage = "/login";

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        // a login made by the app itself is not replaced by the SSO user
        if (isLoginByLocalSystem(request, response)) {
            return true;
        }
        String ssoUserJson = request.getHeader(SSO_USER_HEADER);
        if (StringUtils.isNotBlank(ssoUserJson) && !ssoUserJson.trim().startsWith("{")) {
            ssoUserJson = URLDecoder.decode(ssoUserJson, "UTF-8");
        }
        Map ssoUser = JsonUtils.parseJson(ssoUserJson, Map.class);
        Object signedIn = request.getSession().getAttribute(SSO_USER_SESSION_KEY);
        if (isLogin(request) && (ssoUser == null || ssoUserJson.equals(signedIn))) {
            return true;
        }
        if (ssoUser != null) {
            doSsoLogin(request, response, ssoUserToLocalUser(request, response, ssoUser));
            if (isLogin(request)) {
                request.getSession().setAttribute(SSO_USER_SESSION_KEY, ssoUserJson);
                return true;
            }
            request.getSession().removeAttribute(SSO_USER_SESSION_KEY);
        }
        String xmlRequest = request.getHeader("x-requested-with");
        if ("XMLHttpRequest".equalsIgnoreCase(xmlRequest) || "FetchRequest".equalsIgnoreCase(xmlRequest)) {
            ajaxNeedLogin(request, response, loginPage);
        } else {
            String backUrl = request.getRequestURL().toString();
            if (StringUtils.isNotBlank(request.getQueryString())) {
                backUrl = String.format("%s?%s", backUrl, request.getQueryString());
            }
            response.sendRedirect(String.format("%s%sbackUrl=%s", loginPage, loginPage.contains("?") ? "&" : "?", URLEncoder.encode(backUrl, "UTF-8")));
        }
        return false;
    }

    /**
     * SSO 用户转换为本地用户
     */
    protected abstract T ssoUserToLocalUser(HttpServletRequest request, HttpServletResponse response, Object ssoUser);

    /**
     * 是否已登录
     */
    public abstract boolean isLogin(HttpServletRequest request);

    /**
     * 登录本地用户
     */
    protected abstract void doSsoLogin(HttpServletRequest request, HttpServletResponse response, T user);

    /**
     * 登出本地用户
     */
    protected abstract void doSsoLoginOut(HttpServletRequest request, HttpServletResponse response);

    /**
     * 是否由本系统自身登录
     */
    public abstract boolean isLoginByLocalSystem(HttpServletRequest request, HttpServletResponse response);

    /**
     * ajax 请求未登录时的应答
     */
    public abstract void ajaxNeedLogin(HttpServletRequest request, HttpServletResponse response, String loginPage);

    public String getLoginPage() {
        return loginPage;
    }

    public SsoWebClient<T> setLoginPage(String loginPage) {
        this.loginPage = loginPage;
        return this;
    }
}
