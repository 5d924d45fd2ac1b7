package obfuscated;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.kn.jni.KN_LOCATION_TRIGGER_IDS;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * One location request of the client, by purpose (LocationRequestType): it asks the platform
 * LocationManager for updates and keeps the newest fix. A fix is also saved as the last known
 * location (the "_preferences_new" keys that EmrgCallsManager falls back to), and moves the
 * location triggers on: a reporting request sends the pending triggers, the initial periodic one
 * ends its GPS window, the travelled-distance one raises its trigger, the emergency one sends the
 * own emergency's location update.
 *
 * getData() gives the fix to the engine as
 * "latitude;longitude;accuracy;timestamp;altitude;verticalAccuracy;bearing;speed", or "" without
 * a fix.
 */
public class LocationFixRequest implements LocationListener {

    private static final String TAG = "LocationFixRequest";
    private static final long DEFAULT_INTERVAL_MS = 5000L;
    private static final long FIX_WAIT_SECONDS = 10L;

    public enum LocationRequestType {
        INSTANCE_APIAGENT,
        INSTANCE_CELLTOWERANDLOCATION,
        INSTANCE_EMERGENCY,
        INSTANCE_GEO_FENCE_LOCATION,
        INSTANCE_INITIAL_PERIODIC,
        INSTANCE_LOCATION_REPORTING,
        INSTANCE_ODL,
        INSTANCE_SLC
    }

    private final LocationRequestType type;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String provider;
    private long intervalMs = DEFAULT_INTERVAL_MS;
    private float minDistanceMeters = 0f;
    private boolean started;
    private volatile Location location;
    private final CountDownLatch fixLatch = new CountDownLatch(1);

    public LocationFixRequest(LocationRequestType type) {
        this.type = type;
    }

    private static Context context() {
        return DroidApiManager.getContext();
    }

