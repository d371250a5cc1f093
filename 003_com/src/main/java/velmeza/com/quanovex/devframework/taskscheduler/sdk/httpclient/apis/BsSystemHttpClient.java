package velmeza.com.quanovex.devframework.taskscheduler.sdk.httpclient.apis;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;
import com.quanovex.devframework.taskscheduler.sdk.pojo.BsSystem;
import com.quanovex.devframework.taskscheduler.sdk.pojo.arg.BsSystemArg;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
* <p>Title: BsSystemHttpClient ，项目维护的系统配置 接口对象接口</p>
*/
@GlobalParamCreator("HTTP_GLOBAL_ARG")
public interface BsSystemHttpClient {


	/**
	* 根据查询条件，查询项目维护的系统配置
	* @param form 只需要填写由SYSTEM_KEY和USE_STATUS组成的唯一性条件
	* @return
	*/
	@POST("BsSystemController/findBsSystemList1")
	Call<CommonResult<List<BsSystem>>> findBsSystemList(@Body BsSystemArg.Search form);


	/**
	* 根据查询条件分页查询项目维护的系统配置
	* @param form 只需要填写由SYSTEM_KEY和USE_STATUS组成的唯一性条件
	* @param curPage 分页查询时为必必填，当前页
	* @param pageSize 分页查询时为必填，每页条数
	* @return
	*/
	@POST("BsSystemController/findBsSystemList2")
	Call<CommonResult<List<BsSystem>>> findBsSystemList(@Body BsSystemArg.Search form, @Query("curPage")int curPage, @Query("pageSize")int pageSize);


	/**
	* 根据查询条件，分页查询项目维护的系统配置
	* @param form 只需要填写由SYSTEM_KEY和USE_STATUS组成的唯一性条件
	* @param curPage 分页查询时为必必填，当前页
	* @param pageSize 分页查询时为必填，每页条数
	* @return
	*/
	@POST("BsSystemController/findBsSystemPage")
	Call<CommonResult<Page<BsSystem>>> findBsSystemPage(@Body BsSystemArg.Search form, @Query("curPage")int curPage, @Query("pageSize")int pageSize);


	/**
	* 根据系统key，查询项目维护的系统配置详情
	* @param form 只需要填写由SYSTEM_KEY ，必须为已存在的记录
	* @return
	*/
	@POST("BsSystemController/getBsSystem")
	Call<CommonResult<BsSystem>> getBsSystem(@Body BsSystemArg.Get form);


	/**
	* 新建项目维护的系统配置
	* @param form 只需要填写由SYSTEM_KEY、SYSTEM_NAME 、SYSTEM_PRIVATE_KEY所组成唯一性条件，唯一性条件已存在时会返回错误
	* @return
	*/
	@POST("BsSystemController/addBsSystem")
	Call<CommonResult<Void>> addBsSystem(@Body BsSystemArg.Add form);


	/**
	* 根据系统key，修改项目维护的系统配置
	* @param form 只需要填写SYSTEM_KEY ，必须为已存在的记录
	* @return
	*/
	@POST("BsSystemController/modifyBsSystem")
	Call<CommonResult<Void>> modifyBsSystem(@Body BsSystemArg.Modify form);


	/**
	* 根据系统key，删除项目维护的系统配置
	* @param form 只需要填写SYSTEM_KEY ，必须为已存在记录
	* @return
	*/
	@POST("BsSystemController/delBsSystem")
	Call<CommonResult<Void>> delBsSystem(@Body BsSystemArg.Del form);


}
