/*
 * Runnable that sends one HTTP POST described by an HttpRequestConfig and reports the outcome to
 * an ErrorLogger. run calls execute, which builds the request from the config's URL, headers,
 * params and JSON body. executeRequest then runs it synchronously through the client and reads the
 * body as text only for REMOTE_REQUEST kinds. Success, error statuses and exceptions all end in
 * one respondWithResult call, and activeCall holds the call in flight so that cancel can stop it.
 */
package obfuscated;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Set;

public class HttpRequestTask implements Runnable {
    public String requestUrl = null;
    public HttpRequestConfig request;
    public WebCall activeCall;
    public ErrorLogger errorLogger;

    public final HttpClientProvider client;

    public HttpRequestTask(HttpClientProvider client, HttpRequestConfig request, ErrorLogger er) {
        this.client = client;
        this.request = request;
        errorLogger = er;
    }

    /**
     * Reads to the end of the stream in 1 KB chunks; toString decodes the bytes with the platform
     * default charset.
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

    public final WebRequest.Builder applyHeaders(WebRequest.Builder builder) {
        if (request.headers != null) {
            // Each header value is sent as its toString, so a null value in the map throws
            // NullPointerException here.
            for (String key : (Set<String>) request.headers.keySet()) {
                builder.addHeader(key, request.headers.get(key).toString());
            }
        }
        return builder;
    }

    public void cancel() {
        if (activeCall != null) {
            // A call that is already cancelled is left alone, so only the first cancel is logged.
            if (activeCall.isCanceled()) {

            } else {
                LogHelper.log("HttpRequest", "cancel()");
                activeCall.cancel();
            }
        }
    }

    public void respondWithResult(String jsonData, Throwable error, HttpResponse res) {
        // Exceptions from the logger are caught and printed, so reporting never throws out of
        // executeRequest.
        try {
            errorLogger.logMessage(this, res, jsonData, error);
        } catch (Exception e) {
            LogHelper.log("HttpRequest", "respondWithResult Exception.." + e.getMessage());
            e.printStackTrace();
        }
    }

    public void executeRequest(WebClient client, WebRequest request) {
        HttpResponse result = null;
        String jsonData = null;
        Throwable error = null;
        try {
            try {
                LogHelper.log("HttpRequest", "executeRequest Uploading....");
                activeCall = client.newCall(request);
                HttpResponse response = activeCall.execute();
                // Any status of 300 or above becomes an HttpStatusException and the body is not
                // read; e.g. 404 gives an error with that code, while 204 goes on as a success.
                if (response.getCode() >= 300) {
                    error = new HttpStatusException(response.getCode(), response.getMessage(), null);
                    ResponseCloser.closeQuietly(response);
                } else {
                    LogHelper.log("HttpRequest", "executeRequest Uploading >=200.. :" + response.getCode());
                    // Only REMOTE_REQUEST kinds read the body, and other kinds report success with
                    // null jsonData.
                    if (this.request.getRequestKind() == HttpRequestConfig.RequestKind.REMOTE_REQUEST) {
                        InputStream urlData = response.getBody().byteStream();
                        try {
                            jsonData = readStream(urlData);
                        } finally {
                            try {
                                urlData.close();
                            } catch (IOException exception) {
                            }
                        }
                    }
                }
                // result is set for success and error-status responses alike, so the logger gets
                // the response in either case and the finally block closes it.
                result = response;
            } catch (Exception e) {
                // A failed call is reported without its response
                error = e;
                LogHelper.log("HttpRequest", "executeRequest Exception: " + error.getMessage());
            }
            // Runs once per attempt, with jsonData null when no body was read and error null on
            // success.
            respondWithResult(jsonData, error, result);
        } finally {
            // Runs even if reporting fails, and closes the response only after the logger has used
            // it.
            ResponseCloser.closeQuietly(result);
        }
    }

    public WebRequest.Builder applyParams(WebRequest.Builder builder) {
        addParams(builder);
        return builder;
    }

    public void execute() {
        // buildRequest runs twice, once for this log line and once for the request that is sent,
        // so the config is read twice.
        LogHelper.log("HttpRequest", "execute().." + buildRequest().toString());
        executeRequest(client.getOkHttpClient(), buildRequest());
    }

    /**
     * Params are added as headers, not as query or body fields, using each value's toString.
     */
    public WebRequest.Builder addParams(WebRequest.Builder builder) {
        if (request.getParams() != null) {
            for (String key : (Set<String>) request.getParams().keySet()) {
                builder.addHeader(key, request.getParams().get(key).toString());
            }
        }
        return builder;
    }

    public WebRequest buildRequest() {
        WebRequest buildRequest = null;
        WebRequest.Builder builder = null;
        try {
            URL url = new URL(request.getRequestUrl());
            builder = new WebRequest.Builder().url(url);

        } catch (
            MalformedURLException e) {
            e.printStackTrace();
        }
        builder = applyHeaders(builder);
        builder = applyParams(builder);
        builder = applyBody(builder);
        buildRequest = builder.build();
        return buildRequest;
    }

    public WebRequest.Builder applyBody(WebRequest.Builder builder) {
        // Every request is a POST whose body is the request's body string, labelled as UTF-8
        // JSON.
        builder.post(WebRequestBody.create(WebMediaType.parse("application/json; charset=utf-8"), this.request.getBody()));
        return builder;
    }

    @Override
    public void run() {
        execute();
    }
}
