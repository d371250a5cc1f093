/*
 * Adds signature arguments to each outgoing request's URL. The arguments are computed from all of
 * the request's parameters with a signer built from the given key.
 */
package velmeza.com.quanovex.devframework.webplatform.sdk.httpclient.base;

import com.quanovex.devframework.common.utils.http.DefaultUrlSignatureImpl;
import com.quanovex.devframework.common.utils.http.IUrlSignature;
import com.quanovex.devframework.httpclient.HttpGlobalParamCreator;

import java.util.List;
import java.util.Map;

public class HttpGlobalParam extends HttpGlobalParamCreator
{

    IUrlSignature signature;

    private String key;

    public HttpGlobalParam(String key)
    {
        this.key = key;
        // The signer is built once, in the constructor, and is reused for every request.
        signature = new DefaultUrlSignatureImpl(this.key);
    }

    @Override
    public List<Map.Entry<String, String>> globalUrlParam(String url, String method, List<Map.Entry<String, String>> allParamList)
    {
        // Returns null rather than an empty list if no signer is set. The constructor always sets
        // one unless it throws.
        if (signature == null)
        {
            return null;
        }
        return signature.urlSignatureArgs(allParamList);
    }
}
