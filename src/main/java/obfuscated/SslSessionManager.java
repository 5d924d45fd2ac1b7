/*
 * Drives TLS client connections over already-connected sockets through the wolfSSL JNI binding.
 * initContext builds one shared context holding the cipher suites, curve, signature algorithms, CA
 * file, optional private key and peer verification; startSession then builds a session from it and
 * connects it in non-blocking mode, using the socket's host name for SNI. Four static concurrent
 * maps carry the shared state: socket to session, session to socket, session to closed flag, and
 * host name to resumption id. Callers register a started session with addSession, exchange data
 * through sessionRead and sessionWrite, and end it with stopSession. The session object itself is
 * the lock that keeps read, write and shutdown apart.
 */
package obfuscated;

import com.wolfssl.WolfSSL;
import com.wolfssl.WolfSSLContext;
import com.wolfssl.WolfSSLJNIException;
import com.wolfssl.WolfSSLSession;
import com.wolfssl.WolfSSLTls13SecretCallback;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class SslSessionManager {
    /**
     * Context used by every session startSession creates; it stays null until initContext runs,
     * and once it is non-null later initContext calls change nothing.
     */
    public WolfSSLContext sslContext = null;
    /**
     * Filled lazily by getInstance and then reused for every later call.
     */
    public static SslSessionManager instance = null;
    public WolfSSL wolfSSL = null;

    /**
     * Maps a host name to a long resumption id; resumeAndConnect reads it and removes the entry
     * whenever the id is non-zero, so each id is consumed at most once.
     */
    public static final ConcurrentMap wolfsslResumptionIds = new ConcurrentHashMap();
    /**
     * Socket to session, filled by addSession with putIfAbsent, so a second session for a socket
     * already present does not replace the first; stopSession removes entries by value.
     */
    public static final ConcurrentMap wolfSSLSessions = new ConcurrentHashMap();
    /**
     * Reverse of wolfSSLSessions, session to socket, kept in step by addSession and stopSession.
     */
    public static final ConcurrentMap plainSockets = new ConcurrentHashMap();
    /**
     * Session to Boolean closed flag; having an entry at all is what sessionRead treats as live,
     * and true means stopSession has started closing that session.
     */
    public static final ConcurrentMap isWolfSSLSessionClosed = new ConcurrentHashMap();

    /**
     * Tag passed to every LogHelper call here, including those in the inner callback.
     */
    public static String TAG = "KnFipsClient";

    public static String getTAG() {
        return TAG;
    }

    /**
     * Creates the JNI entry object and switches library debugging on; any failure is only logged,
     * which leaves wolfSSL null, while sslContext is null in every case.
     */
    public SslSessionManager() {
        try {
            wolfSSL = new WolfSSL();

            WolfSSL.debuggingON();

            this.sslContext = null;
        } catch (Exception e) {
            LogHelper.log(TAG, "Cannot WolfSSL() !!! :" + e.getMessage());
        }
    }

    /**
     * Creates the manager on the first call and returns that same object on every call after it.
     */
    public static SslSessionManager getInstance() {
        if (instance == null) {
            instance = new SslSessionManager();
        }
        return instance;
    }

    /**
     * Logs the peer certificate's issuer, subject and alternative names, then the protocol version
     * and cipher suite. The socket must already be in wolfSSLSessions, as addSession ensures just
     * before calling this. A certificate handle of 0 means there is no certificate, so only
     * version and cipher are logged.
     */
    public final void showPeerCertificate(Socket socket) {
        WolfSSLSession wolfSSLSession = (WolfSSLSession) wolfSSLSessions.get(socket);
        try {
            long certificate = wolfSSLSession.getPeerCertificate();

            if (0 != certificate) {
                LogHelper.log(TAG, "issuer: " + wolfSSLSession.getPeerX509Issuer(certificate));
                LogHelper.log(TAG, "subject: " + wolfSSLSession.getPeerX509Subject(certificate));
                String altName = null;
                // The loop stops only when getPeerX509AltName returns null, so it depends on each
                // call moving on to the next name.
                while ((altName = wolfSSLSession.getPeerX509AltName(certificate)) != null) {
                    LogHelper.log(TAG, "altname: " + altName);
                }
            }
            LogHelper.log(TAG, "SSL version is: " + wolfSSLSession.getVersion());
            LogHelper.log(TAG, "SSL cipher suite is: " + wolfSSLSession.cipherGetName());

        } catch (WolfSSLJNIException e) {
            LogHelper.log(TAG, "showPeer Failed!!" + e.getMessage());
        }
    }

    /**
     * Registers a session in both directions, with a false closed flag, and then logs its peer
     * details. putIfAbsent leaves an existing mapping for the same socket or session unchanged.
     */
    public void addSession(WolfSSLSession sslCToWrite, Socket sslSocket) {

        LogHelper.log(TAG, "addtoWolfSSesionsToMap WolfSSLSession: " + sslCToWrite);
        LogHelper.log(TAG, "addtoWolfSSesionsToMap SSL scoket: " + sslSocket);
        Thread curThread = Thread.currentThread();
        LogHelper.log(TAG, "addtoWolfSSesionsToMap Thread name: " + curThread.getName());
        LogHelper.log(TAG, "addtoWolfSSesionsToMap Thread getId: " + curThread.getId());

        // The maps must be filled before showPeerCertificate runs, because that method finds the
        // session by looking up this socket.
        wolfSSLSessions.putIfAbsent(sslSocket, sslCToWrite);
        plainSockets.putIfAbsent(sslCToWrite, sslSocket);
        // sessionRead treats a session without this entry as already stopped, so a session that
        // never passes through here is answered with Integer.MAX_VALUE.
        isWolfSSLSessionClosed.putIfAbsent(sslCToWrite, false);

        LogHelper.log(TAG, "addtoWolfSSesionsToMap sslSessions size: " + wolfSSLSessions.size());

        showPeerCertificate(sslSocket);

        return;
    }

    /**
     * Takes the host name of the socket's remote address. InetAddress may do a reverse lookup when
     * the socket was opened by address alone. The result serves both as the SNI name and as the
     * key into wolfsslResumptionIds.
     */
    public final String resolveFqdn(Socket sslSocket) {
        String activeFqdn = sslSocket.getInetAddress().getHostName();
        LogHelper.log(TAG, "Active FQDN: " + activeFqdn);
        return activeFqdn;
    }

    /**
     * Configures the shared context once. Return codes from each step are logged, and a failing
     * step does not stop the ones after it. If an exception is thrown after the context object is
     * built, that context stays in place, and later calls skip setup entirely.
     */
    public void initContext(final String clientCertificateFile, final String privateKeyFile) {

        LogHelper.log(TAG, "Start Getting WolfSSLContext clientCertPath:" + clientCertificateFile);

        if (this.sslContext == null) {
            try {
                // SSLv23_ClientMethod builds a client context that negotiates the highest protocol
                // version both sides support.
                this.sslContext = new WolfSSLContext(WolfSSL.SSLv23_ClientMethod());

                // error_value is reused for the cipher list and then for the file loads; its value
                // is only logged and never stops the setup.
                int error_value = 0;
                // Three suite lists are chosen by flag: ECDSA and RSA together, ECDSA only, or RSA
                // only as the default. If both flags are set, ecdsaAndRsaSuites wins. Every list
                // starts with the same two TLS 1.3 AES-GCM suites.
                if (FeatureFlags3.ecdsaAndRsaSuites) {
                    error_value = this.sslContext.setCipherList(
                            "TLS13-AES128-GCM-SHA256:TLS13-AES256-GCM-SHA384:ECDHE-ECDSA-AES256-GCM-SHA384:ECDHE-ECDSA-AES128-GCM-SHA256:ECDHE-RSA-AES256-GCM-SHA384:ECDHE-RSA-AES128-GCM-SHA256");
                } else if (FeatureFlags3.ecdsaOnlySuites) {
                    error_value = this.sslContext.setCipherList(
                            "TLS13-AES128-GCM-SHA256:TLS13-AES256-GCM-SHA384:ECDHE-ECDSA-AES256-GCM-SHA384:ECDHE-ECDSA-AES128-GCM-SHA256");
                } else {
                    error_value = this.sslContext.setCipherList(
                            "TLS13-AES128-GCM-SHA256:TLS13-AES256-GCM-SHA384:ECDHE-RSA-AES256-GCM-SHA384:ECDHE-RSA-AES128-GCM-SHA256");
                }

                // only the named curve secp256r1
                int set1SigAlgsList = 0;
                String sigAlgs[] = {"secp256r1"};
                // The return value is kept only for the combined log line below.
                int useSupportedCurves = this.sslContext.useSupportedCurves(sigAlgs);

                // 23 is the group id of secp256r1
                int setGroups = 0;
                int sigAlgsList[] = {23};
                // setGroups limits the key-exchange groups to the ids in this array; the result is
                // only logged.
                setGroups = this.sslContext.setGroups(sigAlgsList);

                // Follows the same flag order as the cipher list, so the accepted signature
                // algorithms match the certificate key types those suites use.
                if (FeatureFlags3.ecdsaAndRsaSuites) {
                    set1SigAlgsList = this.sslContext.set1SigAlgsList(
                            "ECDSA+SHA256:RSA+SHA256:ECDSA+SHA384:RSA+SHA384:RSA-PSS+SHA256:RSA-PSS+SHA384");
                } else if (FeatureFlags3.ecdsaOnlySuites) {
                    set1SigAlgsList = this.sslContext.set1SigAlgsList("ECDSA+SHA256:ECDSA+SHA384");
                } else {
                    set1SigAlgsList = this.sslContext.set1SigAlgsList(
                            "RSA+SHA256:RSA+SHA384:RSA-PSS+SHA256:RSA-PSS+SHA384");
                }

                // Logs every configuration return code on one line, since none of them is acted
                // on.
                LogHelper.log(TAG, "sslCtx: " + this.sslContext + " error: " + error_value +
                        " set1SigAlgsList: " + set1SigAlgsList + " setGroups: " + setGroups + " useSupportedCurves: " + useSupportedCurves);

                // load CA certificates
                error_value = this.sslContext.loadVerifyLocations(clientCertificateFile, null);
                LogHelper.log(TAG, "-loadVerifyLocations ret :" + error_value);
                // A return of 1 means success. The file passed as clientCertificateFile is loaded
                // here as trusted CA certificates for verifying the peer, not as this client's own
                // certificate.
                if (error_value != 1) {
                    LogHelper.log(TAG, "failed to load client certificate!");
                }

                // load client private key if given
                if (privateKeyFile != null) {
                    // A null privateKeyFile skips this step and leaves the context with no client
                    // key; a load failure is only logged.
                    error_value = this.sslContext.usePrivateKeyFile(privateKeyFile, 1);
                    if (error_value != 1) {
                        LogHelper.log(TAG, "failed to load client private key!");
                    }
                }
                // turn on peer verification
                this.sslContext.setVerify(1, null);

                // Logged on the success path only; the catch below handles any exception.
                LogHelper.log(TAG, " start function end");

            } catch (Exception e) {
                // Exceptions are swallowed here, so callers cannot tell from this void method
                // whether the context is usable.
                LogHelper.log(TAG, "Cannot start WolfSSLContext !!!" + e.getMessage());
            }
        }

        return;
    }

    /**
     * Builds one session from the shared context, turns on session tickets, makes sure the storage
     * directory exists, and optionally attaches TLS 1.3 secret logging before connecting. The
     * result of resumeAndConnect is not checked, so the session is returned even when the connect
     * failed. Null comes back only when an exception escapes.
     */
    public WolfSSLSession startSession(Socket sslSocket) {
        LogHelper.log(TAG, "sessionStart WolfSSLSession => raw socket" + sslSocket);
        Thread curThread = Thread.currentThread();
        LogHelper.log(TAG, "sessionStart Thread name: " + curThread.getName());
        LogHelper.log(TAG, "sessionStart Thread getId: " + curThread.getId());

        WolfSSLSession sslCToWrite = null;

        try {

            LogHelper.log(TAG, "sessionStart Thread name: " + sslContext);
            // Uses whatever sslContext holds at this moment, so initContext has to run first.
            sslCToWrite = new WolfSSLSession(this.sslContext);

            LogHelper.log(TAG, "sessionStart WolfSSLSession : " + sslCToWrite);
            int ret = sslCToWrite.useSessionTicket();
            LogHelper.log(TAG, "sessionStart useSessionTicket: " + ret);

            String storagePath = AppInitManager.getInstance().getStoragePath();
            File directory = new File(storagePath);
            // The storage directory is created even when key logging is off; a failing mkdirs is
            // not checked.
            if (!directory.exists()) {
                directory.mkdirs();
            }

            if (FeatureFlags3.sslKeyLogEnabled) {
                File keylogFile = new File(directory + "/sslkeylog.log");
                KeyLogCallback keyLogCallback = new KeyLogCallback(keylogFile.getAbsolutePath());
                // keepArrays keeps handshake data, including the client random, after the
                // handshake, so the callback can still read getClientRandom.
                sslCToWrite.keepArrays();
                int result = sslCToWrite.setTls13SecretCb(keyLogCallback, null);
                LogHelper.log(TAG, " setTls13SecretCb Error: " + result);
            }
            // SNI and resumption use the socket's host name; the int result is dropped.
            resumeAndConnect(sslCToWrite, resolveFqdn(sslSocket), sslSocket);
        } catch (Exception e) {
            LogHelper.log(TAG, " Cannot start WolfSSLSession !!!" + e.getMessage());
            // Any exception turns the return value into null.
            sslCToWrite = null;
        }
        return sslCToWrite;
    }

    /**
     * Reads under the session lock and returns a byte count, 0, -1 or Integer.MAX_VALUE. A null
     * session gives -1. A session with no closed-flag entry gives Integer.MAX_VALUE without
     * reading. Example: if stopSession sets the flag while a read is failing, the -1 from read
     * becomes Integer.MAX_VALUE.
     */
    public int sessionRead(WolfSSLSession sslMapWrite, byte[] data, int len) {
        int result = 0;

        LogHelper.log(TAG, "sessionRead WolfSSLSession: " + sslMapWrite);
        Thread curThread = Thread.currentThread();
        LogHelper.log(TAG, "sessionRead Thread name: " + curThread.getName());
        LogHelper.log(TAG, "sessionRead Thread getId: " + curThread.getId());
        if (sslMapWrite != null) {
            LogHelper.log(TAG, "sessionRead Enter" + curThread.getId());
            // This lock is also taken by sessionWrite and by stopSession's shutdown and free, so
            // those three never overlap on one session.
            synchronized (sslMapWrite) {
                LogHelper.log(TAG, "Entering here to read from C Wolfssl");
                // stopSession removes the flag entry inside this same lock right after freeSSL, so
                // a missing entry means the native session is already freed and must not be read.
                if (!isWolfSSLSessionClosed.containsKey(sslMapWrite)) {
                    LogHelper.log(TAG, "sessionRead session already stopped, fake 2147483647 to throw exception");
                    return Integer.MAX_VALUE;
                }
                result = sslMapWrite.read(data, len);
                LogHelper.log(TAG, "Read from wolfsslssl i,e from C level: " + result);
                LogHelper.log(TAG, "Read WolfSSLSession was: " + sslMapWrite);
                // -1 is the only result that is examined further; any other value goes back to the
                // caller unchanged.
                if (result == -1) {
                    int error = sslMapWrite.getError(result);
                    String str = WolfSSL.getErrorString(error);
                    LogHelper.log(TAG, " wolfSSLSession error value: " + error);
                    LogHelper.log(TAG, " wolfSSLSession errorS: " + str);

                    // The entry was checked above under the same lock, so it is still present here.
                    boolean isClosed = (boolean) isWolfSSLSessionClosed.get(sslMapWrite);
                    LogHelper.log(TAG, "is isWolfSSLSessionClosed closed while reading the data by UI ? " + isClosed);
                    // stopSession sets the flag to true before it waits for this lock, so a read
                    // that fails during shutdown sees true here.
                    if (isClosed) {
                        LogHelper.log(TAG, "sessionRead plain socket is closed fake 2147483647 to throw exception");
                        result = Integer.MAX_VALUE;
                    } else {
                        // Error code 2 is reported to the caller as 0. Every other error code
                        // leaves -1 in place.
                        if (error == 2) {
                            result = 0;
                        }
                    }
                }
            }
        } else {
            LogHelper.log(TAG, "WolfSSLSession not exist for this socket Read Failed !!!");
            result = -1;
        }
        return result;
    }

    /**
     * Writes under the same session lock as sessionRead and returns write's result unchanged,
     * negative values included. A null session gives -1. It does not consult
     * isWolfSSLSessionClosed.
     */
    public int sessionWrite(WolfSSLSession sslMapWrite, byte[] data, int len) {
        int ret = 0;

        LogHelper.log(TAG, "sessionWrite Writing wolfSSLSession : " + sslMapWrite);
        Thread curThread = Thread.currentThread();
        LogHelper.log(TAG, "sessionWrite Thread name: " + curThread.getName());
        LogHelper.log(TAG, "sessionWrite Thread getId: " + curThread.getId());
        if (sslMapWrite != null) {
            synchronized (sslMapWrite) {
                ret = sslMapWrite.write(data, len);
                LogHelper.log(TAG, "sessionWrite Completed: Wrote :" + ret);
            }
        } else {
            LogHelper.log(TAG, " wolfSSLSession sessionWrite BAD case wolfSSLSession null!!!");
            ret = -1;
        }
        return ret;
    }

    /**
     * Ends the session mapped to the socket; a socket with no session does nothing. The steps run
     * in a fixed order: set the closed flag to true without the lock, then take the lock to shut
     * down, free, and drop all map entries. Exceptions are only logged.
     */
    public void stopSession(Socket sslSocket) {
        LogHelper.log(TAG, "sessionStop Socket: " + sslSocket);
        LogHelper.log(TAG, "sessionStop sslSessions: Size: " + wolfSSLSessions.size());
        Thread curThread = Thread.currentThread();
        LogHelper.log(TAG, "sessionStop Thread name: " + curThread.getName());
        LogHelper.log(TAG, "sessionStop Thread getId: " + curThread.getId());
        try {
            // gets the ssl session
            WolfSSLSession sslWrite = (WolfSSLSession) wolfSSLSessions.get(sslSocket);
            LogHelper.log(TAG, "Stopping session ssl: " + sslWrite);

            if (sslWrite != null) {
                // Unboxing fails when the flag entry is missing; the outer catch then logs it, and
                // shutdown is skipped.
                boolean valueC = (boolean) isWolfSSLSessionClosed.get(sslWrite);
                LogHelper.log(TAG, "Stopping session ssl: " + sslWrite + " before isWolfSSLSessionClosed " + valueC);

                // The flag is set before taking the lock so that a sessionRead holding the lock,
                // whose read then fails, reports the session as closed.
                isWolfSSLSessionClosed.replace(sslWrite, true);

                valueC = (boolean) isWolfSSLSessionClosed.get(sslWrite);
                LogHelper.log(TAG, "Stopping session ssl: " + sslWrite + " after isWolfSSLSessionClosed " + valueC);

                synchronized (sslWrite) {
                    sslWrite.shutdownSSL();
                    sslWrite.freeSSL();

                    // Removes by value because the map is keyed by socket, and this drops every
                    // socket that points at this session.
                    wolfSSLSessions.values().removeAll(Collections.singleton(sslWrite));

                    // Once this entry is gone, sessionRead returns Integer.MAX_VALUE for this
                    // session without touching it.
                    isWolfSSLSessionClosed.remove(sslWrite);

                    plainSockets.remove(sslWrite);

                    LogHelper.log(TAG, "sessionStop shutdownSSL freeSSL done : " + sslWrite);
                    LogHelper.log(TAG, "sessionStop sslSessions Size: " + wolfSSLSessions.size()
                            + " isWolfSSLSessionClosed Size: " + isWolfSSLSessionClosed.size()
                            + "plainSockets Size: " + plainSockets.size()
                    );
                }
            }
        } catch (Exception e) {
            LogHelper.log(TAG, "Cannot stop session !!!" + e.getMessage());
        }

    }

    /**
     * Consumes any stored resumption id for the host, sets SNI, attaches the socket, and runs a
     * non-blocking connect. It returns WolfSSL.SSL_SUCCESS when the connect succeeds and -1
     * otherwise, exceptions included.
     */
    public int resumeAndConnect(WolfSSLSession sslMapWrite, String fqdn, Socket sslSocket) {
        int ret = -1;

        long wolfsslResumptionId = 0;

        LogHelper.log(TAG, "wolfsslResumptionAndConnect wolfsslSessions size: " + wolfsslResumptionIds.size());
        try {
            try {
                // A missing key gives null, and unboxing it throws; the inner catch reads that as
                // having no id.
                wolfsslResumptionId = (long) wolfsslResumptionIds.get(fqdn);
            } catch (Exception e) {
                wolfsslResumptionId = 0;
                LogHelper.log(TAG, "No session for the is fqdn");
            }

            LogHelper.log(TAG, "wolfsslResumptionAndConnect fqdn: " + fqdn + " session: " + wolfsslResumptionId);
            // Any non-zero id removes the host's entry, so a later connect to the same host finds
            // none.
            if (wolfsslResumptionId != 0) {
                LogHelper.log(TAG, "WolfSSLSession: " + sslMapWrite + " setSession value: " + wolfsslResumptionId + " error: 0");
                if (fqdn != null) {
                    wolfsslResumptionIds.remove(fqdn);
                    LogHelper.log(TAG, "Removed the fqdn: " + fqdn + " WolfSSLSession: " + sslMapWrite);
                }
            }

            sslMapWrite.useSNI(fqdn);
            // attach the socket to the session
            ret = sslMapWrite.setFd(sslSocket);
            // A setFd failure is only logged, and connect still runs.
            if (ret != WolfSSL.SSL_SUCCESS) {
                int sslError = sslMapWrite.getError(ret);
                String errorString = WolfSSL.getErrorString(sslError);
                LogHelper.log(TAG, "wolfSSL setFd failed socket is :" + sslSocket + " errString : " + errorString);
            }

            // With non-blocking set, connect can return before the handshake completes. Any result
            // other than SSL_SUCCESS is then turned into -1 below.
            sslMapWrite.setUsingNonblock(1);
            ret = sslMapWrite.connect();

            LogHelper.log(TAG, "wolfSSL_connect Completed ret : " + ret);
            LogHelper.log(TAG, "WolfSSLSession resumed: " + sslMapWrite.sessionReused());
            if (ret != WolfSSL.SSL_SUCCESS) {
                int sslError = sslMapWrite.getError(ret);
                String errorString = WolfSSL.getErrorString(sslError);
                LogHelper.log(TAG, "wolfSSL_connect failed. err = " + sslError + ", " + errorString);
                return -1;
            }
        } catch (Exception e) {
            LogHelper.log(TAG, " Cannot start WolfSSLSession !!!" + e.getMessage());
            ret = -1;
        }
        return ret;
    }

    /**
     * Writes the TLS 1.3 secrets wolfSSL passes in to keyLogPath. Each call adds one line: a
     * label, the client random in hex, then the secret in hex. Example: for CLIENT_TRAFFIC_SECRET
     * with a 32-byte random and a 32-byte secret, the line is CLIENT_TRAFFIC_SECRET_0, 64 hex
     * digits, a space, then 64 more.
     */
    public class KeyLogCallback implements WolfSSLTls13SecretCallback {
        public String keyLogPath = null;

        public KeyLogCallback(String keyLogPathArg) {
            this.keyLogPath = keyLogPathArg;
        }

        /**
         * Returns 0 after writing a line, and -438 for an unknown secret id or an I/O or JNI
         * failure.
         */
        @Override
        public int tls13SecretCallback(WolfSSLSession ssl, int id, byte[] secret,
                                       Object ctx) {

            LogHelper.log(TAG, "tls13SecretCallback ssl: " + ssl);

            FileWriter fw;
            PrintWriter pw = null;
            byte[] clientRandom;
            String label;

            try {
                // The file is opened in append mode on every call, so lines from every session and
                // connection build up in one file.
                fw = new FileWriter(keyLogPath, true);
                pw = new PrintWriter(fw);

                clientRandom = ssl.getClientRandom();
                // A null or empty random is only reported on standard output; it does not end the
                // callback.
                if (clientRandom == null || clientRandom.length == 0) {
                    System.out.println("Error getting client random");
                }

                if (id == WolfSSL.CLIENT_EARLY_TRAFFIC_SECRET) {
                    label = "CLIENT_EARLY_TRAFFIC_SECRET";
                } else if (id == WolfSSL.EARLY_EXPORTER_SECRET) {
                    label = "EARLY_EXPORTER_SECRET";
                } else if (id == WolfSSL.CLIENT_HANDSHAKE_TRAFFIC_SECRET) {
                    label = "CLIENT_HANDSHAKE_TRAFFIC_SECRET";
                } else if (id == WolfSSL.SERVER_HANDSHAKE_TRAFFIC_SECRET) {
                    label = "SERVER_HANDSHAKE_TRAFFIC_SECRET";
                } else if (id == WolfSSL.CLIENT_TRAFFIC_SECRET) {
                    label = "CLIENT_TRAFFIC_SECRET_0";
                } else if (id == WolfSSL.SERVER_TRAFFIC_SECRET) {
                    label = "SERVER_TRAFFIC_SECRET_0";
                } else if (id == WolfSSL.EXPORTER_SECRET) {
                    label = "EXPORTER_SECRET";
                } else {
                    // An unknown id closes the writer and returns without writing anything.
                    pw.close();
                    return -438;
                }

                pw.printf("%s ", label);
                for (int i = 0; i < clientRandom.length; i++) {
                    // %02x prints a byte as two unsigned hex digits, so -1 prints as ff and 10
                    // prints as 0a.
                    pw.printf("%02x", clientRandom[i]);
                }
                pw.printf(" ");
                for (int i = 0; i < secret.length; i++) {
                    pw.printf("%02x", secret[i]);
                }
                pw.printf("\n");

                // Closing flushes the line to disk; the file is reopened on the next call.
                pw.close();

                return 0;
            } catch (IOException | WolfSSLJNIException e) {
                // On a failure, the stack trace is printed and the error code is returned.
                e.printStackTrace();
                return -438;
            }
        }
    }

}
