/*
 * Turns any exception thrown while handling a Spring MVC request into a JSON CommonResult failure
 * reply. resolveException sorts the exception into three groups, checked in order. A missing
 * handler, an unknown route or an unsupported method gives the 404 message. Binding, parsing,
 * missing-parameter and media type errors give the 400 message. Everything else gives the 500
 * message and is logged at error level rather than debug. The reply is always rendered by the
 * single MappingJackson2JsonView built in the constructor.
 */
package com.quanovex.devframework.common.spring.mvc;

import com.quanovex.devframework.common.pojo.CommonResult;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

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
import org.springframework.web.servlet.view.json.MappingJackson2JsonView;

public class JsonHandlerExceptionResolver implements HandlerExceptionResolver,Ordered{
	
	private Logger logger = LoggerFactory.getLogger(getClass());
	
@SuppressWarnings("deprecation")
public JsonHandlerExceptionResolver() {
	super();
	jsonView = new MappingJackson2JsonView();
	// With single-key extraction on, the lone model entry, the CommonResult, is rendered as the
	// JSON body itself instead of inside a map keyed by its attribute name.
	jsonView.setExtractValueFromSingleKeyModel(true);
	
}
	/*
	 定义jsonView
	 */
	@SuppressWarnings("deprecation")
	MappingJackson2JsonView jsonView ;
	
	@Override
	public ModelAndView resolveException(HttpServletRequest request, HttpServletResponse response, Object handler,
			Exception ex) {
		ModelAndView modelAndView = new ModelAndView();
		modelAndView.setView(jsonView);
		
		/*
		org.springframework.web.servlet.NoHandlerFoundException
		org.springframework.web.servlet.mvc.multiaction.NoSuchRequestHandlingMethodException
		404 的异常处理
		 */
		if(handler==null ||
                ex instanceof NoHandlerFoundException ||
                ex instanceof NoSuchRequestHandlingMethodException ||
                ex instanceof HttpRequestMethodNotSupportedException ){
			// A null handler counts as not found whatever the exception is, and an unsupported
			// HTTP method is grouped with the 404 cases as well.
			logger.debug("Error", ex);
			modelAndView.addObject(CommonResult.returnFailsWrapper(_404));
			return modelAndView;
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
				ex instanceof MissingServletRequestPartException||
				ex instanceof MethodArgumentNotValidException){
			logger.debug("Error", ex);
			modelAndView.addObject(CommonResult.returnFailsWrapper(_400));
			return modelAndView;
		}else{
			logger.error("Error", ex);
			modelAndView.addObject(CommonResult.returnFailsWrapper(_500));
			return modelAndView;
		}

	}

	/**
	 * These texts carry the status code only as words inside the CommonResult message; nothing in
	 * this class calls setStatus on the response. Field initialisers run before the constructor
	 * body, so their position after the methods does not matter.
	 */
	private String _404 = "404:请求不存在";
	private String _400 = "400:错误的请求";
	private String _500 = "500:服务器处理异常";
	
	
	
	@Override
	public int getOrder() {
		// Highest precedence plus a result that is never null means resolvers ordered after this
		// one never get to handle the exception.
		return Ordered.HIGHEST_PRECEDENCE;
	}

}
