/*
 * Exposes the platform, platform menu and platform role operations of the PlatformSdk interface,
 * plus platform login, by delegating each one to a PlatformHttpClient. Every method follows the
 * same path: look up the client from the shared config on each call, pass the form (and any paging
 * values) to the matching client method, call request() on what it returns, and hand that outcome
 * to wrapperSdkResult from BaseSdkImpl. No state is kept between calls apart from the fixed lookup
 * key, and the class does not validate or change any argument.
 */
package velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.sdkimpl.core;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.PlatformSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformMenuArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.PlatformRoleArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Platform;
import com.quanovex.devframework.webplatform.sdk.core.pojo.PlatformMenu;
import com.quanovex.devframework.webplatform.sdk.core.pojo.PlatformRole;
import com.quanovex.devframework.webplatform.sdk.core.pojo.User;

import java.util.List;

import org.springframework.stereotype.Service;

import velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.apis.core.PlatformHttpClient;
import velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.base.BaseSdkImpl;

/**
 * The bean is registered under the explicit beanName string rather than a name Spring would
 * derive, so lookups by name must use this constant.
 */
@Service(PlatformSdkImpl.beanName)
public class PlatformSdkImpl extends BaseSdkImpl implements PlatformSdk {

    /**
     * Holds the fully qualified class name as the bean name, which keeps it distinct from a
     * same-named class in another package.
     */
    public static final String beanName = "velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.sdkimpl.core.PlatformSdkImpl";

    /**
     * Key under which the PlatformHttpClient instance must be stored in the config's client map;
     * it is the interface's fully qualified name, so whoever fills the map has to use exactly this
     * string.
     */
    private final String httpClientKey = PlatformHttpClient.class.getName();

    /**
     * Reads the client from the inherited config on every call instead of caching it, so each SDK
     * method sees whatever the map holds at that moment; if the stored object is not a
     * PlatformHttpClient the cast throws ClassCastException.
     */
    protected PlatformHttpClient getHttpClient() {
        return (PlatformHttpClient) config.getClientMap().get(httpClientKey);
    }

    /**
     * The client method only builds the call; request() is what runs it, and its outcome is passed
     * to wrapperSdkResult to produce the CommonResult returned to the caller.
     */
    @Override
    public CommonResult<User> loginPlatform(PlatformArg.Login form) {
        return wrapperSdkResult(this.getHttpClient().loginPlatform(form).request());
    }

    @Override
    public CommonResult<Long> getPlatformCount(PlatformArg.Search form) {
        return wrapperSdkResult(this.getHttpClient().getPlatformCount(form).request());
    }

    /**
     * curPage and pageSize go to the client unchanged, so their numbering and range rules are
     * whatever the client side applies; nothing here checks them for zero or negative values.
     */
    @Override
    public CommonResult<Page<Platform>> findPlatformPage(PlatformArg.Search form, int curPage, int pageSize) {
        return wrapperSdkResult(this.getHttpClient().findPlatformPage(form,curPage,pageSize).request());
    }

    /**
     * Returns the same kind of paged slice as findPlatformPage but as a plain List, without the
     * Page wrapper.
     */
    @Override
    public CommonResult<List<Platform>> findPlatformList(PlatformArg.Search form, int curPage, int pageSize) {
        return wrapperSdkResult(this.getHttpClient().findPlatformList(form,curPage,pageSize).request());
    }

    /**
     * Overload without paging values; which findPlatformList runs is decided at compile time by
     * the argument count.
     */
    @Override
    public CommonResult<List<Platform>> findPlatformList(PlatformArg.Search form) {
        return wrapperSdkResult(this.getHttpClient().findPlatformList(form).request());
    }

    @Override
    public CommonResult<Platform> getPlatform(PlatformArg.Get form) {
        return wrapperSdkResult(this.getHttpClient().getPlatform(form).request());
    }

    @Override
    public CommonResult<Void> enabledPlatform(PlatformArg.Enabled form) {
        return wrapperSdkResult(this.getHttpClient().enabledPlatform(form).request());
    }

    @Override
    public CommonResult<Void> addPlatform(PlatformArg.Add form) {
        return wrapperSdkResult(this.getHttpClient().addPlatform(form).request());
    }

    @Override
    public CommonResult<Void> editPlatform(PlatformArg.Edit form) {
        return wrapperSdkResult(this.getHttpClient().editPlatform(form).request());
    }

