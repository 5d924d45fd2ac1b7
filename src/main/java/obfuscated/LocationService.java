package obfuscated;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;

/** Location updates of the app. */
public class LocationService {
    private static LocationService instance;

    /** Kotlin-style companion: the controller reaches the single instance through it. */
    public static final class Companion {
        public static synchronized LocationService getInstance() {
            if (instance == null) {
                instance = new LocationService();
            }
            return instance;
        }
    }

    private LocationListener listener;

    public synchronized void stopUpdates() {
        Context context = AppContext.getContext();
        LocationManager lm = context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null && listener != null) {
            lm.removeUpdates(listener);
        }
        listener = null;
    }
}
