/*
 * Stand-in for the sign-in (SSO) service's web server library. The sign-in service itself is not
 * rebuilt: this interceptor trusts the user id that the sign-in front end names in the request
 * header X-Sso-User-Id and signs that user in through the subclass's hooks.
 */
package com.quanovex.devframework.sso.webserver;

import com.quanovex.devframework.common.spring.interceptor.BaseInterceptor;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;

/**
 * SSO 服务端拦截器：未登录且请求头带有用户ID时，按用户ID登录。
 */
public abstract class SsoWebServer<T> extends BaseInterceptor {

    /**
     * 登录前端写入用户ID的请求头
     */
    public static final String SSO_USER_ID_HEADER = "X-Sso-User-Id";

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        String userId = request.getHeader(SSO_USER_ID_HEADER);
        if (StringUtils.isNotBlank(userId) && !isLogin(request)) {
            doSsoLogin(request, response, getLoginUserInfoByUserId(userId.trim()));
        }
        return true;
    }

    /**
     * 是否已登录
     */
    public abstract boolean isLogin(HttpServletRequest request);

    /**
     * 登录用户
     */
    protected abstract void doSsoLogin(HttpServletRequest request, HttpServletResponse response, T user);

    /**
     * 登出用户
     */
    protected abstract void doSsoLoginOut(HttpServletRequest request, HttpServletResponse response);

    /**
     * 按用户ID获取登录用户
     */
    public abstract T getLoginUserInfoByUserId(String userId);
}
