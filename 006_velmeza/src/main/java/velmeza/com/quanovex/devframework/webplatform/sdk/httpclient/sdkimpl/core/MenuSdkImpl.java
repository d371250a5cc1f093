/*
 * Forwards menu and role-menu operations to the MenuHttpClient stored in the inherited config's
 * client map. Each method looks the client up, has it build a call from the form and any paging
 * values, executes it with request(), and returns the inherited wrapperSdkResult of the response.
 * Role-menu lookups take MenuArg.RoleSearch, while plain menu lookups take MenuArg.Search. Both
 * kinds offer a paged Page, a paged List and an unpaged List. The write calls return no payload.
 * Apart from the map key, the class holds no state.
 */
package velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.sdkimpl.core;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.MenuSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.MenuArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Menu;
import com.quanovex.devframework.webplatform.sdk.core.pojo.RoleMenu;

import java.util.List;

import org.springframework.stereotype.Service;

import velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.apis.core.MenuHttpClient;
import velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.base.BaseSdkImpl;

/**
 * Registered under the string constant below, which does not follow the class if it is moved or
 * renamed.
 */
@Service(MenuSdkImpl.beanName)
public class MenuSdkImpl extends BaseSdkImpl implements MenuSdk {

    public static final String beanName = "velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.sdkimpl.core.MenuSdkImpl";

    /**
     * Key for the client map. It only works if the MenuHttpClient was stored under its fully
     * qualified class name.
     */
    private final String httpClientKey = MenuHttpClient.class.getName();


    /**
     * Fetched on every call rather than cached. A non-null entry of another type under the key
     * makes the cast throw ClassCastException.
     */
    protected MenuHttpClient getHttpClient() {
        return (MenuHttpClient)this.config.getClientMap().get(this.httpClientKey);
    }



    @Override
    public CommonResult<Page<RoleMenu>> findRoleMenuPage(MenuArg.RoleSearch form, int curPage, int pageSize) {
        // Paging values go to the client as given; nothing here rejects zero or negative values.
        return this.wrapperSdkResult(this.getHttpClient().findRoleMenuPage(form,curPage,pageSize).request());
    }

    @Override
    public CommonResult<List<RoleMenu>> findRoleMenuList(MenuArg.RoleSearch form, int curPage, int pageSize) {
        return this.wrapperSdkResult(this.getHttpClient().findRoleMenuList(form,curPage,pageSize).request());
    }

    @Override
    public CommonResult<List<RoleMenu>> findRoleMenuList(MenuArg.RoleSearch form) {
        // The unpaged overload sends only the search form.
        return this.wrapperSdkResult(this.getHttpClient().findRoleMenuList(form).request());
    }

    @Override
    public CommonResult<Long> findMenuCount(MenuArg.Search form) {
        // Only a Long count comes back for the MenuArg.Search filter the list and page calls also
        // use.
        return this.wrapperSdkResult(this.getHttpClient().findMenuCount(form).request());
    }

    @Override
    public CommonResult<Page<Menu>> findMenuPage(MenuArg.Search form, int curPage, int pageSize) {
        return this.wrapperSdkResult(this.getHttpClient().findMenuPage(form,curPage,pageSize).request());
    }

    @Override
    public CommonResult<List<Menu>> findMenuList(MenuArg.Search form, int curPage, int pageSize) {
        return this.wrapperSdkResult(this.getHttpClient().findMenuList(form,curPage,pageSize).request());
    }

    @Override
    public CommonResult<List<Menu>> findMenuList(MenuArg.Search form) {
        return this.wrapperSdkResult(this.getHttpClient().findMenuList(form).request());
    }

    @Override
    public CommonResult<Menu> getMenu(MenuArg.Get form) {
        return this.wrapperSdkResult(this.getHttpClient().getMenu(form).request());
    }

    @Override
    public CommonResult<Void> enabledMenu(MenuArg.Enabled form) {
        // This and the other write calls below return CommonResult<Void>, so success or failure
        // shows only in the wrapped result.
        return this.wrapperSdkResult(this.getHttpClient().enabledMenu(form).request());
    }

    @Override
    public CommonResult<Void> addMenu(MenuArg.Add form) {
        return this.wrapperSdkResult(this.getHttpClient().addMenu(form).request());
    }

    @Override
    public CommonResult<Void> editMenu(MenuArg.Edit form) {
        return this.wrapperSdkResult(this.getHttpClient().editMenu(form).request());
    }

    @Override
    public CommonResult<Void> modifyMenuFunBlankList(MenuArg.FunBlackList form) {
        return this.wrapperSdkResult(this.getHttpClient().modifyMenuFunBlankList(form).request());
    }

    @Override
    public CommonResult<Void> delMenu(MenuArg.Del form) {
        return this.wrapperSdkResult(this.getHttpClient().delMenu(form).request());
    }

    @Override
    public CommonResult<Void> moveMenu(MenuArg.Move form) {
        // Move and sort take separate forms, MenuArg.Move and MenuArg.Sort, so position changes go
        // through two distinct requests.
        return this.wrapperSdkResult(this.getHttpClient().moveMenu(form).request());
    }

    @Override
    public CommonResult<Void> sortMenu(MenuArg.Sort form) {
        return this.wrapperSdkResult(this.getHttpClient().sortMenu(form).request());
    }

    @Override
    public CommonResult<Void> importMenu(MenuArg.Import form) {
        // The whole MenuArg.Import form goes out in one request, like every other call here.
        return this.wrapperSdkResult(this.getHttpClient().importMenu(form).request());
    }
}
