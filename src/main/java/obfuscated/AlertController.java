package obfuscated;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.evtara.ptt.receivers.AlertRepeateReceiver;
import com.fenmezo.jni.JNIBridge;
import com.kn.jni.KN_EMERGENCY_ALERT_TYPE;
import com.kn.jni.KN_LOCATION_TRIGGER_IDS;

/**
 * The receivers' entry into the running client: the app timers fired through AlarmReceiver and
 * the location alarms, the emergency key timer, battery state, the alert repeat and the alert
 * display state, and a few device facts (IMEI, foreground).
 */
public class AlertController {

    private static final String TAG = "AlertController";

    /** App timer ids, as the alert repeat and the location trigger code schedule them. */
    public static final long TIMER_ALERT_REPEAT = 679910L;
    public static final long TIMER_PERIODIC_LOCATION = 679917L;
    public static final long TIMER_GPS_TIMEOUT = 679918L;
    public static final long TIMER_PERIODIC_GPS_TIMEOUT = 679919L;

    public static final String ACTION_EMERGENCY_ALARM = "emergencyalert.alarm.receive";

    private static final long WAKE_LOCK_TIMEOUT_MS = 10000L;

    private static AlertController instance;

    private Context context;
    private Intent batteryStatus;
    private int batteryPercent = -1;
    private boolean batteryLow;
    private boolean rotaryKnobConnected;
    private boolean alertShown;
    private PowerManager.WakeLock wakeLock;

    public static synchronized AlertController getInstance() {
        if (instance == null) {
            instance = new AlertController();
        }
        return instance;
    }

    private Context getContext() {
        if (context == null) {
            Context appContext = DroidApiManager.getContext();
            if (appContext != null) {
                context = appContext.getApplicationContext();
            }
        }
        return context;
    }

    // ---- alerts -------------------------------------------------------------------------

