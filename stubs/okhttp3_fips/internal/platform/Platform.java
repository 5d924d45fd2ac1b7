package okhttp3_fips.internal.platform;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Stand-in for the Platform class of okhttp3_fips, a renamed FIPS build of OkHttp that can't be
 * had. Connecting a socket is handed on to OkHttp's own Platform.
 */
public class Platform {
    private static final Platform PLATFORM = new Platform();

    public static Platform get() {
        return PLATFORM;
    }

    public void connectSocket(Socket socket, InetSocketAddress address, int connectTimeout) throws IOException {
        okhttp3.internal.platform.Platform.Companion.get().connectSocket(socket, address, connectTimeout);
    }
}
