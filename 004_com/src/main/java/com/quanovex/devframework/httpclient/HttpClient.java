/*
 * Sends HTTP requests through OkHttp and turns each reply into an HttpResult. The singleton holds
 * process-wide defaults in static fields: the OkHttpClient, the global parameter creator, the body
 * encryptor, the default return type and the default content type. Each Request reads these
 * defaults either when it is built or when it is sent. Calling request() checks the URL and builds
 * the query from url args, headers, global parameters and an encoded body, then runs the call and
 * converts the reply. The async variant runs the same path on an RxJava io thread. Non-Map bodies
 * are turned into maps through cached reflective field maps.
 */
package com.quanovex.devframework.httpclient;

import com.fasterxml.jackson.core.type.TypeReference;
import com.quanovex.devframework.common.utils.JsonUtils;
import com.quanovex.devframework.common.utils.http.IBodyEncrypt;
import com.quanovex.devframework.common.pojo.HttpParamEntry;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.IGlobalParamCreator;
import retrofit2.http.Name;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.schedulers.Schedulers;

public class HttpClient {
    /**
     * Verbs a Request can use; getString is the exact token handed to
     * okhttp3.Request.Builder.method.
     */
    public enum Method {
        POST("POST"),
        PUT("PUT"),
        GET("GET"),
        DELETE("DELETE");
        private String method;

        Method(String method) {
            this.method = method;
        }

        public String getString() {
            return method;
        }

    }

    /**
     * Chooses how requestWithBody encodes Map and bean bodies; String, File and byte[] bodies
     * ignore it.
     */
    public enum ContextType {
        STREAM("application/octet-stream"),
        JSON("application/json;charset=utf-8"),
        TEXT("text/plain;charset=utf-8"),
        FORM("application/x-www-form-urlencoded;charset=utf-8"),
        MULTIPART_FORM_DATA("multipart/form-data");
        private String contextType;

        ContextType(String contextType) {
            this.contextType = contextType;
        }

        public String getString() {
            return contextType;
        }

        /**
         * TEXT, JSON and STREAM reuse the cached constants below; FORM and MULTIPART_FORM_DATA are
         * parsed from their string on every call.
         */
        public MediaType getMediaType() {
            switch (this) {
                case TEXT:
                    return CONTEXT_TYPE_TEXT;
                case JSON:
                    return CONTEXT_TYPE_JSON;
                case STREAM:
                    return CONTEXT_TYPE_STREAM;
                default:

                    return MediaType.parse(getString());
            }
        }
    }

    /**
     * These parsed media types are used directly by requestWithBody and addMultipartFormData, so a
     * body's media type comes from here, not from the request's ContextType.
     */
    private static final MediaType CONTEXT_TYPE_STREAM = MediaType.parse("application/octet-stream");
    private static final MediaType CONTEXT_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType CONTEXT_TYPE_TEXT = MediaType.parse("text/plain;charset=utf-8");

    static Logger logger = LoggerFactory.getLogger(HttpClient.class);
    /**
     * The single instance, created lazily by getInstance; Request is a non-static inner class, so
     * a Request needs this instance to exist.
     */
    private static HttpClient httpClient;
    /**
     * Cache of field maps keyed by class name, filled by getBeanMap under a lock on this map.
     */
    private static final Map<String, BeanMap> beanHandlerMap = new HashMap<>();

    /**
     * 默认配置的OkHttpClient
     */
    private static OkHttpClient gOkHttpClient;
    /**
     * 全局参数构造器
     */
    private static IGlobalParamCreator gGlobalParamCreator;
    /**
     * 请求包体加解密操作接口
     */
    private static IBodyEncrypt gBodyEncrypt;
    /**
     * 默认返回类型
     */
    private static Class<?> gReturnType;
    /**
     * 默认包体转换格式
     */
    private static ContextType gContextType;

    /**
     * Double-checked creation: the constructor, and so the reset of the global defaults, runs only
     * on the first call, and later calls return the same object.
     */
    public static HttpClient getInstance() {

        if (httpClient == null) {
            synchronized (HttpClient.class) {
                if (httpClient == null) {
                    httpClient = new HttpClient();
                }
            }
        }
        return httpClient;
    }

    /**
     * Sets the starting defaults: plain String results, form encoding, and an OkHttpClient with
     * OkHttpClientBuilder's settings; setters and Builder.build replace them afterwards.
     */
    private HttpClient() {
        gReturnType = String.class;
        gContextType = ContextType.FORM;
        gOkHttpClient = new OkHttpClientBuilder().build();
    }

    /**
     * Each Builder starts from the global client as it is at this call.
     */
    public Builder newBuilder() {
        return new Builder();
    }