    /**
     * Stops the repeating alert tone: its alarm is cancelled and the repeat count starts again.
     */
    public static void clearAlertRepeat() {
        Context ctx = getInstance().getContext();
        if (ctx != null) {
            Intent intent = new Intent();
            intent.setClassName(ctx, "com.evtara.ptt.receivers.AlertRepeateReceiver");
            PendingIntent pi = PendingIntent.getBroadcast(ctx, 0, intent,
                    PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
            if (pi != null) {
                ((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).cancel(pi);
                pi.cancel();
            }
        }
        AlertRepeateReceiver.repeatCounter = 0;
        getInstance().alertShown = false;
        Log.d(TAG, "alert repeat cleared");
    }

    /**
     * Stops every alert sound: the repeat alarm and the emergency timer.
     */
    public static void stopAllAlerts() {
        clearAlertRepeat();
        getInstance().stopEmergencyTimer();
    }

    /**
     * One step of the tone repeat: the alert tone is played again and counted.
     */
    public void handleToneRepeat() {
        AlertRepeateReceiver.repeatCounter++;
        BluetoothHeadsetManager.getInstance().playTone(1L);
        Log.d(TAG, "tone repeat " + AlertRepeateReceiver.repeatCounter);
    }

    /**
     * Plays the given tone now when asked to.
     */
    public void scheduleAlarm(long toneId, boolean play) {
        if (play) {
            BluetoothHeadsetManager.getInstance().playTone(toneId);
        }
    }

    /**
     * Shows the newest queued alert (its notification).
     */
    public void handleAlert() {
        alertShown = true;
        PoCAlertQueue.getInstance().notifyLatestAlert();
    }

    /**
     * Shows the newest queued emergency alert; a cancel clears the shown state again.
     */
    public void handleEmergencyAlert(KN_EMERGENCY_ALERT_TYPE type) {
        Log.d(TAG, "handleEmergencyAlert " + type);
        alertShown = type != KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_CANCEL
                && type != KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_REMOTE_EMERGENCY_CANCEL;
        PoCAlertQueue.getInstance().notifyLatestAlert();
    }

    public boolean isAlertShown() {
        return alertShown;
    }

    public boolean isAlertVisible() {
        return alertShown;
    }

    public boolean isResponsePending() {
        return alertShown;
    }

    /**
     * An alert counts as active while it is shown or its tone is repeating.
     */
    public boolean isAlertActive() {
        return alertShown || AlertRepeateReceiver.repeatCounter != 0;
    }

    // ---- emergency key timer ------------------------------------------------------------

    private PendingIntent emergencyAlarmIntent(Context ctx, int flags) {
        Intent intent = new Intent(ACTION_EMERGENCY_ALARM);
        intent.setClassName(ctx, "com.evtara.ptt.receivers.EmergencyAlertAlarmReceiver");
        return PendingIntent.getBroadcast(ctx, 0, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Arms the emergency timer: after delayMs EmergencyAlertAlarmReceiver is called.
     */
    public void startTimer(long delayMs) {
        Context ctx = getContext();
        if (ctx == null) {
            Log.w(TAG, "startTimer: no context");
            return;
        }
        AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
        am.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayMs,
                emergencyAlarmIntent(ctx, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public void stopEmergencyTimer() {
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        PendingIntent pi = emergencyAlarmIntent(ctx, PendingIntent.FLAG_NO_CREATE);
        if (pi != null) {
            ((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).cancel(pi);
            pi.cancel();
        }
    }

    /**
     * The emergency timer ran out: the emergency key state ends and the web UI is told.
     */
    public void handleEmergencyAlarm() {
        acquireWakeLock();
        try {
            AppSettings.emergencyActive = false;
            WebViewBridge.getInstance().execute("javascript:CdeLifeCycleCB.getEmergencyAlertStatus(false)");
        } finally {
            releaseWakeLock();
        }
    }

    // ---- timers and location alarms -----------------------------------------------------

    /**
     * A timer alarm fired: app timers go to their owners, any other id is an engine timer.
     */
    public void onTimerExpired(long timerId) {
        acquireWakeLock();
        try {
            if (timerId == TIMER_ALERT_REPEAT) {
                AudioController.getInstance().onAlertRepeatTimerExpired();
            } else if (timerId == TIMER_PERIODIC_LOCATION) {
                LocationTriggerManager.InstanceHolder.getInstance().onPeriodicTimerExpiry();
            } else if (timerId == TIMER_GPS_TIMEOUT) {
                LocationTriggerManager.InstanceHolder.getInstance().resetGPSTimer();
            } else if (timerId == TIMER_PERIODIC_GPS_TIMEOUT) {
                LocationTriggerManager.InstanceHolder.getInstance().onGPSTimeOutAlarmExpiry();
            } else {
                JNIBridge.receivedAlarmEvent(timerId);
            }
        } finally {
            releaseWakeLock();
        }
    }

    /** The periodic location alarm: the periodic report is due. */
    public void onLocationUpdate() {
        acquireWakeLock();
        try {
            LocationTriggerManager.InstanceHolder.getInstance().onPeriodicTimerExpiry();
        } finally {
            releaseWakeLock();
        }
    }

    /** The GPS threshold (timeout) alarm: the report goes out with what is known. */
    public void onThresholdAlarm() {
        acquireWakeLock();
        try {
            LocationTriggerManager.InstanceHolder.getInstance().onGPSTimeOutAlarmExpiry();
        } finally {
            releaseWakeLock();
        }
    }

    /** The location refresh the UI asked for. */
    public void onUiLocationUpdate() {
        acquireWakeLock();
        try {
            LocationTriggerManager.InstanceHolder.getInstance().registerForLocationReporting();
        } finally {
            releaseWakeLock();
        }
    }

    /** The DRX window is over: the wake lock taken for it is let go. */
    public void resetDrx() {
        releaseWakeLock();
        Log.d(TAG, "DRX window reset");
    }

    /** The heartbeat alarm fired, so the heartbeat is alive. */
    public void onHeartbeat() {
        CallManager.getInstance().setHeartbeatAlive(true);
    }

    private synchronized void acquireWakeLock() {
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ptt:AlertController");
            wakeLock.setReferenceCounted(false);
        }
        wakeLock.acquire(WAKE_LOCK_TIMEOUT_MS);
    }

    private synchronized void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    // ---- battery ------------------------------------------------------------------------

    /** The last battery broadcast read, or null before initBattery. */
    public Intent getBatteryStatus() {
        return batteryStatus;
    }

    public void initBattery(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext();
        }
        refreshBatteryState();
    }

    /** Reads the current battery state (the sticky battery broadcast). */
    public void refreshBatteryState() {
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        Intent status = ctx.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (status == null) {
            return;
        }
        batteryStatus = status;
        int level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        batteryPercent = (level >= 0 && scale > 0) ? (level * 100 / scale) : -1;
        Log.d(TAG, "battery " + batteryPercent + "%");
    }

    /**
     * 0 = battery low, 1 = battery okay. Low raises the battery-low location trigger.
     */
    public void setBatteryLevel(long state) {
        batteryLow = state == 0L;
        if (batteryLow) {
            LocationTriggerManager.InstanceHolder.getInstance()
                    .validateTrigger(KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_BATTERY_LOW);
        }
    }

    // ---- device and app ------------------------------------------------------------------

    public void setRotaryKnobConnected(boolean connected) {
        rotaryKnobConnected = connected;
        Log.d(TAG, "rotary knob connected: " + connected);
    }

    /** The device IMEI where the app may read it, else the Android id. */
    @SuppressWarnings("MissingPermission")
    public String getImei() {
        Context ctx = getContext();
        if (ctx == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String imei = tm.getImei();
                if (imei != null) {
                    return imei;
                }
            }
        } catch (SecurityException e) {
            Log.d(TAG, "IMEI not readable: " + e.getMessage());
        }
        return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public boolean isActivityRunning() {
        return ActivityTracker.getCurrentActivity() != null;
    }

    public boolean isInForeground() {
        return ActivityTracker.getInstance().isForeground();
    }

    /** Starts the main service. */
    public void startAppServices() {
        Context ctx = getContext();
        if (ctx == null) {
            Log.w(TAG, "startAppServices: no context");
            return;
        }
        ctx.startService(new Intent().setClassName(ctx, "com.evtara.ptt.PTTApplicationService"));
    }

    /** Activation timed out: the process stops using the network it was bound to. */
    public void stopAllNetworkRequests() {
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        cm.bindProcessToNetwork(null);
    }

    /** Ends the active call the way the end key does, through the web UI. */
    public static void endActiveCall() {
        WebViewBridge.getInstance().execute("javascript: EndKey.endKey()");
    }

    /** Takes the application context and reads the battery state (the application's onCreate). */
    public void init(Context ctx) {
        initBattery(ctx);
    }

    /** The service ends: alert sounds and timers stop and the wake lock is let go. */
    public void release() {
        stopAllAlerts();
        releaseWakeLock();
    }

    /** Low memory: the cached battery broadcast is dropped; refreshBatteryState reads it again. */
    public void releaseMemory() {
        batteryStatus = null;
    }

    /** The system's data saver state for this app (ConnectivityManager.RESTRICT_BACKGROUND_STATUS_*). */
    public int getRestrictBackgroundStatus() {
        Context ctx = getContext();
        ConnectivityManager cm = ctx == null ? null : (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED : cm.getRestrictBackgroundStatus();
    }

    /** Location service on again (GeneralUtilAccessor.restartGeoService). */
    public void start() {
        Context ctx = getContext();
        if (ctx != null) {
            LocationTracker.getInstance().init(ctx);
        }
    }

    /** Location service off (GeneralUtilAccessor.stopGeoService). */
    public void stop() {
        LocationTracker.getInstance().release();
    }
}
