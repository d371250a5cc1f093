/*
 * Implements TempTaskSdk over the TempTaskHttpClient held in the client map of HttpClientConfig.
 * Each method forwards its form as the request body, calls request() on the resulting Call, and
 * folds the HttpResult through wrapperSdkResult. The method set mirrors the cycle-task SDK, except
 * that scheduling is changed through a plan form instead of a cron form and there is no finish
 * call.
 */
package velmeza.com.quanovex.devframework.taskscheduler.sdk.httpclient.sdkimpl;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.taskscheduler.sdk.TempTaskSdk;
import com.quanovex.devframework.taskscheduler.sdk.pojo.TempTask;
import com.quanovex.devframework.taskscheduler.sdk.pojo.arg.TempTaskArg;

import java.util.List;

import org.springframework.stereotype.Service;

import velmeza.com.quanovex.devframework.taskscheduler.sdk.httpclient.apis.TempTaskHttpClient;
import velmeza.com.quanovex.devframework.taskscheduler.sdk.httpclient.base.BaseSdkImpl;

/**
 * <p>Title: TempTaskSdkImpl ， 临时任务sdk实现</p>
 */
@Service(TempTaskSdkImpl.beanName)
public class TempTaskSdkImpl extends BaseSdkImpl implements TempTaskSdk {

	public final static String beanName = "velmeza.com.quanovex.devframework.taskscheduler.sdk.httpclient.sdkimpl.TempTaskSdkImpl";

	private final String httpClientKey = TempTaskHttpClient.class.getName();

	/**
	 * The client is looked up by the interface's fully qualified name on each call. A missing
	 * entry leads to a NullPointerException on the following method call.
	 */
	protected TempTaskHttpClient getHttpClient(){
		return (TempTaskHttpClient)config.getClientMap().get(httpClientKey);
	}

	@Override
	public CommonResult<List<TempTask>> findTaskList(TempTaskArg.Search form) {
		return wrapperSdkResult(getHttpClient().findTaskList(form).request());
	}

	@Override
	public CommonResult<List<TempTask>> findTaskList(TempTaskArg.Search form, int curPage, int pageSize) {
		return wrapperSdkResult(getHttpClient().findTaskList(form, curPage, pageSize).request());
	}

	@Override
	public CommonResult<Page<TempTask>> findTaskPage(TempTaskArg.Search form, int curPage, int pageSize) {
		// The query parameters carry curPage and pageSize, and the server replies with a Page
		// rather than the List of findTaskList.
		return wrapperSdkResult(getHttpClient().findTaskPage(form, curPage, pageSize).request());
	}

	@Override
	public CommonResult<TempTask> getTask(TempTaskArg.Get form) {
		return wrapperSdkResult(getHttpClient().getTask(form).request());
	}

	@Override
	public CommonResult<Void> triggerTask(TempTaskArg.Trigger form) {
		return wrapperSdkResult(getHttpClient().triggerTask(form).request());
	}

	@Override
	public CommonResult<String> createTask(TempTaskArg.Create form) {
		// The String the server returns is passed through inside the CommonResult without change.
		return wrapperSdkResult(getHttpClient().createTask(form).request());
	}

	@Override
	public CommonResult<Void> modifyTask(TempTaskArg.Modify form) {
		return wrapperSdkResult(getHttpClient().modifyTask(form).request());
	}

	@Override
	public CommonResult<Void> modifyTaskEnable(TempTaskArg.Enable form) {
		return wrapperSdkResult(getHttpClient().modifyTaskEnable(form).request());
	}

	@Override
	public CommonResult<Void> modifyTaskPlan(TempTaskArg.Plan form) {
		// The planned run time is changed through its own Plan form and endpoint, separate from
		// the basic-information update in modifyTask.
		return wrapperSdkResult(getHttpClient().modifyTaskPlan(form).request());
	}

	@Override
	public CommonResult<Void> delTask(TempTaskArg.Del form) {
		return wrapperSdkResult(getHttpClient().delTask(form).request());
	}

}
