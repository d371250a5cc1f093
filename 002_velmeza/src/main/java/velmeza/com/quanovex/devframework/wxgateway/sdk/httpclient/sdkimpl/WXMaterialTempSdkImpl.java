/*
 * Offers the temporary-material operations as a Spring service and hands every call to a client
 * object looked up at call time. For each method, getHttpClient fetches the client from the
 * inherited config's client map by httpClientKey, the client method of the same name builds the
 * call, request() runs it, and the inherited wrapperSdkResult wraps the outcome in a CommonResult.
 * No check or state lives here beyond the fixed key.
 */
package velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.sdkimpl;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.wxgateway.sdk.WXMaterialTempSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.material.TempMaterialArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.Media;

import java.util.List;

import org.springframework.stereotype.Service;

import velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.apis.WXMaterialTempHttpClient;
import velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.base.BaseSdkImpl;

/**
 * 微信临时素材管理
 */
@Service(WXMaterialTempSdkImpl.beanName)
public class WXMaterialTempSdkImpl extends BaseSdkImpl implements
		WXMaterialTempSdk {

	public final static String beanName = "velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.sdkimpl.WXMaterialTempSdkImpl";

	private final String httpClientKey;
	
	public WXMaterialTempSdkImpl(){
		// Becomes
		// velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.apis.WXMaterialTempHttpClient,
		// the key under which the client must be registered in the map.
		this.httpClientKey = WXMaterialTempHttpClient.class.getName();
	}
	
	/**
	 * The client is fetched again on every call and cast, so an entry of the wrong type shows up
	 * as a ClassCastException.
	 */
	protected WXMaterialTempHttpClient getHttpClient(){
		return ((WXMaterialTempHttpClient)config.getClientMap().get(httpClientKey));
	}

	@Override
	public CommonResult<Page<Media>> findTempMaterialPage(TempMaterialArg.Search form,
			int curPage, int pageSize) {
		return wrapperSdkResult((getHttpClient()).findTempMaterialPage(form, curPage, pageSize).request());
	}

	@Override
	public CommonResult<List<Media>> findTempMaterialList(
			TempMaterialArg.Search form, int curPage, int pageSize) {
		return wrapperSdkResult((getHttpClient()).findTempMaterialList(form, curPage, pageSize).request());
	}

	/**
	 * This overload has no paging arguments and goes to the one-argument client overload. The
	 * paged form above forwards curPage and pageSize unchecked.
	 */
	@Override
	public CommonResult<List<Media>> findTempMaterialList(
			TempMaterialArg.Search form) {
		return wrapperSdkResult((getHttpClient()).findTempMaterialList(form).request());
	}

	@Override
	public CommonResult<Media> getTempMaterial(TempMaterialArg.Get form) {
		return wrapperSdkResult((getHttpClient()).getTempMaterial(form).request());
	}

	/**
	 * All four add methods accept the same Upload form type. The kind of material is chosen only
	 * by which method is called, since each reaches its own client method, so a form sent to the
	 * wrong one is not caught here.
	 */
	@Override
	public CommonResult<Media> addTempImage(TempMaterialArg.Upload form) {
		return wrapperSdkResult((getHttpClient()).addTempImage(form).request());
	}

	@Override
	public CommonResult<Media> addTempVoice(TempMaterialArg.Upload form) {
		return wrapperSdkResult((getHttpClient()).addTempVoice(form).request());
	}

	@Override
	public CommonResult<Media> addTempVideo(TempMaterialArg.Upload form) {
		return wrapperSdkResult((getHttpClient()).addTempVideo(form).request());
	}

	@Override
	public CommonResult<Media> addTempThumb(TempMaterialArg.Upload form) {
		return wrapperSdkResult((getHttpClient()).addTempThumb(form).request());
	}

	/**
	 * Returns the String that the client call yields, while downLoadTempMaterial below returns a
	 * Media for its Media form.
	 */
	@Override
	public CommonResult<String> getTempMaterialDownloadUrl(TempMaterialArg.Url form) {
		return wrapperSdkResult((getHttpClient()).getTempMaterialDownloadUrl(form).request());
	}

	@Override
	public CommonResult<Media> downLoadTempMaterial(TempMaterialArg.Media form) {
		return wrapperSdkResult((getHttpClient()).downLoadTempMaterial(form).request());
	}

}
