/*
 * Groups three String values (cron, planTime, params) in a chainable bean. planTime is text rather
 * than a Date, so no parsing or format check happens here.
 */
package com.quanovex.devframework.taskscheduler.sdk.pojo;

public class TaskRunConf{
	private String cron;
	private String planTime;
	private String params;
	
	public String getCron() {
		return cron;
	}
	public TaskRunConf setCron(String cron) {
		this.cron = cron;
		return this;
	}
	public String getPlanTime() {
		return planTime;
	}
	public TaskRunConf setPlanTime(String planTime) {
		this.planTime = planTime;
		return this;
	}
	public String getParams() {
		return params;
	}
	public TaskRunConf setParams(String params) {
		this.params = params;
		return this;
	}
	
}
