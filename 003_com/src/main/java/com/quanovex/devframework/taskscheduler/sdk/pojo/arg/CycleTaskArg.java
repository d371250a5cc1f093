/*
 * Groups the request argument types for periodic tasks, with one nested class per operation:
 * Search, Trigger, Get, Cron, Finish, Enable, Modify, Create and Del. Every nested class extends
 * BaseArg and exposes fluent setters that return its own type, so a chain must set these fields
 * before any inherited BaseArg setter. Every class except Create carries both a numeric id and a
 * string taskId, and no constraint requires either one. Bean Validation constraints appear only on
 * Cron, Enable and Create, and they are enforced only when a validator runs on the object.
 */
package com.quanovex.devframework.taskscheduler.sdk.pojo.arg;

import java.util.Date;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * Declares no members of its own and only scopes the nested classes, so callers write names such
 * as CycleTaskArg.Search.
 */
public class CycleTaskArg {


    /**
     * Every filter is optional, and boxed fields stay null when unset. This lets a Boolean such as
     * enabled hold three states (null, true, false), unlike the primitive querySysCode.
     */
    public static class Search extends BaseArg {

        private Long id;

        /**
         * The String counterpart of id. The two fields are independent, so a caller can set one,
         * both or neither, and nothing checks that they agree.
         */
        private String taskId;

        private String code;

        private String key;

        private Boolean enabled;

        /**
         * An Integer with no range check, so any int value or null is accepted.
         */
        private Integer lastRunResult;

        private Boolean lastRunSuccess;

        private Boolean hasCron;

        /**
         * Primitive like BaseArg's ignoreSysCode, so it defaults to false and cannot be left
         * unset.
         */
        private boolean querySysCode;

        private Boolean finish;

        /**
         * Paired by name with endRunEndTime; nothing here checks that both are set or that the
         * first is not later than the second.
         */
        private Date endRunBeginTime;

        private Date endRunEndTime;

        private Boolean loaded;

        /**
         * As with the endRun pair, each bound may be null on its own, and no ordering check is
         * made.
         */
        private Date lastRunBeginTime;

        private Date lastRunEndTime;

        private Boolean unlimited;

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

        public String getCode() {
            return code;
        }

        public Search setCode(String code) {
            this.code = code;
            return this;
        }

        public String getKey() {
            return key;
        }

        public Search setKey(String key) {
            this.key = key;
            return this;
        }

        public Boolean getEnabled() {
            return enabled;
        }

        public Search setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Integer getLastRunResult() {
            return lastRunResult;
        }

        public Search setLastRunResult(Integer lastRunResult) {
            this.lastRunResult = lastRunResult;
            return this;
        }

        public Boolean getLastRunSuccess() {
            return lastRunSuccess;
        }

        public Search setLastRunSuccess(Boolean lastRunSuccess) {
            this.lastRunSuccess = lastRunSuccess;
            return this;
        }

        public Boolean getHasCron() {
            return hasCron;
        }

        public Search setHasCron(Boolean hasCron) {
            this.hasCron = hasCron;
            return this;
        }

        public boolean isQuerySysCode() {
            return querySysCode;
        }

        public Search setQuerySysCode(boolean querySysCode) {
            this.querySysCode = querySysCode;
            return this;
        }

        public Boolean getFinish() {
            return finish;
        }

        public Search setFinish(Boolean finish) {
            this.finish = finish;
            return this;
        }

        public Date getEndRunBeginTime() {
            return endRunBeginTime;
        }

        /**
         * Stores the caller's Date reference itself, so changing that Date afterwards also changes
         * this argument; pass a fresh instance if the Date will be reused.
         */
        public Search setEndRunBeginTime(Date endRunBeginTime) {
            this.endRunBeginTime = endRunBeginTime;
            return this;
        }

        public Date getEndRunEndTime() {
            return endRunEndTime;
        }

