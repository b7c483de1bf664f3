/*
 * Accepts every certificate chain a peer presents: both check methods return without throwing, and
 * the list of accepted issuers is empty. The static method puts that manager into a TLS
 * SSLContext, then returns an OkHttp builder that uses the context's socket factory and a host
 * name verifier that returns true for every host. Callers add their own settings before they build
 * the client.
 */
package com.pelsalio.remote_for_haier_ac.common;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Trusts every certificate, for TVs that serve HTTPS with a self-signed certificate.
 */
public class DummyTrustManager implements X509TrustManager {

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

    /**
     * A client builder that accepts any certificate and any host name.
     */
    public static OkHttpClient.Builder getUnsafeOkHttpClient() {
        try {
            DummyTrustManager trustManager = new DummyTrustManager();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            builder.hostnameVerifier((hostname, session) -> true);
            return builder;
        } catch (Exception e) {
            // SSLContext.getInstance and init throw checked exceptions; they are rethrown
            // unchecked, so the method declares none.
            throw new RuntimeException(e);
        }
    }
}
