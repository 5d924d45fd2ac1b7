package obfuscated;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Runnable that sends the request its config describes through the factory's OkHttp client, to the
 * config's URL, and hands the outcome to the callback once per run. (The request holder that was
 * here is HttpRequestConfig.)
 */
public class HttpRequest implements Runnable {

    private static final String TAG = "HttpRequest";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public final HttpRequestConfig config;
    public final HttpClientFactory client;
    public final HttpRequestCallback callback;
    private volatile Call activeCall;
    private volatile boolean canceled;

    public HttpRequest(HttpClientFactory client, HttpRequestConfig config, HttpRequestCallback callback) {
        this.client = client;
        this.config = config;
        this.callback = callback;
    }

    /**
     * Reads to end of stream in 1024-byte chunks and decodes with the platform default charset.
     * The caller closes the stream.
     */
    public static String readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length;
        while ((length = inputStream.read(buffer)) != -1) {
            result.write(buffer, 0, length);
        }
        return result.toString();
    }

    /** Request headers, then the authorization headers. */
    public final Request.Builder applyHeaders(Request.Builder builder) {
        addHeaders(builder, config.getRequestHeaders());
        addHeaders(builder, config.getAuthHeaders());
        return builder;
    }

    private static void addHeaders(Request.Builder builder, Map headers) {
        if (headers != null) {
            for (Object key : (Set<Object>) headers.keySet()) {
                builder.addHeader(key.toString(), String.valueOf(headers.get(key)));
            }
        }
    }

    /**
     * Does nothing when no call has started or it is already cancelled. A request cancelled before
     * it runs is not sent.
     */
    public void cancel() {
        canceled = true;
        Call call = activeCall;
        if (call != null && !call.isCanceled()) {
            Log.d(TAG, "cancel()");
            call.cancel();
        }
    }

    /**
     * Exceptions from the callback are logged and swallowed, so they never leave executeRequest.
     */
    public void respondWithResult(String result, Throwable error, HttpResponse response) {
        try {
            callback.onCompletion(this, response, result, error);
        } catch (Exception e) {
            Log.e(TAG, "respondWithResult Exception.." + e.getMessage(), e);
        }
    }

    /** Reads what the response holds for this kind of request; data requests keep the body text. */
    protected String readResult(HttpResponse response) throws IOException {
        if (config.getRequestKind() != HttpRequestConfig.RequestKind.REMOTE_REQUEST || response.getBody() == null) {
            return null;
        }
        InputStream in = response.getBody().byteStream();
        try {
            return readStream(in);
        } finally {
            in.close();
        }
    }

    public void executeRequest(OkHttpClient okHttpClient, Request request) {
        HttpResponse result = null;
        String body = null;
        Throwable error = null;
        try {
            try {
                activeCall = okHttpClient.newCall(request);
                Response raw = activeCall.execute();
                HttpResponse response = new HttpResponse(raw);
                // Status 300 or above becomes an error, and its body is never read.
                if (response.getCode() >= 300) {
                    error = new IOException("HTTP " + response.getCode() + " " + response.getMessage());
                } else {
                    body = readResult(response);
                }
                result = response;
            } catch (Exception e) {
                // A failed call is reported without its response
                error = e;
                Log.d(TAG, "executeRequest Exception: " + e.getMessage());
            }
            // The callback runs once per call, with a null response when the call threw.
            respondWithResult(body, error, result);
        } finally {
            // Closes the response after the callback returns, so the callback must not keep the
            // body for later use.
            if (result != null) {
                result.close();
            }
        }
    }

    /** The body of a PUT or POST; GET and DELETE send none. */
    protected RequestBody buildBody() throws IOException {
        String body = config.getBody();
        return RequestBody.create(JSON, body == null ? "" : body);
    }

    public Request buildRequest() throws IOException {
        Request.Builder builder = new Request.Builder().url(config.getRequestUrl());
        applyHeaders(builder);
        HttpRequestConfig.MethodKind method = config.getMethod();
        if (method == HttpRequestConfig.MethodKind.KN_PLT_HTTP_PUT) {
            builder.put(buildBody());
        } else if (method == HttpRequestConfig.MethodKind.KN_PLT_HTTP_POST) {
            builder.post(buildBody());
        } else if (method == HttpRequestConfig.MethodKind.KN_PLT_HTTP_DELETE) {
            builder.delete();
        } else {
            builder.get();
        }
        return builder.build();
    }

    public void execute() {
        if (canceled) {
            return;
        }
        Request request;
        try {
            request = buildRequest();
        } catch (Exception e) {
            respondWithResult(null, e, null);
            return;
        }
        Log.d(TAG, "execute().." + request);
        executeRequest(client.getOkHttpClient(), request);
    }

    @Override
    public void run() {
        execute();
    }
}
