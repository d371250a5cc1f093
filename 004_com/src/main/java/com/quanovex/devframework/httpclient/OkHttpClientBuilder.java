/*
 * Wraps an OkHttpClient.Builder and applies timeout, trust and client-certificate settings.
 * Timeouts are written into the wrapped builder at once, while the trust and key store settings
 * are only recorded and turned into an SSLContext inside build(). The SSL setup is skipped unless
 * trust-all, extra certificates or a key store are configured, so by default the client keeps
 * OkHttp's own TLS settings. build() closes the queued certificate streams, so a second build()
 * cannot reread streams opened from files.
 */
package com.quanovex.devframework.httpclient;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * 构造OkHttpClient：超时（0表示保持OkHttp的默认值）、信任的证书、客户端密钥库、主机名验证
 */
public class OkHttpClientBuilder {
    private final OkHttpClient.Builder builder;
    private boolean trustAllHosts;
    /**
     * Streams queued by the three setTrust methods; they stay open until build() reads and closes
     * them.
     */
    private final List<InputStream> trustCertificates = new ArrayList<>();
    /**
     * Defaults to true; only enableHostnameVerifier(false) or trust-all replaces OkHttp's hostname
     * check.
     */
    private boolean hostnameVerifier = true;
    private String keyStorePath;
    private KeyStoreType keyStoreType;
    private String keyStorePwd;

    public OkHttpClientBuilder() {
        this(null);
    }

    /**
     * A given client is copied through newBuilder(), so its settings are the starting point and
     * the client itself is left unchanged.
     */
    public OkHttpClientBuilder(OkHttpClient okHttpClient) {
        builder = okHttpClient == null ? new OkHttpClient.Builder() : okHttpClient.newBuilder();
    }

    /**
     * Values of 0 or below are ignored and the timeout the builder already has is kept, e.g.
     * setReadTimeout(0) leaves OkHttp's default read timeout.
     */
    public OkHttpClientBuilder setReadTimeout(long milliSeconds) {
        if (milliSeconds > 0) {
            builder.readTimeout(milliSeconds, TimeUnit.MILLISECONDS);
        }
        return this;
    }

    public OkHttpClientBuilder setWriteTimeout(long milliSeconds) {
        if (milliSeconds > 0) {
            builder.writeTimeout(milliSeconds, TimeUnit.MILLISECONDS);
        }
        return this;
    }

    public OkHttpClientBuilder setConnectionTimeout(long milliSeconds) {
        if (milliSeconds > 0) {
            builder.connectTimeout(milliSeconds, TimeUnit.MILLISECONDS);
        }
        return this;
    }

    /**
     * Both null and FALSE disable trust-all, since only Boolean.TRUE.equals yields true.
     */
    public OkHttpClientBuilder setTrustAllHosts(Boolean trustAllHosts) {
        this.trustAllHosts = Boolean.TRUE.equals(trustAllHosts);
        return this;
    }

