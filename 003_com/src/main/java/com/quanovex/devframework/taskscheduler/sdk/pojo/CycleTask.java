/*
 * Mutable bean carrying a task record: its identity, its owning system (sysId, sysCode),
 * descriptive text, a cron string with params, the enabled, loaded and finish flags, the outcome
 * of the latest run, and the runCount and maxRunCount counters. Every setter assigns its argument
 * unchanged and returns this for chaining. Nothing here parses the cron text, compares runCount
 * with maxRunCount, or keeps fields consistent with each other, so none of those checks happen in
 * this class.
 */
package com.quanovex.devframework.taskscheduler.sdk.pojo;

import java.util.Date;

public class CycleTask{
	/**
	 * id and sysId are primitive longs and read 0 until set, while taskId and sysCode are Strings
	 * and read null.
	 */
	private long id;
	private long sysId;
	private String sysCode;
	private String taskId;
	private String title;
	private String code;
	private String des;
	private String cron;
	private boolean enabled;
	private String params;
	private Date lastRunTime;
	/**
	 * Integer rather than int, so getLastRunResult returns null until a result is stored; unboxing
	 * that null into an int throws NullPointerException.
	 */
	private Integer lastRunResult;
	private String lastRunMsg;
	private Date createTime;
	private Date updateTime;
	private boolean loaded;
	private String loadInfo;
	private boolean finish;
	/**
	 * 执行计数
	 */
	private int runCount;
	/**
	 * 最大执行次数
	 */
	private int maxRunCount;
	
	/**
	 * 最后一次执行时间
	 */
	private Date endRunTime;
	
	public long getId() {
		return id;
	}
	public CycleTask setId(long id) {
		this.id = id;
		return this;
	}
	public long getSysId() {
		return sysId;
	}
	public CycleTask setSysId(long sysId) {
		this.sysId = sysId;
		return this;
	}
	public String getSysCode() {
		return sysCode;
	}
	public CycleTask setSysCode(String sysCode) {
		this.sysCode = sysCode;
		return this;
	}
	public String getTaskId() {
		return taskId;
	}
	public CycleTask setTaskId(String taskId) {
		this.taskId = taskId;
		return this;
	}
	public String getTitle() {
		return title;
	}
	public CycleTask setTitle(String title) {
		this.title = title;
		return this;
	}
	public String getCode() {
		return code;
	}
	public CycleTask setCode(String code) {
		this.code = code;
		return this;
	}
	public String getDes() {
		return des;
	}
	public CycleTask setDes(String des) {
		this.des = des;
		return this;
	}
	public String getCron() {
		return cron;
	}
	public CycleTask setCron(String cron) {
		this.cron = cron;
		return this;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public CycleTask setEnabled(boolean enabled) {
		this.enabled = enabled;
		return this;
	}
	public String getParams() {
		return params;
	}
	public CycleTask setParams(String params) {
		this.params = params;
		return this;
	}
	public Date getLastRunTime() {
		return lastRunTime;
	}
	/**
	 * Keeps the passed Date reference rather than a copy, so later changes to that object show
	 * through getLastRunTime.
	 */
	public CycleTask setLastRunTime(Date lastRunTime) {
		this.lastRunTime = lastRunTime;
		return this;
	}
	public Integer getLastRunResult() {
		return lastRunResult;
	}
	public CycleTask setLastRunResult(Integer lastRunResult) {
		this.lastRunResult = lastRunResult;
		return this;
	}
	public String getLastRunMsg() {
		return lastRunMsg;
	}
	public CycleTask setLastRunMsg(String lastRunMsg) {
		this.lastRunMsg = lastRunMsg;
		return this;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public CycleTask setCreateTime(Date createTime) {
		this.createTime = createTime;
		return this;
	}
	public Date getUpdateTime() {
		return updateTime;
	}
	public CycleTask setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
		return this;
	}
	public boolean isLoaded() {
		return loaded;
	}
	public CycleTask setLoaded(boolean loaded) {
		this.loaded = loaded;
		return this;
	}
	public String getLoadInfo() {
		return loadInfo;
	}
	public CycleTask setLoadInfo(String loadInfo) {
		this.loadInfo = loadInfo;
		return this;
	}
	public boolean isFinish() {
		return finish;
	}
	public CycleTask setFinish(boolean finish) {
		this.finish = finish;
		return this;
	}
	/**
	 * The class never increments this counter itself; it changes only through setRunCount, which
	 * accepts any int, including negatives.
	 */
	public int getRunCount() {
		return runCount;
	}
	public CycleTask setRunCount(int runCount) {
		this.runCount = runCount;
		return this;
	}
	public int getMaxRunCount() {
		return maxRunCount;
	}
	/**
	 * No bound is enforced against runCount: setMaxRunCount(0) is stored even when runCount is
	 * already 5.
	 */
	public CycleTask setMaxRunCount(int maxRunCount) {
		this.maxRunCount = maxRunCount;
		return this;
	}
	public Date getEndRunTime() {
		return endRunTime;
	}
	/**
	 * endRunTime is separate from lastRunTime, and setting one never touches the other.
	 */
	public CycleTask setEndRunTime(Date endRunTime) {
		this.endRunTime = endRunTime;
		return this;
	}
}
