/*
 * Gives Spring MVC interceptors helpers that write a response body themselves and end the request
 * there. Every returnXxx overload funnels into the four-argument returnWrapper, which builds a
 * CommonResult, writes it as JSON and returns false, so preHandle can return that value to keep
 * the handler from running. Success uses code 0 with the message "success"; failure uses code 1
 * with the caller's message; a missing payload is passed on as null.
 */
package com.quanovex.devframework.common.spring.interceptor;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.utils.JsonUtils;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public abstract class BaseInterceptor extends HandlerInterceptorAdapter {

    /**
     * Built from getClass(), so log entries name the concrete interceptor subclass rather than
     * this base class.
     */
    protected Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * An IOException from getWriter or write is only logged; the caller goes on and gets no sign
     * that the body was lost.
     */
    protected final void writerHtmlToBody(HttpServletResponse response, String result) {
        try {
            response.setContentType("text/html;charset=utf-8");
            response.getWriter().write(result);
        } catch (IOException e) {
            logger.error("Error", e);
        }
    }

    protected final void writerJsonToBody(HttpServletResponse response, Object obj) {
        try {
            response.setContentType("application/json;charset=utf-8");
            response.getWriter().write(JsonUtils.toJson(obj));
        } catch (IOException e) {
            logger.error("Error", e);
        }
    }

    protected final <T> boolean returnDataWrapper(HttpServletResponse response, T obj) {
        return returnSuccessWrapper(response, obj);
    }

    protected final boolean returnWrapper(HttpServletResponse response, int code, String message) {
        return returnWrapper(response, code, message, null);
    }

    protected final <T> boolean returnWrapper(HttpServletResponse response, int code, String message, T obj) {
        CommonResult<T> result = CommonResult.returnWrapper(code, message, obj);
        writerJsonToBody(response, result);
        // Always false, whatever the code: in preHandle, false tells Spring the response is
        // already handled and the handler must not run.
        return false;
    }

    protected final boolean returnBoolWrapper(HttpServletResponse response, boolean bool, String fails) {
        return returnBoolWrapper(response, bool, fails, null);
    }

    protected final <T> boolean returnBoolWrapper(HttpServletResponse response, boolean bool, String fails, T obj) {
        if (bool) {
            return returnSuccessWrapper(response, obj);
        } else {
            return returnFailsWrapper(response, fails, obj);
        }
    }

    protected final boolean returnSuccessWrapper(HttpServletResponse response) {
        return returnSuccessWrapper(response, null);
    }

    protected final <T> boolean returnSuccessWrapper(HttpServletResponse response, T obj) {
        return returnWrapper(response, 0, "success", obj);
    }

    protected final boolean returnFailsWrapper(HttpServletResponse response, String message) {
        return returnFailsWrapper(response, message, null);
    }

    protected final <T> boolean returnFailsWrapper(HttpServletResponse response, String message, T obj) {
        return returnWrapper(response, 1, message, obj);
    }

    /**
     * Gives the request path relative to the web context: URI "/app/user/list" with context "/app"
     * returns "/user/list"; a blank or "/" context returns the URI unchanged.
     */
    protected String getRequestURI(HttpServletRequest request) {
        String uri = request.getRequestURI();
        String ctx = request.getServletContext().getContextPath();
        if (StringUtils.isBlank(ctx) || "/".equals(ctx)) {
            return uri;
        }
        return uri.substring(ctx.length());
    }

}
