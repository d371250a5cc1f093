/*
 * Checks that WebAppSsoWebClient.preHandle lets a request through and keeps the user already
 * signed in to the app in the session, even when an X-Sso-User header names another account.
 */
package com.quanovex.devframework.webplatform.webapp.sso;

import com.quanovex.devframework.webplatform.sdk.core.pojo.User;
import com.quanovex.devframework.webplatform.webapp.controller.BaseWebController;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class WebAppSsoWebClientTest {

    @Test
    public void theAppsOwnLoginStaysInForceWhenTheSsoHeaderNamesAnotherUser() throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/orders");
        User local = new User();
        local.setAccount("local");
        // The anonymous subclass exists only to call saveLoginUserInfo from its initializer, which
        // places local in the request's session under the attribute read back below.
        new BaseWebController() {
            {
                saveLoginUserInfo(request, local);
            }
        };
        request.addHeader("X-Sso-User", "{\"account\":\"other\"}");

        assertTrue(new WebAppSsoWebClient().preHandle(request, new MockHttpServletResponse(), null));
        assertSame(local, request.getSession().getAttribute("WEB_APP_LOGIN_USER_INFO"));
    }
}
