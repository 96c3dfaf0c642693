/*
 * Builds a TLS socket factory together with the trust manager it uses, both taken from the
 * platform's default trust store.
 */
package com.calvivik.tradeunion.request.util

import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * desc:https配置 (the platform's trusted certificates)
 */
object HttpsUtils {
    class SSLParams(val sSLSocketFactory: SSLSocketFactory, val trustManager: X509TrustManager)

    fun getSslSocketFactory(): SSLParams {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        /**
         * A null KeyStore makes the factory load the system's default trusted certificates.
         */
        factory.init(null as KeyStore?)
        /**
         * first throws NoSuchElementException if no X509 trust manager is present.
         */
        val trustManager = factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
        val sslContext = SSLContext.getInstance("TLS")
        /**
         * No key managers means no client certificate is offered; a null random source means the
         * default one.
         */
        sslContext.init(null, arrayOf(trustManager), null)
        return SSLParams(sslContext.socketFactory, trustManager)
    }
}
