package com.quanovex.devframework.common.utils.http;

/**
 * 输入输出内容加密接口
 * 
 */
public interface IBodyEncrypt {
	/**
	 * 解密
	 * 
	 * @param data
	 * @return
	 * @throws Exception
	 */
	String decryption(final String data) throws Exception;

	/**
	 * 加密
	 * 
	 * @param data
	 * @return
	 * @throws Exception
	 */
	String encryption(final String data) throws Exception;
}
