/*
 * Declares the client operations on temporary tasks, in the same shape as the cycle task calls but
 * with a plan update in place of the cron and finish updates. Each takes a nested TempTaskArg type
 * and answers in a CommonResult.
 */
package com.quanovex.devframework.taskscheduler.sdk;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.taskscheduler.sdk.pojo.TempTask;
import com.quanovex.devframework.taskscheduler.sdk.pojo.arg.TempTaskArg;

import java.util.List;

public interface TempTaskSdk {
    CommonResult<List<TempTask>> findTaskList(TempTaskArg.Search search);

    CommonResult<List<TempTask>> findTaskList(TempTaskArg.Search search, int pageNum, int pageSize);

    CommonResult<Page<TempTask>> findTaskPage(TempTaskArg.Search search, int pageNum, int pageSize);

    CommonResult<TempTask> getTask(TempTaskArg.Get get);

    CommonResult<Void> triggerTask(TempTaskArg.Trigger trigger);

    CommonResult<String> createTask(TempTaskArg.Create create);

    CommonResult<Void> modifyTask(TempTaskArg.Modify modify);

    CommonResult<Void> modifyTaskEnable(TempTaskArg.Enable enable);

    /**
     * Changes the task's plan through its own argument type, apart from the general modifyTask.
     */
    CommonResult<Void> modifyTaskPlan(TempTaskArg.Plan plan);

    CommonResult<Void> delTask(TempTaskArg.Del del);
}
