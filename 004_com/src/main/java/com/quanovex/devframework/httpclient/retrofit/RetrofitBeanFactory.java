/*
 * Creates Retrofit proxies for interface types, each with its own OkHttpClient built from the
 * factory's current timeouts. If the interface carries @GlobalParamCreator, the creator registered
 * under that name is installed as an interceptor that adds its parameters to every request.
 * Responses go through the Jackson converter and calls through the RxJava adapter. Register
 * creators and set timeouts before createBean, because each call reads the settings at that
 * moment.
 */
package com.quanovex.devframework.httpclient.retrofit;

import com.quanovex.devframework.common.pojo.HttpParamEntry;
import com.quanovex.devframework.common.utils.jackson.ObjectMapper;
import com.quanovex.devframework.httpclient.OkHttpClientBuilder;
import com.quanovex.devframework.httpclient.retrofit.adapter.rxjava.RxJavaCallAdapterFactory;
import com.quanovex.devframework.httpclient.retrofit.annotation.GlobalParamCreator;
import com.quanovex.devframework.httpclient.retrofit.converter.json.JacksonConverterFactory;
import com.quanovex.devframework.httpclient.retrofit.exception.RetrofitBeanException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.IGlobalParamCreator;
import retrofit2.Retrofit;

/**
 * 创建Retrofit接口的实现：接口上@GlobalParamCreator指定的全局参数构造器为每个请求添加参数
 */
public class RetrofitBeanFactory {
    private final Map<String, IGlobalParamCreator> globalParamCreatorMap = new HashMap<>();
    private long readTimeout;
    private long connectionTimeout;

    private RetrofitBeanFactory() {
    }

    public static RetrofitBeanFactory createInstance() {
        return new RetrofitBeanFactory();
    }

    public RetrofitBeanFactory addGlobalParamCreator(String name, IGlobalParamCreator creator) {
        globalParamCreatorMap.put(name, creator);
        return this;
    }

    /**
     * @param milliSeconds 为0时保持OkHttp的默认值
     */
    public RetrofitBeanFactory setReadTimeout(long milliSeconds) {
        // Passed on to OkHttpClientBuilder, which ignores values of 0 or below.
        this.readTimeout = milliSeconds;
        return this;
    }

    /**
     * @param milliSeconds 为0时保持OkHttp的默认值
     */
    public RetrofitBeanFactory setConnectionTimeout(long milliSeconds) {
        this.connectionTimeout = milliSeconds;
        return this;
    }

    /**
     * Each call builds a new OkHttpClient, so beans do not share a connection pool or dispatcher.
     */
    public <T> T createBean(String baseUrl, Class<T> type) {
        OkHttpClient.Builder clientBuilder = new OkHttpClientBuilder()
                .setReadTimeout(readTimeout)
                .setConnectionTimeout(connectionTimeout)
                .build()
                .newBuilder();
        // Only annotations on the interface itself are read. A name with no registered creator
        // fails here, at creation time, not when a request is made.
        GlobalParamCreator annotation = type.getAnnotation(GlobalParamCreator.class);
        if (annotation != null) {
            IGlobalParamCreator creator = globalParamCreatorMap.get(annotation.value());
            if (creator == null) {
                throw new RetrofitBeanException(String.format("未找到全局参数构造器：%s", annotation.value()));
            }
            clientBuilder.addInterceptor(new GlobalParamInterceptor(creator));
        }
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        ObjectMapper mapper = new ObjectMapper();
        mapper.setIgnoreUnknownProperties(true);
        // A null body encryptor means response bodies are parsed without decryption.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(clientBuilder.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(JacksonConverterFactory.create(mapper, null))
                .build()
                .create(type);
    }

    /**
     * 与HttpClient相同的规则：表单请求先取字段参数，再取url参数，最后取header参数；
     * 名称为空或值为null的参数被跳过
     */
    static final class GlobalParamInterceptor implements Interceptor {
        private final IGlobalParamCreator creator;

        GlobalParamInterceptor(IGlobalParamCreator creator) {
            this.creator = creator;
        }

        /**
         * A null list adds nothing. Only the key is checked for emptiness, so an empty-string
         * value is still passed on.
         */
        private static void each(List<Map.Entry<String, String>> params, BiConsumer<String, String> consumer) {
            if (params == null) {
                return;
            }
            for (Map.Entry<String, String> param : params) {
                if (param.getKey() != null && !param.getKey().isEmpty() && param.getValue() != null) {
                    consumer.accept(param.getKey(), param.getValue());
                }
            }
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String method = request.method();
            // Gathers the query parameters and then the form parameters and passes them to every
            // hook. Each hook sees the request's existing parameters but not those added by
            // earlier hooks.
            List<Map.Entry<String, String>> allParams = new ArrayList<>();
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            for (int i = 0; i < request.url().querySize(); i++) {
                allParams.add(new HttpParamEntry(request.url().queryParameterName(i), request.url().queryParameterValue(i)));
            }
            Request.Builder builder = request.newBuilder();
            // Only FormBody requests are rebuilt. Other bodies, such as JSON, keep their content
            // and get only URL and header parameters.
            if (request.body() instanceof FormBody) {
                FormBody form = (FormBody) request.body();
                // The form is copied into a new builder because FormBody has no way to add fields.
                // Existing fields keep their order, and new fields follow them.
                FormBody.Builder formBuilder = new FormBody.Builder();
                for (int i = 0; i < form.size(); i++) {
                    allParams.add(new HttpParamEntry(form.name(i), form.value(i)));
                    formBuilder.add(form.name(i), form.value(i));
                }
                each(creator.globalFieldParam(request.url().toString(), method, allParams), formBuilder::add);
                // Reattaches the rebuilt body under the original HTTP method.
                builder.method(method, formBuilder.build());
            }
            // URL parameters are added even to form requests, and this hook gets the original URL
            // string without the added query parameters.
            each(creator.globalUrlParam(request.url().toString(), method, allParams), urlBuilder::addQueryParameter);
            HttpUrl url = urlBuilder.build();
            // The header hook gets the URL with the added query parameters, e.g. /a?x=1 plus a
            // global t=2 is passed as /a?x=1&t=2.
            each(creator.globalHeaderParam(url.toString(), method, allParams), builder::addHeader);
            // builder was created from the original request, so it must be pointed at the rebuilt
            // URL explicitly.
            return chain.proceed(builder.url(url).build());
        }
    }
}
