/*
 * Mutable bean describing a single run record: the task it belongs to (taskId, taskTitle,
 * taskCode), the type, runWay and taskConf strings, the run time, and the result with its message.
 * Setters assign the argument and return this for chaining. The accessors for taskTitle and
 * taskCode sit at the end, but each getter still reads its own field.
 */
package com.quanovex.devframework.taskscheduler.sdk.pojo;

import java.util.Date;

public class TaskRun{
	private long id;
	private String taskId;
	private String taskTitle;
	private String taskCode;
	private String type;
	private String runWay;
	private String taskConf;
	private Date runTime;
	/**
	 * result is an Integer, so it stays null until set and can be told apart from a stored 0.
	 */
	private Integer result;
	private String resultMsg;
	private Date createTime;
	private Date updateTime;
	
	public long getId() {
		return id;
	}
	public TaskRun setId(long id) {
		this.id = id;
		return this;
	}
	public String getTaskId() {
		return taskId;
	}
	public TaskRun setTaskId(String taskId) {
		this.taskId = taskId;
		return this;
	}
	public String getType() {
		return type;
	}
	public TaskRun setType(String type) {
		this.type = type;
		return this;
	}
	public String getRunWay() {
		return runWay;
	}
	public TaskRun setRunWay(String runWay) {
		this.runWay = runWay;
		return this;
	}
	public String getTaskConf() {
		return taskConf;
	}
	/**
	 * taskConf is kept as plain text, and this class neither parses nor checks it.
	 */
	public TaskRun setTaskConf(String taskConf) {
		this.taskConf = taskConf;
		return this;
	}
	public Date getRunTime() {
		return runTime;
	}
	/**
	 * Stores the caller's Date object, not a copy.
	 */
	public TaskRun setRunTime(Date runTime) {
		this.runTime = runTime;
		return this;
	}
	public Integer getResult() {
		return result;
	}
	public TaskRun setResult(Integer result) {
		this.result = result;
		return this;
	}
	public String getResultMsg() {
		return resultMsg;
	}
	public TaskRun setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
		return this;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public TaskRun setCreateTime(Date createTime) {
		this.createTime = createTime;
		return this;
	}
	public Date getUpdateTime() {
		return updateTime;
	}
	public TaskRun setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
		return this;
	}
	public String getTaskTitle() {
		return taskTitle;
	}
	public TaskRun setTaskTitle(String taskTitle) {
		this.taskTitle = taskTitle;
		return this;
	}
	public String getTaskCode() {
		return taskCode;
	}
	public TaskRun setTaskCode(String taskCode) {
		this.taskCode = taskCode;
		return this;
	}
}
