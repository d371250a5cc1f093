/*
 * Contract for checking a password, returning a CommonResult without payload.
 */
package com.quanovex.devframework.webplatform.service.core.validator;

import com.quanovex.devframework.common.pojo.CommonResult;

public interface IPasswordValidator {
  CommonResult<Void> validate(String pwd);
}
