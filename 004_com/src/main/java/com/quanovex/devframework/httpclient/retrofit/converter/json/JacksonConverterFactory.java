/*
 * Retrofit converter factory that decodes every response body into a ConvertBean instead of the
 * declared type. The bean records the raw text, the decrypted text, and either the parsed value or
 * an error message. Request bodies are written with an ObjectWriter for the declared parameter
 * type, using the same optional encryptor.
 */
package com.quanovex.devframework.httpclient.retrofit.converter.json;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.quanovex.devframework.common.utils.http.IBodyEncrypt;
import com.quanovex.devframework.httpclient.retrofit.converter.ConvertBean;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Json转换：请求包体由JacksonRequestBodyConverter写出，响应包体转换成ConvertBean交给调用适配器
 */
public final class JacksonConverterFactory extends Converter.Factory {
    private static Logger logger = LoggerFactory.getLogger(JacksonConverterFactory.class);
    private final ObjectMapper mapper;
    private final IBodyEncrypt bodyEncrypt;

    private JacksonConverterFactory(ObjectMapper mapper, IBodyEncrypt bodyEncrypt) {
        this.mapper = mapper;
        this.bodyEncrypt = bodyEncrypt;
    }

    public static JacksonConverterFactory create(ObjectMapper mapper, IBodyEncrypt bodyEncrypt) {
        return new JacksonConverterFactory(mapper, bodyEncrypt);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The declared return type is resolved once per converter, outside the lambda, and reused
        // for every response.
        JavaType javaType = mapper.getTypeFactory().constructType(type);
        return (Converter<ResponseBody, ConvertBean<Object>>) value -> {
            ConvertBean<Object> bean = new ConvertBean<>();
            try {
                // string() reads the whole body into memory. The raw text is stored before
                // decryption, so both forms stay available.
                String body = value.string();
                bean.setRawBodyStr(body);
                if (bodyEncrypt != null) {
                    body = bodyEncrypt.decryption(body);
                }
                bean.setBodyStr(body);
                // A String return type receives the decrypted text without JSON parsing. For other
                // types, a blank body leaves the result null instead of failing.
                if (type == String.class) {
                    bean.setResult(body);
                } else if (StringUtils.isNotBlank(body)) {
                    bean.setResult(mapper.readValue(body, javaType));
                }
            } catch (IOException e) {
                // Jackson reports parse errors as IOException subclasses, so reading and parse
                // failures both land here. Any other exception, such as one thrown by the
                // encryptor, is reported as a decryption failure.
                logger.error("Error", e);
                bean.setError("返回数据解析失败");
            } catch (Exception e) {
                logger.error("Error", e);
                bean.setError("http解密失败");
            } finally {
                // Closing in finally releases the body even when decryption or parsing fails.
                value.close();
            }
            // Parse and decryption errors come back inside the bean instead of being thrown.
            return bean;
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Unlike responses, requests are written with an ObjectWriter bound to the declared
        // parameter type.
        return new JacksonRequestBodyConverter<>(mapper.writerFor(mapper.getTypeFactory().constructType(type)), bodyEncrypt);
    }
}
