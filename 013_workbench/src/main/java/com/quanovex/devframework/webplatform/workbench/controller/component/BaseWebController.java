/*
 * Keeps the logged-in workbench user in the HTTP session and tells whether that user belongs to
 * the root platform.
 */
package com.quanovex.devframework.webplatform.workbench.controller.component;

import com.quanovex.devframework.webplatform.sdk.core.pojo.User;
import com.quanovex.devframework.webplatform.workbench.controller.BaseController;

import javax.servlet.http.HttpServletRequest;

/**
 * 基础控制器
 */
public abstract class BaseWebController extends BaseController {

    protected boolean isRootPlatform(HttpServletRequest request) {
        User user = this.getLoginUserInfo(request);
        // No user in the session means not root; the platform comparison ignores case.
        if (user == null) return false;
        return "root".equalsIgnoreCase(user.getPlatform());
    }

    protected User getLoginUserInfo(HttpServletRequest request) {
        return (User) request.getSession().getAttribute("WEB_WORKBENCH_LOGIN_USER_INFO");
    }

    /**
     * Saving sets a flag attribute beside the user, and removal clears both, so the two attributes
     * appear and disappear together.
     */
    protected void saveLoginUserInfo(HttpServletRequest request, User user) {
        request.getSession().setAttribute("USE_WEB_WORKBENCH_LOGIN", true);
        request.getSession().setAttribute("WEB_WORKBENCH_LOGIN_USER_INFO", user);
    }

    protected void removeLoginUserInfo(HttpServletRequest request) {
        request.getSession().removeAttribute("USE_WEB_WORKBENCH_LOGIN");
        request.getSession().removeAttribute("WEB_WORKBENCH_LOGIN_USER_INFO");
    }

}
