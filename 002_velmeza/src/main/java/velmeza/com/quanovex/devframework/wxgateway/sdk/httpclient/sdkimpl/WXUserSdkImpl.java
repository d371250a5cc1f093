/*
 * Exposes user, tag and blacklist operations as a Spring service that forwards each call to a
 * client object taken from the inherited config's client map under httpClientKey. Every method
 * calls the client method of the same name with its arguments unchanged, runs it with request(),
 * and hands the outcome to the inherited wrapperSdkResult, which produces the CommonResult. Most
 * methods take bsId first and pass it straight through. The class keeps no state apart from the
 * fixed key, and anything thrown by the client or the wrapper reaches the caller.
 */
package velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.sdkimpl;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.wxgateway.sdk.WXUserSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.user.UserEditForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.user.UserSearchForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.User;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.UserTag;

import java.util.List;

import org.springframework.stereotype.Service;

import velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.apis.WXUserHttpClient;
import velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.base.BaseSdkImpl;

/**
 * 微信用户与标签sdk接口实现
 */
@Service(WXUserSdkImpl.beanName)
public class WXUserSdkImpl extends BaseSdkImpl implements WXUserSdk {

	public final static String beanName = "velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.sdkimpl.WXUserSdkImpl";
	
	private final String httpClientKey;
	
	public WXUserSdkImpl(){
		// The key becomes
		// velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.apis.WXUserHttpClient, and
		// the client map must use that exact string.
		this.httpClientKey = WXUserHttpClient.class.getName();
	}
	
	/**
	 * The client is looked up afresh on every call. An entry of another type fails the cast with a
	 * ClassCastException.
	 */
	protected WXUserHttpClient getHttpClient(){
		return ((WXUserHttpClient)config.getClientMap().get(httpClientKey));
	}

	@Override
	public CommonResult<Void> addTag(String bsId, String name) {
		return wrapperSdkResult((getHttpClient()).addTag(bsId, name).request());
	}

	@Override
	public CommonResult<Void> updateTag(String bsId, long tagId, String name) {
		return wrapperSdkResult((getHttpClient()).updateTag(bsId, tagId, name).request());
	}

	@Override
	public CommonResult<Void> deleteTag(String bsId, long tagId) {
		return wrapperSdkResult((getHttpClient()).deleteTag(bsId, tagId).request());
	}

	@Override
	public CommonResult<UserTag> getTag(String bsId, long tagId) {
		return wrapperSdkResult((getHttpClient()).getTag(bsId, tagId).request());
	}

	@Override
	public CommonResult<List<UserTag>> findUserTagList(String bsId) {
		return wrapperSdkResult((getHttpClient()).findUserTagList(bsId).request());
	}

	/**
	 * The overload with openId goes to the two-argument client overload, while the bsId-only form
	 * above goes to the one-argument one.
	 */
	@Override
	public CommonResult<List<UserTag>> findUserTagList(String bsId, String openId) {
		return wrapperSdkResult((getHttpClient()).findUserTagList(bsId, openId).request());
	}

	@Override
	public CommonResult<Void> syncUserTag(String bsId) {
		return wrapperSdkResult((getHttpClient()).syncUserTag(bsId).request());
	}

	/**
	 * openIdList is forwarded as given, so an empty list, null entries or duplicates are not
	 * filtered here. deleteTagFromUser below behaves the same way.
	 */
	@Override
	public CommonResult<Void> addTagToUser(String bsId, List<String> openIdList, long tagId) {
		return wrapperSdkResult((getHttpClient()).addTagToUser(bsId, openIdList, tagId).request());
	}
	
	@Override
	public CommonResult<Void> deleteTagFromUser(String bsId, List<String> openIdList, long tagId) {
		return wrapperSdkResult((getHttpClient()).deleteTagFromUser(bsId, openIdList, tagId).request());
	}

	@Override
	public CommonResult<Void> syncUser(String bsId) {
		return wrapperSdkResult((getHttpClient()).syncUser(bsId).request());
	}

	/**
	 * Adding openId selects the client's two-argument syncUser, and the bsId-only overload above
	 * uses the one-argument form.
	 */
	@Override
	public CommonResult<Void> syncUser(String bsId, String openId) {
		return wrapperSdkResult((getHttpClient()).syncUser(bsId, openId).request());
	}

	@Override
	public CommonResult<Page<User>> findUserPage(UserSearchForm form,
			int pageNo, int pageSize) {
		return wrapperSdkResult((getHttpClient()).findUserPage(form, pageNo, pageSize).request());
	}

	/**
	 * Takes the same arguments as getUserDetailFromWeiXin below, but each reaches a different
	 * client method, so swapping them changes which call is made.
	 */
	@Override
	public CommonResult<User> getUserDetail(String bsId, String openId) {
		return wrapperSdkResult((getHttpClient()).getUserDetail(bsId, openId).request());
	}

	@Override
	public CommonResult<User> getUserDetailFromWeiXin(String bsId, String openId) {
		return wrapperSdkResult((getHttpClient()).getUserDetailFromWeiXin(bsId, openId).request());
	}

	@Override
	public CommonResult<Void> updateUserInfo(UserEditForm form) {
		return wrapperSdkResult((getHttpClient()).updateUserInfo(form).request());
	}

	/**
	 * Like findUserPage, this uses a UserSearchForm with pageNo and pageSize forwarded unchecked,
	 * but it goes to a separate client method.
	 */
	@Override
	public CommonResult<Page<User>> findUserBlackPage(UserSearchForm form,
			int pageNo, int pageSize) {
		return wrapperSdkResult((getHttpClient()).findUserBlackPage(form, pageNo, pageSize).request());
	}

	@Override
	public CommonResult<Void> syncUserBlackList(String bsId) {
		return wrapperSdkResult((getHttpClient()).syncUserBlackList(bsId).request());
	}

	/**
	 * The openIds list passes through unchanged, as it does in removeUserFromBlackList.
	 */
	@Override
	public CommonResult<Void> addUserToBlackList(String bsId,
			List<String> openIds) {
		return wrapperSdkResult((getHttpClient()).addUserToBlackList(bsId, openIds).request());
	}

	@Override
	public CommonResult<Void> removeUserFromBlackList(String bsId,
			List<String> openIds) {
		return wrapperSdkResult((getHttpClient()).removeUserFromBlackList(bsId, openIds).request());
	}

}
