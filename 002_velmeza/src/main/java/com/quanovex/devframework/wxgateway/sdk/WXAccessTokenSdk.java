package com.quanovex.devframework.wxgateway.sdk;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.BaseArg;

/**
 * <p>公众号获取AccessToken相关接口</p>
 *
 */

public interface WXAccessTokenSdk {

    /**
     * 获取AccessToken
     * @param arg arg
     * @return CommonResult
     */
    CommonResult<String> getAccessToken(BaseArg  arg);

    /**
     * 获取JsTicket
     * @param arg arg
     * @return CommonResult
     */
    CommonResult<String> getJsTicket(BaseArg arg);
}
