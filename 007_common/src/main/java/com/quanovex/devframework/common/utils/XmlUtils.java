/*
 * Converts objects to XML and back with Jackson's XmlMapper. Every method builds a fresh mapper
 * for each call, so settings never carry over between calls. Every failure is logged and reported
 * as a null return.
 */
package com.quanovex.devframework.common.utils;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.io.IOException;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 简单封装Jackson，实现XML的序列化和反序列化
 */
public class XmlUtils {

	static Logger logger = LoggerFactory.getLogger(XmlUtils.class);
	/**
	 * 实体类转换成 xml
	 * @param object 需要转换的对象
	 *
	 */
	public static String toXML(Object object ){
		ObjectMapper xmlMapper = new XmlMapper();
		try {
			return xmlMapper.writeValueAsString(object);
		} catch (JsonProcessingException e) {
			logger.error("Error",e);
		}	
		return null;
	}
	
	/**
	 * 实体类转换成 xml,忽略值为null的属性
	 * @param object 需要转换的对象
	 */
	public static String toXMLExcNull(Object object ){
		ObjectMapper xmlMapper = new XmlMapper();
		// NON_NULL drops only null properties, while the NON_EMPTY setting in toXMLExcEmpty also
		// drops empty strings, collections and arrays.
		xmlMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
		try {
			return xmlMapper.writeValueAsString(object);
		} catch (JsonProcessingException e) {
			logger.error("Error",e);
		}	
		return null;
	}
	/**
	 * 实体类转换成 xml,忽略值为空的属性
	 * @param object 需要转换的对象
	 *
	 */
	public static String toXMLExcEmpty(Object object ){
		ObjectMapper xmlMapper = new XmlMapper();
		xmlMapper.setSerializationInclusion(JsonInclude.Include.NON_EMPTY);
		try {
			return xmlMapper.writeValueAsString(object);
		} catch (JsonProcessingException e) {
			logger.error("Error",e);
		}	
		return null;
	}
	
	/**
	 * XML 转换到对象 ,开启了xml检测,当发现未知属性时转换失败并返回null
	 * @param str
	 * @param valueType
	 */
	public static <T> T  parseXMLStrict(String str,Class<T> valueType ){
		// Blank input, including null or whitespace only, returns null without parsing, so null
		// means either no input or a failed parse.
		if(StringUtils.isBlank(str)){
			return null;
		}
		// Jackson fails on unknown properties by default, so an element with no matching field
		// makes readValue throw, and the method returns null.
		ObjectMapper xmlMapper = new XmlMapper();
		try {
			return  xmlMapper.readValue(str, valueType);
		} catch (IOException e) {
			logger.error("Error",e);
		}	
		return null;
	}
	
	public static <T> T parseXML(String str,Class<T> valueType ){
		if(StringUtils.isBlank(str)){
			return null;
		}
		ObjectMapper xmlMapper = new XmlMapper();
		// Turning this off makes Jackson skip unknown elements, so XML with extra fields still
		// maps onto valueType.
		xmlMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		try {
			return  xmlMapper.readValue(str, valueType);
		} catch (IOException e) {
			logger.error("Error",e);
		}	
		return null;
		
	}
	
}
