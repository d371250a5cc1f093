/*
 * Signs outgoing requests: built with a key, it returns extra URL arguments that the signature
 * helper computes over the request's full parameter list.
 */
package velmeza.com.quanovex.devframework.smsgateway.sdk.httpclient.base;

import com.quanovex.devframework.common.utils.http.DefaultUrlSignatureImpl;
import com.quanovex.devframework.common.utils.http.IUrlSignature;
import com.quanovex.devframework.httpclient.HttpGlobalParamCreator;

import java.util.List;
import java.util.Map;

public class HttpGlobalParam extends HttpGlobalParamCreator {
    IUrlSignature signature;
    private String key;
    public HttpGlobalParam( String key ){
        this.key = key;
        this.signature = new DefaultUrlSignatureImpl( this.key );
    }
    // Adds the signature arguments computed from all request parameters
    @Override
    public List<Map.Entry<String, String>> globalUrlParam(String url, String method, List<Map.Entry<String, String>> allParamList) {
        // The constructor always sets the field, so this branch runs only if code in the same
        // package clears it, and then null is returned.
        if( this.signature == null ){
            return null;
        }
        // The url and method are ignored, so the arguments depend only on the parameter list.
        return this.signature.urlSignatureArgs( allParamList );
    }
}
