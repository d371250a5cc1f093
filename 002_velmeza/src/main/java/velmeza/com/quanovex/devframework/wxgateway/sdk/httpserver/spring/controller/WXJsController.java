package velmeza.com.quanovex.devframework.wxgateway.sdk.httpserver.spring.controller;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.wxgateway.sdk.WXJsSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.JsConfig;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 微信Js管理
 */
@Controller(value = WXJsController.beanName)
@RequestMapping("/WXJsController")
public class WXJsController {
    /**
     * The fully qualified bean name keeps this bean unique. The annotation reads this constant.
     */
    public final static String beanName = "velmeza.com.quanovex.devframework.wxgateway.sdk.httpserver.spring.controller.WXJsController";

    /**
     * Startup fails unless exactly one WXJsSdk bean is available.
     */
    @Autowired
    WXJsSdk wXJsSdk;

    /**
     * 生成JS操作接口的配置
     * <pre>
     * jsPageUrl
     * 当前jsp页面的Url
     * 通过 request.getRequestURL() 获得</pre>
     *
     * @param bsId      业务系统标识
     * @param jsPageUrl 当前页面的Url
     * @return JsConfig 生成JS操作接口的配置
     */
    @ResponseBody
    @RequestMapping(value = "/generateJsConfig", method = RequestMethod.POST)
    public CommonResult<JsConfig> generateJsConfig(@RequestBody String bsId, @RequestParam(value = "jsPageUrl", required = false) String jsPageUrl) {
        // bsId is the whole raw request body read as a string, so it is not parsed as JSON.
        // jsPageUrl comes from the query string and is null when absent.
        return wXJsSdk.generateJsConfig(bsId, jsPageUrl);
    }

}