    /**
     * The timeout getters read the current global client, so they change after each Builder.build.
     */
    public int getReadTimeout() {
        return gOkHttpClient.readTimeoutMillis();
    }

    public int getWriteTimeout() {
        return gOkHttpClient.writeTimeoutMillis();
    }

    public int getConnectionTimeout() {
        return gOkHttpClient.connectTimeoutMillis();
    }

    /**
     * 设置全局参数构造器
     */
    public HttpClient setGlobalParamCreator(IGlobalParamCreator globalParamCreator) {
        // Used by every Request that has no creator of its own and has not turned global
        // parameters off.
        gGlobalParamCreator = globalParamCreator;
        return this;
    }

    /**
     * 设置全局解密实现类
     */
    public HttpClient setBodyEncrypt(IBodyEncrypt bodyEncrypt) {
        gBodyEncrypt = bodyEncrypt;
        return this;
    }

    /**
     * 设置全局默认返回类型
     */
    public HttpClient setReturnType(Class<?> returnType) {
        // A null argument restores the String default instead of leaving the field null, so
        // getReturnType never falls through to null from here.
        if (returnType == null) {
            returnType = String.class;
        }
        gReturnType = returnType;
        return this;
    }

    public HttpClient setContextType(ContextType contextType) {
        // A null argument restores form encoding, which keeps the switch statements on
        // getContextType() away from a null.
        if (contextType == null) {
            contextType = ContextType.FORM;
        }
        gContextType = contextType;
        return this;
    }

    public IBodyEncrypt getBodyEncrypt() {
        return gBodyEncrypt;
    }

    public IGlobalParamCreator getGlobalParamCreator() {
        return gGlobalParamCreator;
    }

    /**
     * Collects client settings on top of the global client; nothing changes until build. Requests
     * already constructed keep the client they captured in their constructor.
     */
    public final class Builder {
        private OkHttpClientBuilder builder = new OkHttpClientBuilder(gOkHttpClient);

        private Builder() {
        }

        /**
         * Swaps the global client under the class lock and returns the existing singleton rather
         * than a new HttpClient.
         */
        public HttpClient build() {
            synchronized (HttpClient.class) {
                gOkHttpClient = builder.build();
            }
            return httpClient;
        }

        public Builder setReadTimeout(long milliSeconds) {
            // This setter and those that follow only forward to OkHttpClientBuilder and return
            // this for chaining.
            this.builder.setReadTimeout(milliSeconds);
            return this;
        }

        public Builder setWriteTimeout(int milliSeconds) {
            this.builder.setWriteTimeout(milliSeconds);
            return this;
        }

        public Builder setConnectionTimeout(int milliSeconds) {
            this.builder.setConnectionTimeout(milliSeconds);
            return this;
        }

        public Builder setTrustAllHosts(Boolean trustAllHosts) {
            this.builder.setTrustAllHosts(trustAllHosts);
            return this;
        }

        public Builder setTrustCertPaths(String... cers) {
            this.builder.setTrustCertPaths(cers);
            return this;
        }

        public Builder setTrustRfcs(String... rfcs) {
            this.builder.setTrustRfcs(rfcs);
            return this;
        }

        public Builder setTrustInputStream(InputStream... certificates) {
            this.builder.setTrustInputStream(certificates);
            return this;
        }

        public Builder enableHostnameVerifier(boolean enable) {
            this.builder.enableHostnameVerifier(enable);
            return this;
        }


        public Builder setKeyStore(String path, KeyStoreType type, String pwd) {
            this.builder.setKeyStore(path, type, pwd);
            return this;
        }

        public Builder setKeyStore(String path, String pwd) {
            this.builder.setKeyStore(path, pwd);
            return this;
        }

    }

    /**
     * One HTTP call with its own settings; unset settings fall back to the HttpClient statics when
     * they are read. Subclass anonymously, as new Request<Foo>(){}, to have R's type used as the
     * return type.
     */
    public class Request<R> {
        /**
         * Name/value pairs taken from url args and form fields, passed to the global parameter
         * creator; cleared at the start of each send.
         */
        private List<Map.Entry<String, String>> allParams = new ArrayList<>();
        private Object target;
        private Object body;
        private Type returnType;
        private boolean returnResponse;
        private String rawUrl;
        private Method method;
        private Map<String, String> headers;
        private Map<String, Object> urlArgs;
        private ContextType contextType;
        private OkHttpClient okHttpClient;
        private boolean enableGlobalParam;
        private IBodyEncrypt bodyEncrypt;
        private boolean enableBodyEncrypt;
        private IHttpClientHandler handler;
        private IGlobalParamCreator globalParamCreator;
        /**
         * The form builder and the URL builder are replaced during each send, so their contents
         * are never carried over from one send to the next.
         */
        private FormBody.Builder formBuilder;
        private MultipartBody.Builder multipartBuilder;
        private HttpUrl.Builder urlBuilder;

