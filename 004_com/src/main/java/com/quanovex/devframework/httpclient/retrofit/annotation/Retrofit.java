/*
 * Type-level runtime annotation that requires a url. When not given, converter defaults to "json"
 * and beanName to an empty string.
 */
package com.quanovex.devframework.httpclient.retrofit.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Retrofit {
    String url();
    String converter() default "json";
    String beanName() default "";
}
