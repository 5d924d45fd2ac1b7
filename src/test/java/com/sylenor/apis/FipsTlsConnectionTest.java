package com.sylenor.apis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evtara.ptt.FromStart;

import obfuscated.AppInitManager;
import obfuscated.PttApiReflection;
import obfuscated.SslSessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

/**
 * From the program's start to a FIPS TLS connection: the secure-sync client opens a plain socket to
 * the server (here one on this machine, named "localhost", with a self-signed certificate that
 * the JDK's keytool makes), and asks the app through PttApiReflection, as the FIPS OkHttp build
 * asks it, to start the wolfSSL session over it, register it, and read and write through it.
 */
@RunWith(RobolectricTestRunner.class)
public class FipsTlsConnectionTest {
    @Test
    public void fipsSessionCompletesTheHandshakeAndGetsTheAnswer() throws Exception {
        FromStart.login();
        File dir = new File(AppInitManager.getInstance().getStoragePath());
        File keyStore = new File(dir, "test-server.p12");
        File caFile = new File(dir, "test-server-ca.pem");
        keytool("-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-storetype", "PKCS12",
                "-keystore", keyStore.getPath(), "-storepass", "secret", "-keypass", "secret");
        keytool("-exportcert", "-rfc", "-alias", "server", "-keystore", keyStore.getPath(),
                "-storepass", "secret", "-file", caFile.getPath());
        SSLServerSocket server = serverSocket(keyStore);
        Thread serving = new Thread(() -> serveOneRequest(server));
        serving.start();

        SslSessionManager.getInstance().initContext(caFile.getPath(), null);
        Socket raw = new Socket("localhost", server.getLocalPort());
        raw.setSoTimeout(10000);
        PttApiReflection api = PttApiReflection.getSharedInstance();
        Object session = api.startFipsSession(raw);
        assertNotNull("the TLS handshake failed", session);
        api.addWolfSslSession(session, raw);

        byte[] request = "GET /health HTTP/1.1\r\nHost: localhost\r\nConnection: close\r\n\r\n"
                .getBytes(StandardCharsets.US_ASCII);
        assertEquals(request.length, api.sessionWrite(session, request, request.length));
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        byte[] buffer = new byte[512];
        int n;
        while (!answer.toString("US-ASCII").endsWith("alive") && (n = api.sessionRead(session, buffer, buffer.length)) > 0) {
            answer.write(buffer, 0, n);
        }
        api.stopFipsSession(raw);
        // A read that reaches the session's lock after the stop has freed it gets the stopped value.
        assertEquals(Integer.MAX_VALUE, api.sessionRead(session, buffer, buffer.length));
        raw.close();
        serving.join(5000);
        server.close();

        String text = answer.toString("US-ASCII");
        assertTrue(text, text.startsWith("HTTP/1.1 200 OK\r\n"));
        assertTrue(text, text.endsWith("\r\n\r\nalive"));
    }

    private static void keytool(String... args) throws Exception {
        String[] command = new String[args.length + 1];
        command[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        System.arraycopy(args, 0, command, 1, args.length);
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(output, 0, process.waitFor());
    }

    private static SSLServerSocket serverSocket(File keyStoreFile) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, "secret".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "secret".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return (SSLServerSocket) context.getServerSocketFactory().createServerSocket(0, 1, InetAddress.getLoopbackAddress());
    }

    /** Answers one HTTP request with 200 and the body "alive". */
    private static void serveOneRequest(SSLServerSocket server) {
        try (Socket client = server.accept()) {
            client.setSoTimeout(10000);
            InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            int c;
            while (!head.toString().endsWith("\r\n\r\n") && (c = in.read()) != -1) {
                head.append((char) c);
            }
            OutputStream out = client.getOutputStream();
            out.write("HTTP/1.1 200 OK\r\nContent-Length: 5\r\nConnection: close\r\n\r\nalive"
                    .getBytes(StandardCharsets.US_ASCII));
            out.flush();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