        public Request() {
            // Captures the global client now, so a later HttpClient.Builder.build does not affect
            // this request.
            this.okHttpClient = gOkHttpClient;
            this.enableGlobalParam = true;
            this.enableBodyEncrypt = true;
            this.method = Method.GET;

            this.headers = new HashMap<>();
            this.urlArgs = new HashMap<>();
            this.formBuilder = new FormBody.Builder();
            this.multipartBuilder = new MultipartBody.Builder();
            // For new Request<User>(){} the superclass is Request<User>, a ParameterizedType, so
            // returnType becomes User. For a plain new Request<User>() the superclass is Object, a
            // Class, so returnType stays null and getReturnType uses the global default.
            Type superclass = getClass().getGenericSuperclass();
            if (superclass instanceof Class) {
                return;
            }
            this.returnType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }

        /**
         * Used by Request.Builder.build. The headers and urlArgs maps are the same objects as in
         * the source, so setHeader or setUrlArg on either request changes both.
         */
        private Request(OkHttpClient okHttpClient, Request<R> request) {
            this.target = request.target;
            this.body = request.body;
            this.returnType = request.returnType;
            this.returnResponse = request.returnResponse;
            this.rawUrl = request.rawUrl;
            this.method = request.method;
            this.headers = request.headers;
            this.urlArgs = request.urlArgs;
            this.contextType = request.contextType;
            this.okHttpClient = okHttpClient;
            this.enableGlobalParam = request.enableGlobalParam;
            this.bodyEncrypt = request.bodyEncrypt;
            this.enableBodyEncrypt = request.enableBodyEncrypt;
            this.handler = request.handler;
            this.globalParamCreator = request.globalParamCreator;
            this.formBuilder = new FormBody.Builder();
        }

        public final Builder newBuilder() {
            return new Builder(this);
        }

        /**
         * 设置局部全局参数设置构造器
         */
        public final Request<R> setGlobalParamCreator(IGlobalParamCreator globalParamCreator) {
            this.globalParamCreator = globalParamCreator;
            return this;
        }

        /**
         * 设置局部解密实现类
         */
        public final Request<R> setBodyEncrypt(IBodyEncrypt bodyEncrypt) {
            this.bodyEncrypt = bodyEncrypt;
            return this;
        }

        public final Request<R> post() {
            this.method = Method.POST;
            return this;
        }

        public final Request<R> get() {
            this.method = Method.GET;
            return this;
        }

        public final Request<R> put() {
            this.method = Method.PUT;
            return this;
        }

        /**
         * Case-insensitive: "Post" selects POST, while a blank string or an unknown verb such as
         * "patch" leaves the current method in place.
         */
        public final Request<R> method(String method) {
            if (StringUtils.isBlank(method)) {
                return this;
            }
            method = method.toLowerCase();
            switch (method) {
                case "get":
                    this.method = Method.GET;
                    break;
                case "post":
                    this.method = Method.POST;
                    break;
                case "put":
                    this.method = Method.PUT;
                    break;
                case "delete":
                    this.method = Method.DELETE;
                    break;
                default:
                    break;
            }
            return this;
        }

        public final Request<R> delete() {
            this.method = Method.DELETE;
            return this;
        }

        public final Request<R> setBody(Object body) {
            // The runtime type picks the encoding in requestWithBody: String, File, byte[], Map or
            // any other object.
            this.body = body;
            return this;
        }

        public final Request<R> setUrl(String url) {
            this.rawUrl = url;
            return this;
        }

        /**
         * 覆盖式设置Headers里的参数
         */
        public final Request<R> setHeaders(Map<String, String> headers) {
            // Merges into the existing map, so a name already present gets the new value and other
            // names stay.
            this.headers.putAll(headers);
            return this;
        }

        public final Request<R> setHeader(String name, String value) {
            this.headers.put(name, value);
            return this;
        }

        /**
         * 覆盖式设置Url里的参数
         */
        public final Request<R> setUrlArgs(Map<String, Object> urlArgs) {
            this.urlArgs.putAll(urlArgs);
            return this;
        }

        public final Request<R> setUrlArg(String name, String value) {
            this.urlArgs.put(name, value);
            return this;
        }

        public final Request<R> setReturnType(Class<?> returnType) {
            // Response.class also turns on returnResponse, and a later call with another class
            // does not turn it off.
            this.returnType = returnType;
            if (returnType == Response.class) {
                this.returnResponse = true;
            }
            return this;
        }

        public final Request<R> setReturnType(Type type) {
            // Takes generic types such as a ParameterizedType; unlike the Class overload it never
            // touches returnResponse.
            this.returnType = type;
            return this;
        }

