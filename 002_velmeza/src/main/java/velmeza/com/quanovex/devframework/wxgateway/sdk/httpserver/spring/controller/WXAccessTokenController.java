/*
 * Exposes two POST endpoints under /WXAccessTokenController. Each one binds the request body to
 * BaseArg, passes it unchanged to the injected WXAccessTokenSdk, and returns the SDK's
 * CommonResult as the response body; the controller adds no logic of its own.
 */
package velmeza.com.quanovex.devframework.wxgateway.sdk.httpserver.spring.controller;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.wxgateway.sdk.WXAccessTokenSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.BaseArg;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 微信账号访问令牌管理
 */
@Controller(value = WXAccessTokenController.beanName)
@RequestMapping("/WXAccessTokenController")
public class WXAccessTokenController {
    public final static String beanName = "velmeza.com.quanovex.devframework.wxgateway.sdk.httpserver.spring.controller.WXAccessTokenController";

    /**
     * Spring fills this field after construction, and both handlers dereference it, so the
     * application context fails to start if no matching bean exists.
     */
    @Autowired
    WXAccessTokenSdk wXAccessTokenSdk;

    /**
     * 获取基础AccessToken
     *
     * @param form 公用参数
     * @return CommonResult<String> 获取基础AccessToken
     */
    @ResponseBody
    @RequestMapping(value = "/getAccessToken", method = RequestMethod.POST)
    public CommonResult<String> getAccessToken(@RequestBody BaseArg form) {
        // Nothing here catches exceptions, so any failure inside the SDK call propagates to
        // Spring's exception handling.
        return wXAccessTokenSdk.getAccessToken(form);
    }

    /**
     * 获取JS Ticket
     *
     * @param form 公用参数
     * @return CommonResult<String> 获取JS Ticket
     */
    @ResponseBody
    @RequestMapping(value = "/getJsTicket", method = RequestMethod.POST)
    public CommonResult<String> getJsTicket(@RequestBody BaseArg form) {
        return wXAccessTokenSdk.getJsTicket(form);
    }

}
