/*
 * Implements TaskRunInfoSdk by relaying calls to the TaskRunInfoHttpClient stored in the client
 * map of HttpClientConfig. Each method posts its form, executes the Call with request(), and lets
 * wrapperSdkResult turn transport failures or an empty reply into a failed CommonResult.
 */
package velmeza.com.quanovex.devframework.taskscheduler.sdk.httpclient.sdkimpl;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.taskscheduler.sdk.TaskRunInfoSdk;
import com.quanovex.devframework.taskscheduler.sdk.pojo.TaskRun;
import com.quanovex.devframework.taskscheduler.sdk.pojo.arg.TaskRunArg;

import java.util.List;

import org.springframework.stereotype.Service;

import velmeza.com.quanovex.devframework.taskscheduler.sdk.httpclient.apis.TaskRunInfoHttpClient;
import velmeza.com.quanovex.devframework.taskscheduler.sdk.httpclient.base.BaseSdkImpl;

/**
 * <p>Title: TaskRunInfoSdkImpl ， 任务运行状态sdk实现</p>
 */
@Service(TaskRunInfoSdkImpl.beanName)
public class TaskRunInfoSdkImpl extends BaseSdkImpl implements TaskRunInfoSdk {

	public final static String beanName = "velmeza.com.quanovex.devframework.taskscheduler.sdk.httpclient.sdkimpl.TaskRunInfoSdkImpl";

	private final String httpClientKey = TaskRunInfoHttpClient.class.getName();

	/**
	 * Fetched on every call rather than cached. The key is TaskRunInfoHttpClient's fully qualified
	 * name, so it must match how the client map was filled.
	 */
	protected TaskRunInfoHttpClient getHttpClient(){
		return (TaskRunInfoHttpClient)config.getClientMap().get(httpClientKey);
	}

	@Override
	public CommonResult<List<TaskRun>> findRunList(TaskRunArg.Search form) {
		return wrapperSdkResult(getHttpClient().findRunList(form).request());
	}

	@Override
	public CommonResult<List<TaskRun>> findRunList(TaskRunArg.Search form, int curPage, int pageSize) {
		return wrapperSdkResult(getHttpClient().findRunList(form, curPage, pageSize).request());
	}

	@Override
	public CommonResult<Page<TaskRun>> findRunPage(TaskRunArg.Search form, int curPage, int pageSize) {
		// curPage and pageSize are sent as query parameters, and the reply is wrapped as a Page
		// rather than a List.
		return wrapperSdkResult(getHttpClient().findRunPage(form, curPage, pageSize).request());
	}

	@Override
	public CommonResult<TaskRun> getRun(TaskRunArg.Get form) {
		return wrapperSdkResult(getHttpClient().getRun(form).request());
	}

	@Override
	public CommonResult<Void> delRun(TaskRunArg.Del form) {
		// Only the run record is targeted here, and the server's CommonResult is returned as it
		// comes.
		return wrapperSdkResult(getHttpClient().delRun(form).request());
	}

}
