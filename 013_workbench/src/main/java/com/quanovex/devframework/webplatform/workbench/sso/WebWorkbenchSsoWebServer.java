/*
 * SSO server side for the workbench, keeping the logged-in User in the same session attribute the
 * interceptor and SSO client use. doSsoLogin clears any earlier user and then stores the new one
 * only when it is non-null with status 0. getLoginUserInfoByUserId applies the same status rule to
 * users fetched by id.
 */
package com.quanovex.devframework.webplatform.workbench.sso;

import com.quanovex.devframework.sso.webserver.SsoWebServer;
import com.quanovex.devframework.webplatform.sdk.core.UserSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.AccountArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.User;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class WebWorkbenchSsoWebServer extends SsoWebServer<User> {


    @Autowired
    UserSdk userSdk;

    public boolean isLogin(HttpServletRequest request) {
        return request.getSession().getAttribute("WEB_WORKBENCH_LOGIN_USER_INFO") != null;
    }

    @Override
    protected void doSsoLogin(HttpServletRequest request, HttpServletResponse response,
                                User user) {
        doSsoLoginOut(request, response);
        if (user == null || user.getStatus() != 0) {
            return;
        }
        request.getSession().setAttribute("WEB_WORKBENCH_LOGIN_USER_INFO", user);
    }

    protected void doSsoLoginOut(HttpServletRequest request,
                                 HttpServletResponse response) {
        request.getSession().removeAttribute("WEB_WORKBENCH_LOGIN_USER_INFO");
    }

    @Override
    public User getLoginUserInfoByUserId(String userId) {
        // NumberUtils.toLong returns 0 for a null or non-numeric id, so such input looks up id 0.
        User user = userSdk.getUser(new AccountArg.Get().setId(NumberUtils.toLong(userId))).getData();
        // A missing user or a status other than 0 is reported as null, the same rule doSsoLogin
        // uses.
        if (user == null || user.getStatus() != 0) {
            return null;
        }
        return user;
    }

}
