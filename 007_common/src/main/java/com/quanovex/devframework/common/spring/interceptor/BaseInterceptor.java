/*
 * Gives Spring MVC interceptors helpers that write a reply straight into the servlet response, as
 * HTML text or as JSON. The return* methods all funnel into returnWrapper. It fills a CommonResult
 * with a code, message and data, serialises it with JsonUtils and writes it through
 * writerJsonToBody. Success uses code 0 and the message "success"; failure uses code 1 and the
 * caller's message.
 */
package com.quanovex.devframework.common.spring.interceptor;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.utils.JsonUtils;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public abstract class BaseInterceptor extends HandlerInterceptorAdapter{

	protected Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * 将传入的字符串以HTML格式写入response输出
	 * @param response
	 * @param result
	 */
	protected final void  writerHtmlToBody(HttpServletResponse response,String result){
		   try {
			   // The content type and its UTF-8 charset are set before getWriter is called,
			   // because the servlet writer fixes its encoding at that point; an IOException is
			   // only logged.
			   response.setContentType("text/html;charset=utf-8");
	            response.getWriter().write(result);
	        } catch (IOException e) {
	            logger.error("Error",e);;
	        }
		
	}
	/**
	 * 传入的对象将会被转换为JSON格式数据后写入response输出
	 * @param response
	 * @param obj
	 */
	protected final void writerJsonToBody(HttpServletResponse response,Object obj){
		try {
			response.setContentType("application/json;charset=utf-8");
            response.getWriter().write(JsonUtils.toJson(obj));
        } catch (IOException e) {
            logger.error("Error",e);
        }
	}
	
	protected final boolean returnDataWrapper(HttpServletResponse response,Object... obj ){
		return returnSuccessWrapper(response, obj);
	}
	
	protected final boolean returnWrapper(HttpServletResponse response,int code,String message,Object... obj){
		 CommonResult result = new CommonResult();
		 //共通信息
		 result.setMessage(message);
		 // A single argument is stored unwrapped, so returnSuccessWrapper(response, user) gives
		 // data user. No argument gives an empty array, and two or more keep the whole array.
		 if(obj!=null && obj.length==1){
			 result.setData( obj[0]);
		 }else{
			 result.setData(obj);
		 }
		  result.setCode(code);
		  logger.debug(String.format("server return code : %s,message:%s", code,message));
		  writerJsonToBody(response, result);
		  // Always false, so a preHandle can return this value as-is to stop the request after the
		  // body has been written.
		  return false;
	}
	
	protected final boolean returnBoolWrapper(HttpServletResponse response,boolean bool,String fails,Object... obj ){
		  if(bool){
			  return returnSuccessWrapper(response, obj);
		  	}else{
		  		return returnFailsWrapper(response, fails, obj);
		  	}
	}

	/** 返回成功封装类
	 * @param response
	 * @param obj
	 * @return
	 */
	protected final boolean returnSuccessWrapper(HttpServletResponse response,Object... obj ){
		  return returnWrapper(response,0,"success",obj);
	}
	
	/** 返回失败封装类
	 * @param response
	 * @param message
	 * @param obj
	 * @return
	 */
	protected final boolean returnFailsWrapper(HttpServletResponse response,String message,Object... obj ){
		  return returnWrapper(response,1,message,obj);
	}
}
