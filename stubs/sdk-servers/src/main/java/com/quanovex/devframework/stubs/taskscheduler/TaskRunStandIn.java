package com.quanovex.devframework.stubs.taskscheduler;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.common.utils.JsonUtils;
import com.quanovex.devframework.common.validation.ValidationUtils;
import com.quanovex.devframework.stubs.common.MemoryPaging;
import com.quanovex.devframework.taskscheduler.sdk.TaskRunInfoSdk;
import com.quanovex.devframework.taskscheduler.sdk.pojo.BsSystem;
import com.quanovex.devframework.taskscheduler.sdk.pojo.TaskRun;
import com.quanovex.devframework.taskscheduler.sdk.pojo.TaskRunConf;
import com.quanovex.devframework.taskscheduler.sdk.pojo.arg.BaseArg;
import com.quanovex.devframework.taskscheduler.sdk.pojo.arg.TaskRunArg;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Stand-in for the task-scheduler back end's run history (kept in memory), served by 003_com's
 * TaskRunInfoController. The cycle and temporary task stand-ins record every run here; its result
 * is the outcome of telling the system (0 told, 1 not told, as CommonResult's codes).
 */
@Service
public class TaskRunStandIn implements TaskRunInfoSdk {

    private final Map<Long, TaskRun> runs = new LinkedHashMap<>();
    /**
     * TaskRun holds no system, so the system of each run is kept beside it.
     */
    private final Map<Long, Long> runSystems = new HashMap<>();
    private long lastId;

    @Autowired
    BsSystemStandIn systems;

    @Override
    public CommonResult<List<TaskRun>> findRunList(TaskRunArg.Search search) {
        return find(search);
    }

    @Override
    public CommonResult<List<TaskRun>> findRunList(TaskRunArg.Search search, int pageNum, int pageSize) {
        CommonResult<List<TaskRun>> found = find(search);
        if (found.isNotSuccess()) {
            return found;
        }
        return CommonResult.returnSuccessWrapper(MemoryPaging.page(found.getData(), pageNum, pageSize).getResult());
    }

    @Override
    public CommonResult<Page<TaskRun>> findRunPage(TaskRunArg.Search search, int pageNum, int pageSize) {
        CommonResult<List<TaskRun>> found = find(search);
        if (found.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(found.getMessage());
        }
        return CommonResult.returnSuccessWrapper(MemoryPaging.page(found.getData(), pageNum, pageSize));
    }

    @Override
    public synchronized CommonResult<TaskRun> getRun(TaskRunArg.Get get) {
        return runOf(get, get.getId());
    }

    @Override
    public synchronized CommonResult<Void> delRun(TaskRunArg.Del del) {
        CommonResult<TaskRun> run = runOf(del, del.getId());
        if (run.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(run.getMessage());
        }
        runs.remove(del.getId());
        runSystems.remove(del.getId());
        return CommonResult.returnSuccessWrapper();
    }

    /**
     * Records a run that starts now; finish gives it its result.
     */
    public synchronized TaskRun record(BsSystem system, String type, String runWay, String taskId, String title, String code, TaskRunConf conf) {
        Date now = new Date();
        TaskRun run = new TaskRun().setId(++lastId).setTaskId(taskId).setTaskTitle(title).setTaskCode(code)
                .setType(type).setRunWay(runWay).setTaskConf(JsonUtils.toJson(conf))
                .setRunTime(now).setCreateTime(now).setUpdateTime(now);
        runs.put(run.getId(), run);
        runSystems.put(run.getId(), system.getId());
        return run;
    }

    public synchronized void finish(TaskRun run, CommonResult<Void> told) {
        run.setResult(told.getCode()).setResultMsg(told.getMessage()).setUpdateTime(new Date());
    }

    private CommonResult<TaskRun> runOf(BaseArg arg, Long id) {
        CommonResult<TaskRun> valid = ValidationUtils.simpleValidate(arg);
        if (valid.isNotSuccess()) {
            return valid;
        }
        CommonResult<Long> scope = systems.scopeOf(arg);
        if (scope.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(scope.getMessage());
        }
        TaskRun run = runs.get(id);
        if (run == null || (scope.getData() != null && !scope.getData().equals(runSystems.get(id)))) {
            return CommonResult.returnFailsWrapper("执行记录不存在");
        }
        return CommonResult.returnSuccessWrapper(run);
    }

    private synchronized CommonResult<List<TaskRun>> find(TaskRunArg.Search search) {
        CommonResult<Long> scope = systems.scopeOf(search);
        if (scope.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(scope.getMessage());
        }
        List<TaskRun> list = new ArrayList<>();
        for (TaskRun run : runs.values()) {
            if (scope.getData() != null && !scope.getData().equals(runSystems.get(run.getId()))) {
                continue;
            }
            if (search.getId() != null && search.getId() != run.getId()) {
                continue;
            }
            if (StringUtils.isNotBlank(search.getTaskId()) && !search.getTaskId().equals(run.getTaskId())) {
                continue;
            }
            if (StringUtils.isNotBlank(search.getTaskCode()) && !search.getTaskCode().equals(run.getTaskCode())) {
                continue;
            }
            if (StringUtils.isNotBlank(search.getKey()) && !StringUtils.contains(run.getTaskTitle(), search.getKey())
                    && !StringUtils.contains(run.getTaskCode(), search.getKey())) {
                continue;
            }
            if (StringUtils.isNotBlank(search.getType()) && !search.getType().equals(run.getType())) {
                continue;
            }
            if (StringUtils.isNotBlank(search.getRunWay()) && !search.getRunWay().equals(run.getRunWay())) {
                continue;
            }
            if (search.getResult() != null && !search.getResult().equals(run.getResult())) {
                continue;
            }
            if (search.getRunBeginTime() != null && run.getRunTime().before(search.getRunBeginTime())) {
                continue;
            }
            if (search.getRunEndTime() != null && run.getRunTime().after(search.getRunEndTime())) {
                continue;
            }
            list.add(0, run);
        }
        return CommonResult.returnSuccessWrapper(list);
    }
}
