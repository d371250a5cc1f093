/*
 * Applies the base-class login check as around-advice to every method of every type directly in
 * the controller.root.api package, so those methods run only after the session check passes.
 */
package com.quanovex.devframework.webplatform.workbench.controller.root;

import com.quanovex.devframework.common.pojo.CommonResult;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Service;

@Aspect
@Order(LoginValidateAop.order)
@Service(value = "com.quanovex.devframework.webplatform.workbench.controller.root.LoginValidateAop")
public class LoginValidateAop  extends LoginValidate {
    final  static  int order = 0;

    /**
     * The annotations sit on this override; the body adds nothing beyond delegating.
     */
    @Override
    @Order(LoginValidateAop.order + 1)
    @Around(value = "execution(* com.quanovex.devframework.webplatform.workbench.controller.root.api.*.*(..))")
    public CommonResult checkLogin(ProceedingJoinPoint joinPoint) throws Throwable {
        return super.checkLogin(joinPoint);
    }
}
