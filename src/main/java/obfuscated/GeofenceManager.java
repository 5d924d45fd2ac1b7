package obfuscated;

import org.json.JSONException;
import org.json.JSONObject;

/** Geofence transitions, handed to the alert dispatcher. */
public class GeofenceManager {
    private static GeofenceManager instance;

    public static synchronized GeofenceManager getInstance() {
        if (instance == null) {
            instance = new GeofenceManager();
        }
        return instance;
    }

    public void onTransition(int transition) {
        try {
            PocAlertDispatcher.getInstance().onGeoFenceConfigInfo(new JSONObject().put("transition", transition));
        } catch (JSONException e) {
            LogHelper.error("GeofenceManager", e.getMessage());
        }
    }
}
