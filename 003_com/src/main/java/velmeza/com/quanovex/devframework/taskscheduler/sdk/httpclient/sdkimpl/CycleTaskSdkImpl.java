/*
 * Implements CycleTaskSdk as a thin layer over CycleTaskHttpClient, which is looked up in the
 * client map of HttpClientConfig. Each method posts its form to the matching endpoint, runs the
 * Call with request(), and hands the HttpResult to wrapperSdkResult. The Call itself is built anew
 * for each request, so every SDK call makes exactly one HTTP request.
 */
package velmeza.com.quanovex.devframework.taskscheduler.sdk.httpclient.sdkimpl;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.taskscheduler.sdk.CycleTaskSdk;
import com.quanovex.devframework.taskscheduler.sdk.pojo.CycleTask;
import com.quanovex.devframework.taskscheduler.sdk.pojo.arg.CycleTaskArg;

import java.util.List;

import org.springframework.stereotype.Service;

import velmeza.com.quanovex.devframework.taskscheduler.sdk.httpclient.apis.CycleTaskHttpClient;
import velmeza.com.quanovex.devframework.taskscheduler.sdk.httpclient.base.BaseSdkImpl;

/**
 * <p>Title: CycleTaskSdkImpl ， 周期任务sdk实现</p>
 */
@Service(CycleTaskSdkImpl.beanName)
public class CycleTaskSdkImpl extends BaseSdkImpl implements CycleTaskSdk {

	public final static String beanName = "velmeza.com.quanovex.devframework.taskscheduler.sdk.httpclient.sdkimpl.CycleTaskSdkImpl";

	private final String httpClientKey = CycleTaskHttpClient.class.getName();

	/**
	 * The client is resolved by the interface's fully qualified name on each call. The
	 * registration in HttpClientConfig must use the same key, or the lookup finds nothing.
	 */
	protected CycleTaskHttpClient getHttpClient(){
		return (CycleTaskHttpClient)config.getClientMap().get(httpClientKey);
	}

	@Override
	public CommonResult<List<CycleTask>> findTaskList(CycleTaskArg.Search form) {
		return wrapperSdkResult(getHttpClient().findTaskList(form).request());
	}

	@Override
	public CommonResult<List<CycleTask>> findTaskList(CycleTaskArg.Search form, int curPage, int pageSize) {
		// Paging values travel as the curPage and pageSize query parameters next to the body form.
		// The result is a List, whereas findTaskPage returns a Page.
		return wrapperSdkResult(getHttpClient().findTaskList(form, curPage, pageSize).request());
	}

	@Override
	public CommonResult<Page<CycleTask>> findTaskPage(CycleTaskArg.Search form, int curPage, int pageSize) {
		return wrapperSdkResult(getHttpClient().findTaskPage(form, curPage, pageSize).request());
	}

	@Override
	public CommonResult<CycleTask> getTask(CycleTaskArg.Get form) {
		return wrapperSdkResult(getHttpClient().getTask(form).request());
	}

	@Override
	public CommonResult<Void> triggerTask(CycleTaskArg.Trigger form) {
		return wrapperSdkResult(getHttpClient().triggerTask(form).request());
	}

	@Override
	public CommonResult<String> createTask(CycleTaskArg.Create form) {
		// The String payload of the server's reply is passed back unchanged inside the
		// CommonResult.
		return wrapperSdkResult(getHttpClient().createTask(form).request());
	}

	@Override
	public CommonResult<Void> modifyTask(CycleTaskArg.Modify form) {
		return wrapperSdkResult(getHttpClient().modifyTask(form).request());
	}

	@Override
	public CommonResult<Void> modifyTaskEnable(CycleTaskArg.Enable form) {
		// Enabling, finishing and cron changes each use their own form type and endpoint, separate
		// from the general modifyTask.
		return wrapperSdkResult(getHttpClient().modifyTaskEnable(form).request());
	}

	@Override
	public CommonResult<Void> modifyTaskFinish(CycleTaskArg.Finish form) {
		return wrapperSdkResult(getHttpClient().modifyTaskFinish(form).request());
	}

	@Override
	public CommonResult<Void> modifyTaskCron(CycleTaskArg.Cron form) {
		return wrapperSdkResult(getHttpClient().modifyTaskCron(form).request());
	}

	@Override
	public CommonResult<Void> delTask(CycleTaskArg.Del form) {
		return wrapperSdkResult(getHttpClient().delTask(form).request());
	}

}
