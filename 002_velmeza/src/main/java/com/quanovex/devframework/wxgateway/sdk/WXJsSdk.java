package com.quanovex.devframework.wxgateway.sdk;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.wxgateway.sdk.pojo.JsConfig;

/**
 * <p>微信JS组件相关接口</p>
 *
 */

public interface WXJsSdk {
    /**
     * 生成JsConfig参数
     * @param accountId 公众号ID
     * @param url 调用页面URL（不含#）
     * @return CommonResult
     */
    CommonResult<JsConfig> generateJsConfig(String accountId,String url);
}
