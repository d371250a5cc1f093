/*
 * Maps CycleTask operations onto POST endpoints under /CycleTaskController, each delegating in one
 * call to the injected CycleTaskSdk and returning its CommonResult as the JSON response. Besides
 * search, lookup, create, full modify and delete, separate endpoints change only the enable flag,
 * finish state or cron of a task. Each of these takes its own narrow CycleTaskArg form, so a
 * caller sends just the fields for that change. Requests share nothing here but the SDK reference.
 */
package velmeza.com.quanovex.devframework.taskscheduler.sdk.httpserver.spring.controller;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.taskscheduler.sdk.CycleTaskSdk;
import com.quanovex.devframework.taskscheduler.sdk.pojo.CycleTask;
import com.quanovex.devframework.taskscheduler.sdk.pojo.arg.CycleTaskArg;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller(CycleTaskController.beanName)
@RequestMapping("/CycleTaskController")
public class CycleTaskController {
    /**
     * Fully qualified bean name, so it cannot clash with another controller whose simple class
     * name is also CycleTaskController.
     */
    public static final String beanName = "velmeza.com.quanovex.devframework.taskscheduler.sdk.httpserver.spring.controller.CycleTaskController";

    @Autowired
    CycleTaskSdk cycleTaskSdk;

    @ResponseBody
    @RequestMapping(value = "/findTaskList1", method = RequestMethod.POST)
    public CommonResult<List<CycleTask>> findTaskList(@RequestBody CycleTaskArg.Search form) {
        return cycleTaskSdk.findTaskList(form);
    }

    /**
     * Paged list variant, distinguished from findTaskList1 only by path. The defaults give page 1
     * of 20 rows when the query string omits them. No range check is made here; any bounds on
     * curPage and pageSize are left to the SDK.
     */
    @ResponseBody
    @RequestMapping(value = "/findTaskList2", method = RequestMethod.POST)
    public CommonResult<List<CycleTask>> findTaskList(@RequestBody CycleTaskArg.Search form,
                                                @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                @RequestParam(value = "pageSize", defaultValue = "20") int pageSize) {
        return cycleTaskSdk.findTaskList(form, curPage, pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/findTaskPage", method = RequestMethod.POST)
    public CommonResult<Page<CycleTask>> findTaskPage(@RequestBody CycleTaskArg.Search form,
                                                @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                @RequestParam(value = "pageSize", defaultValue = "20") int pageSize) {
        return cycleTaskSdk.findTaskPage(form, curPage, pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/getTask", method = RequestMethod.POST)
    public CommonResult<CycleTask> getTask(@RequestBody CycleTaskArg.Get form) {
        return cycleTaskSdk.getTask(form);
    }

    @ResponseBody
    @RequestMapping(value = "/triggerTask", method = RequestMethod.POST)
    public CommonResult<Void> triggerTask(@RequestBody CycleTaskArg.Trigger form) {
        return cycleTaskSdk.triggerTask(form);
    }

    @ResponseBody
    @RequestMapping(value = "/createTask", method = RequestMethod.POST)
    public CommonResult<String> createTask(@RequestBody CycleTaskArg.Create form) {
        return cycleTaskSdk.createTask(form);
    }

    @ResponseBody
    @RequestMapping(value = "/modifyTask", method = RequestMethod.POST)
    public CommonResult<Void> modifyTask(@RequestBody CycleTaskArg.Modify form) {
        return cycleTaskSdk.modifyTask(form);
    }

    /**
     * The next three endpoints each change one aspect of a task through a dedicated form, leaving
     * the rest to modifyTask.
     */
    @ResponseBody
    @RequestMapping(value = "/modifyTaskEnable", method = RequestMethod.POST)
    public CommonResult<Void> modifyTaskEnable(@RequestBody CycleTaskArg.Enable form) {
        return cycleTaskSdk.modifyTaskEnable(form);
    }

    @ResponseBody
    @RequestMapping(value = "/modifyTaskFinish", method = RequestMethod.POST)
    public CommonResult<Void> modifyTaskFinish(@RequestBody CycleTaskArg.Finish form) {
        return cycleTaskSdk.modifyTaskFinish(form);
    }

    @ResponseBody
    @RequestMapping(value = "/modifyTaskCron", method = RequestMethod.POST)
    public CommonResult<Void> modifyTaskCron(@RequestBody CycleTaskArg.Cron form) {
        return cycleTaskSdk.modifyTaskCron(form);
    }

    @ResponseBody
    @RequestMapping(value = "/delTask", method = RequestMethod.POST)
    public CommonResult<Void> delTask(@RequestBody CycleTaskArg.Del form) {
        return cycleTaskSdk.delTask(form);
    }

}
