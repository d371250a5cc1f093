/*
 * Base for controllers: writes JSON or plain text straight to the servlet response. Its shortcut
 * methods each pass their arguments unchanged to the matching static CommonResult factory and
 * return its result, so a handler method can return that result directly.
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
	 * 传入的对象将会被转换为JSON格式数据后写入response输出
	 * @param response
	 * @param obj
	 */
	protected final void writerJsonToBody(HttpServletResponse response,Object obj){
		// Any Exception, including one thrown by JsonUtils.toJson, is caught and only logged, so
		// the caller is not told the write failed.
		try {
			response.setContentType("application/json;charset=utf-8");
            response.getWriter().write(JsonUtils.toJson(obj));
        } catch (Exception e) {
            logger.error("Error",e);
        }
	}
	
	protected final void writerTextToBody(HttpServletResponse response,String text){
		try {
			// Follows writerJsonToBody, but uses a text/plain type and writes the string exactly
			// as given.
			response.setContentType("text/plain;charset=utf-8");
            response.getWriter().write(text);
        } catch (Exception e) {
            logger.error("Error",e);
        }
	}
	
	protected final CommonResult returnDataWrapper(Object... obj ){
		return CommonResult.returnDataWrapper(obj);
	}
	
	protected final CommonResult returnWrapper(int code,String message,Object... obj){
		 return CommonResult.returnWrapper( code, message, obj);
	}
	
	protected final CommonResult returnBoolWrapper(boolean bool,String fails,Object... obj ){
		 return CommonResult.returnBoolWrapper(bool, fails, obj);
	}

	/** 返回成功封装类
	 * @param obj
	 * @return
	 */
	protected final CommonResult returnSuccessWrapper(Object... obj ){
		 return CommonResult.returnSuccessWrapper(obj);
	}
	
	/** 返回失败封装类
	 * @param message
	 * @param obj
	 * @return
	 */
	protected final CommonResult returnFailsWrapper(String message,Object... obj ){
		
		 return CommonResult.returnFailsWrapper(message, obj);
	}
}
