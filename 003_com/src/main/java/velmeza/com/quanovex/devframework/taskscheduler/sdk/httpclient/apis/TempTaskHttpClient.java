package velmeza.com.quanovex.devframework.taskscheduler.sdk.httpclient.apis;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;
import com.quanovex.devframework.taskscheduler.sdk.pojo.TempTask;
import com.quanovex.devframework.taskscheduler.sdk.pojo.arg.TempTaskArg;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
* <p>Title: TempTaskHttpClient ，OdTempTask 接口对象接口</p>
*/
@GlobalParamCreator("HTTP_GLOBAL_ARG")
public interface TempTaskHttpClient {


	/**
	* 根据任务id 查询任务
	* @param form 只需要填写由isDelTask和totalTaskId组成的唯一性条件
	* @return
	*/
	@POST("TempTaskController/findTaskList1")
	Call<CommonResult<List<TempTask>>> findTaskList(@Body TempTaskArg.Search form);


	/**
	* 根据任务id 分页查询任务
	* @param form 只需要填写由isDelTask和totalTaskId组成的唯一性条件
	* @param curPage 分页查询时为必必填，当前页
	* @param pageSize 分页查询时为必填，每页条数
	* @return
	*/
	@POST("TempTaskController/findTaskList2")
	Call<CommonResult<List<TempTask>>> findTaskList(@Body TempTaskArg.Search form, @Query("curPage")int curPage, @Query("pageSize")int pageSize);


	/**
	* 分页参数查询任务
	* @param form 只需要填写由isDelTask和totalTaskId组成的唯一性条件
	* @param curPage 分页查询时为必必填，当前页
	* @param pageSize 分页查询时为必填，每页条数
	* @return
	*/
	@POST("TempTaskController/findTaskPage")
	Call<CommonResult<Page<TempTask>>> findTaskPage(@Body TempTaskArg.Search form, @Query("curPage")int curPage, @Query("pageSize")int pageSize);


	/**
	* 根据任务key ，获取任务
	* @param form 只需要填写由isDelTask和totalTaskId组成的唯一性条件，必须为已存在的记录
	* @return
	*/
	@POST("TempTaskController/getTask")
	Call<CommonResult<TempTask>> getTask(@Body TempTaskArg.Get form);


	/**
	* 手动触发任务运行
	* @param form 只需要填写由totalTaskId和userKey，必须为已存在的任务，不能重复创建
	* @return
	*/
	@POST("TempTaskController/triggerTask")
	Call<CommonResult<Void>> triggerTask(@Body TempTaskArg.Trigger form);


	/**
	* 任务新增
	* @param form 需要填写TOTAL_TASK_NAME，USER_KEY，USE_STATUS，TOTAL_TASK_SPRING_BEAN ，必须为新的任务，不能重复创建
	* @return
	*/
	@POST("TempTaskController/createTask")
	Call<CommonResult<String>> createTask(@Body TempTaskArg.Create form);


	/**
	* 任务修改（基础信息修改）
	* @param form 只需要填写由isDelTask和totalTaskId组成的唯一性条件，必须为已存在的记录
	* @return
	*/
	@POST("TempTaskController/modifyTask")
	Call<CommonResult<Void>> modifyTask(@Body TempTaskArg.Modify form);


	/**
	* 任务修改（开启/停用任务)
	* @param form 只需要填写由totalTaskId组成的唯一性条件，必须为已存在的记录
	* @return
	*/
	@POST("TempTaskController/modifyTaskEnable")
	Call<CommonResult<Void>> modifyTaskEnable(@Body TempTaskArg.Enable form);


	/**
	* 任务修改（修改任务计划任务时间）
	* @param form 只需要填写由totalTaskId组成的唯一性条件，必须为已存在的记录
	* @return
	*/
	@POST("TempTaskController/modifyTaskPlan")
	Call<CommonResult<Void>> modifyTaskPlan(@Body TempTaskArg.Plan form);


	/**
	* 任务逻辑删除
	* @param form 只需要填写由totalTaskId组成的唯一性条件，必须为已存在的记录
	* @return
	*/
	@POST("TempTaskController/delTask")
	Call<CommonResult<Void>> delTask(@Body TempTaskArg.Del form);


}