        public final Request<R> setReturnResponse(boolean returnResponse) {
            this.returnResponse = returnResponse;
            return this;
        }

        public final Request<R> setContextType(ContextType contextType) {
            this.contextType = contextType;
            return this;
        }

        /**
         * 是否启动全局参数构造器，默认为启用状态
         */
        public final Request<R> setEnableGlobalParam(boolean enableGlobalParam) {
            this.enableGlobalParam = enableGlobalParam;
            return this;
        }

        public final Request<R> setEnableBodyEncrypt(boolean enableBodyEncrypt) {
            this.enableBodyEncrypt = enableBodyEncrypt;
            return this;
        }

        public final boolean isReturnResponse() {
            return returnResponse;
        }

        /**
         * 获取全局参数构造器
         */
        public final IGlobalParamCreator getEnableGlobalParamCreator() {
            // Returns null when disabled; otherwise the request's own creator is used over the
            // global one.
            if (!enableGlobalParam) {
                return null;
            }
            return globalParamCreator == null ? gGlobalParamCreator : globalParamCreator;
        }

        public final IGlobalParamCreator getGlobalParamCreator() {
            return globalParamCreator;
        }

        public final IBodyEncrypt getBodyEncrypt() {
            // Same rule as for global parameters: disabled gives null, then the local encryptor,
            // then the global one.
            if (!enableBodyEncrypt) {
                return null;
            }
            return bodyEncrypt == null ? gBodyEncrypt : bodyEncrypt;
        }

        public final ContextType getContextType() {
            // The global default is read at call time, so a change through
            // HttpClient.setContextType affects requests that have not set their own type.
            if (contextType == null) {
                return gContextType;
            }
            return contextType;
        }

        public final Method getMethod() {
            return method;
        }

        public final Map<String, String> getHeaders() {
            return headers;
        }

        public final String getHeader(String name) {
            return headers.get(name);
        }

        public final Map<String, Object> getUrlArgs() {
            return urlArgs;
        }

        public final Object getUrlArg(String name) {
            return urlArgs.get(name);
        }

        public final Object getBody() {
            return body;
        }

        public final Type getReturnType() {
            // Order of precedence: returnResponse wins, then the request's own type, then the
            // global default.
            if (returnResponse) {
                return Response.class;
            }
            if (returnType == null) {
                return gReturnType;
            }
            return returnType;
        }

        public final String getRawUrl() {
            return rawUrl;
        }

        public final String getUrl() {
            // Before the first send this is the raw URL; afterwards it includes the url args and
            // global URL parameters that were added during the send.
            if (urlBuilder == null) {
                return rawUrl;
            }
            return urlBuilder.toString();
        }

        public final Object getTarget() {
            return target;
        }

        public final IHttpClientHandler getHandler() {
            return handler;
        }

        /**
         * 请求接口
         */
        public final HttpResult<R> request(String url) {
            setUrl(url);
            return request();
        }

        /**
         * 请求接口
         */
        public final HttpResult<R> request() {
            if (StringUtils.isBlank(rawUrl)) {
                return new HttpResult.Builder<R>().setError("url地址错误").build();
            }
            String tmpUrl = rawUrl.toLowerCase();
            if (!tmpUrl.startsWith("http://") && !tmpUrl.startsWith("https://")) {
                return new HttpResult.Builder<R>().setError("url地址错误").build();
            }
            switch (method) {
                case GET:
                case DELETE:
                    return requestNoBody();
                default:
                    // A POST or PUT with no body goes the no-body route, which sends an empty
                    // body.
                    if (body == null) {
                        return requestNoBody();
                    }
                    return requestWithBody();
            }
        }

        /**
         * 异步请求接口
         *
         * @param url     请求url
         * @param target  回调时原样传回的对象
         * @param handler 回调接口类
         */
        public final Future<HttpResult<R>> request(String url, Object target, IHttpClientHandler handler) {
            setUrl(url);
            return request(target, handler);
        }

        /**
         * 异步请求接口
         *
         * @param target  回调时原样传回的对象
         * @param handler 回调接口类
         */
        public final Future<HttpResult<R>> request(Object target, IHttpClientHandler handler) {
            // The FutureTask wraps the blocking request(). It is run inside the Rx map on an io
            // thread, so future.get() there returns at once; an exception thrown by request()
            // comes back as an error result. The handler is then called on that same thread, with
            // target passed back unchanged, and the returned Future lets callers block until the
            // same run completes.
            FutureTask<HttpResult<R>> future = new FutureTask<>(() -> request());
            Observable.just(null).map(o -> {
                future.run();
                HttpResult<R> httpResult;
                try {
                    httpResult = future.get();
                } catch (Exception e) {
                    logger.error("error", e);
                    httpResult = new HttpResult.Builder<R>().setError("Future处理异常").build();
                }
                return httpResult;
            }).subscribeOn(Schedulers.io()).subscribe(result -> {
                HttpResult rHttpResult = (HttpResult) result;
                if (handler != null) {
                    if (rHttpResult.isSuccessful()) {
                        handler.httpClientSuccess(target, rHttpResult);
                    } else {
                        handler.httpClientError(target, rHttpResult);
                    }
                }
            });
            return future;
        }

