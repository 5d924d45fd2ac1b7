package obfuscated;

import android.content.Context;
import android.content.SharedPreferences;

/** Couchbase Lite settings of the user, kept in preferences. */
public class CouchbaseConfig {
    private static CouchbaseConfig instance;

    public static synchronized CouchbaseConfig getInstance() {
        if (instance == null) {
            instance = new CouchbaseConfig();
        }
        return instance;
    }

    private String mdn;
    private String operationMode;
    private String protocolVersion;
    private String pttUrl;

    public synchronized void load() {
        Context context = AppContext.getContext();
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("couchbase_config", Context.MODE_PRIVATE);
        mdn = sp.getString("mdn", null);
        operationMode = sp.getString("operationMode", operationMode);
        protocolVersion = sp.getString("protocolVersion", null);
        pttUrl = sp.getString("pttUrl", null);
    }

    public synchronized String getMdn() {
        return mdn;
    }

    public synchronized String getProtocolVersion() {
        return protocolVersion;
    }

    public synchronized String getPttUrl() {
        return pttUrl;
    }

    public synchronized void setOperationMode(String mode) {
        operationMode = mode;
        Context context = AppContext.getContext();
        if (context != null) {
            context.getSharedPreferences("couchbase_config", Context.MODE_PRIVATE).edit().putString("operationMode", mode).apply();
        }
    }
}
