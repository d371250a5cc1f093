/*
 * Declares the signing operations a controller uses: produce signature parameters for outgoing
 * requests, check an incoming request, and expose the key.
 */
package com.quanovex.devframework.webplatform.webapp.conf.api;

import com.quanovex.devframework.common.pojo.CommonResult;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public interface IUrlSignature {
    public List<Map.Entry<String, String>> urlSignatureArgs(List<Map.Entry<String, String>> allParamList);

    public CommonResult<Void> verifyUrlSignature(HttpServletRequest request);

    /**
     * 获取签名密钥
     * @return 签名密钥
     */
    public String getKey();
}
