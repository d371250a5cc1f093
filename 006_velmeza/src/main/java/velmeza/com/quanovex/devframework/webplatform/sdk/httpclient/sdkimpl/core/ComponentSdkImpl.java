/*
 * Exposes component queries and updates by forwarding each call to the ComponentHttpClient found
 * in the inherited config's client map. Each method has the client build a call from its
 * arguments, runs it with request(), and passes the response to the inherited wrapperSdkResult,
 * which yields the returned CommonResult. No state is kept besides the map key.
 */
package velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.sdkimpl.core;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.ComponentSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.ComponentArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Component;

import java.util.List;

import org.springframework.stereotype.Service;

import velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.apis.core.ComponentHttpClient;
import velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.base.BaseSdkImpl;

/**
 * The bean name is fixed by the string constant below, so it stays the same wherever the class
 * lives.
 */
@Service(ComponentSdkImpl.beanName)
public class ComponentSdkImpl extends BaseSdkImpl implements ComponentSdk {

    public static final String beanName = "velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.sdkimpl.core.ComponentSdkImpl";

    /**
     * Must match the key under which the ComponentHttpClient was put into the client map, namely
     * its fully qualified class name.
     */
    private final String httpClientKey = ComponentHttpClient.class.getName();
    /**
     * Resolved on every call. The cast fails with ClassCastException if a non-null entry under the
     * key has another type.
     */
    protected ComponentHttpClient getHttpClient() {
        return (ComponentHttpClient)this.config.getClientMap().get(this.httpClientKey);
    }

    @Override
    public CommonResult<List<Component.Module>> findModuleList() {
        // Takes no form, so the request carries nothing from the caller.
        return this.wrapperSdkResult(this.getHttpClient().findModuleList().request());
    }

    @Override
    public CommonResult<List<Component.Classify>> findClassifyLevelList(ComponentArg.Classify form) {
        return this.wrapperSdkResult(this.getHttpClient().findClassifyLevelList(form).request());
    }

    @Override
    public CommonResult<Long> findComponentCount(ComponentArg.Search form) {
        return this.wrapperSdkResult(this.getHttpClient().findComponentCount(form).request());
    }

    @Override
    public CommonResult<Page<Component>> findComponentPage(ComponentArg.Search form, int curPage, int pageSize) {
        // curPage and pageSize reach the client untouched; this overload differs from the paged
        // list below only in returning a Page.
        return this.wrapperSdkResult(this.getHttpClient().findComponentPage(form,curPage,pageSize).request());
    }

    @Override
    public CommonResult<List<Component>> findComponentList(ComponentArg.Search form, int curPage, int pageSize) {
        return this.wrapperSdkResult(this.getHttpClient().findComponentList(form,curPage,pageSize).request());
    }

    @Override
    public CommonResult<List<Component>> findComponentList(ComponentArg.Search form) {
        // Without paging arguments, the client overload that sends only the search form is used.
        return this.wrapperSdkResult(this.getHttpClient().findComponentList(form).request());
    }

    @Override
    public CommonResult<Component> getComponent(ComponentArg.Get form) {
        return this.wrapperSdkResult(this.getHttpClient().getComponent(form).request());
    }

    @Override
    public CommonResult<Void> modifyComponent(ComponentArg.Modify form) {
        return this.wrapperSdkResult(this.getHttpClient().modifyComponent(form).request());
    }

    @Override
    public CommonResult<Void> replaceComponent(ComponentArg.Replace form) {
        // Replace and modify take different form types, ComponentArg.Replace and
        // ComponentArg.Modify, so each maps to its own client call.
        return this.wrapperSdkResult(this.getHttpClient().replaceComponent(form).request());
    }
}
