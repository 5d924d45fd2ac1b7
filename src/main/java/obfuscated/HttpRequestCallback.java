package obfuscated;

/**
 * Completion of an HttpRequest: the response (null when none arrived), the body text for data
 * requests, and the error when the call failed or the status was 300 or above.
 */
public interface HttpRequestCallback {
    void onCompletion(HttpRequest request, HttpResponse response, String result, Throwable exception);
}
