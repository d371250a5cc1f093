/*
 * Implements DictionarySdk by forwarding each call to the DictionaryHttpClient found in the
 * config's client map. Each method sends one request synchronously and returns the outcome through
 * wrapperSdkResult. A failed request or an empty body becomes a failure CommonResult instead of an
 * exception or null.
 */
package velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.sdkimpl.common;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.webplatform.sdk.common.DictionarySdk;
import com.quanovex.devframework.webplatform.sdk.common.arg.DictionaryArg;
import com.quanovex.devframework.webplatform.sdk.common.pojo.Dictionary;

import java.util.List;

import org.springframework.stereotype.Service;

import velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.apis.common.DictionaryHttpClient;
import velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.base.BaseSdkImpl;

@Service(DictionarySdkImpl.beanName)
public class DictionarySdkImpl extends BaseSdkImpl implements DictionarySdk
{

	/**
	 * The fully qualified class name is the Spring bean name, so the bean can be chosen by name.
	 */
	public static final String beanName = "velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.sdkimpl.common.DictionarySdkImpl";


	/**
	 * The fully qualified interface name, used as the key into the client map.
	 */
	private final String httpClientKey = DictionaryHttpClient.class.getName();

	/**
	 * Casts whatever the client map holds under httpClientKey. A wrong type there throws
	 * ClassCastException, and a missing entry gives NullPointerException when the result is used.
	 */
	protected DictionaryHttpClient getHttpClient()
	{
		return (DictionaryHttpClient)config.getClientMap().get(httpClientKey);
	}

	@Override
	public CommonResult<List<Dictionary>> findDictionaryList(DictionaryArg.Search form)
	{
		return wrapperSdkResult(getHttpClient().findDictionaryList(form).request());
	}

	@Override
	public CommonResult<Dictionary> getDictionary(DictionaryArg.Get form)
	{
		return wrapperSdkResult(getHttpClient().getDictionary(form).request());
	}

	@Override
	public CommonResult<Void> deleteDictionary(DictionaryArg.Del form)
	{
		return wrapperSdkResult(getHttpClient().deleteDictionary(form).request());
	}

	@Override
	public CommonResult<Long> addDictionary(DictionaryArg.Add form)
	{
		// Returns a Long from the service rather than Void, unlike the other write methods here.
		return wrapperSdkResult(getHttpClient().addDictionary(form).request());
	}

	@Override
	public CommonResult<Void> editDictionary(DictionaryArg.Edit form)
	{
		return wrapperSdkResult(getHttpClient().editDictionary(form).request());
	}

	@Override
	public CommonResult<Void> moveDictionary(DictionaryArg.Move form)
	{
		return wrapperSdkResult(getHttpClient().moveDictionary(form).request());
	}

	@Override
	public CommonResult<Void> sortDictionaryDesc(DictionaryArg.Sort form)
	{
		return wrapperSdkResult(getHttpClient().sortDictionaryDesc(form).request());
	}

	@Override
	public CommonResult<Void> changeDictionaryStatus(DictionaryArg.Status form)
	{
		return wrapperSdkResult(getHttpClient().changeDictionaryStatus(form).request());
	}
}
