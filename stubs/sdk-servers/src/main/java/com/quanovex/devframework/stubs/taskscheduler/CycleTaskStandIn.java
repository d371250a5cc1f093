package com.quanovex.devframework.stubs.taskscheduler;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.common.utils.ObjectId;
import com.quanovex.devframework.common.validation.ValidationUtils;
import com.quanovex.devframework.stubs.common.MemoryPaging;
import com.quanovex.devframework.taskscheduler.sdk.CycleTaskSdk;
import com.quanovex.devframework.taskscheduler.sdk.notice.listener.ITaskScheduleListener;
import com.quanovex.devframework.taskscheduler.sdk.pojo.BsSystem;
import com.quanovex.devframework.taskscheduler.sdk.pojo.CycleTask;
import com.quanovex.devframework.taskscheduler.sdk.pojo.TaskRun;
import com.quanovex.devframework.taskscheduler.sdk.pojo.TaskRunConf;
import com.quanovex.devframework.taskscheduler.sdk.pojo.arg.BaseArg;
import com.quanovex.devframework.taskscheduler.sdk.pojo.arg.CycleTaskArg;
import com.quanovex.devframework.taskscheduler.sdk.utils.Constant;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.scheduling.TaskScheduler;
import org.springframework.scheduling.support.CronSequenceGenerator;
import org.springframework.scheduling.support.CronTrigger;
import org.springframework.stereotype.Service;

/**
 * Stand-in for the task-scheduler back end's cycle tasks (kept in memory), served by 003_com's
 * CycleTaskController. It really schedules: an enabled, unfinished task runs by its cron (Spring's
 * six-field form, seconds first); a trigger runs it now, at a date or after some seconds. Each run
 * is recorded by TaskRunStandIn and told to the system by TaskRunNotifier. A task finishes when it
 * has run maxRunCount times (when above 0) or when a cron run comes after its endRunTime.
 */
@Service
public class CycleTaskStandIn implements CycleTaskSdk {

    private final Map<Long, CycleTask> tasks = new LinkedHashMap<>();
    private final Map<Long, ScheduledFuture<?>> cronRuns = new HashMap<>();
    private long lastId;

    @Autowired
    BsSystemStandIn systems;

    @Autowired
    TaskRunStandIn runs;

    @Autowired
    TaskRunNotifier notifier;

    @Autowired
    @Qualifier("taskRunScheduler")
    TaskScheduler scheduler;

    @Override
    public CommonResult<List<CycleTask>> findTaskList(CycleTaskArg.Search search) {
        return find(search);
    }

    @Override
    public CommonResult<List<CycleTask>> findTaskList(CycleTaskArg.Search search, int pageNum, int pageSize) {
        CommonResult<List<CycleTask>> found = find(search);
        if (found.isNotSuccess()) {
            return found;
        }
        return CommonResult.returnSuccessWrapper(MemoryPaging.page(found.getData(), pageNum, pageSize).getResult());
    }

    @Override
    public CommonResult<Page<CycleTask>> findTaskPage(CycleTaskArg.Search search, int pageNum, int pageSize) {
        CommonResult<List<CycleTask>> found = find(search);
        if (found.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(found.getMessage());
        }
        return CommonResult.returnSuccessWrapper(MemoryPaging.page(found.getData(), pageNum, pageSize));
    }

    @Override
    public synchronized CommonResult<CycleTask> getTask(CycleTaskArg.Get get) {
        if (get.getId() == null && StringUtils.isBlank(get.getTaskId()) && StringUtils.isBlank(get.getCode())) {
            return CommonResult.returnFailsWrapper("请传入任务ID");
        }
        CommonResult<Long> scope = systems.scopeOf(get);
        if (scope.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(scope.getMessage());
        }
        for (CycleTask task : tasks.values()) {
            if ((scope.getData() == null || scope.getData() == task.getSysId())
                    && (get.getId() == null || get.getId() == task.getId())
                    && (StringUtils.isBlank(get.getTaskId()) || get.getTaskId().equals(task.getTaskId()))
                    && (StringUtils.isBlank(get.getCode()) || get.getCode().equals(task.getCode()))
                    && (get.getEnabled() == null || get.getEnabled() == task.isEnabled())) {
                return CommonResult.returnSuccessWrapper(task);
            }
        }
        return CommonResult.returnFailsWrapper("任务不存在");
    }

    @Override
    public synchronized CommonResult<Void> triggerTask(CycleTaskArg.Trigger trigger) {
        CommonResult<CycleTask> task = taskOf(trigger, trigger.getId(), trigger.getTaskId());
        if (task.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(task.getMessage());
        }
        long id = task.getData().getId();
        Date at = new Date();
        if (trigger.getRunAtDate() != null) {
            at = trigger.getRunAtDate();
        } else if (trigger.getRunAfterSeconds() != null) {
            at = new Date(at.getTime() + trigger.getRunAfterSeconds() * 1000L);
        }
        scheduler.schedule(() -> run(id, Constant.TaskRun.RunWay.MANUAL), at);
        return CommonResult.returnSuccessWrapper();
    }

