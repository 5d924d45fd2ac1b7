package obfuscated;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * Holds the application context that PocApplication gives it and follows the app's activities: the
 * one that is resumed is the current activity, and the app is in the foreground while one of its
 * activities is started. Also starts the PTT service for the boot and roaming paths and runs the
 * periodic location requests of the location plugin through the platform LocationManager.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "ActivityTracker";

    /** Where PTXMgmtPlugin reports messages to the page; the start registers it. */
    private static PtxMessageHandler messageHandler;

    public static PtxMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public static void setMessageHandler(PtxMessageHandler handler) {
        messageHandler = handler;
    }
    /** The app's main service and launcher activity, started by class name. */
    static final String PTT_SERVICE = "com.evtara.ptt.PTTApplicationService";
    static final String LAUNCHER_ACTIVITY = "com.evtara.ptt.StartupActivity";

    private static ActivityTracker sInstance;
    private static volatile Context sAppContext;

    private volatile Activity currentActivity;
    private volatile String groupId;
    private int startedActivities;
    private Application monitoredApp;

    private LocationManager locationManager;
    private Criteria locationCriteria;
    private LocationListener periodicListener;
    private volatile Location lastLocation;

    private ActivityTracker() {
    }

    public static synchronized ActivityTracker getInstance() {
        if (sInstance == null) {
            sInstance = new ActivityTracker();
        }
        return sInstance;
    }

    /** Keeps the application context and starts following the activities. */
    public void initialize(Context context) {
        setContext(context);
        startMonitoring();
    }

    public void setContext(Context context) {
        if (context != null) {
            sAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** The application context given to initialize or setContext. */
    public static Context getContext() {
        return sAppContext;
    }

    public Context getAppContext() {
        return getContext();
    }

    /** The resumed activity of the app, or null when none is resumed. */
    public static Activity getCurrentActivity() {
        return getInstance().currentActivity;
    }

    /** True while one of the app's activities is started. */
    public synchronized boolean isForeground() {
        return startedActivities > 0;
    }

    /** True while the app has a resumed activity. */
    public boolean isActive() {
        return currentActivity != null;
    }

    /** Registers for the activity callbacks of the application context (once per Application). */
    public synchronized void startMonitoring() {
        Context context = getContext();
        if (context instanceof Application && context != monitoredApp) {
            if (monitoredApp != null) {
                monitoredApp.unregisterActivityLifecycleCallbacks(this);
            }
            monitoredApp = (Application) context;
            monitoredApp.registerActivityLifecycleCallbacks(this);
        }
    }

    /** Stops the running PTT service so that startCallService starts it afresh. */
    public void prepareCall() {
        Context context = getContext();
        if (context != null) {
            context.stopService(new Intent().setClassName(context, PTT_SERVICE));
        }
    }

    public void startCallService() {
        Context context = getContext();
        if (context != null) {
            Log.d(TAG, "starting " + PTT_SERVICE);
            context.startService(new Intent().setClassName(context, PTT_SERVICE));
        }
    }

    /** Brings the launcher activity to the front, in a new task. */
    public void showCallScreen() {
        Context context = getContext();
        if (context != null) {
            Intent intent = new Intent().setClassName(context, LAUNCHER_ACTIVITY);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

    /** Trims what can be rebuilt: the last location fix and the location request. */
    public void releaseMemory() {
        lastLocation = null;
        if (periodicListener == null) {
            locationCriteria = null;
        }
    }

    public void onOidcViewClosed() {
        Log.d(TAG, "OIDC view closed");
    }

    public String getClientVersion() {
        Context context = getContext();
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getOperatorName() {
        Context context = getContext();
        TelephonyManager tm = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name != null ? name : "";
    }

    // ---- location, for the location plugin ----

    public void initLocationClient() {
        Context context = getContext();
        if (locationManager == null && context != null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
    }

    public boolean isLocationEnabled() {
        initLocationClient();
        return locationManager != null && locationManager.isLocationEnabled();
    }

    public void prepareLocationRequest() {
        initLocationClient();
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setPowerRequirement(Criteria.POWER_MEDIUM);
        locationCriteria = criteria;
    }

    private boolean hasLocationPermission() {
        Context context = getContext();
        return context != null
                && (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    private String bestProvider() {
        if (locationCriteria == null) {
            prepareLocationRequest();
        }
        return locationManager == null ? null : locationManager.getBestProvider(locationCriteria, true);
    }

    /** Requests location updates every intervalSeconds seconds until stopLocationUpdates. */
    public synchronized void startPeriodicLocationUpdates(int intervalSeconds) {
        String provider = bestProvider();
        if (provider == null || !hasLocationPermission()) {
            Log.d(TAG, "startPeriodicLocationUpdates: no provider or no permission");
            return;
        }
        stopLocationUpdates();
        periodicListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                lastLocation = location;
                com.fenmezo.geolocation.KnGeoLocationManager.getInstance().onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String p, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String p) {
            }

            @Override
            public void onProviderDisabled(String p) {
            }
        };
        try {
            locationManager.requestLocationUpdates(provider, Math.max(1, intervalSeconds) * 1000L, 0f,
                    periodicListener, Looper.getMainLooper());
        } catch (SecurityException e) {
            periodicListener = null;
        }
    }

    public synchronized void stopLocationUpdates() {
        if (locationManager != null && periodicListener != null) {
            locationManager.removeUpdates(periodicListener);
        }
    }

    public synchronized void removeLocationCallbacks() {
        stopLocationUpdates();
        periodicListener = null;
    }

    /** Takes the last known fix of the best provider and hands it on as the periodic fixes are. */
    public void requestCurrentLocation() {
        String provider = bestProvider();
        if (provider == null || !hasLocationPermission()) {
            return;
        }
        try {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                lastLocation = location;
                com.fenmezo.geolocation.KnGeoLocationManager.getInstance().onLocationChanged(location);
            }
        } catch (SecurityException e) {
            Log.d(TAG, "requestCurrentLocation: " + e.getMessage());
        }
    }

    public void requestLocation() {
        requestCurrentLocation();
    }

    public Location getLastLocation() {
        return lastLocation;
    }

    /**
     * Shows a message dialog over the current activity: title and message, a positive button
     * (its label, or OK when empty) and a negative one when it has a label. Without a resumed
     * activity the message is only logged.
     */
    public void showAlert(final String title, final String message, final String positive,
            final String negative, final boolean cancelable) {
        final Activity activity = currentActivity;
        if (activity == null) {
            Log.d(TAG, "showAlert without an activity: " + message);
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setMessage(message)
                        .setCancelable(cancelable);
                if (title != null && !title.isEmpty()) {
                    builder.setTitle(title);
                }
                if (positive != null && !positive.isEmpty()) {
                    builder.setPositiveButton(positive, null);
                } else {
                    builder.setPositiveButton(android.R.string.ok, null);
                }
                if (negative != null && !negative.isEmpty()) {
                    builder.setNegativeButton(negative, null);
                }
                builder.show();
            }
        });
    }

    /** The group the secondary display shows. */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    // ---- Application.ActivityLifecycleCallbacks ----

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public synchronized void onActivityStopped(Activity activity) {
        if (startedActivities > 0) {
            startedActivities--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
