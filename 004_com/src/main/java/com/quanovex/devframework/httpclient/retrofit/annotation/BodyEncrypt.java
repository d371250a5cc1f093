/*
 * Runtime-retained type-level annotation carrying one required string value, which can be read
 * through reflection on the annotated type.
 */
package com.quanovex.devframework.httpclient.retrofit.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface BodyEncrypt {
    public String value();
}
