package com.wolfssl;

/**
 * Stand-in for wolfSSL JNI's WolfSSL class (wolfssl-jni, a FIPS TLS provider on the native
 * libwolfssljni, which Maven Central does not serve). It holds the return and error codes and the
 * TLS 1.3 secret ids; WolfSSLContext and WolfSSLSession hand the TLS work on to the JDK.
 */
public class WolfSSL {
    public static final int SSL_SUCCESS = 1;
    public static final int SSL_FAILURE = 0;
    public static final int SSL_ERROR_WANT_READ = 2;
    public static final int SSL_ERROR_ZERO_RETURN = 6;
    public static final int SSL_BAD_FILE = -241;
    public static final int NOT_COMPILED_IN = -174;
    public static final int SOCKET_ERROR_E = -308;
    public static final int FATAL_ERROR = -313;

    public static final int CLIENT_EARLY_TRAFFIC_SECRET = 1;
    public static final int CLIENT_HANDSHAKE_TRAFFIC_SECRET = 2;
    public static final int SERVER_HANDSHAKE_TRAFFIC_SECRET = 3;
    public static final int CLIENT_TRAFFIC_SECRET = 4;
    public static final int SERVER_TRAFFIC_SECRET = 5;
    public static final int EARLY_EXPORTER_SECRET = 6;
    public static final int EXPORTER_SECRET = 7;

    /** The only method handle: a client that speaks the highest TLS version both sides know. */
    static final long SSLV23_CLIENT_METHOD = 1L;

    public WolfSSL() {
    }

    /** wolfSSL's own debug log; the JDK's TLS logs through javax.net.debug instead. */
    public static int debuggingON() {
        return SSL_SUCCESS;
    }

    public static long SSLv23_ClientMethod() {
        return SSLV23_CLIENT_METHOD;
    }

    public static String getErrorString(int error) {
        switch (error) {
            case SSL_ERROR_WANT_READ: return "non-blocking socket wants data to be read";
            case SSL_ERROR_ZERO_RETURN: return "peer sent close notify";
            case SSL_BAD_FILE: return "input/output error on file";
            case NOT_COMPILED_IN: return "feature not compiled in";
            case SOCKET_ERROR_E: return "error state on socket";
            case FATAL_ERROR: return "revcd alert fatal error";
            default: return "unknown error number";
        }
    }
}
