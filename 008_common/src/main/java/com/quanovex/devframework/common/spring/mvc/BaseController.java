/*
 * Base for controllers: the writerXxxToBody helpers set a UTF-8 content type and write a string
 * straight to the response, while the returnXxx helpers only hand off to CommonResult's static
 * factories so a handler can return the result object for the framework to render. Unlike the
 * same-named helpers in BaseInterceptor, none of the returnXxx methods here touches the response.
 */
package com.quanovex.devframework.common.spring.mvc;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.utils.JsonUtils;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseController {

    protected Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Catches every Exception, not just IOException, so a runtime failure while writing is logged
     * instead of reaching the caller; the three writers below do the same.
     */
    protected final void writerJsonToBody(HttpServletResponse response, Object obj) {
        try {
            response.setContentType("application/json;charset=utf-8");
            response.getWriter().write(JsonUtils.toJson(obj));
        } catch (Exception e) {
            logger.error("Error", e);
        }
    }

    protected final void writerTextToBody(HttpServletResponse response, String text) {
        try {
            response.setContentType("text/plain;charset=utf-8");
            response.getWriter().write(text);
        } catch (Exception e) {
            logger.error("Error", e);
        }
    }

    protected final void writerHtmlToBody(HttpServletResponse response, String text) {
        try {
            response.setContentType("text/html;charset=utf-8");
            response.getWriter().write(text);
        } catch (Exception e) {
            logger.error("Error", e);
        }
    }

    protected final void writerXmlToBody(HttpServletResponse response, String text) {
        try {
            response.setContentType("text/xml;charset=utf-8");
            response.getWriter().write(text);
        } catch (Exception e) {
            logger.error("Error", e);
        }
    }

    /**
     * Each wrapper below passes its arguments to CommonResult unchanged; the codes and messages
     * they produce are decided there.
     */
    protected final <T> CommonResult<T> returnDataWrapper(T obj) {
        return CommonResult.returnDataWrapper(obj);
    }

    protected final <T> CommonResult<T> returnWrapper(int code, String message) {
        return CommonResult.returnWrapper(code, message, null);
    }

    protected final <T> CommonResult<T> returnWrapper(int code, String message, T obj) {
        return CommonResult.returnWrapper(code, message, obj);
    }

    /**
     * With no payload argument, T is inferred from the call site, so the result can be assigned to
     * any CommonResult type.
     */
    protected final <T> CommonResult<T> returnBoolWrapper(boolean bool, String fails) {
        return CommonResult.returnBoolWrapper(bool, fails);
    }

    protected final <T> CommonResult<T> returnBoolWrapper(boolean bool, String fails, T obj) {
        return CommonResult.returnBoolWrapper(bool, fails, obj);
    }

    protected final <T> CommonResult<T> returnSuccessWrapper() {
        return CommonResult.returnSuccessWrapper();
    }

    protected final <T> CommonResult<T> returnSuccessWrapper(T obj) {
        return CommonResult.returnSuccessWrapper(obj);
    }

    protected final <T> CommonResult<T> returnFailsWrapper(String message) {
        return CommonResult.returnFailsWrapper(message);
    }

    protected final <T> CommonResult<T> returnFailsWrapper(String message, T obj) {
        return CommonResult.returnFailsWrapper(message, obj);
    }
}
