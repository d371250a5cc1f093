/*
 * Implements SmsTemplateSdk over the SmsTemplateHttpClient taken from the shared client map. Each
 * method builds the matching request, executes it with request(), and returns the CommonResult
 * produced by wrapperSdkResult. Counts, pages, lists and single templates come back as payloads,
 * while add, modify, move, enable and delete return Void.
 */
package velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.sdkimpl;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.smsgateway.sdk.SmsTemplateSdk;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsTemplate;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.TemplateArg;

import java.util.List;

import org.springframework.stereotype.Service;

import velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.apis.SmsTemplateHttpClient;
import velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.base.BaseSdkImpl;

/**
 * The bean name is the fully qualified class name written as a literal, so it does not follow the
 * class if the class is renamed or moved.
 */
@Service(SmsTemplateSdkImpl.beanName)
public class SmsTemplateSdkImpl extends BaseSdkImpl implements SmsTemplateSdk {

    public static final String beanName = "velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.sdkimpl.SmsTemplateSdkImpl";
    /**
     * The client lookup uses this class-name key on every call.
     */
    private final String httpClientKey = SmsTemplateHttpClient.class.getName();

    protected SmsTemplateHttpClient getHttpClient() {
        return (SmsTemplateHttpClient) config.getClientMap().get(httpClientKey);
    }

    @Override
    public CommonResult<Long> getTemplateCount(TemplateArg.Search from) {
        // Number of templates matching the search.
        return wrapperSdkResult(getHttpClient().getTemplateCount(from).request());
    }

    @Override
    public CommonResult<Page<SmsTemplate>> findTemplatePage(TemplateArg.Search from, int curPage, int pageSize) {
        return wrapperSdkResult(getHttpClient().findTemplatePage(from, curPage, pageSize).request());
    }

    @Override
    public CommonResult<List<SmsTemplate>> findTemplateList(TemplateArg.Search from, int curPage, int pageSize) {
        return wrapperSdkResult(getHttpClient().findTemplateList(from, curPage, pageSize).request());
    }

    @Override
    public CommonResult<List<SmsTemplate>> findTemplateList(TemplateArg.Search from) {
        // Unpaged list for the search; the overload above adds curPage and pageSize.
        return wrapperSdkResult(getHttpClient().findTemplateList(from).request());
    }

    @Override
    public CommonResult<SmsTemplate> getTemplate(TemplateArg.Get from) {
        return wrapperSdkResult(getHttpClient().getTemplate(from).request());
    }

    @Override
    public CommonResult<Void> addTemplate(TemplateArg.Add from) {
        return wrapperSdkResult(getHttpClient().addTemplate(from).request());
    }

    @Override
    public CommonResult<Void> modifyTemplate(TemplateArg.Modify from) {
        return wrapperSdkResult(getHttpClient().modifyTemplate(from).request());
    }

    @Override
    public CommonResult<Void> moveClassify(TemplateArg.Move from) {
        // Sends a TemplateArg.Move, which is a different argument type from the one taken by the
        // classify service's method of the same name.
        return wrapperSdkResult(getHttpClient().moveClassify(from).request());
    }

    @Override
    public CommonResult<Void> enabled(TemplateArg.Enabled from) {
        // Changes to the enabled state go through this single call with the Enabled argument.
        return wrapperSdkResult(getHttpClient().enabled(from).request());
    }

    @Override
    public CommonResult<Void> delTemplate(TemplateArg.Del from) {
        return wrapperSdkResult(getHttpClient().delTemplate(from).request());
    }
}
