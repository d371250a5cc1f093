// Stand-in for the WeChat gateway's access check: every request must carry the _timestamp/_nonce/_signature that
// the SDK's HttpGlobalParam (and WXOAuthSdkImpl's redirect) sign with the shared urlKey.
package com.quanovex.devframework.stubs.wxgateway;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.spring.interceptor.BaseInterceptor;
import com.quanovex.devframework.common.utils.http.DefaultUrlSignatureImpl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WxSignatureInterceptor extends BaseInterceptor {
    private DefaultUrlSignatureImpl signature;

    public WxSignatureInterceptor setUrlKey(String urlKey) {
        this.signature = new DefaultUrlSignatureImpl(urlKey);
        return this;
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        CommonResult<Void> result = signature.verifyUrlSignature2(request);
        return result.isSuccess() || returnFailsWrapper(response, result.getMessage());
    }
}
