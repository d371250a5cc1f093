/*
 * Defines the component catalogue calls of the HTTP API for Retrofit. Each method posts to a
 * ComponentController path under the Retrofit base URL and yields a CommonResult holding modules,
 * classifications, a count, a page, a list or one Component. Only modifyComponent and
 * replaceComponent change data, and both return Void.
 */
package velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.apis.core;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;
import com.quanovex.devframework.webplatform.sdk.core.arg.ComponentArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Component;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * findModuleList declares no parameter, so Retrofit posts it with an empty body. Of the
 * findComponentList overloads, the paged one goes to findComponentList1 and the body-only one to
 * findComponentList2, the reverse of the account client. The return type is the framework's own
 * Call rather than retrofit2.Call, so the Retrofit instance that creates this proxy needs a call
 * adapter for it.
 */
@GlobalParamCreator("HTTP_GLOBAL_ARG")
public interface ComponentHttpClient {
    /**
     * 组件模块列表查询
     */
    @POST("ComponentController/findModuleList")
    Call<CommonResult<List<Component.Module>>> findModuleList();

    /**
     * 组件分类级联列表查询
     */
    @POST("ComponentController/findClassifyLevelList")
    Call<CommonResult<List<Component.Classify>>> findClassifyLevelList(@Body ComponentArg.Classify arg);

    /**
     * 组件总量查询
     */
    @POST("ComponentController/findComponentCount")
    Call<CommonResult<Long>> findComponentCount(@Body ComponentArg.Search arg);

    /**
     * 组件分页列表查询
     */
    @POST("ComponentController/findComponentPage")
    Call<CommonResult<Page<Component>>> findComponentPage(@Body ComponentArg.Search arg, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 组件列表查询
     */
    @POST("ComponentController/findComponentList1")
    Call<CommonResult<List<Component>>> findComponentList(@Body ComponentArg.Search arg, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * 组件列表查询
     */
    @POST("ComponentController/findComponentList2")
    Call<CommonResult<List<Component>>> findComponentList(@Body ComponentArg.Search arg);

    /**
     * 组件信息查询
     */
    @POST("ComponentController/getComponent")
    Call<CommonResult<Component>> getComponent(@Body ComponentArg.Get arg);

    /**
     * 组件修改
     */
    @POST("ComponentController/modifyComponent")
    Call<CommonResult<Void>> modifyComponent(@Body ComponentArg.Modify arg);

    /**
     * 组件替换
     */
    @POST("ComponentController/replaceComponent")
    Call<CommonResult<Void>> replaceComponent(@Body ComponentArg.Replace arg);
}
