/*
 * Describes the function point calls of the HTTP API as a Retrofit interface that posts to
 * FunController paths under the Retrofit base URL. Three groups of reads share it:
 * role-to-function links as RoleFun, searched with FunArg.RoleSearch; the module list and
 * classification levels of Fun; and Fun records themselves by count, page, list or single lookup.
 * The only writes are modifyFun and replaceFun, which return Void.
 */
package velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.apis.core;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;
import com.quanovex.devframework.webplatform.sdk.core.arg.FunArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Fun;
import com.quanovex.devframework.webplatform.sdk.core.pojo.RoleFun;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Both findRoleFunList and findFunList are overloaded: the version with curPage and pageSize posts
 * to the path ending in 1, the body-only one to the path ending in 2, and Java picks between them
 * by argument count. findRoleFunPage and the paged findRoleFunList take identical parameters but
 * differ in result type, Page versus a plain List. findModuleList has no parameter and goes out
 * with an empty body.
 */
@GlobalParamCreator("HTTP_GLOBAL_ARG")
public interface FunHttpClient {
    /**
     * 角色功能点关系分页列表查询
     */
    @POST("FunController/findRoleFunPage")
    Call<CommonResult<Page<RoleFun>>> findRoleFunPage(@Body FunArg.RoleSearch arg, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 角色功能点关系列表查询
     */
    @POST("FunController/findRoleFunList1")
    Call<CommonResult<List<RoleFun>>> findRoleFunList(@Body FunArg.RoleSearch arg, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 角色功能点关系列表查询
     */
    @POST("FunController/findRoleFunList2")
    Call<CommonResult<List<RoleFun>>> findRoleFunList(@Body FunArg.RoleSearch arg);

    /**
     * 功能点模块列表查询
     */
    @POST("FunController/findModuleList")
    Call<CommonResult<List<Fun.Module>>> findModuleList();

    /**
     * 功能点分类级联列表查询
     */
    @POST("FunController/findClassifyLevelList")
    Call<CommonResult<List<Fun.Classify>>> findClassifyLevelList(@Body FunArg.Classify arg);

    /**
     * 功能点总数查询
     */
    @POST("FunController/findFunCount")
    Call<CommonResult<Long>> findFunCount(@Body FunArg.Search arg);

    /**
     * 功能点分页信息列表查询
     */
    @POST("FunController/findFunPage")
    Call<CommonResult<Page<Fun>>> findFunPage(@Body FunArg.Search arg, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 功能点信息列表查询
     */
    @POST("FunController/findFunList1")
    Call<CommonResult<List<Fun>>> findFunList(@Body FunArg.Search arg, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 功能点信息列表查询
     */
    @POST("FunController/findFunList2")
    Call<CommonResult<List<Fun>>> findFunList(@Body FunArg.Search arg);

    /**
     * 功能点信息查询
     */
    @POST("FunController/getFun")
    Call<CommonResult<Fun>> getFun(@Body FunArg.Get arg);

    /**
     * 功能点信息修改
     */
    @POST("FunController/modifyFun")
    Call<CommonResult<Void>> modifyFun(@Body FunArg.Modify arg);

    /**
     * 功能点信息替换
     */
    @POST("FunController/replaceFun")
    Call<CommonResult<Void>> replaceFun(@Body FunArg.Replace arg);
}
