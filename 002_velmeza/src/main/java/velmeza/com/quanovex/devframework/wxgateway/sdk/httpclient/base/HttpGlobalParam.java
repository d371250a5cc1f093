/*
 * Supplies signature parameters for outgoing requests by handing each request's full parameter
 * list to a URL-signature implementation built from a secret key.
 */
package velmeza.com.quanovex.devframework.wxgateway.sdk.httpclient.base;

import com.quanovex.devframework.common.utils.http.DefaultUrlSignatureImpl;
import com.quanovex.devframework.common.utils.http.IUrlSignature;
import com.quanovex.devframework.httpclient.HttpGlobalParamCreator;

import java.util.List;
import java.util.Map;

public class HttpGlobalParam extends HttpGlobalParamCreator
{
    IUrlSignature signature;//参数签名实现类

    private String key;//签名密钥值

    public HttpGlobalParam(String key)
    {
        this.key = key;
        // The signer is built once, from the key, when the object is constructed, and every later
        // request reuses it.
        signature = new DefaultUrlSignatureImpl(this.key);
    }


    @Override
    public List<Map.Entry<String, String>> globalUrlParam(String url, String method, List<Map.Entry<String, String>> allParamList)
    {
        // With no signer, null is returned and no extra parameters are added; the signature is
        // computed from the parameter list alone.
        if (signature == null)
        {
            return null;
        }

        //由签名实现类根据参数列表生成签名参数
        List<Map.Entry<String, String>> list = signature.urlSignatureArgs(allParamList);
        return list;
    }


}
