package velmeza.com.quanovex.devframework.taskscheduler.sdk.httpclient.apis;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;
import com.quanovex.devframework.taskscheduler.sdk.pojo.TaskRun;
import com.quanovex.devframework.taskscheduler.sdk.pojo.arg.TaskRunArg;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
* <p>Title: TaskRunInfoHttpClient ，OdTaskRun 接口对象接口</p>
*/
@GlobalParamCreator("HTTP_GLOBAL_ARG")
public interface TaskRunInfoHttpClient {


	/**
	* 根据唯一性条件标识，查询任务运行情况
	* @param form 只需要填写由RUN_KEY组成的唯一性条件
	* @return
	*/
	@POST("TaskRunInfoController/findRunList1")
	Call<CommonResult<List<TaskRun>>> findRunList(@Body TaskRunArg.Search form);


	/**
	* 根据唯一性条件，分页查询任务运行情况
	* @param form 只需要填写由RUN_KEY组成的唯一性条件
	* @param curPage 分页查询时为必必填，当前页
	* @param pageSize 分页查询时为必填，每页条数
	* @return
	*/
	@POST("TaskRunInfoController/findRunList2")
	Call<CommonResult<List<TaskRun>>> findRunList(@Body TaskRunArg.Search form, @Query("curPage")int curPage, @Query("pageSize")int pageSize);


	/**
	* 根据查询条件，分页查询任务运行情况
	* @param form 只需要填写由RUN_KEY组成的唯一性条件
	* @param curPage 分页查询时为必必填，当前页
	* @param pageSize 分页查询时为必填，每页条数
	* @return
	*/
	@POST("TaskRunInfoController/findRunPage")
	Call<CommonResult<Page<TaskRun>>> findRunPage(@Body TaskRunArg.Search form, @Query("curPage")int curPage, @Query("pageSize")int pageSize);


	/**
	* 根据执行任务标识，查询任务运行情况
	* @param form 只需要填写由RUN_KEY組成的唯一性条件，必须为已存在的记录
	* @return
	*/
	@POST("TaskRunInfoController/getRun")
	Call<CommonResult<TaskRun>> getRun(@Body TaskRunArg.Get form);


	/**
	* 仅删除执行记录，不进行其他操作
	* @param form 只需要填写由RUN_KEY組成的唯一性条件，必须为已存在的记录
	* @return
	*/
	@POST("TaskRunInfoController/delRun")
	Call<CommonResult<Void>> delRun(@Body TaskRunArg.Del form);


}
