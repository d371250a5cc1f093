/*
 * Defines the request argument objects for temporary-task operations as eight static nested
 * classes, each extending BaseArg. Every setter stores its value and returns the same instance, so
 * an argument can be built in one chained expression such as new
 * Plan().setId(5L).setRunAfterSeconds(30). Only Plan, Enable, Modify and Create carry
 * javax.validation constraints, and those are checked only when a validator inspects the object,
 * not when a setter runs. Wrapper-typed fields start as null, while primitive flags start as
 * false.
 */
package com.quanovex.devframework.taskscheduler.sdk.pojo.arg;

import java.util.Date;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * Holds no state of its own; it only groups the nested argument types, which callers reach as
 * TempTaskArg.Search, TempTaskArg.Create and so on.
 */
public class TempTaskArg {

    /**
     * Carries a numeric id, a string taskId and a finish flag, with no constraint requiring either
     * identifier.
     */
    public static class Trigger extends BaseArg{
        private Long id;

        private String taskId;

        /**
         * Primitive, so an unset flag reads as false rather than null.
         */
        private boolean finish;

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

        public boolean isFinish() {
            return finish;
        }

        public Trigger setFinish(boolean finish) {
            this.finish = finish;
            return this;
        }
    }

    /**
     * Filter arguments for querying tasks; no field is required or validated. The Boolean, Integer
     * and Date wrappers let a filter stay null, which a consumer can tell apart from an explicit
     * false or zero.
     */
    public static class Search extends BaseArg{
        private Long id;

        private String taskId;

        private String code;

        private String key;

        private Boolean enabled;

        private Integer lastRunResult;

        private Boolean lastRunSuccess;

        /**
         * Create, plan and last-run times each come as a begin/end pair whose two ends are set
         * independently; this class does not check that begin precedes end.
         */
        private Date createBeginTime;

        private Date createEndTime;

        private Date planBeginTime;

        private Date planEndTime;

        private Date lastRunBeginTime;

        private Date lastRunEndTime;

        private Boolean run;

        private Boolean loaded;

        /**
         * planRunTimeAsc and querySysCode are primitives, so unlike the wrapper filters they
         * always hold a value and default to false.
         */
        private boolean planRunTimeAsc;

        private boolean querySysCode;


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

        public Date getCreateBeginTime() {
            return createBeginTime;
        }

        public Search setCreateBeginTime(Date createBeginTime) {
            this.createBeginTime = createBeginTime;
            return this;
        }

        public Date getCreateEndTime() {
            return createEndTime;
        }

        public Search setCreateEndTime(Date createEndTime) {
            this.createEndTime = createEndTime;
            return this;
        }

        public Date getPlanBeginTime() {
            return planBeginTime;
        }

        public Search setPlanBeginTime(Date planBeginTime) {
            this.planBeginTime = planBeginTime;
            return this;
        }

        public Date getPlanEndTime() {
            return planEndTime;
        }

        public Search setPlanEndTime(Date planEndTime) {
            this.planEndTime = planEndTime;
            return this;
        }

        public Boolean getRun() {
            return run;
        }

        public Search setRun(Boolean run) {
            this.run = run;
            return this;
        }

        public boolean isPlanRunTimeAsc() {
            return planRunTimeAsc;
        }

        public Search setPlanRunTimeAsc(boolean planRunTimeAsc) {
            this.planRunTimeAsc = planRunTimeAsc;
            return this;
        }

        public boolean isQuerySysCode() {
            return querySysCode;
        }

        public Search setQuerySysCode(boolean querySysCode) {
            this.querySysCode = querySysCode;
            return this;
        }

        public Boolean getLoaded() {
            return loaded;
        }

        public Search setLoaded(Boolean loaded) {
            this.loaded = loaded;
            return this;
        }

        public Boolean getLastRunSuccess() {
            return lastRunSuccess;
        }

        public Search setLastRunSuccess(Boolean lastRunSuccess) {
            this.lastRunSuccess = lastRunSuccess;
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
    }

    /**
     * Carries id, taskId and code for looking up one task, with enabled and run as nullable extra
     * conditions; no constraint requires any of them.
     */
    public static class Get extends BaseArg{
        private Long id;

        private String taskId;

        private String code;

        private Boolean enabled;

        private Boolean run;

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

        public Boolean getRun() {
            return run;
        }

        public Get setRun(Boolean run) {
            this.run = run;
            return this;
        }
    }

    /**
     * Only id is required; runAtDate and runAfterSeconds are both nullable and unvalidated, so a
     * caller may set either, both or neither.
     */
    public static class Plan extends BaseArg{
        /**
         * The message is the text reported when validation finds id null.
         */
        @NotNull(message = "请传入ID")
        private Long id;

        private Date runAtDate;

        /**
         * No range check is applied here, so zero or negative values pass through this class
         * unchanged.
         */
        private Integer runAfterSeconds;

        public Long getId() {
            return id;
        }

        public Plan setId(Long id) {
            this.id = id;
            return this;
        }

        public Date getRunAtDate() {
            return runAtDate;
        }

        public Plan setRunAtDate(Date runAtDate) {
            this.runAtDate = runAtDate;
            return this;
        }

        public Integer getRunAfterSeconds() {
            return runAfterSeconds;
        }

        public Plan setRunAfterSeconds(Integer runAfterSeconds) {
            this.runAfterSeconds = runAfterSeconds;
            return this;
        }
    }

    public static class Enable extends BaseArg{
        @NotNull(message = "请传入ID")
        private Long id;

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
    }

    /**
     * Only id is required; title, code, des and params may stay null. params is a plain String, so
     * any structure inside it is left to the caller.
     */
    public static class Modify extends BaseArg{

        @NotNull(message = "请传入ID")
        private Long id;

        private String title;

        private String code;

        private String des;

        private String params;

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
    }

    public static class Create extends BaseArg{
        @NotBlank(message = "请传入标题")
        private String title;

        private String code;

        private String des;

        /**
         * As in Plan, runAtDate and runAfterSeconds are independent, nullable and unchecked.
         */
        private Date runAtDate;

        private Integer runAfterSeconds;

        private Boolean enabled;

        private String params;

        /**
         * fromCycleTask and cycleTaskId are set independently; nothing here ties a true flag to a
         * non-null id.
         */
        private Boolean fromCycleTask;

        private String cycleTaskId;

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

        public Date getRunAtDate() {
            return runAtDate;
        }

        public Create setRunAtDate(Date runAtDate) {
            this.runAtDate = runAtDate;
            return this;
        }

        public Integer getRunAfterSeconds() {
            return runAfterSeconds;
        }

        public Create setRunAfterSeconds(Integer runAfterSeconds) {
            this.runAfterSeconds = runAfterSeconds;
            return this;
        }

        public Boolean getEnabled() {
            return enabled;
        }

        public Create setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Boolean getFromCycleTask() {
            return fromCycleTask;
        }

        public Create setFromCycleTask(Boolean fromCycleTask) {
            this.fromCycleTask = fromCycleTask;
            return this;
        }

        public String getCycleTaskId() {
            return cycleTaskId;
        }

        public Create setCycleTaskId(String cycleTaskId) {
            this.cycleTaskId = cycleTaskId;
            return this;
        }

        public String getParams() {
            return params;
        }

        public Create setParams(String params) {
            this.params = params;
            return this;
        }
    }

    /**
     * Neither id nor taskId is constrained, so an empty Del passes any validation.
     */
    public static class Del extends BaseArg{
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
