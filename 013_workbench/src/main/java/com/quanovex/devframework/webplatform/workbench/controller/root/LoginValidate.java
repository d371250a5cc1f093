/*
 * Holds the shared body for around-advice that gates calls on a root session. If the gate fails,
 * the advised method is not run and a result with code 1000 is returned instead.
 */
package com.quanovex.devframework.webplatform.workbench.controller.root;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.webplatform.sdk.core.pojo.User;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.ProceedingJoinPoint;

public abstract class LoginValidate {

    /**
     * 已登录系统配置，或工作台中 id 为 0 的 root 用户才放行
     */
    protected  CommonResult  checkLogin(ProceedingJoinPoint joinPoint) throws Throwable {
        Object[] args = joinPoint.getArgs();
        // The first argument of every advised method must be the HttpServletRequest; otherwise
        // this cast throws.
        HttpServletRequest request = (HttpServletRequest) (joinPoint.getArgs()[0]);
        User user = (User) request.getSession().getAttribute("ROOT_CONF_USER");
        if (user == null) {
            user = (User) request.getSession().getAttribute("WEB_WORKBENCH_LOGIN_USER_INFO");
            if (user != null && user.getId() == 0 && user.isRoot()) {
                return (CommonResult) joinPoint.proceed(args);
            }
            return  CommonResult.returnWrapper(1000,"需要登录",null);
        }

        return (CommonResult) joinPoint.proceed(args);
    }
}
