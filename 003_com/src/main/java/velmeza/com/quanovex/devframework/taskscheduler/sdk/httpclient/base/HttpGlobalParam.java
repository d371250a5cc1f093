/*
 * Supplies extra URL parameters for each request by handing the full parameter list to a
 * DefaultUrlSignatureImpl built from the key given to the constructor.
 */
package velmeza.com.quanovex.devframework.taskscheduler.sdk.httpclient.base;

import com.quanovex.devframework.common.utils.http.DefaultUrlSignatureImpl;
import com.quanovex.devframework.common.utils.http.IUrlSignature;
import com.quanovex.devframework.httpclient.HttpGlobalParamCreator;

import java.util.List;
import java.util.Map;

/**
 * <p>Title: HttpGlobalParam ， 全局请求参数设置器</p>
 */
public class HttpGlobalParam extends HttpGlobalParamCreator {

    /**密钥*/
    private String key;


    IUrlSignature signature;


    public HttpGlobalParam(String key){
        this.key = key;
        signature = new DefaultUrlSignatureImpl(this.key);
    }


    @Override
    public List<Map.Entry<String, String>> globalUrlParam(String url, String method, List<Map.Entry<String, String>> allParamList) {
        // signature is non-final and visible to the package, so it can be reassigned; when it is
        // null, nothing is signed and null is returned.
        if (signature == null) {
            return null;
        }
        return signature.urlSignatureArgs(allParamList);
    }
}
