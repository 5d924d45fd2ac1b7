package com.wolfssl;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for wolfSSL JNI's WolfSSLContext (wolfssl-jni, native, not served). It keeps what the
 * caller configures (cipher list in wolfSSL names, CA file) and turns it into a JDK
 * SSLContext for the sessions. Curve, group and signature-algorithm lists are accepted and left to
 * the JDK's defaults.
 */
public class WolfSSLContext {
    private static final Pattern TLS13 = Pattern.compile("TLS13-AES(\\d+)-GCM-(SHA\\d+)");
    private static final Pattern TLS12 = Pattern.compile("ECDHE-(ECDSA|RSA)-AES(\\d+)-GCM-(SHA\\d+)");

    final long method;
    final List<String> cipherSuites = new ArrayList<>();
    KeyStore trustStore;
    String privateKeyFile;

    public WolfSSLContext(long method) {
        this.method = method;
    }

    /** Takes a colon-separated wolfSSL cipher list and keeps the JDK names of the suites in it. */
    public int setCipherList(String list) {
        cipherSuites.clear();
        for (String name : list.split(":")) {
            Matcher m13 = TLS13.matcher(name);
            Matcher m12 = TLS12.matcher(name);
            if (m13.matches()) {
                cipherSuites.add("TLS_AES_" + m13.group(1) + "_GCM_" + m13.group(2));
            } else if (m12.matches()) {
                cipherSuites.add("TLS_ECDHE_" + m12.group(1) + "_WITH_AES_" + m12.group(2) + "_GCM_" + m12.group(3));
            }
        }
        return cipherSuites.isEmpty() ? WolfSSL.SSL_FAILURE : WolfSSL.SSL_SUCCESS;
    }

    public int useSupportedCurves(String[] curves) {
        return WolfSSL.SSL_SUCCESS;
    }

    public int setGroups(int[] groups) {
        return WolfSSL.SSL_SUCCESS;
    }

    public int set1SigAlgsList(String list) {
        return WolfSSL.SSL_SUCCESS;
    }

    /** Loads the PEM certificates of caFile as trusted CAs; caPath is not used. */
    public int loadVerifyLocations(String caFile, String caPath) {
        if (caFile == null) {
            return WolfSSL.SSL_BAD_FILE;
        }
        try (InputStream in = new FileInputStream(caFile)) {
            KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
            store.load(null, null);
            int i = 0;
            for (Certificate cert : CertificateFactory.getInstance("X.509").generateCertificates(in)) {
                store.setCertificateEntry("ca" + (i++), cert);
            }
            if (i == 0) {
                return WolfSSL.SSL_BAD_FILE;
            }
            trustStore = store;
            return WolfSSL.SSL_SUCCESS;
        } catch (Exception e) {
            return WolfSSL.SSL_BAD_FILE;
        }
    }

    /** Keeps the key file's path; without a client certificate the JDK can't offer it. */
    public int usePrivateKeyFile(String file, int format) {
        if (file == null || !new File(file).canRead()) {
            return WolfSSL.SSL_BAD_FILE;
        }
        privateKeyFile = file;
        return WolfSSL.SSL_SUCCESS;
    }

    /** Peer verification stays on whatever the mode (the callers turn it on). */
    public void setVerify(int mode, Object callback) {
    }

    /** The peer is checked against the loaded CAs, as wolfSSL clients do (none loaded: no peer passes). */
    SSLContext jdkContext() throws Exception {
        KeyStore store = trustStore;
        if (store == null) {
            store = KeyStore.getInstance(KeyStore.getDefaultType());
            store.load(null, null);
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(store);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, tmf.getTrustManagers(), null);
        return context;
    }
}
