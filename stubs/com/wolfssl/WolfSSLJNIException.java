package com.wolfssl;

/**
 * Stand-in for wolfSSL JNI's checked exception (wolfssl-jni, a FIPS TLS library on a native
 * library that Maven Central does not serve).
 */
public class WolfSSLJNIException extends Exception {
    public WolfSSLJNIException(String message) {
        super(message);
    }
}
