package obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A data request goes to the address it is given, with its method, headers and body. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HttpRequestTest {

    @Test
    public void postReachesTheServerAndTheCallbackGetsCodeAndBody() throws Exception {
        final AtomicReference<String> seen = new AtomicReference<String>();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api", exchange -> {
            InputStream in = exchange.getRequestBody();
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            seen.set(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-Auth") + " " + body);
            byte[] reply = "{\"ok\":1}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(201, reply.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply);
            out.close();
        });
        server.start();
        try {
            HttpRequestConfig config = new HttpRequestConfig();
            config.setUrl("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                    + server.getAddress().getPort() + "/api");
            config.setMethod(HttpRequestConfig.MethodKind.fromValue(2));
            HashMap<String, String> auth = new HashMap<String, String>();
            auth.put("X-Auth", "token");
            config.setAuthHeaders(auth);
            config.setBody("{\"q\":2}");
            config.setRequestKind(HttpRequestConfig.RequestKind.REMOTE_REQUEST);

            final int[] code = {0};
            final String[] result = {null};
            final Throwable[] error = {null};
            new HttpRequest(new DefaultHttpClientFactory(), config, (request, response, text, exception) -> {
                code[0] = response.getCode();
                result[0] = text;
                error[0] = exception;
            }).run();

            assertEquals("POST token {\"q\":2}", seen.get());
            assertEquals(201, code[0]);
            assertEquals("{\"ok\":1}", result[0]);
            assertNull(error[0]);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void errorStatusIsReportedWithTheResponseAndWithoutBody() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            HttpRequestConfig config = new HttpRequestConfig();
            config.setUrl("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                    + server.getAddress().getPort() + "/missing");
            config.setMethod(HttpRequestConfig.MethodKind.KN_PLT_HTTP_GET);
            config.setRequestKind(HttpRequestConfig.RequestKind.REMOTE_REQUEST);
            final Object[] got = new Object[3];
            new HttpRequest(new DefaultHttpClientFactory(), config, (request, response, text, exception) -> {
                got[0] = response.getCode();
                got[1] = text;
                got[2] = exception;
            }).run();
            assertEquals(404, got[0]);
            assertNull(got[1]);
            assertTrue(got[2] instanceof java.io.IOException);
        } finally {
            server.stop(0);
        }
    }
}