    @Override
    public synchronized CommonResult<String> createTask(CycleTaskArg.Create create) {
        CommonResult<String> valid = ValidationUtils.simpleValidate(create);
        if (valid.isNotSuccess()) {
            return valid;
        }
        if (!CronSequenceGenerator.isValidExpression(create.getCron())) {
            return CommonResult.returnFailsWrapper("cron配置错误");
        }
        CommonResult<BsSystem> system = systems.systemOf(create);
        if (system.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(system.getMessage());
        }
        Date now = new Date();
        CycleTask task = new CycleTask().setId(++lastId).setSysId(system.getData().getId()).setSysCode(system.getData().getCode())
                .setTaskId(new ObjectId().toString()).setTitle(create.getTitle()).setCode(create.getCode())
                .setDes(create.getDes()).setCron(create.getCron()).setEnabled(!Boolean.FALSE.equals(create.getEnabled()))
                .setParams(create.getParams()).setEndRunTime(create.getEndRunTime())
                .setMaxRunCount(create.getMaxRunCount() == null ? 0 : create.getMaxRunCount())
                .setCreateTime(now).setUpdateTime(now);
        tasks.put(task.getId(), task);
        load(task);
        return CommonResult.returnSuccessWrapper(task.getTaskId());
    }

    @Override
    public synchronized CommonResult<Void> modifyTask(CycleTaskArg.Modify modify) {
        CommonResult<CycleTask> found = taskOf(modify, modify.getId(), modify.getTaskId());
        if (found.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(found.getMessage());
        }
        CycleTask task = found.getData();
        if (StringUtils.isNotBlank(modify.getTitle())) {
            task.setTitle(modify.getTitle());
        }
        if (modify.getCode() != null) {
            task.setCode(modify.getCode());
        }
        if (modify.getDes() != null) {
            task.setDes(modify.getDes());
        }
        if (modify.getParams() != null) {
            task.setParams(modify.getParams());
        }
        if (modify.getMaxRunCount() != null) {
            task.setMaxRunCount(modify.getMaxRunCount());
        }
        if (Boolean.TRUE.equals(modify.getClearEndRunTime())) {
            task.setEndRunTime(null);
        } else if (modify.getEndRunTime() != null) {
            task.setEndRunTime(modify.getEndRunTime());
        }
        task.setUpdateTime(new Date());
        return CommonResult.returnSuccessWrapper();
    }

    @Override
    public synchronized CommonResult<Void> modifyTaskEnable(CycleTaskArg.Enable enable) {
        CommonResult<Void> valid = ValidationUtils.simpleValidate(enable);
        if (valid.isNotSuccess()) {
            return valid;
        }
        CommonResult<CycleTask> found = taskOf(enable, enable.getId(), enable.getTaskId());
        if (found.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(found.getMessage());
        }
        found.getData().setEnabled(enable.getEnable()).setUpdateTime(new Date());
        load(found.getData());
        return CommonResult.returnSuccessWrapper();
    }

    @Override
    public synchronized CommonResult<Void> modifyTaskFinish(CycleTaskArg.Finish finish) {
        CommonResult<CycleTask> found = taskOf(finish, finish.getId(), finish.getTaskId());
        if (found.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(found.getMessage());
        }
        found.getData().setFinish(true).setUpdateTime(new Date());
        load(found.getData());
        return CommonResult.returnSuccessWrapper();
    }

    @Override
    public synchronized CommonResult<Void> modifyTaskCron(CycleTaskArg.Cron cron) {
        CommonResult<Void> valid = ValidationUtils.simpleValidate(cron);
        if (valid.isNotSuccess()) {
            return valid;
        }
        if (!CronSequenceGenerator.isValidExpression(cron.getCron())) {
            return CommonResult.returnFailsWrapper("cron配置错误");
        }
        CommonResult<CycleTask> found = taskOf(cron, cron.getId(), cron.getTaskId());
        if (found.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(found.getMessage());
        }
        found.getData().setCron(cron.getCron()).setUpdateTime(new Date());
        unload(found.getData(), null);
        load(found.getData());
        return CommonResult.returnSuccessWrapper();
    }

    @Override
    public synchronized CommonResult<Void> delTask(CycleTaskArg.Del del) {
        CommonResult<CycleTask> found = taskOf(del, del.getId(), del.getTaskId());
        if (found.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(found.getMessage());
        }
        unload(found.getData(), null);
        tasks.remove(found.getData().getId());
        return CommonResult.returnSuccessWrapper();
    }

    /**
     * Schedules an enabled, unfinished task by its cron, or unschedules any other.
     */
    private void load(CycleTask task) {
        if (!task.isEnabled()) {
            unload(task, "任务已停用");
        } else if (task.isFinish()) {
            unload(task, "任务已结束");
        } else if (!cronRuns.containsKey(task.getId())) {
            long id = task.getId();
            cronRuns.put(id, scheduler.schedule(() -> run(id, Constant.TaskRun.RunWay.AUTO), new CronTrigger(task.getCron())));
            task.setLoaded(true).setLoadInfo("任务已加载");
        }
    }

