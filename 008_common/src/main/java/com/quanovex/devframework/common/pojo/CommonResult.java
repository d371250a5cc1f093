/*
 * Wraps a response in a numeric code, a first message plus the full message list, a typed payload,
 * a dataMd5 string and a map of transient values. Each static factory funnels into
 * returnWrapper(int, List, T), which copies the first list entry into message. isSuccess and
 * isNotSuccess are hidden from Jackson, so they are not written as properties.
 */
package com.quanovex.devframework.common.pojo;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 返回包装类
 *
 */
public class CommonResult<T> {

	/**
	 * Only 0 counts as success; every other code, not just FAILS, makes isSuccess false.
	 */
	public final static int SUCCESS = 0;
	public final static int FAILS = 1;

	/**
	 * Both constructors create this map, and it has no getter, so under Jackson's default
	 * visibility it is not serialized.
	 */
	protected Map<String, Object> transientData; // 瞬时数据
	protected T data;
	protected int code;
	protected String message;
	protected List<String> messageList;

	/**
	 * Nothing in this class computes this value; it holds whatever the caller sets.
	 */
	protected String dataMd5;

	/**
	 * A result built with no code reads as a failure with an empty message; returnWrapper sets the
	 * real code afterwards.
	 */
	public CommonResult() {
		this(FAILS, "");
	}

	public CommonResult(int code, String message) {
		this.code = code;
		this.message = message;
		transientData = new HashMap<>();
	}

	public CommonResult<T> putTransientData(String key, Object data) {
		transientData.put(key, data);
		return this;
	}

	public Object getTransientData(String key) {
		return transientData.get(key);
	}

	public CommonResult<T> clearTransientData() {
		transientData.clear();
		return this;
	}

	public T getData() {
		return data;
	}

	public CommonResult<T> setData(T data) {
		this.data = data;
		return this;
	}

	public int getCode() {
		return code;
	}

	public CommonResult<T> setCode(int code) {
		this.code = code;
		return this;
	}

	public String getMessage() {
		return message;
	}

	public CommonResult<T> setMessage(String message) {
		this.message = message;
		return this;
	}

	@JsonIgnore
	public boolean isSuccess() {
		return code == SUCCESS;
	}

	@JsonIgnore
	public boolean isNotSuccess() {
		return code != SUCCESS;
	}

	public List<String> getMessageList() {
		return messageList;
	}

	public CommonResult<T> setMessageList(List<String> messageList) {
		this.messageList = messageList;
		return this;
	}

	public static <T> CommonResult<T> returnDataWrapper(T data) {
		return returnSuccessWrapper(data);
	}

	public static <T> CommonResult<T> returnWrapper(int code) {
		return returnWrapper(code, null);
	}

	public static <T> CommonResult<T> returnWrapper(int code, T data) {
		return returnWrapper(code, "", data);
	}

	public static <T> CommonResult<T> returnWrapper(int code, String message, T data) {
		// Even a null or empty message becomes a one-element list, so results built this way carry
		// a messageList such as [""]. Arrays.asList is fixed-size, so adding to that list later
		// throws UnsupportedOperationException.
		return returnWrapper(code, Arrays.asList(message), data);
	}

	public static <T> CommonResult<T> returnWrapper(int code, List<String> messageList, T data) {
		CommonResult<T> result = new CommonResult<T>();
		// A null or empty list leaves the constructor's "" message in place.
		if (messageList != null && messageList.size() > 0) {
			result.setMessage(messageList.get(0));
		}
		result.setMessageList(messageList);
		result.setData(data);
		result.setCode(code);
		return result;
	}

	public static <T> CommonResult<T> returnBoolWrapper(boolean bool, String fails) {
		return returnBoolWrapper(bool, fails, null);
	}

	/**
	 * The fails text is used only when bool is false; data is attached in either case.
	 */
	public static <T> CommonResult<T> returnBoolWrapper(boolean bool, String fails, T data) {
		if (bool) {
			return returnSuccessWrapper(data);
		}
		return returnFailsWrapper(fails, data);
	}

	public static <T> CommonResult<T> returnSuccessWrapper() {
		return returnSuccessWrapper(null);
	}

	/**
	 * A success result has message "" and messageList [""].
	 */
	public static <T> CommonResult<T> returnSuccessWrapper(T data) {
		return returnWrapper(SUCCESS, "", data);
	}

	public static <T> CommonResult<T> returnFailsWrapper(String message) {
		return returnFailsWrapper(message, null);
	}

	public static <T> CommonResult<T> returnFailsWrapper(List<String> message) {
		return returnFailsWrapper(message, null);
	}

	public static <T> CommonResult<T> returnFailsWrapper(String message, T data) {
		return returnWrapper(FAILS, message, data);
	}

	public static <T> CommonResult<T> returnFailsWrapper(List<String> message, T data) {
		return returnWrapper(FAILS, message, data);
	}

	public String getDataMd5() {
		return dataMd5;
	}

	public CommonResult<T> setDataMd5(String dataMd5) {
		this.dataMd5 = dataMd5;
		return this;
	}

}