        public Search setEndRunEndTime(Date endRunEndTime) {
            this.endRunEndTime = endRunEndTime;
            return this;
        }

        public Boolean getLoaded() {
            return loaded;
        }

        public Search setLoaded(Boolean loaded) {
            this.loaded = loaded;
            return this;
        }

        public Date getLastRunBeginTime() {
            return lastRunBeginTime;
        }

        public Search setLastRunBeginTime(Date lastRunBeginTime) {
            this.lastRunBeginTime = lastRunBeginTime;
            return this;
        }

        public Date getLastRunEndTime() {
            return lastRunEndTime;
        }

        public Search setLastRunEndTime(Date lastRunEndTime) {
            this.lastRunEndTime = lastRunEndTime;
            return this;
        }

        public Boolean getUnlimited() {
            return unlimited;
        }

        public Search setUnlimited(Boolean unlimited) {
            this.unlimited = unlimited;
            return this;
        }
    }

    /**
     * runAtDate and runAfterSeconds carry no constraint, so both, one or neither may be set;
     * runAfterSeconds has no bound, which allows zero or negative values.
     */
    public static class Trigger extends BaseArg {

        private Long id;

        private String taskId;

        private Date runAtDate;

        private Integer runAfterSeconds;

        public Long getId() {
            return id;
        }

        public Trigger setId(Long id) {
            this.id = id;
            return this;
        }

        public String getTaskId() {
            return taskId;
        }

        public Trigger setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public Date getRunAtDate() {
            return runAtDate;
        }

        public Trigger setRunAtDate(Date runAtDate) {
            this.runAtDate = runAtDate;
            return this;
        }

        public Integer getRunAfterSeconds() {
            return runAfterSeconds;
        }

        public Trigger setRunAfterSeconds(Integer runAfterSeconds) {
            this.runAfterSeconds = runAfterSeconds;
            return this;
        }
    }

    /**
     * Holds a subset of Search's fields with the same types, so the same null and default rules
     * apply; querySysCode again defaults to false while enabled may stay null.
     */
    public static class Get extends BaseArg {

        private Long id;

        private String taskId;

        private String code;

        private Boolean enabled;

        private boolean querySysCode;

        public Long getId() {
            return id;
        }

        public Get setId(Long id) {
            this.id = id;
            return this;
        }

        public String getTaskId() {
            return taskId;
        }

        public Get setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public String getCode() {
            return code;
        }

        public Get setCode(String code) {
            this.code = code;
            return this;
        }

        public Boolean getEnabled() {
            return enabled;
        }

        public Get setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public boolean isQuerySysCode() {
            return querySysCode;
        }

        public Get setQuerySysCode(boolean querySysCode) {
            this.querySysCode = querySysCode;
            return this;
        }
    }

    public static class Cron extends BaseArg {

        private Long id;

        private String taskId;

        @NotBlank(message = "请传入配置")
        private String cron;

        public Long getId() {
            return id;
        }

        public Cron setId(Long id) {
            this.id = id;
            return this;
        }

        public String getCron() {
            return cron;
        }

        public Cron setCron(String cron) {
            this.cron = cron;
            return this;
        }

        public String getTaskId() {
            return taskId;
        }

