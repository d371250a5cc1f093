/*
 * Publishes TempTask management as POST endpoints under /TempTaskController, each forwarding its
 * bound TempTaskArg form to the injected TempTaskSdk and returning that SDK's CommonResult as
 * JSON. The set mirrors the cycle-task controller for search, lookup, trigger, create, modify,
 * enable and delete. In place of finish and cron changes it has a single plan update. The
 * controller holds no per-request state, so every outcome, including failures, is decided inside
 * the SDK.
 */
package velmeza.com.quanovex.devframework.taskscheduler.sdk.httpserver.spring.controller;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.taskscheduler.sdk.TempTaskSdk;
import com.quanovex.devframework.taskscheduler.sdk.pojo.TempTask;
import com.quanovex.devframework.taskscheduler.sdk.pojo.arg.TempTaskArg;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller(TempTaskController.beanName)
@RequestMapping("/TempTaskController")
public class TempTaskController {
    /**
     * Bean name is the fully qualified class name, distinct from the default name Spring would
     * derive.
     */
    public static final String beanName = "velmeza.com.quanovex.devframework.taskscheduler.sdk.httpserver.spring.controller.TempTaskController";

    /**
     * Mandatory injection; the application context fails to start without a TempTaskSdk bean.
     */
    @Autowired
    TempTaskSdk tempTaskSdk;

    @ResponseBody
    @RequestMapping(value = "/findTaskList1", method = RequestMethod.POST)
    public CommonResult<List<TempTask>> findTaskList(@RequestBody TempTaskArg.Search form) {
        return tempTaskSdk.findTaskList(form);
    }

    /**
     * Paged overload reached through suffix 2. For example, a request with no query string asks
     * the SDK for curPage 1 and pageSize 20. Values such as 0 or -5 reach the SDK unchecked.
     */
    @ResponseBody
    @RequestMapping(value = "/findTaskList2", method = RequestMethod.POST)
    public CommonResult<List<TempTask>> findTaskList(@RequestBody TempTaskArg.Search form,
                                                    @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                    @RequestParam(value = "pageSize", defaultValue = "20") int pageSize) {
        return tempTaskSdk.findTaskList(form, curPage, pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/findTaskPage", method = RequestMethod.POST)
    public CommonResult<Page<TempTask>> findTaskPage(@RequestBody TempTaskArg.Search form,
                                                  @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                  @RequestParam(value = "pageSize", defaultValue = "20") int pageSize) {
        return tempTaskSdk.findTaskPage(form, curPage, pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/getTask", method = RequestMethod.POST)
    public CommonResult<TempTask> getTask(@RequestBody TempTaskArg.Get form) {
        return tempTaskSdk.getTask(form);
    }

    @ResponseBody
    @RequestMapping(value = "/triggerTask", method = RequestMethod.POST)
    public CommonResult<Void> triggerTask(@RequestBody TempTaskArg.Trigger form) {
        return tempTaskSdk.triggerTask(form);
    }

    /**
     * Returns a String result where the other write endpoints return Void; its content is whatever
     * the SDK supplies.
     */
    @ResponseBody
    @RequestMapping(value = "/createTask", method = RequestMethod.POST)
    public CommonResult<String> createTask(@RequestBody TempTaskArg.Create form) {
        return tempTaskSdk.createTask(form);
    }

    @ResponseBody
    @RequestMapping(value = "/modifyTask", method = RequestMethod.POST)
    public CommonResult<Void> modifyTask(@RequestBody TempTaskArg.Modify form) {
        return tempTaskSdk.modifyTask(form);
    }

    @ResponseBody
    @RequestMapping(value = "/modifyTaskEnable", method = RequestMethod.POST)
    public CommonResult<Void> modifyTaskEnable(@RequestBody TempTaskArg.Enable form) {
        return tempTaskSdk.modifyTaskEnable(form);
    }

    /**
     * Plan changes go through their own form, separate from the full modifyTask update.
     */
    @ResponseBody
    @RequestMapping(value = "/modifyTaskPlan", method = RequestMethod.POST)
    public CommonResult<Void> modifyTaskPlan(@RequestBody TempTaskArg.Plan form) {
        return tempTaskSdk.modifyTaskPlan(form);
    }

    @ResponseBody
    @RequestMapping(value = "/delTask", method = RequestMethod.POST)
    public CommonResult<Void> delTask(@RequestBody TempTaskArg.Del form) {
        return tempTaskSdk.delTask(form);
    }

}
