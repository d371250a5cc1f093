/*
 * Exposes user account operations of the UserSdk interface (validation, counting, listing, paging,
 * lookup, creation, changes to password, role, status, platform, menu, and deletion) by delegating
 * to a UserHttpClient. Each method looks up the client from the shared config, calls the matching
 * client method with the form, runs it with request(), and wraps the outcome with
 * wrapperSdkResult. The class holds no state besides the lookup key and passes every argument
 * through unchanged.
 */
package velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.sdkimpl.core;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.webplatform.sdk.core.UserSdk;
import com.quanovex.devframework.webplatform.sdk.core.arg.AccountArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.RoleArg;
import com.quanovex.devframework.webplatform.sdk.core.arg.UserArg;
import com.quanovex.devframework.webplatform.sdk.core.pojo.User;

import java.util.List;

import org.springframework.stereotype.Service;

import velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.apis.core.UserHttpClient;
import velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.base.BaseSdkImpl;

@Service(UserSdkImpl.beanName)
public class UserSdkImpl extends BaseSdkImpl implements UserSdk {

    /**
     * Used as the explicit Spring bean name, so name-based lookups must use this exact string.
     */
    public static final String beanName = "velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.sdkimpl.core.UserSdkImpl";

    /**
     * The client map entry must be stored under UserHttpClient's fully qualified class name, or
     * the lookup in getHttpClient will not find it.
     */
    private final String httpClientKey = UserHttpClient.class.getName();

    /**
     * The client is fetched afresh on every call rather than held in a field; a stored object of
     * another type makes the cast throw ClassCastException.
     */
    protected UserHttpClient getHttpClient() {
        return (UserHttpClient) config.getClientMap().get(httpClientKey);
    }


    /**
     * Takes the same UserArg.Add form that addUser accepts, so a caller can check user data before
     * creating the user.
     */
    @Override
    public CommonResult<Void> validateUserInfo(UserArg.Add form) {
        return wrapperSdkResult(this.getHttpClient().validateUserInfo(form).request());
    }

    @Override
    public CommonResult<Void> validateUserPassword(AccountArg.Password form) {
        return wrapperSdkResult(this.getHttpClient().validateUserPassword(form).request());
    }

    @Override
    public CommonResult<Long> getUserCount(UserArg.Search form) {
        return wrapperSdkResult(this.getHttpClient().getUserCount(form).request());
    }

    @Override
    public CommonResult<List<User>> findUserList(UserArg.Search form) {
        return wrapperSdkResult(this.getHttpClient().findUserList(form).request());
    }

    /**
     * Returns a List for the requested page, while findUserPage returns the same query wrapped in
     * a Page; curPage and pageSize are passed through without checks.
     */
    @Override
    public CommonResult<List<User>> findUserList(UserArg.Search form, int curPage, int pageSize) {
        return wrapperSdkResult(this.getHttpClient().findUserList(form,curPage,pageSize).request());
    }

    @Override
    public CommonResult<Page<User>> findUserPage(UserArg.Search form, int curPage, int pageSize) {
        return wrapperSdkResult(this.getHttpClient().findUserPage(form,curPage,pageSize).request());
    }

    @Override
    public CommonResult<User> getUser(AccountArg.Get form) {
        return wrapperSdkResult(this.getHttpClient().getUser(form).request());
    }

    /**
     * Unlike the other write operations here, this one yields a Long value in its result instead
     * of Void.
     */
    @Override
    public CommonResult<Long> addUser(UserArg.Add form) {
        return wrapperSdkResult(this.getHttpClient().addUser(form).request());
    }

    @Override
    public CommonResult<Void> modifyUser(UserArg.Edit form) {
        return wrapperSdkResult(this.getHttpClient().modifyUser(form).request());
    }

    @Override
    public CommonResult<Void> modifyPwd(AccountArg.Pwd form) {
        return wrapperSdkResult(this.getHttpClient().modifyPwd(form).request());
    }

    @Override
    public CommonResult<Void> modifyRole(RoleArg.Modify form) {
        return wrapperSdkResult(this.getHttpClient().modifyRole(form).request());
    }

    @Override
    public CommonResult<Void> modifyStatus(AccountArg.Status form) {
        return wrapperSdkResult(this.getHttpClient().modifyStatus(form).request());
    }

    @Override
    public CommonResult<Void> modifyUserPlatform(AccountArg.UserPlatform form) {
        return wrapperSdkResult(this.getHttpClient().modifyUserPlatform(form).request());
    }

    @Override
    public CommonResult<Void> delUser(AccountArg.Del form) {
        return wrapperSdkResult(this.getHttpClient().delUser(form).request());
    }

    /**
     * Takes RoleArg.Del, while PlatformSdkImpl's delRole takes PlatformRoleArg.Del; the two are
     * distinct operations on different clients.
     */
    @Override
    public CommonResult<Void> delRole(RoleArg.Del form) {
        return wrapperSdkResult(this.getHttpClient().delRole(form).request());
    }

    @Override
    public CommonResult<Void> modifyMenu(AccountArg.Menu form) {
        return wrapperSdkResult(this.getHttpClient().modifyMenu(form).request());
    }

    @Override
    public CommonResult<Void> modifyPlatform(AccountArg.Platform form) {
        return wrapperSdkResult(this.getHttpClient().modifyPlatform(form).request());
    }
}
