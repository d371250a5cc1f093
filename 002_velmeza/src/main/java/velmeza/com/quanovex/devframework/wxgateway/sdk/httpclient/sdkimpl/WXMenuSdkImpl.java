/*
 * Provides menu management as a Spring service by relaying each call to a client object taken from
 * a shared map. Each method fetches the client through getHttpClient with httpClientKey, calls the
 * client method of the same name, runs it with request(), and passes the outcome to the inherited
 * wrapperSdkResult, which builds the CommonResult. bsId and the ids are relayed as given.
 */
package velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.sdkimpl;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.wxgateway.sdk.WXMenuSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.MenuForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.MenuSearchForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Menu;

import java.util.List;

import org.springframework.stereotype.Service;

import velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.apis.WXMenuHttpClient;
import velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.base.BaseSdkImpl;

/**
 * 微信菜单管理sdk的实现类
 */
@Service(WXMenuSdkImpl.beanName)
public class WXMenuSdkImpl extends BaseSdkImpl implements
		WXMenuSdk {

	public final static String beanName = "velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.sdkimpl.WXMenuSdkImpl";

	private final String httpClientKey;

	public WXMenuSdkImpl() {
		// The client must sit in the map under WXMenuHttpClient's fully qualified name.
		this.httpClientKey = WXMenuHttpClient.class.getName();
	}

	/**
	 * Looked up on every call without caching, and the cast fails with a ClassCastException if the
	 * entry is of another type.
	 */
	protected WXMenuHttpClient getHttpClient() {
		return ((WXMenuHttpClient) config.getClientMap().get(httpClientKey));
	}

	/**
	 * The ids array is forwarded as given, so neither null nor duplicates are filtered here.
	 */
	@Override
	public CommonResult<Void> publishMenu(String bsId, Long[] ids) {
		return wrapperSdkResult(getHttpClient().publishMenu(bsId, ids).request());
	}

	@Override
	public CommonResult<Void> destroyMenu(String bsId) {
		return wrapperSdkResult(getHttpClient().destroyMenu(bsId).request());
	}

	@Override
	public CommonResult<Void> addMenu(MenuForm form) {
		return wrapperSdkResult(getHttpClient().addMenu(form).request());
	}

	@Override
	public CommonResult<Void> updateMenu(MenuForm form) {
		return wrapperSdkResult(getHttpClient().updateMenu(form).request());
	}

	/**
	 * gouupId is passed to the client in the third position, unchanged.
	 */
	@Override
	public CommonResult<Void> changeMenuItemGroup(String bsId, long id, long gouupId) {
		return wrapperSdkResult(getHttpClient().changeMenuItemGroup(bsId, id, gouupId).request());
	}

	@Override
	public CommonResult<Void> deleteMenu(String bsId, long id) {
		return wrapperSdkResult(getHttpClient().deleteMenu(bsId, id).request());
	}
	

	/**
	 * The caller's array order is exactly what reaches the client, because nothing is sorted or
	 * copied here.
	 */
	@Override
	public CommonResult<Void> sortMenuAsc(String bsId, Long[] ids) {
		return wrapperSdkResult(getHttpClient().sortMenuAsc(bsId, ids).request());
	}

	@Override
	public CommonResult<List<Menu>> findMenuList(MenuSearchForm form) {
		return wrapperSdkResult(getHttpClient().findMenuList(form).request());
	}

	@Override
	public CommonResult<Menu> getMenu(String bsId, long id) {
		return wrapperSdkResult(getHttpClient().getMenu(bsId, id).request());
	}

}
