/*
 * Serves QR-code operations as a Spring service by forwarding each call to a client object fetched
 * from the inherited config's client map under httpClientKey. Each method calls the client method
 * of the same name, runs it with request(), and wraps the outcome with the inherited
 * wrapperSdkResult into a CommonResult.
 */
package velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.sdkimpl;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.wxgateway.sdk.WXQRCodeSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.qrcode.QRCodeAddForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.qrcode.QRCodeSearchForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.QRCode;

import org.springframework.stereotype.Service;

import velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.apis.WXQRCodeHttpClient;
import velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.base.BaseSdkImpl;

/**
 * 微信二维码sdk实现类
 */
@Service(WXQRCodeSdkImpl.beanName)
public class WXQRCodeSdkImpl extends BaseSdkImpl implements WXQRCodeSdk {

	public final static String beanName = "velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.sdkimpl.WXQRCodeSdkImpl";
	
	private final String httpClientKey;
	
	public WXQRCodeSdkImpl(){
		// The key is WXQRCodeHttpClient's fully qualified name, and the map must use that exact
		// string.
		this.httpClientKey = WXQRCodeHttpClient.class.getName();
	}
	
	/**
	 * Fetched on each call and cast, so an entry of the wrong type fails with a
	 * ClassCastException.
	 */
	protected WXQRCodeHttpClient getHttpClient(){
		return ((WXQRCodeHttpClient)config.getClientMap().get(httpClientKey));
	}

	@Override
	public CommonResult<Void> createQRCode(QRCodeAddForm form) {
		return wrapperSdkResult((getHttpClient()).createQRCode(form).request());
	}

	@Override
	public CommonResult<Void> deleteQRCode(String bsId, long id) {
		return wrapperSdkResult((getHttpClient()).deleteQRCode(bsId, id).request());
	}

	@Override
	public CommonResult<QRCode> getQRCode(String bsId, long id) {
		return wrapperSdkResult((getHttpClient()).getQRCode(bsId,id).request());
	}

	/**
	 * pageNo and pageSize reach the client unchecked.
	 */
	@Override
	public CommonResult<Page<QRCode>> findQRCodePage(QRCodeSearchForm form,
			int pageNo, int pageSize) {
		return wrapperSdkResult((getHttpClient()).findQRCodePage(form, pageNo, pageSize).request());
	}
	
}
