/*
 * Forwards permission queries and role grants to the PermissionHttpClient kept in the inherited
 * config's client map. Each method builds the call, runs request() on it, and wraps the response
 * with the inherited wrapperSdkResult. The three query operations each come in two overloads, one
 * taking PermissionArg.UserId and one taking PermissionArg.User. Java picks between the overloads
 * by the argument's declared type. Adding and removing are split into fun and menu variants, each
 * with its own form type.
 */
package velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.sdkimpl.core;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.webplatform.sdk.core.PermissionSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.PermissionArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.Fun;
import com.quanovex.devframework.webplatform.sdk.core.pojo.RoleMenu;

import java.util.List;

import org.springframework.stereotype.Service;

import velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.apis.core.PermissionHttpClient;
import velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.base.BaseSdkImpl;

/**
 * The bean name comes from the literal constant below.
 */
@Service(PermissionSdkImpl.beanName)
public class PermissionSdkImpl extends BaseSdkImpl implements PermissionSdk {

    public static final String beanName = "velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.sdkimpl.core.PermissionSdkImpl";

    /**
     * Must equal the key used when the PermissionHttpClient was put into the client map.
     */
    private final String httpClientKey = PermissionHttpClient.class.getName();
    /**
     * Resolved per call. The cast throws ClassCastException if a non-null entry under the key is
     * of another type.
     */
    protected PermissionHttpClient getHttpClient() {
        return (PermissionHttpClient)this.config.getClientMap().get(this.httpClientKey);
    }


    @Override
    public CommonResult<List<RoleMenu>> findRoleMenuList(PermissionArg.UserId form) {
        // Both overloads reach a same-named client method, and which one runs depends only on the
        // form type passed in.
        return this.wrapperSdkResult(this.getHttpClient().findRoleMenuList(form).request());
    }

    @Override
    public CommonResult<List<RoleMenu>> findRoleMenuList(PermissionArg.User form) {
        return this.wrapperSdkResult(this.getHttpClient().findRoleMenuList(form).request());
    }

    @Override
    public CommonResult<List<Fun>> findFunList(PermissionArg.UserId form) {
        return this.wrapperSdkResult(this.getHttpClient().findFunList(form).request());
    }

    @Override
    public CommonResult<List<Fun>> findFunList(PermissionArg.User form) {
        return this.wrapperSdkResult(this.getHttpClient().findFunList(form).request());
    }

    @Override
    public CommonResult<Void> hasFunPermission(PermissionArg.UserId form) {
        // Returns no payload, so the permission answer can be read only from the wrapped result
        // itself, not from data.
        return this.wrapperSdkResult(this.getHttpClient().hasFunPermission(form).request());
    }

    @Override
    public CommonResult<Void> hasFunPermission(PermissionArg.User form) {
        return this.wrapperSdkResult(this.getHttpClient().hasFunPermission(form).request());
    }

    @Override
    public CommonResult<Void> addRoleFun(PermissionArg.AddFun form) {
        // Adding and deleting for functions and menus are four separate calls with their own form
        // types, so a role change touching both needs two calls.
        return this.wrapperSdkResult(this.getHttpClient().addRoleFun(form).request());
    }

    @Override
    public CommonResult<Void> addRoleMenu(PermissionArg.AddMenu form) {
        return this.wrapperSdkResult(this.getHttpClient().addRoleMenu(form).request());
    }

    @Override
    public CommonResult<Void> delRoleFun(PermissionArg.DelFun form) {
        return this.wrapperSdkResult(this.getHttpClient().delRoleFun(form).request());
    }

    @Override
    public CommonResult<Void> delRoleMenu(PermissionArg.DelMenu form) {
        return this.wrapperSdkResult(this.getHttpClient().delRoleMenu(form).request());
    }

}
