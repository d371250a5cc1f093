/*
 * Maps request exceptions to configured view names for page-based Spring MVC apps, using three
 * groups: missing routes, bad requests and all other failures. The view names _404, _400 and _500
 * are set through the bean setters. When the chosen name is blank the method returns null, and
 * Spring then lets the next resolver in order, or the dispatcher itself, deal with the exception.
 */
package com.quanovex.devframework.common.spring.mvc;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.TypeMismatchException;
import org.springframework.core.Ordered;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.validation.BindException;
import org.springframework.web.HttpMediaTypeNotAcceptableException;
import org.springframework.web.HttpMediaTypeNotSupportedException;
import org.springframework.web.HttpRequestMethodNotSupportedException;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.multipart.support.MissingServletRequestPartException;
import org.springframework.web.servlet.HandlerExceptionResolver;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.NoHandlerFoundException;
import org.springframework.web.servlet.mvc.multiaction.NoSuchRequestHandlingMethodException;

public class ViewHandlerExceptionResolver implements HandlerExceptionResolver,Ordered {
	
	private Logger logger = LoggerFactory.getLogger(getClass());
	
	private String _404;
	private String _500;
	
	private String _400;
	
	/**
	 * A blank _404 gives null rather than a view, so an unset name means no page is chosen here.
	 */
	private ModelAndView return404(){
		if(StringUtils.isBlank(_404)){
			
			 return null;
		 }else{
			 return new ModelAndView(_404);
		 }
	}
	
	private ModelAndView return400(){
		if(StringUtils.isBlank(_400)){
			
			// With no _400 view, a bad request falls back to the 404 page, or to null when _404 is
			// blank too. For example, an empty _400 and an _404 of "error/404" renders error/404.
			return  return404();
		}else{
			return new ModelAndView(_400);
		}
	}
	
	
	
	@Override
	public ModelAndView resolveException(HttpServletRequest request, HttpServletResponse response, Object handler,
			Exception ex) {
		
		/*
		org.springframework.web.servlet.NoHandlerFoundException
		org.springframework.web.servlet.mvc.multiaction.NoSuchRequestHandlingMethodException
		404 的异常处理
		 */
		if(handler==null ||
                ex instanceof NoHandlerFoundException ||
                ex instanceof NoSuchRequestHandlingMethodException ||
                ex instanceof HttpRequestMethodNotSupportedException 
               ){
			// A null handler is treated as not found before the exception type is examined.
			logger.debug("Error", ex);
			return return404();
		}
		
	   /*
	    org.springframework.validation.BindException
	    org.springframework.web.HttpMediaTypeNotAcceptableException
	    org.springframework.web.HttpMediaTypeNotSupportedException
	    org.springframework.http.converter.HttpMessageNotReadableException
	    org.springframework.beans.TypeMismatchException
	    org.springframework.web.bind.MissingServletRequestParameterException
	    org.springframework.web.multipart.support.MissingServletRequestPartException
	    org.springframework.web.bind.MethodArgumentNotValidException
	    */
		if(ex instanceof BindException ||
				ex instanceof HttpMediaTypeNotAcceptableException ||
				ex instanceof HttpMediaTypeNotSupportedException ||
				ex instanceof HttpMessageNotReadableException ||
				ex instanceof TypeMismatchException ||
				ex instanceof MissingServletRequestParameterException ||
				ex instanceof MissingServletRequestPartException ||
				ex instanceof MethodArgumentNotValidException){
			logger.debug("Error", ex);
			return return400();
		}else{
			
			logger.error("Error", ex);
			
			 if(StringUtils.isBlank(_500)){
				
				 return null;
			 }else{
				 // Only the 500 view gets a model: the exception under "ex" and its message under
				 // "error". The message is null when the exception carries none.
				 ModelAndView modelAndView =new ModelAndView(_500);
				 modelAndView.addObject("ex", ex);
				 modelAndView.addObject("error", ex.getMessage());
				 return modelAndView;
			 }
		}
		
	}
	
	@Override
	public int getOrder() {
		// Highest precedence places this resolver first, but a null return from it still lets
		// lower-ordered resolvers try.
		return Ordered.HIGHEST_PRECEDENCE;
	}

	
	public String get_404() {
		return _404;
	}
	/**
	 * All three names stay null until their setters are called, so with none set every exception
	 * resolves to null.
	 */
	public void set_404(String _404) {
		this._404 = _404;
	}
	public String get_500() {
		return _500;
	}
	public void set_500(String _500) {
		this._500 = _500;
	}
	public String get_400() {
		return _400;
	}
	public void set_400(String _400) {
		this._400 = _400;
	}

}
