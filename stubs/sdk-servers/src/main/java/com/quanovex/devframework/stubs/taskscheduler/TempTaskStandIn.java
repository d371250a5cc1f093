package com.quanovex.devframework.stubs.taskscheduler;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.common.utils.ObjectId;
import com.quanovex.devframework.common.validation.ValidationUtils;
import com.quanovex.devframework.stubs.common.MemoryPaging;
import com.quanovex.devframework.taskscheduler.sdk.TempTaskSdk;
import com.quanovex.devframework.taskscheduler.sdk.notice.listener.ITaskScheduleListener;
import com.quanovex.devframework.taskscheduler.sdk.pojo.BsSystem;
import com.quanovex.devframework.taskscheduler.sdk.pojo.TaskRun;
import com.quanovex.devframework.taskscheduler.sdk.pojo.TaskRunConf;
import com.quanovex.devframework.taskscheduler.sdk.pojo.TempTask;
import com.quanovex.devframework.taskscheduler.sdk.pojo.arg.BaseArg;
import com.quanovex.devframework.taskscheduler.sdk.pojo.arg.TempTaskArg;
import com.quanovex.devframework.taskscheduler.sdk.utils.Constant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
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
import org.springframework.stereotype.Service;

/**
 * Stand-in for the task-scheduler back end's temporary tasks (kept in memory), served by 003_com's
 * TempTaskController. It really schedules: an enabled task that has not run yet runs once at its
 * planned time (runAtDate, or runAfterSeconds from now); a trigger runs it now, and with finish
 * set also marks it run so the planned run is dropped. Each run is recorded by TaskRunStandIn and
 * told to the system by TaskRunNotifier.
 */
@Service
public class TempTaskStandIn implements TempTaskSdk {

    private final Map<Long, TempTask> tasks = new LinkedHashMap<>();
    private final Map<Long, ScheduledFuture<?>> plannedRuns = new HashMap<>();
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
    public CommonResult<List<TempTask>> findTaskList(TempTaskArg.Search search) {
        return find(search);
    }

    @Override
    public CommonResult<List<TempTask>> findTaskList(TempTaskArg.Search search, int pageNum, int pageSize) {
        CommonResult<List<TempTask>> found = find(search);
        if (found.isNotSuccess()) {
            return found;
        }
        return CommonResult.returnSuccessWrapper(MemoryPaging.page(found.getData(), pageNum, pageSize).getResult());
    }

    @Override
    public CommonResult<Page<TempTask>> findTaskPage(TempTaskArg.Search search, int pageNum, int pageSize) {
        CommonResult<List<TempTask>> found = find(search);
        if (found.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(found.getMessage());
        }
        return CommonResult.returnSuccessWrapper(MemoryPaging.page(found.getData(), pageNum, pageSize));
    }

    @Override
    public synchronized CommonResult<TempTask> getTask(TempTaskArg.Get get) {
        if (get.getId() == null && StringUtils.isBlank(get.getTaskId()) && StringUtils.isBlank(get.getCode())) {
            return CommonResult.returnFailsWrapper("请传入任务ID");
        }
        CommonResult<Long> scope = systems.scopeOf(get);
        if (scope.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(scope.getMessage());
        }
        for (TempTask task : tasks.values()) {
            if ((scope.getData() == null || scope.getData() == task.getSysId())
                    && (get.getId() == null || get.getId() == task.getId())
                    && (StringUtils.isBlank(get.getTaskId()) || get.getTaskId().equals(task.getTaskId()))
                    && (StringUtils.isBlank(get.getCode()) || get.getCode().equals(task.getCode()))
                    && (get.getEnabled() == null || get.getEnabled() == task.isEnabled())
                    && (get.getRun() == null || get.getRun() == task.isRun())) {
                return CommonResult.returnSuccessWrapper(task);
            }
        }
        return CommonResult.returnFailsWrapper("任务不存在");
    }

    @Override
    public synchronized CommonResult<Void> triggerTask(TempTaskArg.Trigger trigger) {
        CommonResult<TempTask> found = taskOf(trigger, trigger.getId(), trigger.getTaskId());
        if (found.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(found.getMessage());
        }
        TempTask task = found.getData();
        if (trigger.isFinish()) {
            task.setRun(true).setUpdateTime(new Date());
            load(task);
        }
        long id = task.getId();
        scheduler.schedule(() -> run(id, Constant.TaskRun.RunWay.MANUAL), new Date());
        return CommonResult.returnSuccessWrapper();
    }

