/*
 * Encrypts and decrypts request and response bodies as strings by handing both directions to one
 * AES instance. The instance is built once from the key, with an optional key length in bits.
 */
package com.quanovex.devframework.common.utils.http;

import com.quanovex.devframework.common.encrypt.AES;

public final class AESBodyEncryptImpl implements IBodyEncrypt {
	private AES aes;

	/**
	 * aes 对称加密
	 * 
	 * @param key
	 */
	public AESBodyEncryptImpl(String key) {
		aes = new AES(key);
	}

	/**
	 * @param key
	 * @param bit 密钥位数
	 */
	public AESBodyEncryptImpl(String key, int bit) {
		aes = new AES(key, bit, null);
	}

	@Override
	public String decryption(String data) throws Exception {

		return aes.decrypt(data);
	}

	@Override
	public String encryption(String data) throws Exception {

		return aes.encrypt(data);
	}

}
