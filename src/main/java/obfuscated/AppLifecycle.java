package obfuscated;

import com.fenmezo.geolocation.KnGeoLocationManager;

import android.content.Context;

/** Start-up steps of the app and its foreground state. */
public class AppLifecycle {
    private static AppLifecycle instance;

    public static synchronized AppLifecycle getInstance() {
        if (instance == null) {
            instance = new AppLifecycle();
        }
        return instance;
    }

    private volatile boolean initialized;
    private volatile boolean interOp;

    public static Context getContext() {
        return AppContext.getContext();
    }

    public void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;
        AlertManager.getInstance().setContext(getContext());
    }

    public void startLocationUpdates() {
        KnGeoLocationManager.getInstance().startLocationUpdates();
    }

    /** Inter-operation with a donor radio. */
    public void enableInterOp() {
        interOp = true;
    }

    public boolean isForeground() {
        return ActivityTracker.getInstance().isForeground();
    }

    /** 1 in the foreground, 2 in the background. */
    public int getState() {
        return isForeground() ? 1 : 2;
    }
}
