/*
 * initTrustManager looks up the platform's default X509 trust manager once and caches it in a
 * static field. initSSLSocketFactory builds a fresh TLS context around that same instance on every
 * call, so the factory and the manager a caller pairs with it agree.
 */
package com.calvivik.mydy.request.http.httpRequest.util;

import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS set-up of MyHttpClient: the platform's trusted certificates, through one trust manager that
 * the socket factory also uses.
 */
public class MKHttpsUtil {
    private static X509TrustManager trustManager;

    /**
     * synchronized makes the first lookup happen only once across threads; a failure throws
     * IllegalStateException and leaves the field null, so a later call tries again.
     */
    public static synchronized X509TrustManager initTrustManager() {
        if (trustManager == null) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory load the system's default trusted
                // certificates.
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) manager;
                        break;
                    }
                }
            } catch (NoSuchAlgorithmException | KeyStoreException e) {
                throw new IllegalStateException(e);
            }
            if (trustManager == null) {
                throw new IllegalStateException("no X509TrustManager");
            }
        }
        return trustManager;
    }

    public static SSLSocketFactory initSSLSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // uses the default source.
            sslContext.init(null, new TrustManager[]{initTrustManager()}, null);
            return sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            throw new IllegalStateException(e);
        }
    }
}
