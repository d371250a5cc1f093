/*
 * Groups the request types for task run records as static nested classes. Search carries optional
 * filters, while Get and Del each carry a single id. Every nested class extends BaseArg and has
 * chained setters that return its own type. Get and Del mark the id @NotNull, so they fail
 * validation when no id is given. Search has no constraints at all.
 */
package com.quanovex.devframework.taskscheduler.sdk.pojo.arg;

import java.util.Date;

import javax.validation.constraints.NotNull;

/**
 * Only a holder for the request argument types of the task run records; it has no state of its
 * own.
 */
public class TaskRunArg {

    /**
     * Every filter is a wrapper, so null means "not filtered"; runBeginTime and runEndTime bound
     * the run time.
     */
    public static class Search extends BaseArg {

        /**
         * id, taskId and taskCode are three separate fields: id is a Long, while taskId and
         * taskCode are strings.
         */
        private Long id;

        private String taskId;

        private String taskCode;

        /**
         * 关键字（任务标题、任务编码）
         */
        private String key;

        /**
         * 任务类型 cycle/temp
         */
        private String type;

        /**
         * 执行方式 auto/manual
         */
        private String runWay;

        /**
         * The result codes are not defined here; any Integer is accepted.
         */
        private Integer result;

        /**
         * Dates are stored by reference. Whether the bounds are inclusive, and what happens when
         * begin is after end, is not decided here.
         */
        private Date runBeginTime;

        private Date runEndTime;

        public Long getId() {
            return id;
        }

        public Search setId(Long id) {
            this.id = id;
            return this;
        }

        public String getTaskId() {
            return taskId;
        }

        public Search setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public String getTaskCode() {
            return taskCode;
        }

        public Search setTaskCode(String taskCode) {
            this.taskCode = taskCode;
            return this;
        }

        public String getKey() {
            return key;
        }

        public Search setKey(String key) {
            this.key = key;
            return this;
        }

        public String getType() {
            return type;
        }

        public Search setType(String type) {
            this.type = type;
            return this;
        }

        public String getRunWay() {
            return runWay;
        }

        public Search setRunWay(String runWay) {
            this.runWay = runWay;
            return this;
        }

        public Integer getResult() {
            return result;
        }

        public Search setResult(Integer result) {
            this.result = result;
            return this;
        }

        public Date getRunBeginTime() {
            return runBeginTime;
        }

        public Search setRunBeginTime(Date runBeginTime) {
            this.runBeginTime = runBeginTime;
            return this;
        }

        public Date getRunEndTime() {
            return runEndTime;
        }

        public Search setRunEndTime(Date runEndTime) {
            this.runEndTime = runEndTime;
            return this;
        }
    }

    /**
     * Same field and constraint as Del; only the class differs.
     */
    public static class Get extends BaseArg {

        @NotNull(message = "请传入ID")
        private Long id;

        public Long getId() {
            return id;
        }

        public Get setId(Long id) {
            this.id = id;
            return this;
        }
    }

    public static class Del extends BaseArg {

        /**
         * Like Get, a missing id fails validation with the given message before the argument is
         * used.
         */
        @NotNull(message = "请传入ID")
        private Long id;

        public Long getId() {
            return id;
        }

        public Del setId(Long id) {
            this.id = id;
            return this;
        }
    }
}
