/*
 * Implements AppVersionSdk by delegating to the remote AppVersionHttpClient. Each method looks up
 * the client in the injected config's client map, builds the matching Call, sends it at once with
 * request(), and passes the result through wrapperSdkResult. Callers therefore always get a
 * CommonResult, even when the transport fails, and each method makes one blocking request per
 * call.
 */
package velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.sdkimpl.app;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.app.AppVersionSdk;
import com.quanovex.devframework.webplatform.sdk.app.arg.AppVersionArg;
import com.quanovex.devframework.webplatform.sdk.app.pojo.AppVersion;

import org.springframework.stereotype.Service;

import velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.apis.app.AppVersionHttpClient;
import velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.base.BaseSdkImpl;

@Service(AppVersionSdkImpl.beanName)
public class AppVersionSdkImpl extends BaseSdkImpl implements AppVersionSdk
{
    /**
     * The fully qualified class name is used as the Spring bean name so that it can be told apart
     * from other AppVersionSdk beans.
     */
    public static final String beanName = "velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.sdkimpl.app.AppVersionSdkImpl";

    /**
     * The lookup key is the interface's fully qualified name. The client map must store the client
     * under that same name.
     */
    private final String httpClientKey = AppVersionHttpClient.class.getName();

    /**
     * Looks up the client on every call instead of caching it. If the map has no entry for the
     * key, the lookup yields null and the following method call throws NullPointerException.
     */
    protected AppVersionHttpClient getHttpClient()
    {
        return (AppVersionHttpClient)config.getClientMap().get(httpClientKey);
    }

    @Override
    public CommonResult<Page<AppVersion>> findVersionPage(AppVersionArg.Search form, int curPage, int pageSize)
    {
        return wrapperSdkResult(getHttpClient().findVersionPage(form, curPage, pageSize).request());
    }

    @Override
    public CommonResult<Page<AppVersion>> findVersionList(AppVersionArg.Search form, int curPage, int pageSize) {
        // The interface returns a Page here too, despite the List in the name.
        return wrapperSdkResult(getHttpClient().findVersionList(form, curPage, pageSize).request());
    }

    @Override
    public CommonResult<AppVersion> getVersion(AppVersionArg.Get form) {
        return wrapperSdkResult(getHttpClient().getVersion(form).request());
    }

    /**
     * The GetNewest overload calls the client's overload for that form type, so Java picks the
     * route from the static type of the argument.
     */
    @Override
    public CommonResult<AppVersion> getVersion(AppVersionArg.GetNewest form) {
        return wrapperSdkResult(getHttpClient().getVersion(form).request());
    }

    @Override
    public CommonResult<Void> addVersion(AppVersionArg.Add form) {
        return wrapperSdkResult(getHttpClient().addVersion(form).request());
    }

    @Override
    public CommonResult<Void> editVersion(AppVersionArg.Edit form) {
        return wrapperSdkResult(getHttpClient().editVersion(form).request());
    }

    @Override
    public CommonResult<Void> deleteAppVersion(AppVersionArg.Del form) {
        return wrapperSdkResult(getHttpClient().deleteAppVersion(form).request());
    }

    @Override
    public CommonResult<Void> changeAppVersionStatus(AppVersionArg.Status form) {
        return wrapperSdkResult(getHttpClient().changeAppVersionStatus(form).request());
    }
}