    private LocationManager locationManager() {
        Context ctx = context();
        return ctx == null ? null : (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
    }

    private String currentProvider(LocationManager lm) {
        if (provider != null) {
            return provider;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && lm.getAllProviders().contains(LocationManager.FUSED_PROVIDER)) {
            return LocationManager.FUSED_PROVIDER;
        }
        return LocationManager.GPS_PROVIDER;
    }

    /** Starts location updates; the last known fix of the provider is taken at once. */
    @SuppressLint("MissingPermission")
    public synchronized void start() {
        final LocationManager lm = locationManager();
        if (lm == null) {
            Log.w(TAG, type + ": no context, not started");
            return;
        }
        final String p = currentProvider(lm);
        try {
            Location last = lm.getLastKnownLocation(p);
            if (last != null && location == null) {
                location = last;
            }
            lm.requestLocationUpdates(p, intervalMs, minDistanceMeters, this, Looper.getMainLooper());
            started = true;
            Log.d(TAG, type + ": updates started on " + p);
        } catch (SecurityException | IllegalArgumentException e) {
            Log.w(TAG, type + ": updates not started on " + p + ": " + e.getMessage());
        }
    }

    /** Requests updates again after delaySeconds (0: now), for a fresh fix. */
    public void update(long delaySeconds) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stop();
                start();
            }
        }, delaySeconds * 1000L);
    }

    public synchronized void stop() {
        LocationManager lm = locationManager();
        if (lm != null && started) {
            lm.removeUpdates(this);
        }
        started = false;
    }

    /** Updates every intervalMs from now on. */
    public void setUpdateInterval(long intervalMs) {
        this.intervalMs = intervalMs;
        stop();
        start();
    }

    /** Updates each time the device has moved distanceMeters. */
    public void startTimer(long distanceMeters) {
        this.minDistanceMeters = distanceMeters;
        stop();
        start();
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    /**
     * Ends the request for the given provider; reason is logged. With a fix (or the wait over), a
     * reporting request sends the pending triggers.
     */
    public void releaseRequest(LocationRequestType instance, String provider, boolean isFixSuccess, String reason) {
        Log.d(TAG, instance + ": release " + provider + " (" + reason + ") fix=" + isFixSuccess);
        stop();
        if (isFixSuccess && instance == LocationRequestType.INSTANCE_LOCATION_REPORTING) {
            LocationTriggerManager.InstanceHolder.getInstance().triggersToCDE();
        }
    }

    @Override
    public void onLocationChanged(Location newLocation) {
        location = newLocation;
        fixLatch.countDown();
        saveLastLocation(newLocation);
        switch (type) {
            case INSTANCE_LOCATION_REPORTING:
                LocationTriggerManager.InstanceHolder.getInstance().triggersToCDE();
                break;
            case INSTANCE_INITIAL_PERIODIC:
                LocationTriggerManager.InstanceHolder.getInstance().sendInitialPeriodicTrigger();
                break;
            case INSTANCE_SLC:
                LocationTriggerManager.InstanceHolder.getInstance()
                        .processTriggerToCDE(KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_TRAVELLED_DISTANCE);
                break;
            case INSTANCE_EMERGENCY:
                // the first fix of an own emergency goes out as its location update alert
                EmrgCallsManager.InstanceHolder.getInstance().sendEmergencyAlert2(null);
                break;
            default:
                break;
        }
    }

    private void saveLastLocation(Location loc) {
        Context ctx = context();
        if (ctx == null) {
            return;
        }
        SharedPreferences pref = ctx.getSharedPreferences(ctx.getPackageName() + "_preferences_new", Context.MODE_PRIVATE);
        pref.edit()
                .putString("last_latitude", Double.toString(loc.getLatitude()))
                .putString("last_longitude", Double.toString(loc.getLongitude()))
                .putFloat("last_accuracy", loc.getAccuracy())
                .putString("last_vaccuracy", Float.toString(getVerticalAccuracy(loc)))
                .putString("last_altitude", Double.toString(loc.getAltitude()))
                .putLong("last_latlng_time", loc.getTime())
                .apply();
    }

    /** The newest fix in the engine's form, or "" without one. */
    public String getData() {
        Location loc = location;
        if (loc == null) {
            LocationManager lm = locationManager();
            if (lm != null) {
                try {
                    loc = lm.getLastKnownLocation(currentProvider(lm));
                } catch (SecurityException | IllegalArgumentException e) {
                    Log.w(TAG, "no last known location: " + e.getMessage());
                }
            }
        }
        return loc == null ? "" : toLocationData(loc);
    }

    public String toLocationData(Location loc) {
        return loc.getLatitude() + ";" + loc.getLongitude() + ";" + loc.getAccuracy() + ";" + loc.getTime() + ";"
                + loc.getAltitude() + ";" + getVerticalAccuracy(loc) + ";" + loc.getBearing() + ";" + loc.getSpeed();
    }

    /** The newest fix with the keys of the saved last location; null without a fix. */
    public JSONObject getLocationJson() {
        Location loc = location;
        if (loc == null) {
            return null;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("strLat", Double.toString(loc.getLatitude()));
            obj.put("strLong", Double.toString(loc.getLongitude()));
            obj.put("accuracy", "" + loc.getAccuracy());
            obj.put("verticalAccuracy", "" + getVerticalAccuracy(loc));
            obj.put("altitude", "" + loc.getAltitude());
            obj.put("timeStamp", loc.getTime());
        } catch (JSONException e) {
            Log.w(TAG, "getLocationJson: " + e.getMessage());
        }
        return obj;
    }

    /**
     * Latitude to longitude of the newest fix (one entry), empty without one. Unless noLatch, a
     * request without a fix yet waits up to 10 s for the first one.
     */
    public Map<Double, Double> getLocationMap(boolean noLatch) {
        if (location == null && !noLatch) {
            try {
                fixLatch.await(FIX_WAIT_SECONDS, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        Map<Double, Double> map = new HashMap<>();
        Location loc = location;
        if (loc != null) {
            map.put(loc.getLatitude(), loc.getLongitude());
        }
        return map;
    }

    /** Distance in whole metres between two points. */
    public int computeDistance(double lat1, double lon1, double lat2, double lon2) {
        float[] result = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, result);
        return Math.round(result[0]);
    }

    public static float getVerticalAccuracy(Location loc) {
        if (loc != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && loc.hasVerticalAccuracy()) {
            return loc.getVerticalAccuracyMeters();
        }
        return 0f;
    }
}