        /**
         * 处理一个无包体的请求
         *
         * @return 处理结果
         */
        private final HttpResult<R> requestNoBody() {
            // Order matters: the query from url args is built first, then headers, then global
            // parameters, which may add query items and headers, and the URL is built only after
            // that so it includes them.
            allParams.clear();
            createHttpUrl();
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
            addHeader(builder, headers);
            //设置全局参数
            createGlobalParam(builder);
            builder.url(urlBuilder.build());

            RequestBody body = null;
            switch (method) {
                case POST:
                case PUT:
                    // OkHttp does not allow POST or PUT without a body, so these get a zero-length
                    // body; GET and DELETE pass null.
                    body = RequestBody.create(null, new byte[0]);
                    break;
                default:
                    break;
            }
            builder.method(method.getString(), body);
            return requestHttp(builder.build());
        }

        /**
         * 处理一个带包体的请求
         *
         * @return 处理结果
         */
        private final HttpResult<R> requestWithBody() {
            allParams.clear();
            createHttpUrl();

            RequestBody body = null;
            String content = null;
            MediaType mediaType = null;
            ContextType ctype = getContextType();
            boolean isForm = false;
            // String bodies are always sent as text/plain and File and byte[] bodies as
            // octet-stream, whatever the context type. Maps and other objects follow the context
            // type: TEXT gives JSON text under text/plain (Maps only), MULTIPART_FORM_DATA gives
            // parts, FORM gives fields, and any other type gives JSON. Other objects go through
            // getBeanMap first, so their fields become the parts or fields.
            if (this.body instanceof String) {
                content = (String) this.body;
                mediaType = CONTEXT_TYPE_TEXT;
            } else if (this.body instanceof File) {
                body = RequestBody.create(CONTEXT_TYPE_STREAM, (File) this.body);
            } else if (this.body instanceof byte[]) {
                body = RequestBody.create(CONTEXT_TYPE_STREAM, (byte[]) this.body);
            } else if (this.body instanceof Map) {
                switch (ctype) {
                    case TEXT:
                        content = JsonUtils.toJson(this.body);
                        mediaType = CONTEXT_TYPE_TEXT;
                        break;
                    case MULTIPART_FORM_DATA:
                        createMultipartFormDataByMap((Map<String, ?>) this.body);
                        body = multipartBuilder.build();
                        break;
                    case FORM:
                        createFormByMap((Map<String, ?>) this.body);
                        isForm = true;
                        break;
                    default:
                        content = JsonUtils.toJson(this.body);
                        mediaType = CONTEXT_TYPE_JSON;
                        break;
                }
            } else {
                switch (ctype) {
                    case MULTIPART_FORM_DATA:
                        createMultipartFormDataByMap(getBeanMap(this.body));
                        body = multipartBuilder.build();
                        break;
                    case FORM:
                        createFormByMap(getBeanMap(this.body));
                        isForm = true;
                        break;
                    default:
                        content = JsonUtils.toJson(this.body);
                        mediaType = CONTEXT_TYPE_JSON;
                        break;
                }
            }
            // createFormByMap has already filled allParams, so the global creator sees url args
            // plus form fields; with JSON or multipart it sees only url args.
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
            addHeader(builder, headers);
            //设置全局参数
            createGlobalParam(builder);
            if (isForm) {
                // The form is built after createGlobalParam so that global field parameters added
                // to formBuilder are included.
                body = formBuilder.build();
            }
            if (body == null) {
                // Only text and JSON content is encrypted; file, byte, form and multipart bodies
                // go out as built. If encryption throws, the error is logged and content keeps its
                // earlier value.
                if (StringUtils.isNotBlank(content)) {
                    IBodyEncrypt bodyEncrypt = getBodyEncrypt();
                    if (bodyEncrypt != null) {
                        try {
                            content = bodyEncrypt.encryption(content);
                        } catch (Exception e) {
                            logger.error("error", e);
                        }
                    }
                }
                body = RequestBody.create(mediaType, content);
            }
            builder.url(urlBuilder.build());
            builder.method(method.getString(), body);
            return requestHttp(builder.build());
        }

