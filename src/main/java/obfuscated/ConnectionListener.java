/*
 * Extends ServiceApi.Client with callbacks covering a connection's lifecycle and the delivery of
 * ResultEvent results.
 */
package obfuscated;

public interface ConnectionListener extends ServiceApi.Client {
    void onConnected();

    void onResult(ResultEvent result);

    void onSuspended(com.google.android.gms.common.internal.b remote, boolean flag);

    void onDisconnected();
}