    @Override
    public CommonResult<Void> delPlatform(PlatformArg.Del form) {
        return wrapperSdkResult(this.getHttpClient().delPlatform(form).request());
    }

    /**
     * Menu operations mirror the platform ones: count, page, list with and without paging, get,
     * add, edit, enable and delete, each routed through the same client.
     */
    @Override
    public CommonResult<Long> findMenuCount(PlatformMenuArg.Search form) {
        return wrapperSdkResult(this.getHttpClient().findMenuCount(form).request());
    }

    @Override
    public CommonResult<Page<PlatformMenu>> findMenuPage(PlatformMenuArg.Search form, int curPage, int pageSize) {
        return wrapperSdkResult(this.getHttpClient().findMenuPage(form,curPage,pageSize).request());
    }

    @Override
    public CommonResult<List<PlatformMenu>> findMenuList(PlatformMenuArg.Search form, int curPage, int pageSize) {
        return wrapperSdkResult(this.getHttpClient().findMenuList(form,curPage,pageSize).request());
    }

    @Override
    public CommonResult<List<PlatformMenu>> findMenuList(PlatformMenuArg.Search form) {
        return wrapperSdkResult(this.getHttpClient().findMenuList(form).request());
    }

    @Override
    public CommonResult<PlatformMenu> getMenu(PlatformMenuArg.Get form) {
        return wrapperSdkResult(this.getHttpClient().getMenu(form).request());
    }

    @Override
    public CommonResult<Void> addMenu(PlatformMenuArg.Add form) {
        return wrapperSdkResult(this.getHttpClient().addMenu(form).request());
    }

    @Override
    public CommonResult<Void> editMenu(PlatformMenuArg.Edit form) {
        return wrapperSdkResult(this.getHttpClient().editMenu(form).request());
    }

    @Override
    public CommonResult<Void> enabledMenu(PlatformMenuArg.Enabled form) {
        return wrapperSdkResult(this.getHttpClient().enabledMenu(form).request());
    }

    @Override
    public CommonResult<Void> delMenu(PlatformMenuArg.Del form) {
        return wrapperSdkResult(this.getHttpClient().delMenu(form).request());
    }

    /**
     * Role operations follow the same count, page, list, get, add, edit and delete set as
     * platforms and menus.
     */
    @Override
    public CommonResult<Long> getRoleCount(PlatformRoleArg.Search form) {
        return wrapperSdkResult(this.getHttpClient().getRoleCount(form).request());
    }

    @Override
    public CommonResult<Page<PlatformRole>> findRolePage(PlatformRoleArg.Search form, int curPage, int pageSize) {
        return wrapperSdkResult(this.getHttpClient().findRolePage(form,curPage,pageSize).request());
    }

    @Override
    public CommonResult<List<PlatformRole>> findRoleList(PlatformRoleArg.Search form, int curPage, int pageSize) {
        return wrapperSdkResult(this.getHttpClient().findRoleList(form,curPage,pageSize).request());
    }

    @Override
    public CommonResult<List<PlatformRole>> findRoleList(PlatformRoleArg.Search form) {
        return wrapperSdkResult(this.getHttpClient().findRoleList(form).request());
    }

    /**
     * Chosen over the Search overload when the argument's static type is PlatformRoleArg.Platform;
     * the client likewise has a separate findRoleList taking this type.
     */
    @Override
    public CommonResult<List<PlatformRole>> findRoleList(PlatformRoleArg.Platform form) {
        return wrapperSdkResult(this.getHttpClient().findRoleList(form).request());
    }

    @Override
    public CommonResult<PlatformRole> getRole(PlatformRoleArg.Get form) {
        return wrapperSdkResult(this.getHttpClient().getRole(form).request());
    }

    @Override
    public CommonResult<Void> addRole(PlatformRoleArg.Add form) {
        return wrapperSdkResult(this.getHttpClient().addRole(form).request());
    }

    @Override
    public CommonResult<Void> editRole(PlatformRoleArg.Edit form) {
        return wrapperSdkResult(this.getHttpClient().editRole(form).request());
    }

    /**
     * Uses PlatformRoleArg.Del, so it is a separate operation from any role deletion that takes a
     * different argument type.
     */
    @Override
    public CommonResult<Void> delRole(PlatformRoleArg.Del form) {
        return wrapperSdkResult(this.getHttpClient().delRole(form).request());
    }
}