        /**
         * Runs the call synchronously. A status outside 200-299 gives an error result that still
         * carries the status code and the Response. With returnResponse the Response itself
         * becomes the result and the body is not read here. Otherwise rawBodyStr holds the text as
         * received and bodyStr holds it after any decryption.
         */
        private final HttpResult<R> requestHttp(okhttp3.Request request) {
            HttpResult.Builder<R> result = new HttpResult.Builder<R>();
            try {
                Response response = okHttpClient.newCall(request).execute();
                if (response == null) {
                    result.setError("服务器无响应");
                    return result.build();
                }
                result.setStatusCode(response.code());
                result.setResponse(response);
                if (!response.isSuccessful()) {
                    result.setError("服务器未返回200状态码");
                    return result.build();
                }
                result.setResponseBody(response.body());
                if (returnResponse) {
                    result.setError(null);
                    result.setResult((R)response);
                    return result.build();
                }

                String body = response.body().string();
                result.setRawBodyStr(body);
                result.setBodyStr(body);
                IBodyEncrypt encrypt = getBodyEncrypt();
                if (encrypt != null) {
                    try {
                        body = encrypt.decryption(body);
                        result.setBodyStr(body);
                    } catch (Exception e) {
                        logger.error("error", e);
                        result.setError("http解密失败");
                        return result.build();
                    }
                }
                Type type = getReturnType();
                // String or null types return the text as is. A Class goes straight to JsonUtils.
                // Any other Type is wrapped in an anonymous TypeReference whose getType returns
                // it. A blank body with a non-String type leaves the result unset.
                if (type == null || type == String.class) {
                    result.setResult((R)body);
                } else {
                    if (StringUtils.isNotBlank(body)) {
                        if (type instanceof Class) {
                            result.setResult(JsonUtils.parseJson(body, (Class) type));
                        } else if (type instanceof TypeReference) {
                            result.setResult(JsonUtils.parseJson(body, (TypeReference) type));
                        } else {
                            result.setResult(JsonUtils.parseJson(body, new TypeReference<Object>() {
                                @Override
                                public Type getType() {
                                    return type;
                                }
                            }));
                        }
                    }
                }
                result.setError(null);
            } catch (SocketTimeoutException ioe) {
                logger.error("error", ioe);
                result.setError("连接超时");
            } catch (IOException e) {
                logger.error("error", e);
                result.setError("连接异常");
            }
            return result.build();
        }

        private final void createGlobalParam(okhttp3.Request.Builder builder) {
            // The creator receives the URL as built so far, the verb and allParams. Global values
            // are not added to allParams, and the header call sees a URL that already has the
            // global URL parameters. Entries with a null or empty name or a null value are
            // skipped.
            IGlobalParamCreator globalParamCreator = getEnableGlobalParamCreator();
            if (globalParamCreator != null) {

                // Field parameters are asked for only under FORM encoding and are added to
                // formBuilder; in requestNoBody that builder is not sent.
                if (getContextType() == ContextType.FORM) {
                    List<Map.Entry<String, String>> fieldParams = globalParamCreator.globalFieldParam(urlBuilder.toString(), method.getString(), allParams);
                    if (fieldParams != null && !fieldParams.isEmpty()) {
                        for (Map.Entry<String, String> params : fieldParams) {
                            String name = params.getKey();
                            String value = params.getValue();
                            if (name == null || name.isEmpty() || value == null) {
                                continue;
                            }
                            formBuilder.add(name, value);
                        }

                    }

                }
                List<Map.Entry<String, String>> urlParams = globalParamCreator.globalUrlParam(urlBuilder.toString(), method.getString(), allParams);
                if (urlParams != null && !urlParams.isEmpty()) {
                    for (Map.Entry<String, String> params : urlParams) {
                        String name = params.getKey();
                        String value = params.getValue();
                        if (name == null || name.isEmpty() || value == null) {
                            continue;
                        }
                        urlBuilder.addQueryParameter(name, value);
                    }
                }

                List<Map.Entry<String, String>> headerParams = globalParamCreator.globalHeaderParam(urlBuilder.toString(), method.getString(), allParams);
                if (headerParams != null && !headerParams.isEmpty()) {
                    for (Map.Entry<String, String> params : headerParams) {
                        String name = params.getKey();
                        String value = params.getValue();
                        if (name == null || name.isEmpty() || value == null) {
                            continue;
                        }
                        // addHeader appends, so a global header with the same name as one set
                        // through setHeader results in both values being sent.
                        builder.addHeader(name, value);
                    }

                }
            }
        }

