/*
 * Reads the logged-in user from the session, preferring ROOT_CONF_USER and falling back to
 * WEB_WORKBENCH_LOGIN_USER_INFO; returns null when neither attribute is set.
 */
package com.quanovex.devframework.webplatform.workbench.controller.root;

import com.quanovex.devframework.webplatform.sdk.core.pojo.User;
import com.quanovex.devframework.webplatform.workbench.controller.BaseController;

import javax.servlet.http.HttpServletRequest;

public class RootLabController extends BaseController {

    public User getLoginUser(HttpServletRequest request) {
        User user = (User) request.getSession().getAttribute("ROOT_CONF_USER");
        if (user == null) {
            user = (User) request.getSession().getAttribute("WEB_WORKBENCH_LOGIN_USER_INFO");
        }
        return user;
    }
}
