package obfuscated;

import okhttp3.OkHttpClient;

/** Gives the OkHttp client that HttpRequest sends through. */
public interface HttpClientFactory {
    OkHttpClient getOkHttpClient();
}
