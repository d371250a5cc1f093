/*
 * A single optional keyword filter for listing QR codes; its setter returns this and nothing is
 * validated.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.arg.qrcode;

import com.quanovex.devframework.wxgateway.sdk.pojo.arg.BaseArg;

/**
 * 二维码查询条件
 */
public class QRCodeSearchForm extends BaseArg {
    private String key;

    public String getKey() {
        return key;
    }

    public QRCodeSearchForm setKey(String key) {
        this.key = key;
        return this;
    }
}
