/*
 * Form for changing a user's remark, with the user given by openId; setters return this.
 */
package com.quanovex.devframework.wxgateway.sdk.pojo.arg.user;

import com.quanovex.devframework.wxgateway.sdk.pojo.arg.BaseArg;

import javax.validation.constraints.NotBlank;

/**
 * 用户备注编辑表单
 */
public class UserEditForm extends BaseArg {
    @NotBlank(message = "请传入用户openId")
    private String openId;

    /**
     * Remark is unconstrained, so null or empty passes validation; only openId must be non-blank.
     */
    private String remark;

    public String getOpenId() {
        return openId;
    }

    public UserEditForm setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    public String getRemark() {
        return remark;
    }

    public UserEditForm setRemark(String remark) {
        this.remark = remark;
        return this;
    }
}
