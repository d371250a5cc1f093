package com.quanovex.devframework.wxgateway.sdk;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.User;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>微信授权相关接口</p>
 *
 */

public interface WXOAuthSdk {

    /**
     * 从session中获取用户
     * @param request request
     * @return 用户
     */
    User getWxUserFromSession(HttpServletRequest request);

    /**
     * 从session中获取用户的openid
     * @param request request
     * @return 用户openid
     */
    String getWxUserOpenIdFromSession(HttpServletRequest request);
    /**
     * 微信授权方式一,检查微信返回后的用户登录信息
     * @param request request
     * @param state state
     * @return CommonResult
     */
    CommonResult<User> checkOAuthBack(HttpServletRequest request, String state);

    /**
     * 获取微信返回的重定向url中的source参数
     * 该参数可以用来区分微信不同来源的重定向
     * @param request request
     * @return source参数
     */
    String returnBackUrlSourceParams(HttpServletRequest request);

    /**
     * 重定向到微信授权URL
     * @param response response
     * @param accountId 公众号ID
     * @param isSnsApiUserInfo 是否使用snsapi_userinfo授权方式
     * @param state oauth请求后微信会原样附加到reDirectUrl上
     */
    void redirectToOAuthUrl(HttpServletResponse response, String accountId, boolean isSnsApiUserInfo, String state) throws IOException;
}
