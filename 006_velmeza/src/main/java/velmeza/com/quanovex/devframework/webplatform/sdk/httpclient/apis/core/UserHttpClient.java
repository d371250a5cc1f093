/*
 * Declares a Retrofit-style interface for the remote user service. Each method maps to a POST
 * under UserController/, sends its form argument as the request body, and returns a framework Call
 * that yields a CommonResult. Paged methods also put curPage and pageSize in the URL query string.
 * Nothing is sent when a method is invoked; the SDK classes below send requests by calling
 * request() on the returned Call and passing the HttpResult to BaseSdkImpl.wrapperSdkResult.
 */
package velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.apis.core;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;
import com.quanovex.devframework.webplatform.sdk.core.arg.AccountArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.RoleArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.UserArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.User;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Names the global-parameter creator under the key HTTP_GLOBAL_ARG. HttpGlobalParam below is one
 * HttpGlobalParamCreator subclass; it adds signature arguments to a request's parameters.
 */
@GlobalParamCreator("HTTP_GLOBAL_ARG")
public interface UserHttpClient
{

	/**
	 * 账户验证
	 *
	 * @param form
	 * @return
	 */
	@POST("UserController/validateUserInfo")
	Call<CommonResult<Void>> validateUserInfo(@Body UserArg.Add form);

	/**
	 * 密码验证
	 *
	 * @param form
	 * @return
	 */
	@POST("UserController/validateUserPassword")
	Call<CommonResult<Void>> validateUserPassword(@Body AccountArg.Password form);


	/**
	 * Uses the same Search form as the list and page queries, so one filter can give both the
	 * total count and a page of rows.
	 */
	@POST("UserController/getUserCount")
	Call<CommonResult<Long>> getUserCount(@Body UserArg.Search form);

	/**
	 * Java allows the two findUserList overloads, but the server needs distinct routes: this one,
	 * which has no paging, posts to findUserList1, and the paged overload posts to findUserList2.
	 */
	@POST("UserController/findUserList1")
	Call<CommonResult<List<User>>> findUserList(@Body UserArg.Search form);

	/**
	 * 分页查询用户
	 *
	 * @param form
	 * @return
	 */
	@POST("UserController/findUserList2")
	Call<CommonResult<List<User>>> findUserList(@Body UserArg.Search form, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

	/**
	 * Takes the same arguments as the paged findUserList but returns a Page wrapper instead of a
	 * bare List.
	 */
	@POST("UserController/findUserPage")
	Call<CommonResult<Page<User>>> findUserPage(@Body UserArg.Search form, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

	/**
	 * 查询用户详情
	 *
	 * @param form
	 * @return
	 */
	@POST("UserController/getUser")
	Call<CommonResult<User>> getUser(@Body AccountArg.Get form);


	/**
	 * 新增用户
	 *
	 * @param form
	 * @return
	 */
	@POST("UserController/addUser")
	Call<CommonResult<Long>> addUser(@Body UserArg.Add form);

	/**
	 * 修改用户
	 *
	 * @param form
	 * @return
	 */
	@POST("UserController/modifyUser")
	Call<CommonResult<Void>> modifyUser(@Body UserArg.Edit form);

	/**
	 * 修改密码
	 *
	 * @param form
	 * @return
	 */
	@POST("UserController/modifyPwd")
	Call<CommonResult<Void>> modifyPwd(@Body AccountArg.Pwd form);

	/**
	 * 修改角色
	 *
	 * @param form
	 * @return
	 */
	@POST("UserController/modifyRole")
	Call<CommonResult<Void>> modifyRole(@Body RoleArg.Modify form);

	/**
	 * 修改用户状态
	 *
	 * @param form
	 * @return
	 */
	@POST("UserController/modifyStatus")
	Call<CommonResult<Void>> modifyStatus(@Body AccountArg.Status form);

	/**
	 * 用户允许的平台类型
	 *
	 * @param form
	 * @return
	 */
	@POST("UserController/modifyUserPlatform")
	Call<CommonResult<Void>> modifyUserPlatform(@Body AccountArg.UserPlatform form);

	/**
	 * 删除用户
	 *
	 * @param form
	 * @return
	 */
	@POST("UserController/delUser")
	Call<CommonResult<Void>> delUser(@Body AccountArg.Del form);

	/**
	 * 删除角色
	 *
	 * @param form
	 * @return
	 */
	@POST("UserController/delRole")
	Call<CommonResult<Void>> delRole(@Body RoleArg.Del form);

	/**
	 * 账户菜单重置
	 *
	 * @param form
	 * @return
	 */
	@POST("UserController/modifyMenu")
	Call<CommonResult<Void>> modifyMenu(@Body AccountArg.Menu form);

	/**
	 * 平台权限修改
	 *
	 * @param form
	 * @return
	 */
	@POST("UserController/modifyPlatform")
	Call<CommonResult<Void>> modifyPlatform(@Body AccountArg.Platform form);

}
