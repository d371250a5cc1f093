/*
 * Implements AreaSdk by forwarding each call to the AreaHttpClient found in the injected config's
 * client map. Each method builds the Call, sends it synchronously with request(), and turns the
 * HttpResult into a CommonResult through wrapperSdkResult. Transport errors and empty bodies come
 * back as failure results rather than as exceptions.
 */
package velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.sdkimpl.common;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.common.AreaSdk;
import com.quanovex.devframework.webplatform.sdk.common.arg.AreaArg;
import com.quanovex.devframework.webplatform.sdk.common.pojo.Area;

import java.util.List;

import org.springframework.stereotype.Service;

import velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.apis.common.AreaHttpClient;
import velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.base.BaseSdkImpl;

@Service(AreaSdkImpl.beanName)
public class AreaSdkImpl extends BaseSdkImpl implements AreaSdk
{

    /**
     * Used as the explicit Spring bean name.
     */
    public static final String beanName = "velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.sdkimpl.common.AreaSdkImpl";

    /**
     * The lookup key is the fully qualified name of AreaHttpClient. The client map must have an
     * entry under that same name.
     */
    private final String httpClientKey = AreaHttpClient.class.getName();

    /**
     * Called on every request with no caching. A missing entry gives null, and the call that
     * follows throws NullPointerException.
     */
    protected AreaHttpClient getHttpClient()
    {
        return (AreaHttpClient) config.getClientMap().get(httpClientKey);
    }

    @Override
    public CommonResult<Page<Area>> findAreaPage(AreaArg.Search form, int curPage, int pageSize)
    {
        return wrapperSdkResult(getHttpClient().findAreaPage(form, curPage, pageSize).request());
    }

    @Override
    public CommonResult<List<Area>> findAreaList(AreaArg.Search form, int curPage, int pageSize)
    {
        // Paged overload: it sends curPage and pageSize to the client and returns a List with no
        // total count. Use findAreaPage when the total is needed.
        return wrapperSdkResult(getHttpClient().findAreaList(form, curPage, pageSize).request());
    }

    @Override
    public CommonResult<List<Area>> findAreaList(AreaArg.Search form)
    {
        // Unpaged overload. Only the Search form is sent.
        return wrapperSdkResult(getHttpClient().findAreaList(form).request());
    }

    @Override
    public CommonResult<Area> getArea(AreaArg.Get form)
    {
        return wrapperSdkResult(getHttpClient().getArea(form).request());
    }

    @Override
    public CommonResult<Void> addArea(AreaArg.Add form)
    {
        return wrapperSdkResult(getHttpClient().addArea(form).request());
    }

    @Override
    public CommonResult<Void> editArea(AreaArg.Edit form)
    {
        return wrapperSdkResult(getHttpClient().editArea(form).request());
    }

    @Override
    public CommonResult<Void> delArea(AreaArg.Del form)
    {
        return wrapperSdkResult(getHttpClient().delArea(form).request());
    }

    @Override
    public CommonResult<Void> sortAreaDesc(AreaArg.Sort form)
    {
        return wrapperSdkResult(getHttpClient().sortAreaDesc(form).request());
    }

}
