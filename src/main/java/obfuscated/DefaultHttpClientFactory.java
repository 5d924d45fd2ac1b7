package obfuscated;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** One OkHttp client per factory, built on first use with 30 s connect, read and write timeouts. */
public class DefaultHttpClientFactory implements HttpClientFactory {

    private OkHttpClient client;

    @Override
    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
