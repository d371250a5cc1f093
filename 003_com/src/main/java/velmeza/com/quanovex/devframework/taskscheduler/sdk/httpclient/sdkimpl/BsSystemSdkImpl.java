/*
 * Implements BsSystemSdk by forwarding each call to the BsSystemHttpClient kept in the client map
 * of the injected HttpClientConfig. Every method sends its form as the request body, runs the
 * returned Call with request(), and passes the HttpResult through wrapperSdkResult. A failed
 * request or an empty reply therefore comes back as a failed CommonResult.
 */
package velmeza.com.quanovex.devframework.taskscheduler.sdk.httpclient.sdkimpl;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.pojo.Page;
import com.quanovex.devframework.taskscheduler.sdk.BsSystemSdk;
import com.quanovex.devframework.taskscheduler.sdk.pojo.BsSystem;
import com.quanovex.devframework.taskscheduler.sdk.pojo.arg.BsSystemArg;

import java.util.List;

import org.springframework.stereotype.Service;

import velmeza.com.quanovex.devframework.taskscheduler.sdk.httpclient.apis.BsSystemHttpClient;
import velmeza.com.quanovex.devframework.taskscheduler.sdk.httpclient.base.BaseSdkImpl;

/**
 * <p>Title: BsSystemSdkImpl ， 项目维护的系统配置sdk实现</p>
 */
@Service(BsSystemSdkImpl.beanName)
public class BsSystemSdkImpl extends BaseSdkImpl implements BsSystemSdk {

	public final static String beanName = "velmeza.com.quanovex.devframework.taskscheduler.sdk.httpclient.sdkimpl.BsSystemSdkImpl";

	private final String httpClientKey = BsSystemHttpClient.class.getName();

	/**
	 * The client is fetched from the map on every call rather than cached, keyed by the
	 * interface's fully qualified name. If the lookup gives null, the method call on it throws
	 * NullPointerException.
	 */
	protected BsSystemHttpClient getHttpClient(){
		return (BsSystemHttpClient)config.getClientMap().get(httpClientKey);
	}

	@Override
	public CommonResult<List<BsSystem>> findBsSystemList(BsSystemArg.Search form) {
		return wrapperSdkResult(getHttpClient().findBsSystemList(form).request());
	}

	@Override
	public CommonResult<List<BsSystem>> findBsSystemList(BsSystemArg.Search form, int curPage, int pageSize) {
		// form is the request body, while curPage and pageSize go as query parameters. This
		// overload posts to findBsSystemList2 and still returns a plain list, unlike
		// findBsSystemPage.
		return wrapperSdkResult(getHttpClient().findBsSystemList(form, curPage, pageSize).request());
	}

	@Override
	public CommonResult<Page<BsSystem>> findBsSystemPage(BsSystemArg.Search form, int curPage, int pageSize) {
		return wrapperSdkResult(getHttpClient().findBsSystemPage(form, curPage, pageSize).request());
	}

	@Override
	public CommonResult<BsSystem> getBsSystem(BsSystemArg.Get form) {
		return wrapperSdkResult(getHttpClient().getBsSystem(form).request());
	}

	@Override
	public CommonResult<Void> addBsSystem(BsSystemArg.Add form) {
		return wrapperSdkResult(getHttpClient().addBsSystem(form).request());
	}

	@Override
	public CommonResult<Void> modifyBsSystem(BsSystemArg.Modify form) {
		return wrapperSdkResult(getHttpClient().modifyBsSystem(form).request());
	}

	@Override
	public CommonResult<Void> delBsSystem(BsSystemArg.Del form) {
		return wrapperSdkResult(getHttpClient().delBsSystem(form).request());
	}

}
