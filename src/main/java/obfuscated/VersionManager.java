package obfuscated;

import android.content.Context;

/** The engine version the controller reports. */
public class VersionManager {
    private static VersionManager instance;

    public static synchronized VersionManager getInstance() {
        if (instance == null) {
            instance = new VersionManager();
        }
        return instance;
    }

    private volatile String version;

    public void setVersion(String version) {
        this.version = version;
        Context context = AppContext.getContext();
        if (context != null) {
            context.getSharedPreferences("version", Context.MODE_PRIVATE).edit().putString("engine", version).apply();
        }
    }
}
