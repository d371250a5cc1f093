/*
 * Maps the data dictionary calls of the HTTP API onto Retrofit. Every method posts its
 * DictionaryArg object as the body to a DictionaryController path relative to the Retrofit base
 * URL, and the response is read back as a CommonResult. Only findDictionaryList returns a list,
 * and nothing in its signature pages it.
 */
package velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.apis.common;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;
import com.quanovex.devframework.webplatform.sdk.common.arg.DictionaryArg;
import com.quanovex.devframework.webplatform.sdk.common.pojo.Dictionary;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

@GlobalParamCreator("HTTP_GLOBAL_ARG")
public interface DictionaryHttpClient {
    /**
     * 数据字典信息列表查询
     */
    @POST("DictionaryController/findDictionaryList")
    Call<CommonResult<List<Dictionary>>> findDictionaryList(@Body DictionaryArg.Search arg);

    /**
     * 数据字典信息查询
     */
    @POST("DictionaryController/getDictionary")
    Call<CommonResult<Dictionary>> getDictionary(@Body DictionaryArg.Get arg);

    /**
     * 数据字典信息删除
     */
    @POST("DictionaryController/deleteDictionary")
    Call<CommonResult<Void>> deleteDictionary(@Body DictionaryArg.Del arg);

    /**
     * 数据字典信息新增
     */
    @POST("DictionaryController/addDictionary")
    Call<CommonResult<Long>> addDictionary(@Body DictionaryArg.Add arg);

    /**
     * 数据字典信息修改
     */
    @POST("DictionaryController/editDictionary")
    Call<CommonResult<Void>> editDictionary(@Body DictionaryArg.Edit arg);

    /**
     * 数据字典信息移动
     */
    @POST("DictionaryController/moveDictionary")
    Call<CommonResult<Void>> moveDictionary(@Body DictionaryArg.Move arg);

    /**
     * 数据字典信息排序
     */
    @POST("DictionaryController/sortDictionaryDesc")
    Call<CommonResult<Void>> sortDictionaryDesc(@Body DictionaryArg.Sort arg);

    /**
     * 数据字典信息状态修改
     */
    @POST("DictionaryController/changeDictionaryStatus")
    Call<CommonResult<Void>> changeDictionaryStatus(@Body DictionaryArg.Status arg);
}
