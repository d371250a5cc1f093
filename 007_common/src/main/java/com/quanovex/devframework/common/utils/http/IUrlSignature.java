package com.quanovex.devframework.common.utils.http;

import java.util.List;
import java.util.Map;

/**
 * 进出口签名验证接口
 * 
 */
public interface IUrlSignature {

	/**
	 * url 签名参数获取
	 * 
	 * @param otherList 其他参数集合
	 * @return
	 */
	List<Map.Entry<String, String>> urlSignatureArgs(List<Map.Entry<String, String>> otherList);
}