        private final void createHttpUrl() {
            // Replaces any URL builder left from an earlier send. Url args are visited in the
            // map's iteration order, which for the HashMap used here is not insertion order. Blank
            // keys, null values, empty lists and empty arrays add nothing.
            urlBuilder = HttpUrl.parse(rawUrl).newBuilder();
            if (urlArgs == null || urlArgs.isEmpty()) {
                return;
            }
            for (String key : urlArgs.keySet()) {
                if (StringUtils.isBlank(key)) {
                    continue;
                }
                Object value = urlArgs.get(key);
                if (value == null) {
                    continue;
                }
                // Lists and arrays repeat the key once per non-null element. For example,
                // tags=[a,null,b] gives ?tags=a&tags=b. Arrays, primitive ones included, are read
                // element by element.
                if (value instanceof List) {
                    List<Object> tmpList = (List<Object>) value;
                    if (tmpList.isEmpty()) {
                        continue;
                    }
                    for (Object o : tmpList) {
                        if (o == null) {
                            continue;
                        }
                        allParams.add(new HttpParamEntry(key, o.toString()));
                        urlBuilder.addQueryParameter(key, o.toString());
                    }
                    continue;
                }
                if (value.getClass().isArray()) {
                    Object[] tempArray = toObjectArray(value);
                    if (tempArray.length == 0) {
                        continue;
                    }
                    for (Object o : tempArray) {
                        if (o != null) {
                            allParams.add(new HttpParamEntry(key, o.toString()));
                            urlBuilder.addQueryParameter(key, o.toString());
                        }
                    }
                    continue;
                }
                // Scalars use toString, so 5 gives ?k=5 and a bean gives whatever its toString
                // returns.
                allParams.add(new HttpParamEntry(key, value.toString()));
                urlBuilder.addQueryParameter(key, value.toString());
            }
        }

        /**
         * Uses header(), which replaces any earlier value of that name. A null value is sent as an
         * empty header rather than dropped, and blank names are skipped.
         */
        private final void addHeader(okhttp3.Request.Builder builder, Map<String, String> headers) {
            if (builder == null || headers == null || headers.isEmpty()) {
                return;
            }

            for (String key : headers.keySet()) {
                if (StringUtils.isBlank(key)) {
                    continue;
                }
                String value = headers.get(key);
                if (value == null) {
                    value = "";
                }
                builder.header(key, value);
            }
        }

        /**
         * A File becomes a file part named after the file with octet-stream type; any other value
         * becomes a text part from toString.
         */
        private final void addMultipartFormData(String name, Object v) {
            if (v == null) {
                return;
            }
            if (v instanceof File) {
                File vf = (File) v;
                multipartBuilder.addFormDataPart(name, vf.getName(), RequestBody.create(CONTEXT_TYPE_STREAM, vf));
            } else {
                multipartBuilder.addFormDataPart(name, v.toString());
            }
        }

        /**
         * A fresh builder is made on each send so that parts never add up across sends;
         * setType(FORM) makes the body multipart/form-data. Lists, arrays and nulls are handled as
         * in createHttpUrl, but unlike form fields these parts are not recorded in allParams.
         */
        private final void createMultipartFormDataByMap(Map<String, ?> args) {
            multipartBuilder = new MultipartBody.Builder();
            if (args == null || args.isEmpty()) {
                return;
            }
            multipartBuilder.setType(MultipartBody.FORM);
            for (String key : args.keySet()) {
                if (StringUtils.isBlank(key)) {
                    continue;
                }
                Object value = args.get(key);
                if (value == null) {
                    continue;
                }
                if (value instanceof List) {
                    List<Object> tmpList = (List<Object>) value;
                    if (tmpList.isEmpty()) {
                        continue;
                    }
                    for (Object o : tmpList) {
                        if (o == null) {
                            continue;
                        }
                        addMultipartFormData(key, o);
                    }
                    continue;
                }
                if (value.getClass().isArray()) {
                    Object[] tempArray = toObjectArray(value);
                    if (tempArray.length == 0) {
                        continue;
                    }
                    for (Object o : tempArray) {
                        if (o != null) {
                            addMultipartFormData(key, o);
                        }
                    }
                    continue;
                }
                addMultipartFormData(key, value);
            }
        }

        /**
         * Each field is also recorded in allParams so the global parameter creator can see it. A
         * fresh builder is made on each send, and global field parameters are appended to it
         * afterwards.
         */
        private final void createFormByMap(Map<String, ?> args) {
            formBuilder = new FormBody.Builder();
            if (args == null || args.isEmpty()) {
                return;
            }
            for (String key : args.keySet()) {
                if (StringUtils.isBlank(key)) {
                    continue;
                }
                Object value = args.get(key);
                if (value == null) {
                    continue;
                }
                if (value instanceof List) {
                    List<Object> tmpList = (List<Object>) value;
                    if (tmpList.isEmpty()) {
                        continue;
                    }
                    for (Object o : tmpList) {
                        if (o == null) {
                            continue;
                        }
                        allParams.add(new HttpParamEntry(key, o.toString()));
                        formBuilder.add(key, o.toString());
                    }
                    continue;
                }
                if (value.getClass().isArray()) {
                    Object[] tempArray = toObjectArray(value);
                    if (tempArray.length == 0) {
                        continue;
                    }
                    for (Object o : tempArray) {
                        if (o != null) {
                            allParams.add(new HttpParamEntry(key, o.toString()));
                            formBuilder.add(key, o.toString());
                        }
                    }
                    continue;
                }
                allParams.add(new HttpParamEntry(key, value.toString()));
                formBuilder.add(key, value.toString());
            }
        }


