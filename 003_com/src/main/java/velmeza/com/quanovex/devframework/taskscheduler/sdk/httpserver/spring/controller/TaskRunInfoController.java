/*
 * Serves TaskRun records over POST under /TaskRunInfoController: searches as a plain list, a paged
 * list or a Page, lookup of a single run and deletion. Every handler passes its bound TaskRunArg
 * form, plus curPage and pageSize where present, to the injected TaskRunInfoSdk. The CommonResult
 * the SDK returns goes back as the JSON body. Runs can only be read or deleted here; no endpoint
 * creates or modifies them.
 */
package velmeza.com.quanovex.devframework.taskscheduler.sdk.httpserver.spring.controller;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.taskscheduler.sdk.TaskRunInfoSdk;
import com.quanovex.devframework.taskscheduler.sdk.pojo.TaskRun;
import com.quanovex.devframework.taskscheduler.sdk.pojo.arg.TaskRunArg;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller(TaskRunInfoController.beanName)
@RequestMapping("/TaskRunInfoController")
public class TaskRunInfoController {
    /**
     * Fully qualified bean name, avoiding a clash with any other bean derived from the simple
     * class name.
     */
    public static final String beanName = "velmeza.com.quanovex.devframework.taskscheduler.sdk.httpserver.spring.controller.TaskRunInfoController";

    @Autowired
    TaskRunInfoSdk taskRunInfoSdk;

    @ResponseBody
    @RequestMapping(value = "/findRunList1", method = RequestMethod.POST)
    public CommonResult<List<TaskRun>> findRunList(@RequestBody TaskRunArg.Search form) {
        return taskRunInfoSdk.findRunList(form);
    }

    /**
     * Path suffix 2 separates this paged overload from findRunList1. Omitted paging parameters
     * become 1 and 20, and a non-integer value is rejected during binding before the SDK runs.
     */
    @ResponseBody
    @RequestMapping(value = "/findRunList2", method = RequestMethod.POST)
    public CommonResult<List<TaskRun>> findRunList(@RequestBody TaskRunArg.Search form,
                                                @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                @RequestParam(value = "pageSize", defaultValue = "20") int pageSize) {
        return taskRunInfoSdk.findRunList(form, curPage, pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/findRunPage", method = RequestMethod.POST)
    public CommonResult<Page<TaskRun>> findRunPage(@RequestBody TaskRunArg.Search form,
                                                @RequestParam(value = "curPage", defaultValue = "1") int curPage,
                                                @RequestParam(value = "pageSize", defaultValue = "20") int pageSize) {
        return taskRunInfoSdk.findRunPage(form, curPage, pageSize);
    }

    @ResponseBody
    @RequestMapping(value = "/getRun", method = RequestMethod.POST)
    public CommonResult<TaskRun> getRun(@RequestBody TaskRunArg.Get form) {
        return taskRunInfoSdk.getRun(form);
    }

    @ResponseBody
    @RequestMapping(value = "/delRun", method = RequestMethod.POST)
    public CommonResult<Void> delRun(@RequestBody TaskRunArg.Del form) {
        return taskRunInfoSdk.delRun(form);
    }

}
