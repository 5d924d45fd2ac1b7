/*
 * Opens a WebSocket live stream to a companion app and relays its events to a listener through a
 * Handler. connect builds a ws URL from the base URL, protocol version and a one-shot token, then
 * hands OkHttp a SocketListener for that request. Each socket made by the client first unbinds the
 * process from any bound network and saves that network in boundNetwork; the listener's open,
 * close and failure callbacks bind it back. Text messages are parsed into stream metadata and
 * binary messages are passed on as frames, each wrapped in a small Runnable posted to the handler.
 * Cookies are held in memory, keyed by host.
 */
package com.fenmezo.mcvideo.edesix.client;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Consumer;

import javax.net.SocketFactory;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

import com.fenmezo.mcvideo.edesix.client.data.CompanionAppLiveStreamMeta;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanionAppWebClient {

    public static final String TAG = "CompanionAppWebClient";

    /**
     * Sent as the version query parameter; the metadata version read in onMessage is a separate
     * value chosen by the server.
     */
    public final int version = 1;
    public final CompanionAppLogger logger;
    public final ScheduledExecutorService executor;
    public final String baseUrl;
    public final OkHttpClient httpClient;
    public final ConnectivityManager connectivityManager;
    /**
     * Written by the socket factory on OkHttp's connection thread, then read and set back to null
     * by whichever listener callback rebinds it first.
     */
    public Network boundNetwork;
    /**
     * Sent once by connect and then cleared; hasToken tells callers whether setToken must supply a
     * new one before the next connect.
     */
    public String token;

    public CompanionAppWebClient(CompanionAppLogger logger, ScheduledExecutorService executor, String baseUrl, String token,  Context context){
        this.logger = logger;
        this.executor = executor;
        this.baseUrl = baseUrl;
        this.token = token;
        this.connectivityManager =  (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Routing socket creation through BtSocketFactory means every connection this client opens
        // runs unbindNetwork first.
        this.httpClient = new OkHttpClient.Builder().socketFactory(new BtSocketFactory()).cookieJar(new CookieJarImpl()).build();
    }

    public void connect(Handler mainHandler, final CompanionAppLiveStreamListener listener, Consumer<CompanionAppError> onError){
        logInfo("connect to live stream...");
        String url = String.format(
                "%s/ws/live?version=%s&token=%s&want_audio=true",
                this.baseUrl.replace("http", "ws"),
                this.version,
                this.token
        );
        // Clearing the token right after it is formatted makes it single-use for this client.
        this.token = null;

        Request request = new Request.Builder()
                .url(url)
                .addHeader("Sec-WebSocket-Protocol", "live-stream")
                .build();

        // Posted before the socket is requested, so on the same Handler this notification is
        // delivered ahead of any open, failure or data notification the SocketListener posts
        // later.
        mainHandler.post(new Runnable() {
            @Override public void run() {
                listener.connectionInitiated();
            }
        });

        // The pattern masks the value up to the next ampersand, so token=abc&want_audio=true is
        // logged as token=***&want_audio=true.
        logInfo("url: %s", url.replaceAll("token=[^&]*", "token=***"));
        // newWebSocket returns at once; the handshake runs on OkHttp's threads and every result
        // comes back through the SocketListener callbacks.
        this.httpClient.newWebSocket(request, new SocketListener(this, listener, url, mainHandler, onError));
    }

    public void setToken(String token) {
        logInfo("new session token received");
        this.token = token;
    }

    public final void logInfo(String fmt, Object... args) {
        this.logger.log(Log.INFO, TAG, String.format(fmt, args));
    }

    public final void logError(Throwable t, String fmt, Object... args) {
        this.logger.log(Log.ERROR, TAG, String.format(fmt, args), t);
    }

    /**
     * Runs on the handler thread and gives the listener a controller built around the open socket.
     */
    public static class OpenedNotifier implements Runnable {
        private final WebSocket webSocket;
        private final CompanionAppWebClient.SocketListener owner;
        OpenedNotifier(CompanionAppWebClient.SocketListener parent, final WebSocket socket) {
            this.owner = parent;
            this.webSocket = socket;
        }
        @Override public void run() {
            this.owner.listener.connectionOpened(new CompanionAppLiveStreamController(this.webSocket));
        }
    }

    /**
     * Created once per SocketListener and reused for every close notification it posts.
     */
    public static class ClosedNotifier implements Runnable {
        private final CompanionAppWebClient.SocketListener owner;

        ClosedNotifier(CompanionAppWebClient.SocketListener parent) {
            this.owner = parent;
        }
        @Override public void run() {
            this.owner.listener.connectionClosed();
        }
    }

    public static class MetadataNotifier implements Runnable {
        private final CompanionAppLiveStreamMeta meta;
        private final CompanionAppWebClient.SocketListener owner;
        MetadataNotifier(CompanionAppWebClient.SocketListener parent, final CompanionAppLiveStreamMeta meta) {
            this.owner = parent;
            this.meta = meta;
        }
        @Override public void run() {
            this.owner.listener.metadataReceived(this.meta);
        }
    }

    /**
     * Carries one binary frame to the handler thread and hands it to the listener as a ByteBuffer.
     */
    public static class FrameNotifier implements Runnable {
        private final ByteString bytes;
        private final CompanionAppWebClient.SocketListener owner;
        FrameNotifier(CompanionAppWebClient.SocketListener parent, final ByteString bytes) {
            this.owner = parent;
            this.bytes = bytes;
        }
        @Override public void run() {
            this.owner.listener.frameReceived(this.bytes.asByteBuffer());
        }
    }

    /**
     * The opened flag is captured when the failure is posted: a failure before the socket opened
     * is reported through onError as REQUEST_FAILED, while a failure after opening is reported to
     * the listener as a plain close.
     */
    public static class FailureNotifier implements Runnable {
        private final boolean opened;
        private final CompanionAppWebClient.SocketListener owner;

        FailureNotifier(CompanionAppWebClient.SocketListener parent, final boolean opened) {
            this.owner = parent;
            this.opened = opened;
        }
        @Override public void run() {
            if (!this.opened) {
                this.owner.onError.accept(CompanionAppError.REQUEST_FAILED);
            } else {
                this.owner.connectListener.connectionClosed();
            }
        }
    }

    public boolean hasToken() {
        return this.token != null;
    }

    /**
     * Each overload runs unbindNetwork and then delegates to the platform default factory with the
     * same arguments.
     */
    public final class BtSocketFactory extends SocketFactory {
        public Socket createSocket() throws IOException {
            unbindNetwork();
            return SocketFactory.getDefault().createSocket();
        }

        public Socket createSocket(String host, int port) throws IOException {
            unbindNetwork();
            return SocketFactory.getDefault().createSocket(host, port);
        }

        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
            unbindNetwork();
            return SocketFactory.getDefault().createSocket(host, port, localHost, localPort);
        }

        public Socket createSocket(InetAddress host, int port) throws IOException {
            unbindNetwork();
            return SocketFactory.getDefault().createSocket(host, port);
        }

        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
            unbindNetwork();
            return SocketFactory.getDefault().createSocket(address, port, localAddress, localPort);
        }

        private void unbindNetwork() {
            // The current binding is saved on the outer client so that the open, close and failure
            // callbacks can restore it; a second socket created while already unbound keeps the
            // saved value, and null means nothing will be rebound.
            Network current = CompanionAppWebClient.this.connectivityManager.getBoundNetworkForProcess();
            if (current != null) CompanionAppWebClient.this.boundNetwork = current;

            Log.d("Edesix", "bounded network " + CompanionAppWebClient.this.boundNetwork);

            // bindProcessToNetwork(null) clears the process binding, so the new socket goes out on
            // the system default network rather than the saved one.
            if (boundNetwork != null){
                CompanionAppWebClient.this.connectivityManager.bindProcessToNetwork(null);
            }
        }
    }

    /**
     * OkHttp calls these methods on its own threads; nothing here calls the listener directly,
     * every notification is posted to the handler.
     */
    public static class SocketListener extends WebSocketListener {
        /**
         * Holds the same listener as the listener field; FailureNotifier reaches it through this
         * name.
         */
        private final CompanionAppLiveStreamListener connectListener;
        private final CompanionAppLiveStreamListener listener;
        private final Handler handler;
        private final CompanionAppWebClient client;
        private final Consumer<CompanionAppError> onError;
        private final String url;
        private CompanionAppWebClient.ClosedNotifier closedNotifier;
        /**
         * Set only in onOpen and read when a failure is posted, to choose between an error and a
         * close notification.
         */
        private boolean opened;

        public SocketListener(CompanionAppWebClient client, CompanionAppLiveStreamListener listener, String url, Handler handler, Consumer<CompanionAppError> onError) {
            this.client = client;
            this.connectListener = listener;
            this.listener = listener;
            this.url = url;
            this.handler = handler;
            this.onError = onError;
            this.closedNotifier = new CompanionAppWebClient.ClosedNotifier(this);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            client.logInfo("web socket closed");
            // Rebinding and clearing the saved network means only the first of the open, close or
            // failure callbacks to run restores the binding; later ones find null and skip it.
            if (client.boundNetwork != null) {
                client.connectivityManager.bindProcessToNetwork(client.boundNetwork);
                client.boundNetwork = null;
            }
            this.handler.post(closedNotifier);
        }

        /**
         * A peer close is logged and answered with a close frame here; rebinding and the close
         * notification happen in the final close callback.
         */
        @Override public void onClosing(WebSocket webSocket, int code, String reason) {
            client.logInfo("web socket closed by peer");
            // Code 1000 is a normal closure; answering the peer's close completes the handshake,
            // after which OkHttp reports onClosed.
            webSocket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            client.logError(t, "web socket failure");
            // Restores the binding the same way as onOpen and onClosed, so a connection that never
            // opened still gives the process its network back.
            if (client.boundNetwork != null) {
                client.connectivityManager.bindProcessToNetwork(client.boundNetwork);
                client.boundNetwork = null;
            }
            this.handler.post(new CompanionAppWebClient.FailureNotifier(this, this.opened));
        }

        @Override public void onMessage(WebSocket webSocket, String text) {
            client.logInfo("onMessage: %s", text);
            CompanionAppLiveStreamMeta md = new CompanionAppLiveStreamMeta();
            try {
                // A text frame that is not a JSON object throws here and is dropped at the outer
                // catch.
                JSONObject msg = new JSONObject(text);

                try {
                    // A missing or non-numeric version field falls back to 0, which selects the
                    // old flat message layout.
                    md.version = msg.getInt("version");
                } catch (JSONException e) {
                    md.version = 0;
                }

                if (md.version == 0) {
                    // old API version
                    md.videoSet = true;
                    // The old layout has a single video stream, so its index is fixed at 0 and no
                    // audio fields are set.
                    md.videoIdx = 0;
                    md.videoCodec = msg.getString("codec");
                    md.videoMimeCodec = msg.getString("mimeCodec");
                    md.videoWidth = msg.getInt("aspectWidth");
                    md.videoHeight = msg.getInt("aspectHeight");

                } else if (md.version == 1) {
                    JSONArray streams = msg.getJSONArray("streams");
                    // Each entry overwrites the matching fields, so with two video entries the
                    // later one wins; a required field missing from any entry throws and the whole
                    // message is dropped.
                    for (int i = 0; i < streams.length(); i++) {
                        JSONObject stream = streams.getJSONObject(i);
                        String type = stream.getString("type");

                        if (type.equals("video")) {
                            md.videoSet = true;
                            md.videoIdx = stream.getInt("idx");
                            md.videoCodec = stream.getString("codec");
                            md.videoMimeCodec = stream.getString("mimeCodec");
                            md.videoWidth = stream.getInt("width");
                            md.videoHeight = stream.getInt("height");
                        } else if (type.equals("audio")) {
                            md.audioSet = true;
                            md.audioIdx = stream.getInt("idx");
                            md.audioCodec = stream.getString("codec");
                            md.audioChannels = stream.getInt("channels");
                            md.audioSampleRate = stream.getInt("sampleRate");
                        } else {
                            client.logInfo("Unexpected stream type: %s", type);
                        }
                    }

                } else {
                    // Versions other than 0 and 1 post nothing, so the listener keeps whatever
                    // metadata it had before.
                    client.logInfo("Unsupported version: " + md.version);
                    return;
                }
            } catch (JSONException e) {
                // Any missing or wrongly typed required field ends here, and no metadata is posted
                // for that message.
                client.logInfo("JSON exception: %s", e);
                return;
            }

            // Reached only when parsing succeeded, so the listener never sees partly filled
            // metadata from a failed parse.
            this.handler.post(new CompanionAppWebClient.MetadataNotifier(this, md));
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            // Binary frames are forwarded unparsed and in arrival order, since posts to one
            // Handler run in sequence.
            this.handler.post(new CompanionAppWebClient.FrameNotifier(this, bytes));
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            client.logInfo("web socket opened %s", this.url.replaceAll("token=[^&]*", "token=***"));
            // Restoring the binding before the listener is told the socket is open means the rest
            // of the process is back on its saved network by then.
            if (client.boundNetwork != null) {
                client.connectivityManager.bindProcessToNetwork(client.boundNetwork);
                client.boundNetwork = null;
            }
            this.opened = true;
            // The upgrade response body is not read, so it is closed here to release it.
            response.body().close();
            this.handler.post(new CompanionAppWebClient.OpenedNotifier(this, webSocket));
        }
    }

    /**
     * Stores cookies in a plain HashMap held only for the client's lifetime; nothing is written to
     * disk.
     */
    public static class CookieJarImpl implements CookieJar {

        public Map<String, List> cookies;

        CookieJarImpl() {
            this.cookies = new HashMap<>();
        }

        @Override
        public List loadForRequest(HttpUrl url) {
            // Cookies are keyed by url.host(), and each save replaces the whole list
            // for that key instead of merging.
            List cookies = this.cookies.get(url.host());
            if (cookies != null) {
                return cookies;
            }
            return Collections.emptyList();
        }

        @Override
        public void saveFromResponse(HttpUrl url, List cookies) {
            // For example, after saving [a] and then [b] for host h, loadForRequest for any URL on
            // h returns only [b].
            this.cookies.put(url.host(), cookies);
        }
    }

}