        /**
         * Produces a copy of the request with its own OkHttpClient, seeded from the global client
         * as it is when the Builder is created, not from the request's own client.
         */
        public final class Builder {
            private Request request;
            private OkHttpClientBuilder builder;

            private Builder(Request request) {
                this.request = request;
                this.builder = new OkHttpClientBuilder(gOkHttpClient);
            }

            public Request build() {
                if (this.request == null) {
                    return null;
                }
                // The copy gets new form and URL state but shares the source's headers and urlArgs
                // maps.
                return new Request(this.builder.build(), this.request);
            }

            public Request<R>.Builder setReadTimeout(long milliSeconds) {
                this.builder.setReadTimeout(milliSeconds);
                return this;
            }

            public Request<R>.Builder setWriteTimeout(int milliSeconds) {
                this.builder.setWriteTimeout(milliSeconds);
                return this;
            }

            public Request<R>.Builder setConnectionTimeout(int milliSeconds) {
                this.builder.setConnectionTimeout(milliSeconds);
                return this;
            }

            public Request<R>.Builder setTrustAllHosts(Boolean trustAllHosts) {
                this.builder.setTrustAllHosts(trustAllHosts);
                return this;
            }

            public Request<R>.Builder setTrustCertPaths(String... cers) {
                this.builder.setTrustCertPaths(cers);
                return this;
            }

            public Request<R>.Builder setTrustRfcs(String... rfcs) {
                this.builder.setTrustRfcs(rfcs);
                return this;
            }

            public Request<R>.Builder setTrustInputStream(InputStream... certificates) {
                this.builder.setTrustInputStream(certificates);
                return this;
            }

            public Request<R>.Builder enableHostnameVerifier(boolean enable) {
                this.builder.enableHostnameVerifier(enable);
                return this;
            }


            public Request<R>.Builder setKeyStore(String path, KeyStoreType type, String pwd) {
                this.builder.setKeyStore(path, type, pwd);
                return this;
            }

            public Request<R>.Builder setKeyStore(String path, String pwd) {
                this.builder.setKeyStore(path, pwd);
                return this;
            }

        }
    }

    static class BeanMap extends HashMap {
        private Object obj;

        public BeanMap(Class<?> type) {
            Field[] fields = type.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                String name = field.getName();
                Name nameAnnotation = field.getAnnotation(Name.class);
                if (nameAnnotation != null) {
                    String newName = nameAnnotation.value();
                    if (newName != null && !newName.isEmpty()) {
                        name = newName;
                    }
                }
                put(name, field);
            }
        }

        public void setObj(Object obj) {
            this.obj = obj;
        }

        public Object getObj() {
            return obj;
        }

        @Override
        public Object get(Object key) {
            // Returns null for an unknown name, an unbound map or an access failure; the form and
            // multipart builders skip nulls, so such fields are left out.
            Field field = (Field) super.get(key);
            if (field == null) {
                return null;
            }
            if (obj == null) {
                return null;
            }

            try {
                return field.get(obj);
            } catch (IllegalAccessException e) {
                logger.error("error", e);
            }
            return null;
        }
    }

    /**
     * Field maps are built once per class name and cached. Each call returns a shallow clone bound
     * to obj, so concurrent bodies of one class share Field objects but not the bound object. The
     * cached template is never bound.
     */
    private static BeanMap getBeanMap(Object obj) {
        if (obj == null) {
            return null;
        }
        String className = obj.getClass().getName();
        BeanMap beanMap = beanHandlerMap.get(className);
        if (beanMap == null) {
            synchronized (beanHandlerMap) {
                beanMap = beanHandlerMap.get(className);
                if (beanMap == null) {
                    beanMap = new BeanMap(obj.getClass());
                    beanHandlerMap.put(className, beanMap);
                }
            }
        }
        BeanMap cloneBeanMap = (BeanMap) beanMap.clone();
        cloneBeanMap.setObj(obj);
        return cloneBeanMap;
    }

    /**
     * Goes through java.lang.reflect.Array so primitive arrays work: int[]{3,4} becomes {Integer
     * 3, Integer 4}, and an empty array gives length 0.
     */
    private static Object[] toObjectArray(Object array) {
        int length = Array.getLength(array);
        Object[] result = new Object[length];
        for (int i = 0; i < length; i++) {
            result[i] = Array.get(array, i);
        }
        return result;
    }
}
