package velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.apis;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.qrcode.QRCodeAddForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.qrcode.QRCodeSearchForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.QRCode;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 二维码操作相关接口
 *
 */
@GlobalParamCreator("HTTP_GLOBAL_ARG")
public interface WXQRCodeHttpClient {
    /**
     * 创建二维码
     * @param form
     * @return
     */
    @POST("WXQRCodeController/createQRCode")
    Call<CommonResult<Void>> createQRCode(@Body QRCodeAddForm form);

    /**
     * 删除二维码
     * @param accountId
     * @param id
     * @return
     */
    @POST("WXQRCodeController/deleteQRCode")
    Call<CommonResult<Void>> deleteQRCode(@Body String accountId,@Query("id") long id);

    /**
     * 二维码详情
     *
     * @param id
     * @return
     */
    @POST("WXQRCodeController/getQRCode")
    Call<CommonResult<QRCode>> getQRCode(@Body String accountId,@Query("id") long id);

    /**
     * 分页查询二维码
     * @param searchForm
     * @param page
     * @param pageSize
     * @return
     */
    @POST("WXQRCodeController/findQRCodePage")
    Call<CommonResult<Page<QRCode>>> findQRCodePage(@Body QRCodeSearchForm searchForm,@Query("curPage")int page,@Query("pageSize")int pageSize);
}
