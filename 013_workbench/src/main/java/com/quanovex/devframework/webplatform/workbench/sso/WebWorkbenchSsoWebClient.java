/*
 * Maps users arriving from SSO to local workbench users and keeps the logged-in one in the session
 * attribute "WEB_WORKBENCH_LOGIN_USER_INFO", the attribute WorkbenchInterceptor reads. A local
 * user is found by account and created when absent. Login always clears the previous session user
 * first and stores only users with status 0. The core methods are final, while the custom* methods
 * are hooks a subclass may override.
 */
package com.quanovex.devframework.webplatform.workbench.sso;

import com.google.common.collect.ImmutableMap;
import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.utils.JsonUtils;
import com.quanovex.devframework.sso.webclient.SsoWebClient;
import com.quanovex.devframework.webplatform.sdk.core.UserSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.AccountArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.UserArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.User;

import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class WebWorkbenchSsoWebClient extends SsoWebClient<User> {

    @Autowired
    UserSdk userSdk;

    @Override
    final protected User ssoUserToLocalUser(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, Object ssoUser) {
        // The SSO user must be a Map holding an "account" string; any other object fails this
        // cast.
        Map<String, Object> user = (Map) ssoUser;
        String account = (String) user.get("account");
        CommonResult<User> result = userSdk.getUser(new AccountArg.Get().setAccount(account));
        // A failed lookup returns null rather than creating a user, so creation happens only when
        // the lookup succeeded and found no user.
        if (result.isNotSuccess()) {
            return null;
        }
        if(result.getData() != null) {
            return result.getData();
        }
        // A null id from the hook means no local user, and the SSO login gets no user.
        Long userId = customCreateLocalUser(user);
        if (userId == null) {
            return null;
        }

        // Re-reading by the new id returns the user as stored, not one assembled from the SSO map.
        result = userSdk.getUser(new AccountArg.Get().setId(userId));
        if (result.isNotSuccess()) {
            return null;
        }
        return result.getData();
    }

    /**
     * Logged in only when the session holds a user and customIsLogin also agrees; the default hook
     * always does.
     */
    final public boolean isLogin(HttpServletRequest request) {
        boolean bool = request.getSession().getAttribute("WEB_WORKBENCH_LOGIN_USER_INFO") != null;
        if (!bool) {
            return false;
        }
        return customIsLogin(request);
    }

    @Override
    final protected void doSsoLogin(HttpServletRequest request, HttpServletResponse response,
                                User user) {
        // Clearing first means a null, rejected or hook-refused login leaves no earlier user in
        // the session.
        doSsoLoginOut(request, response);
        if (user == null || user.getStatus() != 0) {
            return;
        }
        boolean bool = customSsoLogin(request, response, JsonUtils.parseJson(JsonUtils.toJson(user), User.class));
        // The session user is set only when customSsoLogin returns true.
        if(bool) {
            request.getSession().setAttribute("WEB_WORKBENCH_LOGIN_USER_INFO", user);
        }

    }

    final protected void doSsoLoginOut(HttpServletRequest request,
                                 HttpServletResponse response) {
        // The attribute is removed before the logout hook runs.
        request.getSession().removeAttribute("WEB_WORKBENCH_LOGIN_USER_INFO");
        customSsoLoginOut(request, response);
    }

    final public boolean isLoginByLocalSystem(HttpServletRequest request,
                                        HttpServletResponse response) {
        // Reads the "USE_WEB_WORKBENCH_LOGIN" session flag; when it is absent the result is false.
        Boolean bool = (Boolean) request.getSession().getAttribute("USE_WEB_WORKBENCH_LOGIN");
        return bool != null && bool;
    }

    public void ajaxNeedLogin(HttpServletRequest request,
                              HttpServletResponse response, String loginPage) {
        response.addHeader("error", "redirect");
        response.addHeader("redirectUrl", loginPage);
        // Same response shape as the interceptor's login-required answer, but the code here is
        // fixed at 1000 and is not configurable.
        writerHtmlToBody(response, JsonUtils.toJson(CommonResult.returnWrapper(1000, "请先登录", ImmutableMap.of("loginUrl", loginPage))));
    }

    /**
     * Copies account, name, email, mobile and photo from the SSO map and creates the user on
     * platform "root", flagged to reset its password.
     */
    protected Long customCreateLocalUser(Map<String, Object> user) {
        String account = (String) user.get("account");
        String name = (String) user.get("name");
        String email = (String) user.get("email");
        String mobile = (String) user.get("mobile");
        String photo = (String) user.get("photo");
        // initial password is random and must be reset by the user
        CommonResult<Long> userResult = userSdk.addUser(new UserArg.Add().setName(name).setEmail(email).setMobile(mobile).setPhoto(photo).setAccount(account).setPwd(DigestUtils.md5Hex(UUID.randomUUID().toString())).setPlatform("root").setNeedResetPwd(true));
        // A failed add yields null, which ssoUserToLocalUser turns into a null user.
        if (userResult.isNotSuccess()) {
            return null;
        }
        return userResult.getData();
    }

    /**
     * Default hook accepts every login; override it to veto a login or do extra work.
     */
    protected boolean customSsoLogin(HttpServletRequest request, HttpServletResponse response, User user) {
        return true;
    }

    protected void customSsoLoginOut(HttpServletRequest request, HttpServletResponse response){}

    /**
     * Default adds no extra condition to isLogin.
     */
    protected boolean customIsLogin(HttpServletRequest request) {
        return true;
    }


}
