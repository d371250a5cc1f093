/*
 * Declares the gateway's HTTP endpoints for temporary material, each returning Media records
 * rather than Material: searches, lookup, uploads by kind, download URL and download. Bodies carry
 * the TempMaterialArg nested types; paging, where used, goes in the curPage and pageSize query
 * parameters.
 */
package velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.apis;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.material.TempMaterialArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Media;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

//临时素材所需的方法
@GlobalParamCreator("HTTP_GLOBAL_ARG")
public interface WXMaterialTempHttpClient {
    /**
     * The paged form returns Page<Media>; the List1 overload below sends the same paging values
     * but returns only a List.
     */
    @POST("WXMaterialTempController/findTempMaterialPage")
    Call<CommonResult<Page<Media>>> findTempMaterialPage(@Body TempMaterialArg.Search searchForm, @Query("curPage") int page, @Query("pageSize") int pageSize);
    @POST("WXMaterialTempController/findTempMaterialList1")
    Call<CommonResult<List<Media>>> findTempMaterialList(@Body TempMaterialArg.Search searchForm, @Query("curPage") int page, @Query("pageSize") int pageSize);
    @POST("WXMaterialTempController/findTempMaterialList2")
    Call<CommonResult<List<Media>>> findTempMaterialList(@Body TempMaterialArg.Search searchForm);

    @POST("WXMaterialTempController/getTempMaterial")
    Call<CommonResult<Media>> getTempMaterial(@Body TempMaterialArg.Get param);

    /**
     * The four add methods share the Upload argument; the path decides image, voice, video or
     * thumb, and each returns the stored Media.
     */
    @POST("WXMaterialTempController/addTempImage")
    Call<CommonResult<Media>> addTempImage(@Body TempMaterialArg.Upload param);
    @POST("WXMaterialTempController/addTempVoice")
    Call<CommonResult<Media>> addTempVoice(@Body TempMaterialArg.Upload param);
    @POST("WXMaterialTempController/addTempVideo")
    Call<CommonResult<Media>> addTempVideo(@Body TempMaterialArg.Upload param);
    @POST("WXMaterialTempController/addTempThumb")
    Call<CommonResult<Media>> addTempThumb(@Body TempMaterialArg.Upload param);

    /**
     * Takes a Url argument and returns a plain String, unlike the media client's MediaDownInfo.
     */
    @POST("WXMaterialTempController/getTempMaterialDownloadUrl")
    Call<CommonResult<String>> getTempMaterialDownloadUrl(@Body TempMaterialArg.Url param);
    /**
     * Takes a Media argument type nested in TempMaterialArg and returns a db Media record.
     */
    @POST("WXMaterialTempController/downLoadTempMaterial")
    Call<CommonResult<Media>> downLoadTempMaterial(@Body TempMaterialArg.Media param);
}
