/*
 * Makes template-message operations available as a Spring service by passing each call to a client
 * object fetched at call time. getHttpClient reads it from the inherited config's client map by
 * httpClientKey, the client method of the same name builds the call, request() runs it, and the
 * inherited wrapperSdkResult converts the outcome into a CommonResult. The forms are relayed
 * without any check, and the key is the only state.
 */
package velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.sdkimpl;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.wxgateway.sdk.WXTemplateMsgSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.TemplateMsgForm;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.TemplateMsg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.TemplateMsgSend;

import org.springframework.stereotype.Service;

import velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.apis.WXTemplateMsgHttpClient;
import velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.base.BaseSdkImpl;

/**
 * 微信模板消息接口实现类
 */
@Service(WXTemplateMsgSdkImpl.beanName)
public class WXTemplateMsgSdkImpl extends BaseSdkImpl implements WXTemplateMsgSdk {

	public final static String beanName = "velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.sdkimpl.WXTemplateMsgSdkImpl";
	
	private final String httpClientKey;
	
	public WXTemplateMsgSdkImpl(){
		// The client must be registered under WXTemplateMsgHttpClient's fully qualified name.
		this.httpClientKey = WXTemplateMsgHttpClient.class.getName();
	}
	
	/**
	 * Not cached, so each call reads the current map entry, and a wrong type fails the cast with a
	 * ClassCastException.
	 */
	protected WXTemplateMsgHttpClient getHttpClient(){
		return ((WXTemplateMsgHttpClient)config.getClientMap().get(httpClientKey));
	}

	@Override
	public CommonResult<TemplateMsg> getTemplate(TemplateMsgForm.Get form) {
		return wrapperSdkResult((getHttpClient()).getTemplate(form).request());
	}

	@Override
	public CommonResult<Page<TemplateMsg>> findTemplatePage(TemplateMsgForm.Search form,
			int pageNo, int pageSize) {
		return wrapperSdkResult((getHttpClient()).findTemplatePage(form, pageNo, pageSize).request());
	}

	@Override
	public CommonResult<Void> addTemplate(TemplateMsgForm.AddForm form) {
		return wrapperSdkResult((getHttpClient()).addTemplate(form).request());
	}

	@Override
	public CommonResult<Void> updateTemplate(TemplateMsgForm.EditForm form) {
		return wrapperSdkResult((getHttpClient()).updateTemplate(form).request());
	}

	@Override
	public CommonResult<Void> deleteTemplate(TemplateMsgForm.Del form) {
		return wrapperSdkResult((getHttpClient()).deleteTemplate(form).request());
	}

	/**
	 * Unlike the add, update and delete methods, which return Void, this one returns the String
	 * that the client call produces.
	 */
	@Override
	public CommonResult<String> sendTemplateMsg(TemplateMsgForm.Send form) {
		return wrapperSdkResult((getHttpClient()).sendTemplateMsg(form).request());
	}

	/**
	 * The search form and the paging numbers are forwarded as given. Returns a page of
	 * TemplateMsgSend records, not TemplateMsg records.
	 */
	@Override
	public CommonResult<Page<TemplateMsgSend>> findTemplateMsgSendPage(
			TemplateMsgForm.SendMsgSearch msgSearchForm, int pageNo, int pageSize) {
		return wrapperSdkResult((getHttpClient()).findTemplateMsgSendPage(msgSearchForm, pageNo, pageSize).request());
	}

}
