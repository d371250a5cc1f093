/*
 * Mutable bean for a task with a planned run time, tied to a system by sysId and sysCode and
 * optionally linked to another task through fromCycleTask and cycleTaskId. It carries state flags
 * (enabled, run, loaded), load details (loadInfo, loadPlanRunTime) and the last run's outcome.
 * Setters assign the argument unchanged and return this for chaining, and no setter checks that
 * the fields agree with each other.
 */
package com.quanovex.devframework.taskscheduler.sdk.pojo;

import java.util.Date;

public class TempTask{
	private long id;
	private long sysId;
	private String sysCode;
	private String taskId;
	private String title;
	private String code;
	private String des;
	private Date planRunTime;
	/**
	 * fromCycleTask and cycleTaskId are set independently: setFromCycleTask(false) leaves any
	 * cycleTaskId in place, and fromCycleTask true with a null cycleTaskId is accepted.
	 */
	private boolean fromCycleTask;
	private String cycleTaskId;
	private boolean enabled;
	private String params;
	private boolean run;
	private boolean loaded;
	private String loadInfo;
	/**
	 * planRunTime and loadPlanRunTime are separate fields, so setting one never updates the other.
	 */
	private Date loadPlanRunTime;
	private Date lastRunTime;
	/**
	 * lastRunResult is an Integer and stays null until set, unlike the boolean flags, which
	 * default to false.
	 */
	private Integer lastRunResult;
	private String lastRunMsg;
	private Date createTime;
	private Date updateTime;
	
	public long getId() {
		return id;
	}
	public TempTask setId(long id) {
		this.id = id;
		return this;
	}
	public long getSysId() {
		return sysId;
	}
	public TempTask setSysId(long sysId) {
		this.sysId = sysId;
		return this;
	}
	public String getSysCode() {
		return sysCode;
	}
	public TempTask setSysCode(String sysCode) {
		this.sysCode = sysCode;
		return this;
	}
	public String getTaskId() {
		return taskId;
	}
	public TempTask setTaskId(String taskId) {
		this.taskId = taskId;
		return this;
	}
	public String getTitle() {
		return title;
	}
	public TempTask setTitle(String title) {
		this.title = title;
		return this;
	}
	public String getCode() {
		return code;
	}
	public TempTask setCode(String code) {
		this.code = code;
		return this;
	}
	public String getDes() {
		return des;
	}
	public TempTask setDes(String des) {
		this.des = des;
		return this;
	}
	public Date getPlanRunTime() {
		return planRunTime;
	}
	/**
	 * Stores the given Date reference itself, so later changes to that object show through
	 * getPlanRunTime.
	 */
	public TempTask setPlanRunTime(Date planRunTime) {
		this.planRunTime = planRunTime;
		return this;
	}
	public boolean isFromCycleTask() {
		return fromCycleTask;
	}
	public TempTask setFromCycleTask(boolean fromCycleTask) {
		this.fromCycleTask = fromCycleTask;
		return this;
	}
	public String getCycleTaskId() {
		return cycleTaskId;
	}
	public TempTask setCycleTaskId(String cycleTaskId) {
		this.cycleTaskId = cycleTaskId;
		return this;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public TempTask setEnabled(boolean enabled) {
		this.enabled = enabled;
		return this;
	}
	public String getParams() {
		return params;
	}
	public TempTask setParams(String params) {
		this.params = params;
		return this;
	}
	public boolean isRun() {
		return run;
	}
	/**
	 * run, loaded and enabled are independent flags; setting one does not clear or set the others.
	 */
	public TempTask setRun(boolean run) {
		this.run = run;
		return this;
	}
	public boolean isLoaded() {
		return loaded;
	}
	public TempTask setLoaded(boolean loaded) {
		this.loaded = loaded;
		return this;
	}
	public String getLoadInfo() {
		return loadInfo;
	}
	public TempTask setLoadInfo(String loadInfo) {
		this.loadInfo = loadInfo;
		return this;
	}
	public Date getLoadPlanRunTime() {
		return loadPlanRunTime;
	}
	public TempTask setLoadPlanRunTime(Date loadPlanRunTime) {
		this.loadPlanRunTime = loadPlanRunTime;
		return this;
	}
	public Date getLastRunTime() {
		return lastRunTime;
	}
	public TempTask setLastRunTime(Date lastRunTime) {
		this.lastRunTime = lastRunTime;
		return this;
	}
	public Integer getLastRunResult() {
		return lastRunResult;
	}
	public TempTask setLastRunResult(Integer lastRunResult) {
		this.lastRunResult = lastRunResult;
		return this;
	}
	public String getLastRunMsg() {
		return lastRunMsg;
	}
	public TempTask setLastRunMsg(String lastRunMsg) {
		this.lastRunMsg = lastRunMsg;
		return this;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public TempTask setCreateTime(Date createTime) {
		this.createTime = createTime;
		return this;
	}
	public Date getUpdateTime() {
		return updateTime;
	}
	public TempTask setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
		return this;
	}
}
