/*
 * Ties the SSO server to the same session key as the client and the interceptor. Login clears the
 * entry, then stores the user only when its status is 0. It resolves a user id to a User for the
 * SSO base class and hides inactive accounts.
 */
package com.quanovex.devframework.webplatform.webapp.sso;

import com.quanovex.devframework.sso.webserver.SsoWebServer;
import com.quanovex.devframework.webplatform.sdk.core.UserSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.AccountArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.User;
import com.quanovex.devframework.webplatform.webapp.utils.Fields;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class WebAppSsoWebServer extends SsoWebServer<User> {
    @Autowired
    UserSdk userSdk;
    
    public boolean isLogin(HttpServletRequest request) {
        return request.getSession().getAttribute(Fields.loginUserSessionKey) != null;
    }
    
    @Override
    protected void doSsoLogin(HttpServletRequest request, HttpServletResponse response, User user) {
        doSsoLoginOut(request, response);
        if (user == null || user.getStatus() != 0) {
            return;
        }
        
        request.getSession().setAttribute(Fields.loginUserSessionKey, user);
    }
    
    protected void doSsoLoginOut(HttpServletRequest request, HttpServletResponse response) {
        request.getSession().removeAttribute(Fields.loginUserSessionKey);
    }
    
    @Override
    public User getLoginUserInfoByUserId(String userId) {
        // NumberUtils.toLong turns an unparseable id into 0, and the result's success flag is not
        // checked before getData is read.
        User user = userSdk.getUser(new AccountArg.Get().setId(NumberUtils.toLong(userId))).getData();
        // A missing user comes back as null, and so does any user whose status is not 0.
        if (user == null || user.getStatus() == 0) {
            return user;
        } else {
            return null;
        }
    }
}