    @Override
    public synchronized CommonResult<String> createTask(TempTaskArg.Create create) {
        CommonResult<String> valid = ValidationUtils.simpleValidate(create);
        if (valid.isNotSuccess()) {
            return valid;
        }
        Date planRunTime = planOf(create.getRunAtDate(), create.getRunAfterSeconds());
        if (planRunTime == null) {
            return CommonResult.returnFailsWrapper("请传入执行时间");
        }
        CommonResult<BsSystem> system = systems.systemOf(create);
        if (system.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(system.getMessage());
        }
        Date now = new Date();
        TempTask task = new TempTask().setId(++lastId).setSysId(system.getData().getId()).setSysCode(system.getData().getCode())
                .setTaskId(new ObjectId().toString()).setTitle(create.getTitle()).setCode(create.getCode()).setDes(create.getDes())
                .setPlanRunTime(planRunTime).setEnabled(!Boolean.FALSE.equals(create.getEnabled())).setParams(create.getParams())
                .setFromCycleTask(Boolean.TRUE.equals(create.getFromCycleTask())).setCycleTaskId(create.getCycleTaskId())
                .setCreateTime(now).setUpdateTime(now);
        tasks.put(task.getId(), task);
        load(task);
        return CommonResult.returnSuccessWrapper(task.getTaskId());
    }

    @Override
    public synchronized CommonResult<Void> modifyTask(TempTaskArg.Modify modify) {
        CommonResult<Void> valid = ValidationUtils.simpleValidate(modify);
        if (valid.isNotSuccess()) {
            return valid;
        }
        CommonResult<TempTask> found = taskOf(modify, modify.getId(), null);
        if (found.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(found.getMessage());
        }
        TempTask task = found.getData();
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
        task.setUpdateTime(new Date());
        return CommonResult.returnSuccessWrapper();
    }

    @Override
    public synchronized CommonResult<Void> modifyTaskEnable(TempTaskArg.Enable enable) {
        CommonResult<Void> valid = ValidationUtils.simpleValidate(enable);
        if (valid.isNotSuccess()) {
            return valid;
        }
        CommonResult<TempTask> found = taskOf(enable, enable.getId(), null);
        if (found.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(found.getMessage());
        }
        found.getData().setEnabled(enable.getEnable()).setUpdateTime(new Date());
        load(found.getData());
        return CommonResult.returnSuccessWrapper();
    }

    /**
     * A new plan also makes a task that has run due to run again.
     */
    @Override
    public synchronized CommonResult<Void> modifyTaskPlan(TempTaskArg.Plan plan) {
        CommonResult<Void> valid = ValidationUtils.simpleValidate(plan);
        if (valid.isNotSuccess()) {
            return valid;
        }
        Date planRunTime = planOf(plan.getRunAtDate(), plan.getRunAfterSeconds());
        if (planRunTime == null) {
            return CommonResult.returnFailsWrapper("请传入执行时间");
        }
        CommonResult<TempTask> found = taskOf(plan, plan.getId(), null);
        if (found.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(found.getMessage());
        }
        TempTask task = found.getData();
        task.setPlanRunTime(planRunTime).setRun(false).setUpdateTime(new Date());
        unload(task, null);
        load(task);
        return CommonResult.returnSuccessWrapper();
    }

    @Override
    public synchronized CommonResult<Void> delTask(TempTaskArg.Del del) {
        CommonResult<TempTask> found = taskOf(del, del.getId(), del.getTaskId());
        if (found.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(found.getMessage());
        }
        unload(found.getData(), null);
        tasks.remove(found.getData().getId());
        return CommonResult.returnSuccessWrapper();
    }

    private static Date planOf(Date runAtDate, Integer runAfterSeconds) {
        if (runAtDate != null) {
            return runAtDate;
        }
        if (runAfterSeconds != null) {
            return new Date(System.currentTimeMillis() + runAfterSeconds * 1000L);
        }
        return null;
    }

    /**
     * Schedules an enabled task that has not run at its planned time, or unschedules any other.
     */
    private void load(TempTask task) {
        if (!task.isEnabled()) {
            unload(task, "任务已停用");
        } else if (task.isRun()) {
            unload(task, "任务已执行");
        } else if (!plannedRuns.containsKey(task.getId())) {
            long id = task.getId();
            plannedRuns.put(id, scheduler.schedule(() -> run(id, Constant.TaskRun.RunWay.AUTO), task.getPlanRunTime()));
            task.setLoaded(true).setLoadInfo("任务已加载").setLoadPlanRunTime(task.getPlanRunTime());
        }
    }

