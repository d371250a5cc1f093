/*
 * Implements SmsTemplateClassifySdk by turning each call into a request on the
 * SmsTemplateClassifyHttpClient held in the shared client map. The request is executed with
 * request(), and wrapperSdkResult reduces the HttpResult to a CommonResult, so a caller sees one
 * failure shape for transport errors, empty responses and errors that the service reports. Queries
 * return counts, pages, lists or single records, and the remaining methods return Void results.
 */
package velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.sdkimpl;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.smsgateway.sdk.SmsTemplateClassifySdk;
import com.quanovex.devframework.smsgateway.sdk.pojo.SmsTemplateClassify;
import com.quanovex.devframework.smsgateway.sdk.pojo.arg.TemplateClassifyArg;

import java.util.List;

import org.springframework.stereotype.Service;

import velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.apis.SmsTemplateClassifyHttpClient;
import velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.base.BaseSdkImpl;

@Service(SmsTemplateClassifySdkImpl.beanName)
public class SmsTemplateClassifySdkImpl extends BaseSdkImpl implements SmsTemplateClassifySdk {
    public static final String beanName = "velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.sdkimpl.SmsTemplateClassifySdkImpl";
    /**
     * Keyed by the client interface's class name; every method here depends on this lookup.
     */
    private final String httpClientKey = SmsTemplateClassifyHttpClient.class.getName();

    protected SmsTemplateClassifyHttpClient getHttpClient() {
        return (SmsTemplateClassifyHttpClient) config.getClientMap().get(httpClientKey);
    }

    @Override
    public CommonResult<Long> getClassifyCount(TemplateClassifyArg.Search from) {
        // Count of matches for the search, as a Long.
        return wrapperSdkResult(getHttpClient().getClassifyCount(from).request());
    }

    @Override
    public CommonResult<Page<SmsTemplateClassify>> findClassifyPage(TemplateClassifyArg.Search from, int curPage, int pageSize) {
        return wrapperSdkResult(getHttpClient().findClassifyPage(from, curPage, pageSize).request());
    }

    @Override
    public CommonResult<List<SmsTemplateClassify>> findClassifyList(TemplateClassifyArg.Search from, int curPage, int pageSize) {
        // Paged variant of the list query; the one-argument form below sends the search alone.
        return wrapperSdkResult(getHttpClient().findClassifyList(from, curPage, pageSize).request());
    }

    @Override
    public CommonResult<List<SmsTemplateClassify>> findClassifyList(TemplateClassifyArg.Search from) {
        return wrapperSdkResult(getHttpClient().findClassifyList(from).request());
    }

    @Override
    public CommonResult<SmsTemplateClassify> getClassify(TemplateClassifyArg.Get from) {
        // Single classify record selected by the Get argument.
        return wrapperSdkResult(getHttpClient().getClassify(from).request());
    }

    @Override
    public CommonResult<Void> addClassify(TemplateClassifyArg.Add from) {
        // Add, modify, move, delete and sort each send their own argument type and return only a
        // status.
        return wrapperSdkResult(getHttpClient().addClassify(from).request());
    }

    @Override
    public CommonResult<Void> modifyClassify(TemplateClassifyArg.Modify from) {
        return wrapperSdkResult(getHttpClient().modifyClassify(from).request());
    }

    @Override
    public CommonResult<Void> moveClassify(TemplateClassifyArg.Move from) {
        // Passes the Move argument as it is, with no validation before the request.
        return wrapperSdkResult(getHttpClient().moveClassify(from).request());
    }

    @Override
    public CommonResult<Void> delClassify(TemplateClassifyArg.Del from) {
        return wrapperSdkResult(getHttpClient().delClassify(from).request());
    }

    @Override
    public CommonResult<Void> sortClassify(TemplateClassifyArg.Sort from) {
        return wrapperSdkResult(getHttpClient().sortClassify(from).request());
    }
}
