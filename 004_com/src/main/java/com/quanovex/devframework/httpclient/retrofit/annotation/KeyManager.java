/*
 * Runtime-retained type-level annotation giving a key store path and password; the store type
 * defaults to JKS when left out.
 */
package com.quanovex.devframework.httpclient.retrofit.annotation;

import com.quanovex.devframework.httpclient.KeyStoreType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface KeyManager {
    String path();

    KeyStoreType type() default KeyStoreType.JKS;

    String pwd();
}
