/*
 * Exercises DefaultUrlSignatureImpl by copying the arguments from urlSignatureArgs onto a mock
 * request and verifying it. A valid signature passes, while an altered nonce, a different secret
 * or absent arguments are refused, with distinct messages from verifyUrlSignature2. With nonce
 * checking on, the same request passes only once.
 */
package com.quanovex.devframework.common.utils.http;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DefaultUrlSignatureImplTest {

    /**
     * Builds a GET request carrying each signature argument as a query parameter; each call asks
     * urlSignatureArgs again, starting from an empty list.
     */
    private static MockHttpServletRequest signedRequest(DefaultUrlSignatureImpl signature) {
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/api/test");
        for (Map.Entry<String, String> arg : signature.urlSignatureArgs(new ArrayList<>())) {
            request.addParameter(arg.getKey(), arg.getValue());
        }
        return request;
    }

    @Test
    public void signedUrlVerifiesAndTamperedIsRefused() {
        DefaultUrlSignatureImpl signature = new DefaultUrlSignatureImpl("secret");
        List<Map.Entry<String, String>> args = signature.urlSignatureArgs(new ArrayList<>());
        // The first argument is the timestamp and the second has a 24-character value, the same
        // length the tampered nonce below uses.
        assertEquals("_timestamp", args.get(0).getKey());
        assertEquals(24, args.get(1).getValue().length());
        assertTrue(signature.verifyUrlSignature(signedRequest(signature)));

        MockHttpServletRequest tampered = signedRequest(signature);
        tampered.setParameter("_nonce", "000000000000000000000000");
        // verifyUrlSignature2 returns a result whose message names the failure, where
        // verifyUrlSignature gives only a boolean.
        assertEquals("签名校验失败", signature.verifyUrlSignature2(tampered).getMessage());

        // A signer with another secret computes a different signature, so a request signed with
        // "secret" is refused.
        assertFalse(new DefaultUrlSignatureImpl("other").verifyUrlSignature(signedRequest(signature)));
        assertEquals("签名参数缺失", signature.verifyUrlSignature2(new MockHttpServletRequest("GET", "/api/test")).getMessage());
    }

    @Test
    public void nonceIsAcceptedOnce() {
        DefaultUrlSignatureImpl signature = new DefaultUrlSignatureImpl("secret").setNonceCheck(true);
        MockHttpServletRequest request = signedRequest(signature);
        assertTrue(signature.verifyUrlSignature(request));
        // The second check of the very same request is refused as no longer valid, because its
        // nonce was already accepted once.
        assertEquals("访问请求签名已失效", signature.verifyUrlSignature2(request).getMessage());
    }
}
