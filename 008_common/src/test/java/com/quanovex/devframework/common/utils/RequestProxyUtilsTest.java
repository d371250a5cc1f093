/*
 * Checks how RequestProxyUtils builds a request's root and base URLs: scheme, host, a port only
 * when it is not the default, the context path exactly once, and the servlet path for the base; a
 * forwarded X-RequestURL header replaces scheme and host and is cut back to the root.
 */
package com.quanovex.devframework.common.utils;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockServletContext;

import static org.junit.Assert.assertEquals;

public class RequestProxyUtilsTest {

    @Test
    public void rootAndBaseUrlJoinTheContextPathOnce() {
        MockServletContext context = new MockServletContext();
        context.setContextPath("/ctx");
        MockHttpServletRequest request = new MockHttpServletRequest(context, "GET", "/ctx/api/user/list");
        request.setServerPort(8081);
        request.setContextPath("/ctx");
        request.setServletPath("/api");
        // Root is scheme, host, port and context path; base adds only the servlet path /api,
        // leaving out the rest of the request URI.
        assertEquals("http://localhost:8081/ctx", RequestProxyUtils.getRequestRootUrl(request));
        assertEquals("http://localhost:8081/ctx/api", RequestProxyUtils.getRequestBaseUrl(request));
        // the default port is not in the request url
        request.setServerPort(80);
        assertEquals("http://localhost/ctx", RequestProxyUtils.getRequestRootUrl(request));
        assertEquals("http://localhost/ctx/api", RequestProxyUtils.getRequestBaseUrl(request));

        // behind a proxy the forwarded url is cut back to the root
        request.addHeader("X-RequestURL", "https://example.org/ctx/api/user/list?x=1");
        // The forwarded URL's https scheme and host win, and everything after the context path,
        // query included, is dropped.
        assertEquals("https://example.org/ctx", RequestProxyUtils.getRequestRootUrl(request));
    }
}
