/*
 * HTTP client for the resource service. Uploads post to url plus a relative path, multipart for
 * image, file and user photo and JSON for text, and unwrap the CommonResult the service answers
 * with through upload and wrapperSdkResult. Reads go through download, which returns the raw body
 * and treats a JSON reply as the service's failure result. setUrl must be given the root with its
 * trailing slash before any request, since paths are appended to it directly.
 */
package com.quanovex.devframework.resource.sdk.httpclient;

import com.quanovex.devframework.common.pojo.CommonResult;
import com.quanovex.devframework.common.utils.JsonUtils;
import com.quanovex.devframework.httpclient.HttpClient;
import com.quanovex.devframework.httpclient.HttpResult;
import com.quanovex.devframework.resource.sdk.ResourceSdk;
import com.quanovex.devframework.resource.sdk.pojo.Resource;
import com.quanovex.devframework.resource.sdk.pojo.ResourceForm;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 内容资源服务的http客户端：url为资源服务根地址，以/结尾（如 http://localhost:8083/）
 */
public class ResourceSdkImpl implements ResourceSdk {

    /**
     * Root address joined to relative paths with plain concatenation; without the trailing slash,
     * "text" would run into the root's last path segment.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public ResourceSdkImpl setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public CommonResult<Resource> uploadImage(ResourceForm.UploadImage par) {
        return upload("image", par);
    }

    @Override
    public CommonResult<Resource> uploadFile(ResourceForm.UploadFile par) {
        return upload("file", par);
    }

    @Override
    public CommonResult<Resource> uploadText(ResourceForm.UploadText par) {
        // The trailing {} makes an anonymous subclass of Request, which keeps
        // CommonResult<Resource> as its generic type at runtime.
        return wrapperSdkResult(HttpClient.getInstance().new Request<CommonResult<Resource>>() {}
                .post().setContextType(HttpClient.ContextType.JSON).setBody(par).request(url + "text"));
    }

    @Override
    public CommonResult<String> getText(String path) {
        CommonResult<ResponseBody> result = download(path, null);
        if (result.isNotSuccess()) {
            return CommonResult.returnFailsWrapper(result.getMessage());
        }
        try {
            // string() reads the whole body as text and consumes it, so the body cannot be read a
            // second time.
            return CommonResult.returnSuccessWrapper(result.getData().string());
        } catch (IOException e) {
            return CommonResult.returnFailsWrapper("读取文本失败");
        }
    }

    @Override
    public CommonResult uploadUserPhoto(ResourceForm.UploadUserPhoto par) {
        // The user id is part of the path, so each user has one photo address and a new upload
        // replaces the old photo.
        return upload("user/photo/" + par.getUserId(), par);
    }

    @Override
    public CommonResult<ResponseBody> getUserPhoto(ResourceForm.GetUserPhoto par) {
        // scale, such as 20x20, is sent as a query argument; the test gets the original photo when
        // no scale is set.
        return download("user/photo/" + par.getUserId(), par.getScale());
    }

    private CommonResult<Resource> upload(String path, Object form) {
        return wrapperSdkResult(HttpClient.getInstance().new Request<CommonResult<Resource>>() {}
                .post().setContextType(HttpClient.ContextType.MULTIPART_FORM_DATA).setBody(form).request(url + path));
    }

    /**
     * 读取资源包体；服务以json返回的是失败结果
     */
    private CommonResult<ResponseBody> download(String path, String scale) {
        // setReturnResponse(true) keeps the raw response so the body is handed back instead of
        // being decoded as JSON.
        HttpResult<Response> result = HttpClient.getInstance().new Request<Response>()
                .get().setUrlArg("scale", scale).setReturnResponse(true).request(url + path);
        if (!result.isSuccessful()) {
            return CommonResult.returnFailsWrapper(result.getError());
        }
        ResponseBody body = result.getResponseBody();
        MediaType type = body.contentType();
        // A missing content type or any subtype other than json counts as resource content;
        // image/png or text/html comes back as the body, while application/json is read as the
        // service's result.
        if (type == null || !"json".equals(type.subtype())) {
            return CommonResult.returnSuccessWrapper(body);
        }
        try {
            // The service's own CommonResult is returned as is, so a missing text yields the
            // service's not-found message rather than a generic one.
            return JsonUtils.parseJson(body.string(), CommonResult.class);
        } catch (IOException e) {
            return CommonResult.returnFailsWrapper("读取资源失败");
        }
    }

    /**
     * 请求失败或无返回数据时，返回失败结果
     */
    private static <T> CommonResult<T> wrapperSdkResult(HttpResult<CommonResult<T>> httpResult) {
        // Transport failures become a failed result carrying the client's error text, such as the
        // connection error the test gets from port 1.
        if (!httpResult.isSuccessful()) {
            return CommonResult.returnFailsWrapper(httpResult.getError());
        }
        // A successful call whose decoded result is null still yields a failure, so callers never
        // receive a null result.
        if (httpResult.getResult() == null) {
            return CommonResult.returnFailsWrapper("服务返回数据错误");
        }
        return httpResult.getResult();
    }
}
