/*
 * Converts a request value to a JSON RequestBody. The Jackson writer serializes the value to a
 * string, the optional IBodyEncrypt replaces that string with its encrypted output, and the text
 * is sent with a UTF-8 JSON media type.
 */
package com.quanovex.devframework.httpclient.retrofit.converter.json;

import com.fasterxml.jackson.databind.ObjectWriter;
import com.quanovex.devframework.common.utils.http.IBodyEncrypt;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class JacksonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private final ObjectWriter adapter;
    private final IBodyEncrypt bodyEncrypt;

    JacksonRequestBodyConverter(ObjectWriter adapter, IBodyEncrypt bodyEncrypt) {
        this.adapter = adapter;
        this.bodyEncrypt = bodyEncrypt;
    }

    @Override public RequestBody convert(T value) throws IOException {
        String body = adapter.writeValueAsString(value);
        if(bodyEncrypt!=null){
            try {
                body = bodyEncrypt.encryption(body);
            } catch (Exception e) {
                // convert may only throw IOException, so any exception from encryption is rethrown
                // as an unchecked exception.
                throw new RuntimeException(e);
            }
        }
        return RequestBody.create(MEDIA_TYPE, body);
    }
}
