package velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.apis;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.httpclient.retrofit.Call;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.TemplateMsgForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.TemplateMsg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.TemplateMsgSend;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 微信 模版消息
 *
 */
@GlobalParamCreator("HTTP_GLOBAL_ARG")
public interface WXTemplateMsgHttpClient {
    /**
     * 根据模板ID获取模板消息
     * @param param
     * @return
     */
    @POST("WXTemplateMsgController/getTemplate")
    Call<CommonResult<TemplateMsg>> getTemplate(@Body TemplateMsgForm.Get param);
    /**
     * 分页获取微信模版
     * @param searchForm
     * @return
     */
    @POST("WXTemplateMsgController/findTemplatePage")
    Call<CommonResult<Page<TemplateMsg>>> findTemplatePage(@Body TemplateMsgForm.Search searchForm,@Query("curPage")int page ,@Query("pageSize") int pageSize);
    /**
     * 新增微信模版
     * @param form
     * @return
     */
    @POST("WXTemplateMsgController/addTemplate")
    Call<CommonResult<Void>> addTemplate(@Body TemplateMsgForm.AddForm form);
    /**
     * 修改微信模版
     * @param form
     * @return
     */
    @POST("WXTemplateMsgController/updateTemplate")
    Call<CommonResult<Void>> updateTemplate(@Body TemplateMsgForm.EditForm form);
    /**
     * 删除微信模版
     * @param form
     * @return
     */
    @POST("WXTemplateMsgController/deleteTemplate")
    Call<CommonResult<Void>> deleteTemplate(@Body TemplateMsgForm.Del form);

    /**
     * 发送模板消息
     * @param param
     * @return
     */
    @POST("WXTemplateMsgController/sendTemplateMsg")
    Call<CommonResult<String>> sendTemplateMsg(@Body TemplateMsgForm.Send param);

    /**
     * 分页查询模板消息发送记录
     * @param arg 查询参数
     * @param curPage
     * @param pageSize
     * @return
     */
    @POST("WXTemplateMsgController/findTemplateMsgSendPage")
    Call<CommonResult<Page<TemplateMsgSend>>> findTemplateMsgSendPage(@Body TemplateMsgForm.SendMsgSearch arg, @Query("curPage") int curPage, @Query("pageSize") int pageSize);
}
