/*
 * Declares the gateway's HTTP endpoints for media material: searches, single lookup, uploads by
 * media kind, download info, delete, total count and per-kind sync. Each method returns a Call
 * whose payload is wrapped in CommonResult, and sends its one @Body argument as the request body.
 * Paging, where present, goes as curPage and pageSize query parameters. Paths are relative, so
 * they resolve against the client's base URL.
 */
package velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.apis;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;
import com.quanovex.devframework.wxgateway.sdk.pojo.MaterialCount;
import com.quanovex.devframework.wxgateway.sdk.pojo.MediaDownInfo;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.BaseArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.material.MediaMaterialArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Material;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

//媒体素材的方法
@GlobalParamCreator("HTTP_GLOBAL_ARG")
public interface WXMaterialMediaHttpClient {
    /**
     * The search form travels in the body and the page numbers in the query string; the reply is a
     * Page wrapper, not a bare list.
     */
    @POST("WXMaterialMediaController/findMediaMaterialPage")
    Call<CommonResult<Page<Material>>> findMediaMaterialPage(@Body MediaMaterialArg.Search searchForm, @Query("curPage") int curPage, @Query("pageSize") int pageSize);
    /**
     * Java allows the two findMediaMaterialList overloads, so the server tells them apart only by
     * the path suffix 1 or 2; this one sends paging values yet returns a plain List.
     */
    @POST("WXMaterialMediaController/findMediaMaterialList1")
    Call<CommonResult<List<Material>>> findMediaMaterialList(@Body MediaMaterialArg.Search searchForm, @Query("curPage") int curPage, @Query("pageSize") int pageSize);
    /**
     * No paging parameters are sent with this overload, only the search form.
     */
    @POST("WXMaterialMediaController/findMediaMaterialList2")
    Call<CommonResult<List<Material>>> findMediaMaterialList(@Body MediaMaterialArg.Search searchForm);
    @POST("WXMaterialMediaController/getMediaMaterial")
    Call<CommonResult<Material>> getMediaMaterial(@Body MediaMaterialArg.Get param);
    /**
     * All four add methods take the same Upload type, so the path alone picks image, voice, video
     * or thumb, and each returns the stored Material.
     */
    @POST("WXMaterialMediaController/addImageMedia")
    Call<CommonResult<Material>> addImageMedia(@Body MediaMaterialArg.Upload param);
    @POST("WXMaterialMediaController/addVoiceMedia")
    Call<CommonResult<Material>> addVoiceMedia(@Body MediaMaterialArg.Upload param);
    @POST("WXMaterialMediaController/addVideoMedia")
    Call<CommonResult<Material>> addVideoMedia(@Body MediaMaterialArg.Upload param);
    @POST("WXMaterialMediaController/addThumbMedia")
    Call<CommonResult<Material>> addThumbMedia(@Body MediaMaterialArg.Upload param);
    /**
     * Returns a MediaDownInfo object, whereas the temporary material client returns a bare String
     * for its download URL.
     */
    @POST("WXMaterialMediaController/getMediaMaterialDownloadUrl")
    Call<CommonResult<MediaDownInfo>> getMediaMaterialDownloadUrl(@Body MediaMaterialArg.Download param);
    @POST("WXMaterialMediaController/deleteMediaMaterial")
    Call<CommonResult<Void>> deleteMediaMaterial(@Body MediaMaterialArg.Del param);
    /**
     * Only BaseArg is sent, so no media kind or filter narrows the count.
     */
    @POST("WXMaterialMediaController/getMaterialCount")
    /**
     * 获取素材总数
     *
     */
    Call<CommonResult<MaterialCount>> getMaterialCount(@Body BaseArg param);

    /**
     * Each sync call carries just BaseArg and returns Void, so the caller learns the outcome only
     * from the CommonResult status; one call per media kind.
     */
    @POST("WXMaterialMediaController/syncImageMediaData")
    Call<CommonResult<Void>> syncImageMediaData(@Body BaseArg param);
    @POST("WXMaterialMediaController/syncVoiceMediaData")
    Call<CommonResult<Void>> syncVoiceMediaData(@Body BaseArg param);
    @POST("WXMaterialMediaController/syncVideoMediaData")
    Call<CommonResult<Void>> syncVideoMediaData(@Body BaseArg param);
    @POST("WXMaterialMediaController/syncThumbMediaData")
    Call<CommonResult<Void>> syncThumbMediaData(@Body BaseArg param);
}
