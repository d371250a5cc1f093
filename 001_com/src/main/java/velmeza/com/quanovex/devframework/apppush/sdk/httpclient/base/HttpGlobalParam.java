/*
 * Supplies extra URL parameters for outgoing requests by signing each request's parameter list
 * with the key given at construction.
 */
package velmeza.com.quanovex.devframework.apppush.sdk.httpclient.base;

import com.quanovex.devframework.common.utils.http.DefaultUrlSignatureImpl;
import com.quanovex.devframework.common.utils.http.IUrlSignature;
import com.quanovex.devframework.httpclient.HttpGlobalParamCreator;

import java.util.List;
import java.util.Map;

public class HttpGlobalParam extends HttpGlobalParamCreator {
    IUrlSignature signature;
    private String key;

    public HttpGlobalParam(String key) {
        this.key = key;
        signature = new DefaultUrlSignatureImpl(this.key);
    }

    @Override
    public List<Map.Entry<String, String>> globalUrlParam(String url, String method, List<Map.Entry<String, String>> allParamList) {
        if (signature == null)
            return null;
        return signature.urlSignatureArgs(allParamList);
    }
}
