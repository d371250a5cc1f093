/*
 * Defines the callback an application implements to learn that the scheduler ran one of its tasks,
 * with one method per task kind. JobData is the record that carries the run details. The
 * controller in this package gets JobData from an HTTP request body, and the websocket client
 * parses it from a STOMP text frame; both then call the matching method.
 */
package com.quanovex.devframework.taskscheduler.sdk.notice.listener;

import com.quanovex.devframework.common.pojo.CommonResult;

import java.util.Date;

public interface ITaskScheduleListener {

    /**
     * 周期任务执行那通知
     *
     * @param data
     */
    CommonResult<Void> cycleTaskRun(JobData data);

    /**
     * 临时任务执行那通知
     *
     * @param data
     */
    CommonResult<Void> tempTaskRun(JobData data);

    /**
     * Every setter returns this, so a record can be filled in one chained expression.
     */
    class JobData {
        //系统编码
        private String sysCode;
        //任务ID
        private String taskId;
        //任务执行ID
        private long runId;
        //任务执行时间
        private Date runTime;
        //任务编码
        private String code;
        //任务执行参数信息
        private String params;

        public String getSysCode() {
            return sysCode;
        }

        public JobData setSysCode(String sysCode) {
            this.sysCode = sysCode;
            return this;
        }

        public String getTaskId() {
            return taskId;
        }

        public JobData setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public long getRunId() {
            return runId;
        }

        /**
         * runId is a primitive, so it reads 0 unless this setter is called.
         */
        public JobData setRunId(long runId) {
            this.runId = runId;
            return this;
        }

        public Date getRunTime() {
            return runTime;
        }

        public JobData setRunTime(Date runTime) {
            this.runTime = runTime;
            return this;
        }

        public String getCode() {
            return code;
        }

        public JobData setCode(String code) {
            this.code = code;
            return this;
        }

        public String getParams() {
            return params;
        }

        public JobData setParams(String params) {
            this.params = params;
            return this;
        }
    }
}
