package com.wolfssl;

import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

/**
 * Stand-in for wolfSSL JNI's WolfSSLSession (wolfssl-jni, a FIPS TLS provider on a native library
 * that Maven Central does not serve). It hands the connection on to the JDK's TLS: setFd takes the
 * connected plain socket, connect layers a client SSLSocket over it and runs the handshake, and
 * read/write go through it. Codes follow wolfSSL: SSL_SUCCESS, or a negative return whose reason
 * getError gives. Reads block up to the socket's timeout (the JDK has no non-blocking TLS socket);
 * a timeout counts as SSL_ERROR_WANT_READ.
 */
public class WolfSSLSession {
    private static final AtomicLong nextCertHandle = new AtomicLong(1);
    private final Map<Long, X509Certificate> peerCerts = new ConcurrentHashMap<>();
    private final Map<Long, Iterator<String>> altNames = new ConcurrentHashMap<>();

    private final WolfSSLContext context;
    private Socket plainSocket;
    private SSLSocket sslSocket;
    private String sniHost;
    private boolean reused;
    private int lastError;

    public WolfSSLSession(WolfSSLContext context) {
        this.context = context;
    }

    /** The JDK's TLS uses session tickets on its own. */
    public int useSessionTicket() {
        return WolfSSL.SSL_SUCCESS;
    }

    public void keepArrays() {
    }

    /** The JDK's TLS gives out no TLS 1.3 secrets, so no callback can be set. */
    public int setTls13SecretCb(WolfSSLTls13SecretCallback callback, Object ctx) {
        return WolfSSL.NOT_COMPILED_IN;
    }

    public int useSNI(String host) {
        sniHost = host;
        return WolfSSL.SSL_SUCCESS;
    }

    public int setFd(Socket socket) {
        if (socket == null || !socket.isConnected()) {
            lastError = WolfSSL.SOCKET_ERROR_E;
            return WolfSSL.SSL_FAILURE;
        }
        plainSocket = socket;
        return WolfSSL.SSL_SUCCESS;
    }

    public void setUsingNonblock(int nonblock) {
    }

    public int connect() {
        if (plainSocket == null) {
            lastError = WolfSSL.SOCKET_ERROR_E;
            return WolfSSL.FATAL_ERROR;
        }
        try {
            String host = sniHost != null ? sniHost : plainSocket.getInetAddress().getHostName();
            SSLSocket socket = (SSLSocket) context.jdkContext().getSocketFactory()
                    .createSocket(plainSocket, host, plainSocket.getPort(), false);
            socket.setUseClientMode(true);
            List<String> suites = new ArrayList<>(context.cipherSuites);
            suites.retainAll(Arrays.asList(socket.getSupportedCipherSuites()));
            if (!suites.isEmpty()) {
                socket.setEnabledCipherSuites(suites.toArray(new String[0]));
            }
            long start = System.currentTimeMillis();
            socket.startHandshake();
            reused = socket.getSession().getCreationTime() < start;
            sslSocket = socket;
            return WolfSSL.SSL_SUCCESS;
        } catch (Exception e) {
            lastError = WolfSSL.FATAL_ERROR;
            return WolfSSL.FATAL_ERROR;
        }
    }

    public int sessionReused() {
        return reused ? 1 : 0;
    }

    /** Bytes read; 0 with SSL_ERROR_ZERO_RETURN once the peer has closed; -1 with the reason in getError. */
    public int read(byte[] data, int length) {
        if (sslSocket == null) {
            lastError = WolfSSL.SOCKET_ERROR_E;
            return -1;
        }
        try {
            int n = sslSocket.getInputStream().read(data, 0, length);
            if (n < 0) {
                lastError = WolfSSL.SSL_ERROR_ZERO_RETURN;
                return 0;
            }
            return n;
        } catch (EOFException e) {
            lastError = WolfSSL.SSL_ERROR_ZERO_RETURN;
            return 0;
        } catch (SocketTimeoutException e) {
            lastError = WolfSSL.SSL_ERROR_WANT_READ;
            return -1;
        } catch (IOException e) {
            lastError = WolfSSL.SOCKET_ERROR_E;
            return -1;
        }
    }

    public int write(byte[] data, int length) {
        if (sslSocket == null) {
            lastError = WolfSSL.SOCKET_ERROR_E;
            return -1;
        }
        try {
            sslSocket.getOutputStream().write(data, 0, length);
            sslSocket.getOutputStream().flush();
            return length;
        } catch (IOException e) {
            lastError = WolfSSL.SOCKET_ERROR_E;
            return -1;
        }
    }

    public int getError(int ret) {
        return lastError;
    }

    /** Sends close_notify; the plain socket stays open for its owner, as with wolfSSL. */
    public int shutdownSSL() {
        if (sslSocket == null) {
            return WolfSSL.SSL_FAILURE;
        }
        try {
            sslSocket.close();
            return WolfSSL.SSL_SUCCESS;
        } catch (IOException e) {
            lastError = WolfSSL.SOCKET_ERROR_E;
            return WolfSSL.FATAL_ERROR;
        }
    }

    public void freeSSL() {
        peerCerts.clear();
        altNames.clear();
        sslSocket = null;
        plainSocket = null;
    }

    /** A handle for the peer's certificate, or 0 when there is none. */
    public long getPeerCertificate() throws WolfSSLJNIException {
        SSLSession session = session();
        try {
            Certificate[] chain = session.getPeerCertificates();
            if (chain.length == 0 || !(chain[0] instanceof X509Certificate)) {
                return 0;
            }
            long handle = nextCertHandle.getAndIncrement();
            peerCerts.put(handle, (X509Certificate) chain[0]);
            return handle;
        } catch (IOException e) {
            return 0;
        }
    }

    public String getPeerX509Issuer(long handle) throws WolfSSLJNIException {
        return cert(handle).getIssuerX500Principal().getName();
    }

    public String getPeerX509Subject(long handle) throws WolfSSLJNIException {
        return cert(handle).getSubjectX500Principal().getName();
    }

    /** Each call gives the next subject alternative name; null after the last. */
    public String getPeerX509AltName(long handle) throws WolfSSLJNIException {
        Iterator<String> names = altNames.get(handle);
        if (names == null) {
            List<String> list = new ArrayList<>();
            try {
                Collection<List<?>> entries = cert(handle).getSubjectAlternativeNames();
                if (entries != null) {
                    for (List<?> entry : entries) {
                        list.add(String.valueOf(entry.get(1)));
                    }
                }
            } catch (java.security.cert.CertificateParsingException e) {
                throw new WolfSSLJNIException(e.getMessage());
            }
            names = list.iterator();
            altNames.put(handle, names);
        }
        if (names.hasNext()) {
            return names.next();
        }
        altNames.remove(handle);
        return null;
    }

    public String getVersion() throws WolfSSLJNIException {
        return session().getProtocol();
    }

    public String cipherGetName() throws WolfSSLJNIException {
        return session().getCipherSuite();
    }

    /** The JDK's TLS does not give out the client random. */
    public byte[] getClientRandom() throws WolfSSLJNIException {
        throw new WolfSSLJNIException("client random not available");
    }

    private SSLSession session() throws WolfSSLJNIException {
        if (sslSocket == null) {
            throw new WolfSSLJNIException("no connected session");
        }
        return sslSocket.getSession();
    }

    private X509Certificate cert(long handle) throws WolfSSLJNIException {
        X509Certificate cert = peerCerts.get(handle);
        if (cert == null) {
            throw new WolfSSLJNIException("unknown certificate handle " + handle);
        }
        return cert;
    }
}
