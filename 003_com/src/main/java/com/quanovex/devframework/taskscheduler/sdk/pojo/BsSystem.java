/*
 * Holds one system record (id, code, name, url, urlKey, debug and push flags, two timestamps) as a
 * mutable bean with no validation. Each setter stores its argument and returns this, so calls
 * chain, e.g. new BsSystem().setId(1).setCode("a").
 */
package com.quanovex.devframework.taskscheduler.sdk.pojo;

import java.util.Date;

public class BsSystem{
	/**
	 * Primitive fields start at 0 and false, so an unset id reads the same as an explicit 0.
	 */
	private long id;
	private String code;
	private String name;
	private String url;
	private String urlKey;
	private boolean debug;
	private Date createTime;
	private Date updateTime;
	private boolean push;
	
	public long getId() {
		return id;
	}
	public BsSystem setId(long id) {
		this.id = id;
		return this;
	}
	public String getCode() {
		return code;
	}
	public BsSystem setCode(String code) {
		this.code = code;
		return this;
	}
	public String getName() {
		return name;
	}
	public BsSystem setName(String name) {
		this.name = name;
		return this;
	}
	public String getUrl() {
		return url;
	}
	public BsSystem setUrl(String url) {
		this.url = url;
		return this;
	}
	public String getUrlKey() {
		return urlKey;
	}
	public BsSystem setUrlKey(String urlKey) {
		this.urlKey = urlKey;
		return this;
	}
	public boolean isDebug() {
		return debug;
	}
	public BsSystem setDebug(boolean debug) {
		this.debug = debug;
		return this;
	}
	public Date getCreateTime() {
		return createTime;
	}
	/**
	 * Stores the caller's Date object itself, so changing that Date afterwards changes what
	 * getCreateTime returns.
	 */
	public BsSystem setCreateTime(Date createTime) {
		this.createTime = createTime;
		return this;
	}
	public Date getUpdateTime() {
		return updateTime;
	}
	public BsSystem setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
		return this;
	}
	public boolean isPush() {
		return push;
	}
	public BsSystem setPush(boolean push) {
		this.push = push;
		return this;
	}
	
}
