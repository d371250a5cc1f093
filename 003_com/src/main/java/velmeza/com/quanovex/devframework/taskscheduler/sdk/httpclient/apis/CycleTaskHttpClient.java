package velmeza.com.quanovex.devframework.taskscheduler.sdk.httpclient.apis;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;
import com.quanovex.devframework.taskscheduler.sdk.pojo.CycleTask;
import com.quanovex.devframework.taskscheduler.sdk.pojo.arg.CycleTaskArg;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
* <p>Title: CycleTaskHttpClient ，OdCycleTask 接口对象接口</p>
*/
@GlobalParamCreator("HTTP_GLOBAL_ARG")
public interface CycleTaskHttpClient {


	/**
	* 根据任务id<totalTaskId>查询任务
	* @param form 只需要填写由isDelTask和totalTaskId组成的唯一性条件
	* @return
	*/
	@POST("CycleTaskController/findTaskList1")
	Call<CommonResult<List<CycleTask>>> findTaskList(@Body CycleTaskArg.Search form);


	/**
	* 根据任务id<totalTaskId>分页查询任务
	* @param form 只需要填写由isDelTask和totalTaskId组成的唯一性条件
	* @param curPage 分页查询时为必必填，当前页
	* @param pageSize 分页查询时为必填，每页条数
	* @return
	*/
	@POST("CycleTaskController/findTaskList2")
	Call<CommonResult<List<CycleTask>>> findTaskList(@Body CycleTaskArg.Search form, @Query("curPage")int curPage, @Query("pageSize")int pageSize);


	/**
	* 分页参数查询任务
	* @param form 只需要填写由isDelTask和totalTaskId组成的唯一性条件
	* @param curPage 分页查询时为必必填，当前页
	* @param pageSize 分页查询时为必填，每页条数
	* @return
	*/
	@POST("CycleTaskController/findTaskPage")
	Call<CommonResult<Page<CycleTask>>> findTaskPage(@Body CycleTaskArg.Search form, @Query("curPage")int curPage, @Query("pageSize")int pageSize);


	/**
	* 根据任务key ，获取任务
	* @param form 只需要填写由isDelTask和totalTaskId组成的唯一性条件，必须为已存在的记录
	* @return
	*/
	@POST("CycleTaskController/getTask")
	Call<CommonResult<CycleTask>> getTask(@Body CycleTaskArg.Get form);


	/**
	* 手动触发任务运行
	* @param form 只需要填写由totalTaskId和userKey 必须为已存在的任务，不能重复创建
	* @return
	*/
	@POST("CycleTaskController/triggerTask")
	Call<CommonResult<Void>> triggerTask(@Body CycleTaskArg.Trigger form);


	/**
	* 任务新增
	* @param form 需要填写TOTAL_TASK_NAME，USER_KEY，USE_STATUS，TOTAL_TASK_SPRING_BEAN，TOTAL_TASK_CRON ，必须为新的任务，不能重复创建
	* @return
	*/
	@POST("CycleTaskController/createTask")
	Call<CommonResult<String>> createTask(@Body CycleTaskArg.Create form);


	/**
	* 任务修改（基础信息修改）
	* @param form 只需要填写由isDelTask和totalTaskId组成的唯一性条件，必须为已存在的记录
	* @return
	*/
	@POST("CycleTaskController/modifyTask")
	Call<CommonResult<Void>> modifyTask(@Body CycleTaskArg.Modify form);


	/**
	* 任务修改（开启/停用任务）
	* @param form 只需要填写由totalTaskId组成的唯一性条件，必须为已存在的记录
	* @return
	*/
	@POST("CycleTaskController/modifyTaskEnable")
	Call<CommonResult<Void>> modifyTaskEnable(@Body CycleTaskArg.Enable form);


	/**
	* 任务修改（修改任务状态）
	* @param form 只需要填写由totalTaskId组成的唯一性条件，必须为已存在的记录
	* @return
	*/
	@POST("CycleTaskController/modifyTaskFinish")
	Call<CommonResult<Void>> modifyTaskFinish(@Body CycleTaskArg.Finish form);


	/**
	* 任务修改（修改任务CORN计划）
	* @param form 只需要填写由totalTaskId组成的唯一性条件，必须为已存在的记录
	* @return
	*/
	@POST("CycleTaskController/modifyTaskCron")
	Call<CommonResult<Void>> modifyTaskCron(@Body CycleTaskArg.Cron form);


	/**
	* 任务逻辑删除
	* @param form 只需要填写由totalTaskId组成的唯一性条件，必须为已存在的记录
	* @return
	*/
	@POST("CycleTaskController/delTask")
	Call<CommonResult<Void>> delTask(@Body CycleTaskArg.Del form);


}
