/*
 * Builds the anti-replay signature parameters for a URL from a shared key, the current time and a
 * one-off nonce. The three values are sorted, concatenated and hashed with SHA-1. Only these three
 * entries are returned, for the caller to append to the request.
 */
package com.quanovex.devframework.common.utils.http;

import com.quanovex.devframework.common.pojo.HttpParamEntry;
import com.quanovex.devframework.common.utils.ObjectId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 默认 url 签名加密实现类
 * 
 */
public final class DefaultUrlSignatureImpl implements IUrlSignature {

	private String key;

	public DefaultUrlSignatureImpl(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public List<Map.Entry<String, String>> urlSignatureArgs(List<Map.Entry<String, String>> allParamList) {

		// Milliseconds since the epoch, as a decimal string.
		String timestamp = String.valueOf(new Date().getTime());
		// A new ObjectId per call gives each signed request its own nonce.
		String nonce = new ObjectId().toString();
		String signature = "";

		List<String> tmpList = new ArrayList<String>();
		tmpList.add(key);
		tmpList.add(timestamp);
		tmpList.add(nonce);

		// 排序后拼接，取 sha1 作为签名
		Collections.sort(tmpList);
		// The join uses no separator. Because the values were sorted first, a verifier holding the
		// same key, timestamp and nonce rebuilds an identical string and digest.
		String tmpStr = StringUtils.join(tmpList.toArray());
		signature = DigestUtils.sha1Hex(tmpStr);

		List<Map.Entry<String, String>> list = new ArrayList<Map.Entry<String, String>>();
		// 添加验证
		list.add(new HttpParamEntry("_timestamp", timestamp));
		list.add(new HttpParamEntry("_nonce", nonce));
		list.add(new HttpParamEntry("_signature", signature));
		return list;
	}

}
