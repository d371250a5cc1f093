/*
 * Contract for producing signature parameters for an outgoing request and for checking them on an
 * incoming one.
 */
package com.quanovex.devframework.common.utils.http;

import com.quanovex.devframework.common.pojo.CommonResult;

import java.util.List;
import java.util.Map.Entry;

import javax.servlet.http.HttpServletRequest;

public interface IUrlSignature {

    /***
     * 生成新的参数签名
     *
     * @param allParamList
     * @return
     */
    abstract List<Entry<String, String>> urlSignatureArgs(List<Entry<String, String>> allParamList);

    /**
     * 校验接口访问授权合法性
     *
     * @param request
     * @return
     */
    abstract boolean verifyUrlSignature(HttpServletRequest request);

    /**
     * The default turns the boolean check into a CommonResult with a fixed failure message. An
     * implementation that overrides this must not also route verifyUrlSignature back here.
     */
    default CommonResult<Void> verifyUrlSignature2(HttpServletRequest request) {
        return CommonResult.returnBoolWrapper(this.verifyUrlSignature(request), "访问签名校验失败");
    }

}
