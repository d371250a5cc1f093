/*
 * Form for creating a parametrised QR code: name and scene value must be non-blank once validated,
 * while the lifetime is optional.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.arg.qrcode;

import com.quanovex.devframework.wxgateway.sdk.pojo.arg.BaseArg;

import javax.validation.constraints.NotBlank;

/**
 * 二维码新增表单；expireSeconds 为空或0表示永久二维码
 */
public class QRCodeAddForm extends BaseArg {
    @NotBlank(message = "请传入二维码名称")
    private String name;

    @NotBlank(message = "请传入场景值")
    private String sceneStr;

    /**
     * An Integer, unlike the int in QRCode; unboxing a null here into that int throws
     * NullPointerException, so null has to become 0 first, which keeps the code permanent. No
     * range is checked, so a negative value also passes validation.
     */
    private Integer expireSeconds;

    public String getName() {
        return name;
    }

    public QRCodeAddForm setName(String name) {
        this.name = name;
        return this;
    }

    public String getSceneStr() {
        return sceneStr;
    }

    public QRCodeAddForm setSceneStr(String sceneStr) {
        this.sceneStr = sceneStr;
        return this;
    }

    public Integer getExpireSeconds() {
        return expireSeconds;
    }

    public QRCodeAddForm setExpireSeconds(Integer expireSeconds) {
        this.expireSeconds = expireSeconds;
        return this;
    }
}
