/*
 * Connects the SSO web client to local accounts. It turns the SSO user, a map of fields, into a
 * local User through UserSdk, and creates that user first when the account is unknown. Login and
 * logout store or remove the User under the session key that WebAppInterceptor checks. doSsoLogin
 * always clears the session entry first, so a failed or inactive user ends up logged out. It also
 * offers the same JSON login-needed reply that the interceptor gives to ajax calls.
 */
package com.quanovex.devframework.webplatform.webapp.sso;

import com.google.common.collect.ImmutableMap;
import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.utils.JsonUtils;
import com.quanovex.devframework.sso.webclient.SsoWebClient;
import com.quanovex.devframework.webplatform.sdk.core.UserSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.AccountArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.UserArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.User;
import com.quanovex.devframework.webplatform.webapp.utils.Fields;

import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class WebAppSsoWebClient extends SsoWebClient<User> {
    @Autowired
    UserSdk userSdk;
    
    @Override
    protected User ssoUserToLocalUser(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, Object o) {
        // The SSO payload is cast unchecked to a map, and "account" is the key used to find the
        // local user.
        Map<String, Object> user = (Map<String, Object>) o;
        String account = (String) user.get("account");
        // A failed lookup returns null; an existing user is returned at once; only an empty result
        // goes on to create the account.
        CommonResult<User> result = userSdk.getUser(new AccountArg.Get().setAccount(account));
        if (result.isNotSuccess()) {
            return null;
        }
        if (result.getData() != null) {
            return result.getData();
        }
        String name = (String) user.get("name");
        String email = (String) user.get("email");
        String mobile = (String) user.get("mobile");
        String photo = (String) user.get("photo");
        // The password is the MD5 hex of a random UUID, so it cannot be guessed; needResetPwd
        // makes the user choose their own password.
        CommonResult<Long> userResult = userSdk.addUser(new UserArg.Add().setName(name).setEmail(email).setMobile(mobile).setPhoto(photo).setAccount(account).setPwd(DigestUtils.md5Hex(UUID.randomUUID().toString())).setPlatform("root").setNeedResetPwd(true));
        if (userResult.isNotSuccess()) {
            return null;
        }
        // The new user is read back by the id that addUser returned, so the caller gets the stored
        // record rather than the fields sent.
        result = userSdk.getUser(new AccountArg.Get().setId(userResult.getData()));
        if (result.isNotSuccess()) {
            return null;
        }
        return result.getData();
    }
    
    public boolean isLogin(HttpServletRequest request) {
        return request.getSession().getAttribute(Fields.loginUserSessionKey) != null;
    }
    
    @Override
    protected void doSsoLogin(HttpServletRequest request, HttpServletResponse response, User user) {
        // The old entry is cleared before any checks, so a rejected user cannot keep an earlier
        // session's login.
        doSsoLoginOut(request, response);
        // Only status 0 is accepted; a null user or any other status leaves the session without a
        // user.
        if (user == null || user.getStatus() != 0) {
            return;
        }
        request.getSession().setAttribute(Fields.loginUserSessionKey, user);
    }
    
    protected void doSsoLoginOut(HttpServletRequest request, HttpServletResponse response) {
        request.getSession().removeAttribute(Fields.loginUserSessionKey);
    }
    
    public boolean isLoginByLocalSystem(HttpServletRequest request, HttpServletResponse response) {
        Boolean bool = (Boolean) request.getSession().getAttribute(Fields.useWebAppLogin);
        // The flag may be missing from the session; null counts as false.
        return bool != null && bool;
    }

    public void ajaxNeedLogin(HttpServletRequest request, HttpServletResponse response,String loginPage){
        response.addHeader("error", "redirect");
        response.addHeader("redirectUrl", loginPage);
        // Uses a fixed code of 1000, not the interceptor's configurable needLoginErrorCode.
        writerHtmlToBody(response, JsonUtils.toJson(CommonResult.returnWrapper(1000, "请先登录", ImmutableMap.of("loginUrl", loginPage))));
    }
}
