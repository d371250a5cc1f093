/*
 * Receives run notices from the task scheduler over HTTP POST and hands each JobData to the
 * application's ITaskScheduleListener, with one endpoint for cycle tasks and one for temporary
 * tasks. The listener is optional; without one, both endpoints answer with a failure result. With
 * one, the listener call is moved onto an RxJava io thread and the endpoint answers success at
 * once, so the sender never sees the result the listener returns.
 */
package com.quanovex.devframework.taskscheduler.sdk.notice.controller;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.taskscheduler.sdk.notice.listener.ITaskScheduleListener;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

import rx.Observable;
import rx.schedulers.Schedulers;

@Controller(TaskSchedulerController.BeanName)
@RequestMapping("/TaskSchedulerController")
public class TaskSchedulerController {
    public static final String BeanName = "DEV_FRAMEWORK_TASK_SCHEDULER_SERVICE_JOB_PUSH_CONTROLLER";

    @Autowired(required = false)
    ITaskScheduleListener listener;

    /**
     * 推送周期任务执行数据
     *
     * @param data
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/cycleTaskRun", method = RequestMethod.POST)
    public CommonResult<Void> cycleTaskRun(@RequestBody ITaskScheduleListener.JobData data) {
        if (listener == null) {
            return CommonResult.returnFailsWrapper("业务系统ITaskScheduleListener未配置");
        }
        // Observable.just emits a single dummy item only to run the subscriber on an io thread, so
        // a failure inside the listener does not reach the HTTP caller.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .subscribe(o -> listener.cycleTaskRun(data));

        return CommonResult.returnSuccessWrapper();
    }

    /**
     * 推送临时任务执行数据
     *
     * @param data
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "/tempTaskRun", method = RequestMethod.POST)
    public CommonResult<Void> tempTaskRun(@RequestBody ITaskScheduleListener.JobData data) {
        if (listener == null) {
            return CommonResult.returnFailsWrapper("业务系统ITaskScheduleListener未配置");
        }
        // Same hand-off as cycleTaskRun, so success here only means the notice was passed on, not
        // that tempTaskRun finished.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .subscribe(o -> listener.tempTaskRun(data));

        return CommonResult.returnSuccessWrapper();
    }
}