    private void unload(TempTask task, String info) {
        ScheduledFuture<?> future = plannedRuns.remove(task.getId());
        if (future != null) {
            future.cancel(false);
        }
        task.setLoaded(false).setLoadInfo(info).setLoadPlanRunTime(null);
    }

    /**
     * One run of a task: recorded, told to the system, and the outcome kept on the task. A planned
     * run marks the task run.
     */
    private void run(long id, String runWay) {
        TempTask task;
        BsSystem system;
        synchronized (this) {
            task = tasks.get(id);
            if (task == null) {
                return;
            }
            if (Constant.TaskRun.RunWay.AUTO.equals(runWay)) {
                plannedRuns.remove(id);
                if (!task.isEnabled() || task.isRun()) {
                    return;
                }
                task.setRun(true);
                unload(task, "任务已执行");
            }
            system = systems.byId(task.getSysId());
        }
        if (system == null) {
            return;
        }
        TaskRun run = runs.record(system, Constant.TaskRun.Type.TEMP, runWay, task.getTaskId(), task.getTitle(), task.getCode(),
                new TaskRunConf().setPlanTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(task.getPlanRunTime()))
                        .setParams(task.getParams()));
        CommonResult<Void> told = notifier.tell(system, Constant.TaskRun.Type.TEMP, new ITaskScheduleListener.JobData()
                .setSysCode(system.getCode()).setTaskId(task.getTaskId()).setRunId(run.getId())
                .setRunTime(run.getRunTime()).setCode(task.getCode()).setParams(task.getParams()));
        runs.finish(run, told);
        synchronized (this) {
            task.setLastRunTime(run.getRunTime()).setLastRunResult(told.getCode()).setLastRunMsg(told.getMessage());
        }
    }

    private CommonResult<TempTask> taskOf(BaseArg arg, Long id, String taskId) {
        if (id == null && StringUtils.isBlank(taskId)) {
            return CommonResult.returnFailsWrapper("请传入任务ID");
        }
        CommonResult<Long> scope = systems.scopeOf(arg);
        if (scope.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(scope.getMessage());
        }
        for (TempTask task : tasks.values()) {
            if ((scope.getData() == null || scope.getData() == task.getSysId())
                    && (id == null || id == task.getId()) && (StringUtils.isBlank(taskId) || taskId.equals(task.getTaskId()))) {
                return CommonResult.returnSuccessWrapper(task);
            }
        }
        return CommonResult.returnFailsWrapper("任务不存在");
    }

    private synchronized CommonResult<List<TempTask>> find(TempTaskArg.Search search) {
        CommonResult<Long> scope = systems.scopeOf(search);
        if (scope.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(scope.getMessage());
        }
        List<TempTask> list = new ArrayList<>();
        for (TempTask task : tasks.values()) {
            if (scope.getData() != null && scope.getData() != task.getSysId()) {
                continue;
            }
            if ((search.getId() != null && search.getId() != task.getId())
                    || (StringUtils.isNotBlank(search.getTaskId()) && !search.getTaskId().equals(task.getTaskId()))
                    || (StringUtils.isNotBlank(search.getCode()) && !search.getCode().equals(task.getCode()))
                    || (StringUtils.isNotBlank(search.getKey()) && !StringUtils.contains(task.getTitle(), search.getKey())
                    && !StringUtils.contains(task.getCode(), search.getKey()))
                    || (search.getEnabled() != null && search.getEnabled() != task.isEnabled())
                    || (search.getRun() != null && search.getRun() != task.isRun())
                    || (search.getLoaded() != null && search.getLoaded() != task.isLoaded())
                    || (search.getLastRunResult() != null && !search.getLastRunResult().equals(task.getLastRunResult()))
                    || (search.getLastRunSuccess() != null
                    && search.getLastRunSuccess() != Integer.valueOf(CommonResult.SUCCESS).equals(task.getLastRunResult()))
                    || !CycleTaskStandIn.within(task.getCreateTime(), search.getCreateBeginTime(), search.getCreateEndTime())
                    || !CycleTaskStandIn.within(task.getPlanRunTime(), search.getPlanBeginTime(), search.getPlanEndTime())
                    || !CycleTaskStandIn.within(task.getLastRunTime(), search.getLastRunBeginTime(), search.getLastRunEndTime())) {
                continue;
            }
            list.add(0, task);
        }
        if (search.isPlanRunTimeAsc()) {
            list.sort(Comparator.comparing(TempTask::getPlanRunTime));
        }
        return CommonResult.returnSuccessWrapper(list);
    }
}
