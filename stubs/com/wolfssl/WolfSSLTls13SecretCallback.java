package com.wolfssl;

/**
 * Stand-in for wolfSSL JNI's TLS 1.3 secret callback (wolfssl-jni, not served). The JDK's TLS,
 * which the stand-in session hands on to, does not give out its secrets, so it is never called.
 */
public interface WolfSSLTls13SecretCallback {
    int tls13SecretCallback(WolfSSLSession ssl, int id, byte[] secret, Object ctx);
}