    /**
     * 信任的证书文件路径
     */
    public OkHttpClientBuilder setTrustCertPaths(String... cers) {
        // Files are opened here, not in build(). A missing path throws IllegalArgumentException at
        // once, and streams opened earlier in the same call stay in the list.
        try {
            for (String cer : cers) {
                trustCertificates.add(new FileInputStream(cer));
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    /**
     * 信任的证书内容（PEM格式文本）
     */
    public OkHttpClientBuilder setTrustRfcs(String... rfcs) {
        // Each string is encoded as US-ASCII bytes, which suits PEM text; a character outside
        // ASCII is replaced.
        for (String rfc : rfcs) {
            trustCertificates.add(new ByteArrayInputStream(rfc.getBytes(StandardCharsets.US_ASCII)));
        }
        return this;
    }

    /**
     * Streams are queued as given, and build() closes each one after reading it.
     */
    public OkHttpClientBuilder setTrustInputStream(InputStream... certificates) {
        for (InputStream certificate : certificates) {
            trustCertificates.add(certificate);
        }
        return this;
    }

    public OkHttpClientBuilder enableHostnameVerifier(boolean enable) {
        this.hostnameVerifier = enable;
        return this;
    }

    /**
     * A null type falls back to JKS. The path is only read in build(), so a wrong path or password
     * fails there as IllegalStateException.
     */
    public OkHttpClientBuilder setKeyStore(String path, KeyStoreType type, String pwd) {
        this.keyStorePath = path;
        this.keyStoreType = type == null ? KeyStoreType.JKS : type;
        this.keyStorePwd = pwd;
        return this;
    }

    public OkHttpClientBuilder setKeyStore(String path, String pwd) {
        return setKeyStore(path, KeyStoreType.JKS, pwd);
    }

    public OkHttpClient build() {
        // Trust-all implies accepting any hostname too, so the one flag turns off both checks.
        if (trustAllHosts || !hostnameVerifier) {
            builder.hostnameVerifier((hostname, session) -> true);
        }
        // A custom SSLContext is built only when a setting differs from the defaults. A key store
        // alone still needs a trust manager, which then comes from the default trust store.
        if (trustAllHosts || !trustCertificates.isEmpty() || keyStorePath != null) {
            try {
                X509TrustManager trustManager = trustManager();
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // Null key managers let the provider's default key managers apply, and a null
                // SecureRandom lets the context use its default source.
                sslContext.init(keyManagers(), new TrustManager[]{trustManager}, null);
                // OkHttp takes the trust manager that the socket factory was built with, so the
                // same instance is passed to both.
                builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            } catch (GeneralSecurityException | IOException e) {
                // Checked security and I/O failures are wrapped, so build() declares no checked
                // exceptions.
                throw new IllegalStateException(e);
            }
        }
        return builder.build();
    }

    private X509TrustManager trustManager() throws GeneralSecurityException, IOException {
        if (trustAllHosts) {
            // Accepts every client and server chain without inspection and reports no accepted
            // issuers.
            return new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            };
        }
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        if (trustCertificates.isEmpty()) {
            // A null KeyStore makes the factory use the platform's default trust store.
            factory.init((KeyStore) null);
        } else {
            // Otherwise trust is limited to the supplied certificates; the platform's defaults are
            // not added to this store.
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null, null) creates an empty in-memory store, which must happen before entries
            // can be set.
            keyStore.load(null, null);
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            // A single counter across all streams keeps aliases unique, e.g. two streams with two
            // certificates each yield cert0 to cert3. A reused alias would overwrite the earlier
            // entry.
            int index = 0;
            for (InputStream in : trustCertificates) {
                // try-with-resources closes each queued stream after reading, whether parsing
                // succeeds or fails.
                try (InputStream certificates = in) {
                    // generateCertificates reads every certificate in the stream, so one PEM text
                    // may hold several.
                    for (Certificate certificate : certificateFactory.generateCertificates(certificates)) {
                        keyStore.setCertificateEntry("cert" + index++, certificate);
                    }
                }
            }
            factory.init(keyStore);
        }
        // The default algorithm's factory returns one X509TrustManager, and the cast relies on
        // that.
        return (X509TrustManager) factory.getTrustManagers()[0];
    }

    private KeyManager[] keyManagers() throws GeneralSecurityException, IOException {
        // Null tells SSLContext.init to fall back to its default key managers.
        if (keyStorePath == null) {
            return null;
        }
        // The enum name is the KeyStore type, e.g. PKCS12 gives KeyStore.getInstance("PKCS12").
        KeyStore keyStore = KeyStore.getInstance(keyStoreType.name());
        // A null password is passed as null to both load and init rather than as an empty array.
        char[] pwd = keyStorePwd == null ? null : keyStorePwd.toCharArray();
        try (InputStream in = new FileInputStream(keyStorePath)) {
            keyStore.load(in, pwd);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        // The same password unlocks the store and its private keys, so a key protected by a
        // different password fails here.
        factory.init(keyStore, pwd);
        return factory.getKeyManagers();
    }
}