        public Cron setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }
    }

    /**
     * Carries only the two identifiers, neither of them constrained, so an instance with both null
     * produces no validation violation.
     */
    public static class Finish extends BaseArg {

        private Long id;

        private String taskId;

        public Long getId() {
            return id;
        }

        public Finish setId(Long id) {
            this.id = id;
            return this;
        }

        public String getTaskId() {
            return taskId;
        }

        public Finish setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }
    }

    public static class Enable extends BaseArg{

        private Long id;

        private String taskId;

        @NotNull(message = "请传入enable参数")
        private Boolean enable;

        public Long getId() {
            return id;
        }

        public Enable setId(Long id) {
            this.id = id;
            return this;
        }

        public Boolean getEnable() {
            return enable;
        }

        public Enable setEnable(Boolean enable) {
            this.enable = enable;
            return this;
        }

        public String getTaskId() {
            return taskId;
        }

        public Enable setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }
    }


    /**
     * No field is constrained, so any subset may be set, and boxed fields left unset stay null.
     */
    public static class Modify extends BaseArg {

        private Long id;

        private String taskId;

        private String title;

        private String code;

        private String des;
        
        private String params;

        /**
         * No bound check, so zero, negative or null values are accepted as given.
         */
        private Integer maxRunCount;

        private Date endRunTime;

        /**
         * endRunTime reads null both when it is unset and when it is set to null, so only this
         * separate Boolean can add a distinction between the two cases; it is itself null until
         * set.
         */
        private Boolean clearEndRunTime;

        public Long getId() {
            return id;
        }

        public Modify setId(Long id) {
            this.id = id;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public Modify setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getCode() {
            return code;
        }

        public Modify setCode(String code) {
            this.code = code;
            return this;
        }

        public String getDes() {
            return des;
        }

        public Modify setDes(String des) {
            this.des = des;
            return this;
        }

        public String getParams() {
            return params;
        }

        public Modify setParams(String params) {
            this.params = params;
            return this;
        }

        public Integer getMaxRunCount() {
            return maxRunCount;
        }

        public Modify setMaxRunCount(Integer maxRunCount) {
            this.maxRunCount = maxRunCount;
            return this;
        }

        public Date getEndRunTime() {
            return endRunTime;
        }

        public Modify setEndRunTime(Date endRunTime) {
            this.endRunTime = endRunTime;
            return this;
        }

        public Boolean getClearEndRunTime() {
            return clearEndRunTime;
        }

        public Modify setClearEndRunTime(Boolean clearEndRunTime) {
            this.clearEndRunTime = clearEndRunTime;
            return this;
        }

        public String getTaskId() {
            return taskId;
        }

        public Modify setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }
    }

    public static class Create extends BaseArg {

        @NotBlank(message = "请传入标题")
        private String title;

        private String code;

        private String des;

        /**
         * As in Cron, only blankness is checked, not cron syntax.
         */
        @NotBlank(message = "请传入cron配置")
        private String cron;

        private Boolean enabled;
        
        private String params;

        /**
         * maxRunCount and endRunTime are unchecked here, as in Modify, and the Date is stored by
         * reference like every Date setter in this file.
         */
        private Integer maxRunCount;

        private Date endRunTime;

        public String getTitle() {
            return title;
        }

        public Create setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getCode() {
            return code;
        }

        public Create setCode(String code) {
            this.code = code;
            return this;
        }

        public String getDes() {
            return des;
        }

        public Create setDes(String des) {
            this.des = des;
            return this;
        }

        public String getCron() {
            return cron;
        }

        public Create setCron(String cron) {
            this.cron = cron;
            return this;
        }

        public Boolean getEnabled() {
            return enabled;
        }

        public Create setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public String getParams() {
            return params;
        }

        public Create setParams(String params) {
            this.params = params;
            return this;
        }

        public Integer getMaxRunCount() {
            return maxRunCount;
        }

        public Create setMaxRunCount(Integer maxRunCount) {
            this.maxRunCount = maxRunCount;
            return this;
        }

        public Date getEndRunTime() {
            return endRunTime;
        }

        public Create setEndRunTime(Date endRunTime) {
            this.endRunTime = endRunTime;
            return this;
        }
    }

    /**
     * As in Finish, neither identifier is required, so an empty Del passes validation with no
     * violation.
     */
    public static class Del extends BaseArg {

        private Long id;

        private String taskId;

        public Long getId() {
            return id;
        }

        public Del setId(Long id) {
            this.id = id;
            return this;
        }

        public String getTaskId() {
            return taskId;
        }

        public Del setTaskId(String taskId) {
            this.taskId = taskId;
            return this;
        }
    }
}
