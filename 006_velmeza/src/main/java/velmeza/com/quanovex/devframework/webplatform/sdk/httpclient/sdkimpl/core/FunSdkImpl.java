/*
 * Forwards function and role-function queries and updates to the FunHttpClient held in the
 * inherited config's client map. Every method builds the client call from its arguments, runs it
 * with request(), and returns what the inherited wrapperSdkResult makes of the response.
 * Role-function lookups use FunArg.RoleSearch, while plain function lookups use FunArg.Search.
 * Both kinds come as a paged Page, a paged List and an unpaged List. The only field is the map
 * key, and the client is fetched anew on each call.
 */
package velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.sdkimpl.core;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.FunSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.FunArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Fun;
import com.quanovex.devframework.webplatform.sdk.core.pojo.RoleFun;

import java.util.List;

import org.springframework.stereotype.Service;

import velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.apis.core.FunHttpClient;
import velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.base.BaseSdkImpl;

/**
 * The bean name is the literal constant below, not derived from the class at runtime.
 */
@Service(FunSdkImpl.beanName)
public class FunSdkImpl extends BaseSdkImpl implements FunSdk {

    public static final String beanName = "velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.sdkimpl.core.FunSdkImpl";

    /**
     * Whatever populates the client map must use FunHttpClient's fully qualified class name as the
     * key for this lookup to succeed.
     */
    private final String httpClientKey = FunHttpClient.class.getName();
    /**
     * The cast throws ClassCastException if a non-null entry under the key is some other type.
     */
    protected FunHttpClient getHttpClient() {
        return (FunHttpClient)this.config.getClientMap().get(this.httpClientKey);
    }


    @Override
    public CommonResult<Page<RoleFun>> findRoleFunPage(FunArg.RoleSearch form, int curPage, int pageSize) {
        // RoleFun results come back as a Page here and as a List in the two overloads below.
        // Paging values are passed through with no check.
        return this.wrapperSdkResult(this.getHttpClient().findRoleFunPage(form,curPage,pageSize).request());
    }

    @Override
    public CommonResult<List<RoleFun>> findRoleFunList(FunArg.RoleSearch form, int curPage, int pageSize) {
        return this.wrapperSdkResult(this.getHttpClient().findRoleFunList(form,curPage,pageSize).request());
    }

    @Override
    public CommonResult<List<RoleFun>> findRoleFunList(FunArg.RoleSearch form) {
        // Omitting curPage and pageSize selects the client overload that sends only the form.
        return this.wrapperSdkResult(this.getHttpClient().findRoleFunList(form).request());
    }

    @Override
    public CommonResult<List<Fun.Module>> findModuleList() {
        return this.wrapperSdkResult(this.getHttpClient().findModuleList().request());
    }

    @Override
    public CommonResult<List<Fun.Classify>> findClassifyLevelList(FunArg.Classify form) {
        // Unlike findModuleList, this lookup takes a form, FunArg.Classify.
        return this.wrapperSdkResult(this.getHttpClient().findClassifyLevelList(form).request());
    }

    @Override
    public CommonResult<Long> findFunCount(FunArg.Search form) {
        // Returns only a Long count for the same FunArg.Search form that the list and page calls
        // take.
        return this.wrapperSdkResult(this.getHttpClient().findFunCount(form).request());
    }

    @Override
    public CommonResult<Page<Fun>> findFunPage(FunArg.Search form, int curPage, int pageSize) {
        return this.wrapperSdkResult(this.getHttpClient().findFunPage(form,curPage,pageSize).request());
    }

    @Override
    public CommonResult<List<Fun>> findFunList(FunArg.Search form, int curPage, int pageSize) {
        return this.wrapperSdkResult(this.getHttpClient().findFunList(form,curPage,pageSize).request());
    }

    @Override
    public CommonResult<List<Fun>> findFunList(FunArg.Search form) {
        return this.wrapperSdkResult(this.getHttpClient().findFunList(form).request());
    }

    @Override
    public CommonResult<Fun> getFun(FunArg.Get form) {
        return this.wrapperSdkResult(this.getHttpClient().getFun(form).request());
    }

    @Override
    public CommonResult<Void> modifyFun(FunArg.Modify form) {
        return this.wrapperSdkResult(this.getHttpClient().modifyFun(form).request());
    }

    @Override
    public CommonResult<Void> replaceFun(FunArg.Replace form) {
        // Replace and modify use separate form types and separate client calls.
        return this.wrapperSdkResult(this.getHttpClient().replaceFun(form).request());
    }
}
