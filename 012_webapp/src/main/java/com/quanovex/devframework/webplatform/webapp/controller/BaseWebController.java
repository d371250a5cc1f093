/*
 * Stores, reads and removes the logged-in user in the HTTP session under fixed attribute names,
 * and reports whether that user's platform is "root", ignoring case. getSession() creates a
 * session when none exists, so even reads can start one.
 */
package com.quanovex.devframework.webplatform.webapp.controller;

import com.quanovex.devframework.webplatform.sdk.core.pojo.User;

import javax.servlet.http.HttpServletRequest;

public abstract class BaseWebController extends BaseController {


    protected boolean isRootPlatform(HttpServletRequest request) {
        User user = getLoginUserInfo(request);
        if (user == null) {
            return false;
        }
        return "root".equalsIgnoreCase(user.getPlatform());
    }


    protected User getLoginUserInfo(final HttpServletRequest request) {
        return (User) request.getSession().getAttribute("WEB_APP_LOGIN_USER_INFO");
    }

    protected void saveLoginUserInfo(final HttpServletRequest request, User user) {
        // Sets a flag that the web-app login is in use along with the user object, and
        // removeLoginUserInfo clears both.
        request.getSession().setAttribute("USE_WEB_APP_LOGIN", true);
        request.getSession().setAttribute("WEB_APP_LOGIN_USER_INFO", user);
    }

    protected void removeLoginUserInfo(final HttpServletRequest request) {
        request.getSession().removeAttribute("USE_WEB_APP_LOGIN");
        request.getSession().removeAttribute("WEB_APP_LOGIN_USER_INFO");
    }

}
