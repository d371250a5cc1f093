/*
 * Declares the gateway's HTTP endpoints for news material: count, searches, lookup, sync, create,
 * edit, upload, image upload and delete. Each method posts its single body argument and gets back
 * a CommonResult-wrapped payload; overloaded Java methods map to distinct paths ending in 1 or 2.
 */
package velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.apis;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;
import com.quanovex.devframework.wxgateway.sdk.pojo.MaterialCount;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.BaseArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.material.NewsMaterialArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.News;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

//图文素材的方法
@GlobalParamCreator("HTTP_GLOBAL_ARG")
public interface WXMaterialNewsHttpClient {
    /**
     * Same path name as in the media client but under WXMaterialNewsController, so the two counts
     * come from different controllers.
     */
    @POST("WXMaterialNewsController/getMaterialCount")
    /**
     * 获取素材总数
     *
     */
    Call<CommonResult<MaterialCount>> getMaterialCount(@Body BaseArg param);
    /**
     * Paged search returns Page<News>; findNewsList1 sends the same paging values but returns a
     * plain List.
     */
    @POST("WXMaterialNewsController/findNewsPage")
    Call<CommonResult<Page<News>>> findNewsPage(@Body NewsMaterialArg.Search form, @Query("curPage") int page, @Query("pageSize") int pageSize);
    @POST("WXMaterialNewsController/findNewsList1")
    Call<CommonResult<List<News>>> findNewsList(@Body NewsMaterialArg.Search form, @Query("curPage") int page, @Query("pageSize") int pageSize);
    @POST("WXMaterialNewsController/findNewsList2")
    Call<CommonResult<List<News>>> findNewsList(@Body NewsMaterialArg.Search form);
    @POST("WXMaterialNewsController/getNews")
    Call<CommonResult<News>> getNews(@Body NewsMaterialArg.Get param);
    /**
     * Sync takes a Sync argument here and a SyncSingle argument on syncNews2; the argument type
     * picks the Java overload, the path picks the server handler.
     */
    @POST("WXMaterialNewsController/syncNews1")
    Call<CommonResult<Void>> syncNews(@Body NewsMaterialArg.Sync param);
    @POST("WXMaterialNewsController/syncNews2")
    Call<CommonResult<Void>> syncNews(@Body NewsMaterialArg.SyncSingle param);
    /**
     * Create and edit both return a String in the CommonResult rather than the News object.
     */
    @POST("WXMaterialNewsController/createNews")
    Call<CommonResult<String>> createNews(@Body NewsMaterialArg.Create param);
    @POST("WXMaterialNewsController/editNews")
    Call<CommonResult<String>> editNews(@Body NewsMaterialArg.Edit param);
    /**
     * UploadSingle and Upload overloads go to uploadNews1 and uploadNews2 and both yield a String.
     */
    @POST("WXMaterialNewsController/uploadNews1")
    Call<CommonResult<String>> uploadNews(@Body NewsMaterialArg.UploadSingle param);
    @POST("WXMaterialNewsController/uploadNews2")
    Call<CommonResult<String>> uploadNews(@Body NewsMaterialArg.Upload param);
    /**
     * Takes a Material argument, unlike the other news calls, and returns a String.
     */
    @POST("WXMaterialNewsController/uploadNewsImage")
    Call<CommonResult<String>> uploadNewsImage(@Body NewsMaterialArg.Material param);
    @POST("WXMaterialNewsController/deleteNews")
    Call<CommonResult<Void>> deleteNews(@Body NewsMaterialArg.Del param);
}