    private void unload(CycleTask task, String info) {
        ScheduledFuture<?> future = cronRuns.remove(task.getId());
        if (future != null) {
            future.cancel(false);
        }
        task.setLoaded(false).setLoadInfo(info);
    }

    /**
     * One run of a task: recorded, told to the system, and the outcome kept on the task.
     */
    private void run(long id, String runWay) {
        CycleTask task;
        BsSystem system;
        synchronized (this) {
            task = tasks.get(id);
            if (task == null) {
                return;
            }
            boolean auto = Constant.TaskRun.RunWay.AUTO.equals(runWay);
            if (auto && (!task.isEnabled() || task.isFinish())) {
                return;
            }
            if (auto && task.getEndRunTime() != null && new Date().after(task.getEndRunTime())) {
                task.setFinish(true);
                load(task);
                return;
            }
            task.setRunCount(task.getRunCount() + 1);
            if (task.getMaxRunCount() > 0 && task.getRunCount() >= task.getMaxRunCount()) {
                task.setFinish(true);
                load(task);
            }
            system = systems.byId(task.getSysId());
        }
        if (system == null) {
            return;
        }
        TaskRun run = runs.record(system, Constant.TaskRun.Type.CYCLE, runWay, task.getTaskId(), task.getTitle(), task.getCode(),
                new TaskRunConf().setCron(task.getCron()).setParams(task.getParams()));
        CommonResult<Void> told = notifier.tell(system, Constant.TaskRun.Type.CYCLE, new ITaskScheduleListener.JobData()
                .setSysCode(system.getCode()).setTaskId(task.getTaskId()).setRunId(run.getId())
                .setRunTime(run.getRunTime()).setCode(task.getCode()).setParams(task.getParams()));
        runs.finish(run, told);
        synchronized (this) {
            task.setLastRunTime(run.getRunTime()).setLastRunResult(told.getCode()).setLastRunMsg(told.getMessage());
        }
    }

    private CommonResult<CycleTask> taskOf(BaseArg arg, Long id, String taskId) {
        if (id == null && StringUtils.isBlank(taskId)) {
            return CommonResult.returnFailsWrapper("请传入任务ID");
        }
        CommonResult<Long> scope = systems.scopeOf(arg);
        if (scope.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(scope.getMessage());
        }
        for (CycleTask task : tasks.values()) {
            if ((scope.getData() == null || scope.getData() == task.getSysId())
                    && (id == null || id == task.getId()) && (StringUtils.isBlank(taskId) || taskId.equals(task.getTaskId()))) {
                return CommonResult.returnSuccessWrapper(task);
            }
        }
        return CommonResult.returnFailsWrapper("任务不存在");
    }

    private synchronized CommonResult<List<CycleTask>> find(CycleTaskArg.Search search) {
        CommonResult<Long> scope = systems.scopeOf(search);
        if (scope.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(scope.getMessage());
        }
        List<CycleTask> list = new ArrayList<>();
        for (CycleTask task : tasks.values()) {
            if (scope.getData() != null && scope.getData() != task.getSysId()) {
                continue;
            }
            if ((search.getId() != null && search.getId() != task.getId())
                    || (StringUtils.isNotBlank(search.getTaskId()) && !search.getTaskId().equals(task.getTaskId()))
                    || (StringUtils.isNotBlank(search.getCode()) && !search.getCode().equals(task.getCode()))
                    || (StringUtils.isNotBlank(search.getKey()) && !StringUtils.contains(task.getTitle(), search.getKey())
                    && !StringUtils.contains(task.getCode(), search.getKey()))
                    || (search.getEnabled() != null && search.getEnabled() != task.isEnabled())
                    || (search.getFinish() != null && search.getFinish() != task.isFinish())
                    || (search.getLoaded() != null && search.getLoaded() != task.isLoaded())
                    || (search.getHasCron() != null && search.getHasCron() != StringUtils.isNotBlank(task.getCron()))
                    || (search.getUnlimited() != null && search.getUnlimited() != (task.getMaxRunCount() <= 0 && task.getEndRunTime() == null))
                    || (search.getLastRunResult() != null && !search.getLastRunResult().equals(task.getLastRunResult()))
                    || (search.getLastRunSuccess() != null
                    && search.getLastRunSuccess() != Integer.valueOf(CommonResult.SUCCESS).equals(task.getLastRunResult()))
                    || !within(task.getEndRunTime(), search.getEndRunBeginTime(), search.getEndRunEndTime())
                    || !within(task.getLastRunTime(), search.getLastRunBeginTime(), search.getLastRunEndTime())) {
                continue;
            }
            list.add(0, task);
        }
        return CommonResult.returnSuccessWrapper(list);
    }

    static boolean within(Date time, Date begin, Date end) {
        if (begin == null && end == null) {
            return true;
        }
        return time != null && (begin == null || !time.before(begin)) && (end == null || !time.after(end));
    }
}
