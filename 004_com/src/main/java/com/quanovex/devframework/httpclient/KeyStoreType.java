/*
 * Key store formats for OkHttpClientBuilder; each constant's name is passed to
 * KeyStore.getInstance.
 */
package com.quanovex.devframework.httpclient;

/**
 * 密钥库类型
 */
public enum KeyStoreType {
    JKS,
    PKCS12
}
