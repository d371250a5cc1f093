/*
 * Declares the client operations on cycle tasks: search with or without paging, fetch, manual
 * trigger and create. It also has separate updates for details, enabled state, finish state and
 * cron expression, plus delete. Each takes a nested CycleTaskArg type and answers in a
 * CommonResult.
 */
package com.quanovex.devframework.taskscheduler.sdk;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.taskscheduler.sdk.pojo.CycleTask;
import com.quanovex.devframework.taskscheduler.sdk.pojo.arg.CycleTaskArg;

import java.util.List;

public interface CycleTaskSdk {
    CommonResult<List<CycleTask>> findTaskList(CycleTaskArg.Search search);

    CommonResult<List<CycleTask>> findTaskList(CycleTaskArg.Search search, int pageNum, int pageSize);

    CommonResult<Page<CycleTask>> findTaskPage(CycleTaskArg.Search search, int pageNum, int pageSize);

    CommonResult<CycleTask> getTask(CycleTaskArg.Get get);

    CommonResult<Void> triggerTask(CycleTaskArg.Trigger trigger);

    /**
     * createTask is the only call here that carries a String payload in its result; the other
     * writes return Void.
     */
    CommonResult<String> createTask(CycleTaskArg.Create create);

    CommonResult<Void> modifyTask(CycleTaskArg.Modify modify);

    CommonResult<Void> modifyTaskEnable(CycleTaskArg.Enable enable);

    CommonResult<Void> modifyTaskFinish(CycleTaskArg.Finish finish);

    CommonResult<Void> modifyTaskCron(CycleTaskArg.Cron cron);

    CommonResult<Void> delTask(CycleTaskArg.Del del);
}
