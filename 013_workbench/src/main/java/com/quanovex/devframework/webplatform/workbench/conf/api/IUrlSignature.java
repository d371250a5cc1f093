package com.quanovex.devframework.webplatform.workbench.conf.api;

import com.quanovex.devframework.common.pojo.CommonResult;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * api签名，用于控制web后台接口访问进行简单地签名<br />
 * 实现类需要注册到spring
 */
public interface IUrlSignature {

    /**
     * 获取URL签名参数
     *
     * @param allParamList 当前的参数列表
     */
    public List<Map.Entry<String, String>> urlSignatureArgs(List<Map.Entry<String, String>> allParamList);

    /**
     * 校验URL签名，实现类需要自行校验
     *
     * @param request 待校验的请求
     */
    public CommonResult<Void> verifyUrlSignature(HttpServletRequest request);

    /**
     * 获取api签名key
     */
    public String getKey();

}
