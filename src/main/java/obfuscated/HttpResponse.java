package obfuscated;

import java.io.Closeable;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The response of an HttpRequest: status code and message, headers and body of the OkHttp
 * response it wraps. close releases the body.
 */
public class HttpResponse implements Closeable {

    private final Response response;

    public HttpResponse(Response response) {
        this.response = response;
    }

    public int getCode() {
        return response.code();
    }

    public String getMessage() {
        return response.message();
    }

    public Headers getHeaders() {
        return response.headers();
    }

    public ResponseBody getBody() {
        return response.body();
    }

    @Override
    public void close() {
        ResponseBody body = response.body();
        if (body != null) {
            body.close();
        }
    }

    @Override
    public String toString() {
        return response.toString();
    }
}
