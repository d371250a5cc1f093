/*
 * Type-level runtime annotation with three settings: trustAllHosts defaults to false, certFilePath
 * to an empty array, and hostnameVerifier to true.
 */
package com.quanovex.devframework.httpclient.retrofit.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface TrustManager {
    //信任所有主机
    boolean trustAllHosts() default false;
    //信任证书路径
    String[] certFilePath() default {};
    //主机验证
    boolean hostnameVerifier() default true;
}
