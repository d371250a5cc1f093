/*
 * Declares read and delete operations on task run records: search with optional paging, a
 * Page-returning search, fetch by a Get argument and delete, with no create or modify calls.
 */
package com.quanovex.devframework.taskscheduler.sdk;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.taskscheduler.sdk.pojo.TaskRun;
import com.quanovex.devframework.taskscheduler.sdk.pojo.arg.TaskRunArg;

import java.util.List;

public interface TaskRunInfoSdk {

    CommonResult<List<TaskRun>> findRunList(TaskRunArg.Search search);

    CommonResult<List<TaskRun>> findRunList(TaskRunArg.Search search, int pageNum, int pageSize);

    CommonResult<Page<TaskRun>> findRunPage(TaskRunArg.Search search, int pageNum, int pageSize);

    CommonResult<TaskRun> getRun(TaskRunArg.Get get);

    CommonResult<Void> delRun(TaskRunArg.Del del);
}
