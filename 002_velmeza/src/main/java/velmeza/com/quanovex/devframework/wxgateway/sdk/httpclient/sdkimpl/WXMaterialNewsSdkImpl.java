/*
 * Exposes the news-material operations as a Spring service that forwards each call to a client
 * object fetched when the call is made. Every public method takes the same path: getHttpClient
 * reads the client from the inherited config's client map under httpClientKey, the matching client
 * method builds a call, request() runs it, and the inherited wrapperSdkResult turns the raw
 * outcome into the returned CommonResult. The only state is the fixed key. Arguments pass through
 * unchanged, and anything thrown along the way propagates to the caller.
 */
package velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.sdkimpl;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.wxgateway.sdk.WXMaterialNewsSdk;
import com.quanovex.devframework.wxgateway.sdk.pojo.MaterialCount;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.BaseArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.arg.material.NewsMaterialArg;
import com.quanovex.devframework.wxgateway.sdk.pojo.db.News;

import java.util.List;

import org.springframework.stereotype.Service;

import velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.apis.WXMaterialNewsHttpClient;
import velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.base.BaseSdkImpl;

/**
 * 微信图文素材管理sdk的实现类
 */
@Service(WXMaterialNewsSdkImpl.beanName)
public class WXMaterialNewsSdkImpl extends BaseSdkImpl implements
		WXMaterialNewsSdk {

	public final static String beanName = "velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.sdkimpl.WXMaterialNewsSdkImpl";

	private final String httpClientKey;
	
	public WXMaterialNewsSdkImpl(){
		// Holds the client type's fully qualified name,
		// velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.apis.WXMaterialNewsHttpClient,
		// and the client map must store the client under exactly that string.
		this.httpClientKey = WXMaterialNewsHttpClient.class.getName();
	}
	
	/**
	 * Nothing is cached, so each call uses whatever the map holds at that moment. An entry of
	 * another type fails the cast with a ClassCastException.
	 */
	protected WXMaterialNewsHttpClient getHttpClient(){
		return ((WXMaterialNewsHttpClient)config.getClientMap().get(httpClientKey));
	}
	
	@Override
	public CommonResult<MaterialCount> getMaterialCount(BaseArg form) {
		return wrapperSdkResult(getHttpClient().getMaterialCount(form).request());
	}

	/**
	 * curPage and pageSize are forwarded without any check here, so any range rule is enforced
	 * only past this layer.
	 */
	@Override
	public CommonResult<Page<News>> findNewsPage(NewsMaterialArg.Search form, int curPage, int pageSize){
		return wrapperSdkResult(getHttpClient().findNewsPage(form, curPage, pageSize).request());
	}
	
	@Override
	public CommonResult<List<News>> findNewsList(NewsMaterialArg.Search form, int curPage, int pageSize) {
		return wrapperSdkResult(getHttpClient().findNewsList(form, curPage, pageSize).request());
	}
	
	/**
	 * Differs from the paged overload only in leaving out curPage and pageSize, and it goes to the
	 * matching one-argument client overload.
	 */
	@Override
	public CommonResult<List<News>> findNewsList(NewsMaterialArg.Search form) {
		return wrapperSdkResult(getHttpClient().findNewsList(form).request());
	}

	@Override
	public CommonResult<News> getNews(NewsMaterialArg.Get form) {
		return wrapperSdkResult(getHttpClient().getNews(form).request());
	}

	/**
	 * Java picks between the two syncNews overloads by the argument's static type, Sync or
	 * SyncSingle, and each reaches its own client overload.
	 */
	@Override
	public CommonResult<Void> syncNews(NewsMaterialArg.Sync form) {
		return wrapperSdkResult(getHttpClient().syncNews(form).request());
	}
	
	@Override
	public CommonResult<Void> syncNews(NewsMaterialArg.SyncSingle form) {
		return wrapperSdkResult(getHttpClient().syncNews(form).request());
	}

	@Override
	public CommonResult<String> createNews(NewsMaterialArg.Create form) {
		return wrapperSdkResult(getHttpClient().createNews(form).request());
	}

	@Override
	public CommonResult<String> editNews(NewsMaterialArg.Edit form) {
		return wrapperSdkResult(getHttpClient().editNews(form).request());
	}

	@Override
	public CommonResult<String> uploadNews(NewsMaterialArg.UploadSingle form) {
		return wrapperSdkResult(getHttpClient().uploadNews(form).request());
	}
	
	/**
	 * Pairs with the UploadSingle overload above in the same way, and both return the String
	 * result that the client call produces.
	 */
	@Override
	public CommonResult<String> uploadNews(NewsMaterialArg.Upload form) {
		return wrapperSdkResult(getHttpClient().uploadNews(form).request());
	}

	@Override
	public CommonResult<String> uploadNewsImage(NewsMaterialArg.Material form) {
		return wrapperSdkResult(getHttpClient().uploadNewsImage(form).request());
	}
	
	@Override
	public CommonResult<Void> deleteNews(NewsMaterialArg.Del form) {
		return wrapperSdkResult(getHttpClient().deleteNews(form).request());
	}

}
