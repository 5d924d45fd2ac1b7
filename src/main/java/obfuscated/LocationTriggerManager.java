/*
 * Turns location configs from the engine into trigger reports sent to the CDE.
 * setLocationConfigInfo fills activeConfigInfo and the static active values, validateTrigger
 * checks each trigger against that config, and processTriggers then arms a location request, a
 * timer, or a queued TriggerEvent in pendingTriggers. Queued events leave through
 * processTriggerToCDE, which posts them to a background HandlerThread whose handler sends the
 * generic API JSON. Periodic reporting alternates a delay and a GPS-timeout window, on
 * java.util.Timer or AlarmScheduler per FeatureFlags.useAlarmScheduler. Geofence entries go to
 * GeoFenceTracker under its latch, and accLocTimers holds capped per-request fallback timers.
 */
package obfuscated;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.kn.jni.KN_FENCE_MODE_E;
import com.kn.jni.KN_FENCE_OPERATION_E;
import com.kn.jni.KN_Fence_ConfigInfo;
import com.kn.jni.KN_Fence_ConfigInfo_Array;
import com.kn.jni.KN_GENERIC_API_ID;
import com.kn.jni.KN_LOCATION_CONFIG_SCOPE;
import com.kn.jni.KN_LOCATION_METADATA_IDS;
import com.kn.jni.KN_LOCATION_TRIGGER_IDS;
import com.kn.jni.KN_Location_ConfigInfo;
import com.kn.jni.KN_Location_ConfigParams;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import obfuscated.LocationFixRequest.LocationRequestType;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * State is split between static fields (config, pending queue, shared requests and active values),
 * which every instance sees, and instance fields (handler, timers, per-purpose requests);
 * InstanceHolder.INSTANCE is the instance this class itself uses when it posts a flush message.
 */
public class LocationTriggerManager {
    private static final String LOG_TAG = "com.fenmezo.platform.LocationReporting";
    /**
     * Handler message codes: LOCDATA_TO_CDE flushes every queued trigger through triggersToCDE,
     * and TRIGGER_TO_CDE sends the single TriggerEvent carried in msg.obj through triggerToCDE.
     */
    private static final int LOCDATA_TO_CDE = 1;
    private static final int TRIGGER_TO_CDE = 2;

    /**
     * Bound to triggerThread's looper, so every trigger send posted through sendTriggerMsg runs
     * one at a time on that single background thread rather than on the caller's thread.
     */
    public Handler triggerHandler;
    public HandlerThread triggerThread = null;
    /**
     * Length in seconds of the GPS fix window that precedes a periodic report, set by
     * getPeriodicAlarmTime; zero means onPeriodicTimerExpiry reports at once instead of requesting
     * a fix first.
     */
    public long gpsTimeoutAlarm = 0;
    /**
     * True while the GPS-timeout window for queued triggers is armed; resetGPSTimer uses it to
     * choose between opening the first window and advancing through pendingTriggers, and
     * stopGPSTimeoutTimer clears it.
     */
    public boolean isGPSTimerRunning = false;
    public static Context appContext;
    /**
     * Request used for periodic fixes; registerForPeriodicLoc creates and starts it,
     * removeLocationUpdatesForPeriodic stops it, and getLocPeriodic reads it.
     */
    public LocationFixRequest periodicRequest = null;
    /**
     * These Timer fields are used only when FeatureFlags.useAlarmScheduler is false; the scheduler
     * path keys its alarms by AlertController constants instead.
     */
    public Timer periodicTimer = null;
    public TimerTask periodicTimerTask = null;

    public Timer gpsTimeoutTimer = null;
    public TimerTask gpsTimeoutTimerTask = null;

    public Timer periodicGpsTimeoutTimer = null;
    public TimerTask periodicGpsTimeoutTimerTask = null;

    /**
     * Shared request that collects the fix for queued non-periodic triggers; getLocationData reads
     * it for every trigger except travelled distance, and resetConfiguration nulls it so the next
     * registerForLocationReporting starts a fresh one.
     */
    public static LocationFixRequest locationReportingRequest;

    /**
     * Created once and reused: registerForTravelledDistance builds it only when null, and
     * resetConfiguration stops it without clearing the field.
     */
    public static LocationFixRequest travelledDistanceRequest;

    public LocationFixRequest odlRequest = null;

    public LocationFixRequest midCallRequest = null;

    public LocationFixRequest midVideoCallRequest = null;

    /**
     * Queue of TriggerEvent objects shared by config threads, timer threads and the handler
     * thread; Vector synchronizes each individual call. Events are added by processTriggers and
     * processTriggerToCDE and removed by resetGPSTimer, triggerToCDE and triggersToCDE.
     */
    public static Vector pendingTriggers =new Vector();
    /**
     * Active values for the current emergency state, copied from activeConfigInfo by
     * setLocationConfigInfo and onEmergencyStateChange. Periodicity and GPS timeout are seconds,
     * since their users multiply them by 1000 before scheduling; mPeriodicityAlarmVal is the
     * derived delay written by getPeriodicAlarmTime.
     */
    public static long mPeriodicityVal = 0;
    public static long mGpsTimeoutVal = 0;
    public static long mTraveldDistInMeter = 0;
    public static long mPeriodicityAlarmVal = 0;
    public static long mBatteryLevelPer = 0;
    /**
     * Null until a full-scope config arrives and again after resetConfiguration; validateTrigger,
     * onEmergencyStateChange and update or delete scopes do nothing while it is null.
     */
    public static TriggerConfig activeConfigInfo=null;
    /**
     * Makes the battery-low report one-shot; only processTriggers sets it, and no shown code
     * clears it.
     */
    public static boolean lowBatteryTriggered = false;
    /**
     * Request for the first periodic fix after a full config; getLocPeriodic reads, stops and
     * clears it once isInitialPeriodicTrigger is set.
     */
    public static LocationFixRequest initialPeriodicLocationReq = null;
    /**
     * While true, a full config carrying the initial-login bit enables and fires that trigger,
     * after which setLocationConfigInfo sets it back to false.
     */
    public boolean isInitialLoginTriggerNotSent = false;
    /**
     * Set by validateTrigger for the initial-periodic case and cleared by getLocPeriodic or
     * resetConfiguration, so getLocPeriodic answers from initialPeriodicLocationReq only once.
     */
    public boolean isInitialPeriodicTrigger = false;

    public final long DEFAULT_CONTEXT_TIMEOUT = 10000;

    /**
     * Fallback timers keyed by location request type.
     */
    public final Map<LocationRequestType, AccLocTimerEntry> accLocTimers =
            new ConcurrentHashMap<LocationRequestType, AccLocTimerEntry>();

    /**
     * Immutable record of one fallback timer: the Timer, the provider it was started for, the
     * request to release on expiry, and how many times startAccLocTimer has counted it. A new
     * count is stored by putting a fresh entry that reuses the same Timer.
     */
    public static class AccLocTimerEntry {
        public final Timer timer;
        public final String provider;
        public final LocationFixRequest plugin;
        public final int iterationCount;
        public AccLocTimerEntry(Timer timer, String provider, LocationFixRequest plugin, int iterationCount) {
            this.timer = timer;
            this.provider = provider;
            this.plugin = plugin;
            this.iterationCount = iterationCount;
        }
    }

    /**
     * Holds the shared instance in a static final field, so it is built once when InstanceHolder
     * is first initialised, with the JVM's class-initialisation locking guarding that creation.
     */
    public abstract static class InstanceHolder {
        public static final LocationTriggerManager INSTANCE = new LocationTriggerManager();

        public static LocationTriggerManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Starts the background thread before building the handler, because HandlerThread.getLooper
     * returns null for a thread that has not been started. Each construction also overwrites the
     * static appContext.
     */
    public LocationTriggerManager() {
        appContext= DroidApiManager.getContext();
        triggerThread  = new HandlerThread("trigger_events_thread",Process.THREAD_PRIORITY_BACKGROUND);
        triggerThread.start();
        initTriggerHandler();
    }

    public final void  initTriggerHandler() {
        // getLooper blocks until the started thread has prepared its looper, so the handler below
        // is bound to a live looper.
        Looper mLocLooper = triggerThread.getLooper();
        triggerHandler =new Handler(mLocLooper) {
            @Override
            public void handleMessage(Message msg) {
                LogHelper.logFormatted(LOG_TAG, " --- mPltTriggersHandler --- msg.what :-" + msg.what);
                switch (msg.what) {
                    // Flushes every queued trigger in one pass; onEmergencyStateChange posts this
                    // before switching the active values.
                    case LOCDATA_TO_CDE: {
                        triggersToCDE();
                        break;
                    }
                    // Sends only the event carried in msg.obj, which triggerToCDE matches in
                    // pendingTriggers by id and timestamp.
                    case TRIGGER_TO_CDE: {
                        TriggerEvent event = (TriggerEvent) msg.obj;
                        triggerToCDE(event);
                        break;
                    }
                    default:
                        super.handleMessage(msg);
                }
            }
        };
    }

    /**
     * Builds the capability string for the engine as six semicolon-separated fields: a mask with
     * one bit per supported trigger id, a mask of supported metadata ids, the low-battery level
     * from getDefaultBatteryLevel, then three fixed values. Each mask bit is 1L shifted by the
     * enum's swig value, so an id whose swig value is 3 adds 8. Any exception, including one from
     * the battery lookup, makes the result null.
     */
    public static String getSupportedLocationData() {
        String supportedVal = null;

        try{
            // Only the triggers listed here are advertised; the initial-periodic trigger used
            // elsewhere in this class is not among them.
            long mTriggerBits=(1L << KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_PERIODIC_REPORT .swigValue())|
                    (1L << KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_INITIAL_LOGIN .swigValue())|
                    (1L << KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_TRAVELLED_DISTANCE .swigValue())|
                    (1L << KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_NON_EMERG_GROUP_CALL .swigValue())|
                    (1L << KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_NON_EMERG_PRIVATE_CALL .swigValue())|
                    (1L << KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_EMERG_ACTIVATED .swigValue())|
                    (1L << KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_EMERG_CLEARED .swigValue())|
                    (1L << KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_EMERG_GROUP_CALL .swigValue())|
                    (1L << KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_EMERG_PRIVATE_CALL .swigValue())|
                    (1L << KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_OPERATIONAL_STATUS_MESSAGE_CHANGE .swigValue())|
                    (1L << KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_BATTERY_LOW.swigValue()) |
                    (1L << KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_FENCE_ENTRY.swigValue())|
                    (1L << KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_FENCE_EXIT .swigValue());

            long mLocationMetaData =(1L << KN_LOCATION_METADATA_IDS.KN_LOC_METADATA_ALTITUDE.swigValue())|
                    (1L << KN_LOCATION_METADATA_IDS.KN_LOC_METADATA_ACCURACY.swigValue()) |
                    (1L << KN_LOCATION_METADATA_IDS.KN_LOC_METADATA_GPS_TIMESTAMP .swigValue()) |
                    (1L << KN_LOCATION_METADATA_IDS.KN_LOC_METDATA_BATTERY_PERCENTAGE.swigValue())|
                    (1L << KN_LOCATION_METADATA_IDS.KN_LOC_METDATA_VERTICAL_ACCURACY.swigValue())|
                    (1L << KN_LOCATION_METADATA_IDS.KN_LOC_METDATA_LOC_DIST_FRM_LAST_LOC .swigValue())|
                    (1L << KN_LOCATION_METADATA_IDS.KN_LOC_METDATA_HOR_DIRECTION .swigValue())|
                    (1L << KN_LOCATION_METADATA_IDS.KN_LOC_METDATA_HOR_VELOCITY .swigValue())|
                    (1L << KN_LOCATION_METADATA_IDS.KN_LOC_METADATA_LATITUDE .swigValue())|
                    (1L << KN_LOCATION_METADATA_IDS.KN_LOC_METADATA_LONGITUDE .swigValue())|
                    (1L << KN_LOCATION_METADATA_IDS.KN_LOC_METDATA_DELTA_DIST_VELOCITY .swigValue());

            int mDefaultBatterLevel = getDefaultBatteryLevel();
            long mTempaturRange = 5;
            String mHfrString = "100";
            // This local hides the static mGpsTimeoutVal, so the string carries 10 here regardless
            // of the active config.
            long mGpsTimeoutVal = 10;
            // Example shape: masks M and D with a battery level of 15 give "M;D;15;10;5;100".
            supportedVal = Long.toString(mTriggerBits) + ";" +
                    Long.toString(mLocationMetaData) + ";" + mDefaultBatterLevel + ";" +
                    mGpsTimeoutVal + ";" + mTempaturRange + ";" + mHfrString;
        }catch (Exception e){
            supportedVal=null;
            e.getMessage();
        }
        LogHelper.logFormatted(LOG_TAG, "Supported Location Data :" +supportedVal);
        return supportedVal;
    }

    /**
     * Whether the GPS provider is on, for the engine: "1" when it is, "0" when it is off or there
     * is no context yet.
     */
    public static String getGpsConnectionStatus() {
        Context ctx = AppContext.getContext();
        if (ctx == null) {
            return "0";
        }
        android.location.LocationManager lm = (android.location.LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER) ? "1" : "0";
    }

    /** getLocationData under the name the engine bridge uses. */
    public String getLocationData2(KN_LOCATION_TRIGGER_IDS triggerId) {
        return getLocationData(triggerId);
    }

    /**
     * Returns the platform's configured low-battery warning level, or 10 when the lookup fails.
     * Only the three reflection exceptions fall back to 10; any other exception, such as a missing
     * resource, propagates to the caller.
     */
    public static int getDefaultBatteryLevel(){
        int defaultBatteryLevel=10;
        try
        {
            // Reads the platform's internal low battery warning level through reflection.
            Class<?> internalRClass=                    Class.forName("com.android.internal.R$integer");
            Field lowBatteryWarningField = internalRClass.getDeclaredField("config_lowBatteryWarningLevel");
            lowBatteryWarningField.setAccessible(true);
            // The static field holds a resource id, not the level itself, so getInteger resolves
            // it against the app's resources to get the percentage.
            int value = lowBatteryWarningField.getInt(null);
            defaultBatteryLevel=DroidApiManager.getContext().getResources().getInteger(value);
            LogHelper.logFormatted(LOG_TAG, "---Exiting getDefaultBatteryLevel---"+defaultBatteryLevel);
        }
        catch(ClassNotFoundException e){
            defaultBatteryLevel = 10;
            LogHelper.logFormatted(LOG_TAG, "---Exception in getDefaultBatteryLevel---");
        }catch (NoSuchFieldException e){
            defaultBatteryLevel = 10;
            LogHelper.logFormatted(LOG_TAG, "---Exception in getDefaultBatteryLevel---");
        }catch (IllegalAccessException e){
            defaultBatteryLevel = 10;
            LogHelper.logFormatted(LOG_TAG, "---Exception in getDefaultBatteryLevel---");
        }
        return defaultBatteryLevel;
    }

    /**
     * Reacts to an emergency state change. It first posts a flush of queued triggers, then reloads
     * the four active values from the emergency or non-emergency half of the config, and finally
     * revalidates the event itself plus periodic and travelled-distance reporting so their timers
     * pick up the new values. Nothing happens while activeConfigInfo is null.
     */
    public void onEmergencyStateChange(KN_LOCATION_TRIGGER_IDS eventId) {
        try {
            LogHelper.logFormatted(LOG_TAG, "---Entering in onEmergencyStateChange---" + KN_LOCATION_TRIGGER_IDS.swigToEnum(eventId.swigValue()));
            if (activeConfigInfo != null) {
                if (pendingTriggers.size() > 0) {
                    LogHelper.logFormatted(LOG_TAG, "On emrg state change give all triggers to CDE :" + pendingTriggers.size());
                    // The flush is posted, so it runs later on the handler thread, asynchronously
                    // to the value changes made below.
                    Message msg = new Message();
                    msg.what = LOCDATA_TO_CDE;
                    InstanceHolder.getInstance().sendTriggerMsg(msg);
                }
                // Emergency values are used only for EMERG_ACTIVATED with the emergency half
                // applicable; any other event loads non-emergency values if that half is
                // applicable, and otherwise the previous values stay.
                if (eventId == KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_EMERG_ACTIVATED && activeConfigInfo.isEmergConfigApplicable()) {
                    mPeriodicityVal = activeConfigInfo.getEmergPeriodicity();
                    mGpsTimeoutVal = activeConfigInfo.getEmergGpsTimeout();
                    mTraveldDistInMeter = activeConfigInfo.getEmergTravelDistance();
                    mBatteryLevelPer = activeConfigInfo.getEmergBatteryLevel();
                    LogHelper.logFormatted(LOG_TAG, "---Emr config val :---mPeriodicityVal :" + mPeriodicityVal + "mGpsTimeoutVal :" + mGpsTimeoutVal + "mTraveldDistInMeter :" + mTraveldDistInMeter + "mBatteryLevelPer :" + mBatteryLevelPer);
                } else if (activeConfigInfo.isNonEmergConfigApplicable()) {
                    mPeriodicityVal = activeConfigInfo.getNonEmergPeriodicity();
                    mGpsTimeoutVal = activeConfigInfo.getNonEmergGpsTimeout();
                    mTraveldDistInMeter = activeConfigInfo.getNonEmergTravelDistance();
                    mBatteryLevelPer = activeConfigInfo.getNonEmergBatteryLevel();
                    LogHelper.logFormatted(LOG_TAG, "---Non Emr config val :---mPeriodicityVal :" + mPeriodicityVal + "mGpsTimeoutVal :" + mGpsTimeoutVal + "mTraveldDistInMeter :" + mTraveldDistInMeter + "mBatteryLevelPer :" + mBatteryLevelPer);
                }
                LogHelper.logFormatted(LOG_TAG, "---onEmergencyStateChanged: mPeriodicityVal " + mPeriodicityVal + " mGpsTimeoutVal " + mGpsTimeoutVal + " mTraveldDistInMeter " + mTraveldDistInMeter + " mBatteryLevelPer " + mBatteryLevelPer);
                // Revalidating periodic reporting calls startPeriodicAlarm again with the reloaded
                // period; in Timer mode startPeriodicTimer cancels the earlier timer before
                // scheduling.
                validateTrigger(eventId);
                validateTrigger(KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_PERIODIC_REPORT);
                validateTrigger(KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_TRAVELLED_DISTANCE);
            }
        } catch (Exception e) {
            LogHelper.logFormatted(LOG_TAG, "Exception in onEmergencyStateChange :" + e.getMessage());
        }
    }

    /**
     * Turns a trigger id into a TriggerEvent only when the config allows it: the half of the
     * config matching the current emergency state must be applicable and the trigger's own enabled
     * flag must be set. An accepted event is stamped with the current time, marked inactive and
     * given the GPS timeout of the current state, then handed to processTriggers. Ids outside the
     * switch and disabled triggers are dropped.
     */
    public void validateTrigger(KN_LOCATION_TRIGGER_IDS mEventType) {
        try {
            TriggerEvent triggerLastHistItem = new TriggerEvent();
            if (activeConfigInfo == null) {
                LogHelper.logFormatted(LOG_TAG, "---Location config is null, cant process triggers---");
                return;
            }
            // Gate on the applicable half: in emergency with only the non-emergency half
            // applicable, for example, every trigger is ignored.
            boolean inEmergency = EmrgCallsManager.emergencyState;
            if (inEmergency && !(activeConfigInfo.emergApplicable)) {
                LogHelper.logFormatted(LOG_TAG, "---Emrg config is not applicable so returning---");
                return;
            } else if (!inEmergency && !(activeConfigInfo.nonEmergApplicable)) {
                LogHelper.logFormatted(LOG_TAG, "---Client is not in Emrg and non emrg config is not applicable so returning---");
                return;
            }

            LogHelper.logFormatted(LOG_TAG, "---Entering validateTrigger() for trigger type :" + mEventType.swigValue());

            // cases are KN_LOCATION_TRIGGER_IDS swig values
            switch (mEventType.swigValue()) {
                // As the ids set below show, case 0 is periodic report, 1 initial login, 2
                // travelled distance, 10 battery low and 15 initial periodic.
                case 2: {
                    if (activeConfigInfo.isTravelledDistanceEnabled()) {
                        triggerLastHistItem.setTriggerId(KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_TRAVELLED_DISTANCE);
                    }
                    break;
                }
                case 5: {
                    if (activeConfigInfo.isEmergActivatedEnabled()) {
                        triggerLastHistItem.setTriggerId(KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_EMERG_ACTIVATED);
                    }
                    break;
                }
                case 6: {
                    if (activeConfigInfo.isEmergClearedEnabled()) {
                        triggerLastHistItem.setTriggerId(KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_EMERG_CLEARED);
                    }
                    break;
                }
                case 7: {
                    if (activeConfigInfo.isEmergGroupCallEnabled()) {
                        triggerLastHistItem.setTriggerId(KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_EMERG_GROUP_CALL);
                    }
                    break;
                }
                case 8: {
                    if (activeConfigInfo.isEmergPrivateCallEnabled()) {
                        triggerLastHistItem.setTriggerId(KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_EMERG_PRIVATE_CALL);
                    }
                    break;
                }
                case 3: {
                    if (activeConfigInfo.isNonEmergGroupCallEnabled()) {
                        triggerLastHistItem.setTriggerId(KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_NON_EMERG_GROUP_CALL);
                    }
                    break;
                }
                case 4: {
                    if (activeConfigInfo.isNonEmergPrivateCallEnabled()) {
                        triggerLastHistItem.setTriggerId(KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_NON_EMERG_PRIVATE_CALL);
                    }
                    break;
                }
                case 0: {
                    if (activeConfigInfo.isPeriodicEnabled()) {
                        triggerLastHistItem.setTriggerId(KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_PERIODIC_REPORT);
                    }
                    break;
                }
                case 9: {
                    if (activeConfigInfo.isOperationalStatusEnabled()) {
                        triggerLastHistItem.setTriggerId(KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_OPERATIONAL_STATUS_MESSAGE_CHANGE);
                    }
                    break;
                }
                case 1: {
                    if (activeConfigInfo.isInitialLoginEnabled()) {
                        triggerLastHistItem.setTriggerId(KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_INITIAL_LOGIN);
                    }
                    break;
                }
                // The initial-periodic trigger is gated by the periodic flag, since
                // setLocationConfigInfo sets no separate flag for it; it also marks
                // isInitialPeriodicTrigger so getLocPeriodic reads the initial request.
                case 15: {
                    if (activeConfigInfo.isPeriodicEnabled()) {
                        triggerLastHistItem.setTriggerId(KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_INITIAL_PERIODIC);
                        isInitialPeriodicTrigger = true;
                    }
                    break;
                }
                case 10: {
                    if (activeConfigInfo.isBatteryLowEnabled()) {
                        triggerLastHistItem.setTriggerId(KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_BATTERY_LOW);
                    }
                    break;
                }
                default:
                    break;
            }
            // Proceeds only when a case set an id different from KN_LOCATION_TRIGGER_MAX, the
            // value this check treats as no trigger.
            if (triggerLastHistItem.getTriggerId().swigValue() != KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_MAX.swigValue()) {
                triggerLastHistItem.setTimestamp(System.currentTimeMillis());
                triggerLastHistItem.setActive(false);
                // The timeout, in seconds, comes from the half matching the current emergency
                // state; resetGPSTimer later arms a window of that length, using 60 when it is
                // zero or less.
                if (EmrgCallsManager.emergencyState) {
                    triggerLastHistItem.setTimeoutSeconds(activeConfigInfo.getEmergGpsTimeout());
                    triggerLastHistItem.setEmergency(true);
                } else {
                    triggerLastHistItem.setTimeoutSeconds(activeConfigInfo.getNonEmergGpsTimeout());
                    triggerLastHistItem.setEmergency(false);
                }

                LogHelper.logFormatted(LOG_TAG, "---Calling processTriggers() for trigger type :" + triggerLastHistItem.getTriggerId());
                processTriggers(triggerLastHistItem);
            }
        } catch (Exception e) {
            LogHelper.logFormatted(LOG_TAG, "---Exception in validateTrigger() for trigger type :" + e.getMessage());
        }
    }


    /**
     * Routes an accepted event by id: travelled distance arms the distance request, initial
     * periodic starts the first periodic fix, periodic report arms the periodic alarm, and battery
     * low compares the battery level. Every other trigger is queued and waits for a fix through
     * registerForLocationReporting; only that branch adds the event itself to pendingTriggers.
     */
    public void processTriggers(TriggerEvent triggerLastHistItem) {
        try {
            LogHelper.logFormatted(LOG_TAG, "---Entering processTriggers()---");
            if (triggerLastHistItem.getTriggerId() == KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_TRAVELLED_DISTANCE) {
                registerForTravelledDistance();
            } else if (triggerLastHistItem.getTriggerId() == KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_INITIAL_PERIODIC) {
                registerForInitialPeriodic();
            } else if (triggerLastHistItem.getTriggerId() == KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_PERIODIC_REPORT) {
                startPeriodicAlarm();
            } else if (triggerLastHistItem.getTriggerId() == KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_BATTERY_LOW) {
                // Battery low is reported at most once, while lowBatteryTriggered stays set. The
                // percentage must be at or below the active threshold. resetConfiguration does not
                // clear this flag.
                if (APIAgent.getOrCreateInstance().getBatteryStatus() <= mBatteryLevelPer) {
                    if (!lowBatteryTriggered) {
                        processTriggerToCDE(KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_BATTERY_LOW);
                        lowBatteryTriggered = true;
                    }
                }
            } else {
                // Queued before registering, because registerForLocationReporting may call
                // resetGPSTimer, which reads the first queued event for its timeout.
                pendingTriggers.add(triggerLastHistItem);
                registerForLocationReporting();
            }
            LogHelper.logFormatted(LOG_TAG, "---Exiting processTriggers()---");
        } catch (Exception e) {
            LogHelper.logFormatted(LOG_TAG, "---Exception while processTriggers()---" + e.getMessage());
        }
    }

    /**
     * Cancels every fallback timer, releasing each request as unsuccessful. Removing entries
     * inside the key-set loop works because ConcurrentHashMap iterators are weakly consistent and
     * do not throw ConcurrentModificationException.
     */
    public void cancelAllAccLocTimers() {
        LogHelper.logFormatted(LOG_TAG, "cancelAllAccLocTimers : pre-AccLocTimersContextMap " + accLocTimers);
        if (accLocTimers.isEmpty()) {
            return;
        }
        LogHelper.logFormatted(LOG_TAG, "Cancelling all active timers...");
        for (LocationRequestType instance : accLocTimers.keySet()) {
            LogHelper.logFormatted(LOG_TAG, "All instance timers One by one : cancelAccLocTimer invoked on " + instance);
            cancelAccLocTimer(instance, false);
        }
        LogHelper.logFormatted(LOG_TAG, "All instance timers have been cleaned up. AccLocTimersContextMap " + accLocTimers);
    }



    /**
     * Removes the entry for the type, cancels its timer and releases its request with the given
     * success flag; returns true only when an entry was present. Removing first means a timer task
     * that runs after the removal finds no entry and skips its own release.
     */
    public boolean cancelAccLocTimer(LocationRequestType instance, boolean isFixSuccess) {
        LogHelper.logFormatted(LOG_TAG, "cancelAccLocTimer : " + instance +" isProcessTriggerNeeded "+ isFixSuccess );
        if (instance == null) {
            return false;
        }
        AccLocTimerEntry timerContext = accLocTimers.remove(instance);
        if (timerContext != null) {
            timerContext.timer.cancel();
            timerContext.plugin.releaseRequest(instance, timerContext.provider,isFixSuccess,"cancelAccLocTimer");
            LogHelper.logFormatted(LOG_TAG, "Cancelled and cleaned up timer for: " + instance + " provider " + timerContext.provider);
            return true;
        }
        return false;
    }

    /**
     * Starts or extends the fallback timer for one request type, counting up to three calls per
     * entry. The first call schedules a Timer for timeoutMs with count 1; a repeat with the same
     * provider and the same request object only raises the count and keeps the original deadline;
     * a call at count 3 is ignored. A different provider or request cancels the old entry but
     * carries its count over, so a switch at count 1 starts the new timer at count 2.
     */
    public void startAccLocTimer(LocationFixRequest plugin, final LocationRequestType instance, long timeoutMs, final String provider) {
        if (instance == null || provider == null || plugin == null) {
            LogHelper.logFormatted(LOG_TAG, "startAccLocTimer: Cannot start timer with null arguments.");
            return;
        }
        AccLocTimerEntry currentTimer = accLocTimers.get(instance);
        // Read before any cancel below, which is why a provider or request switch keeps the count.
        int iterationCount = (currentTimer != null) ? currentTimer.iterationCount : 0;

        if (iterationCount >= 3) {
            LogHelper.logFormatted(LOG_TAG, "startAccLocTimer: Max iterations reached for instance " + instance);
            return;
        }
        if (currentTimer != null) {
            // The plugin is compared by reference on purpose, so a different LocationFixRequest
            // object counts as a change even for the same type.
            if ((currentTimer.provider.equals(provider)) && (currentTimer.plugin == plugin)) {
                //just update the iteration count
                iterationCount++;
                AccLocTimerEntry context = new AccLocTimerEntry(currentTimer.timer,
                        provider, plugin, iterationCount);
                accLocTimers.put(instance, context);

                LogHelper.logFormatted(LOG_TAG, "startAccLocTimer: Same provider and plugin, " +
                        "incremented iteration count for " + instance);
                return;
            } else {
                // Cancel the old timer since the provider or plugin has changed
                cancelAccLocTimer(instance, false);
            }
        }

        // The provider is set on the request only when a new timer is created, not when the count
        // is merely raised.
        plugin.setProvider(provider);

        final Timer timer = new Timer("FallbackTimer-" + instance.name());
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The identity check skips the release when the entry now belongs to a newer
                // timer, for example after a provider switch replaced it.
                AccLocTimerEntry context = accLocTimers.get(instance);
                if (context != null && context.timer == timer) {
                    // On expiry the request is released with success true and the entry removed,
                    // so a later startAccLocTimer for this type starts again at count 1.
                    context.plugin.releaseRequest(instance, provider,true,"OnTimerExpiry");
                    accLocTimers.remove(instance);
                }
            }
        };

        iterationCount++;
        AccLocTimerEntry context = new AccLocTimerEntry(timer, provider, plugin, iterationCount);
        accLocTimers.put(instance, context);

        timer.schedule(timerTask, timeoutMs);
        LogHelper.logFormatted(LOG_TAG, "startAccLocTimer: Started new timer for " + instance + ". Iteration: " + iterationCount);
    }



    /**
     * Sends a mid-call location through the CDE generic API as one argument whose value array
     * holds, in order, the location id, latitude, longitude, accuracy and timestamp, with its
     * length of 5 beside it. Any failure, including a missing CDE interface, lands in the catch,
     * which prints the stack trace and sends nothing.
     */
    public void sendMidCallLocationUpdate(int locId, double lat, double longi,  int accuracy, long timeStamp) {
        try {
            JSONObject genericApiJSONObject = new JSONObject();
            JSONArray argType = new JSONArray();
            JSONArray argData = new JSONArray();
            JSONObject argValueObj1 = new JSONObject();
            JSONArray value = new JSONArray();

            value.put(locId);
            value.put(lat);
            value.put(longi);
            value.put(accuracy);
            value.put(timeStamp);

            argValueObj1.put("value", value);
            argValueObj1.put("length", value.length());

            argData.put(argValueObj1);
            // Argument type code for this call; the trigger indications in triggerToCDE and
            // triggersToCDE use 2 for their single value.
            argType.put(3);
            genericApiJSONObject.put("apiId", KN_GENERIC_API_ID.KN_GENERIC_API_ID_UPDATE_MID_CALL_LOCATION.swigValue());
            genericApiJSONObject.put("argCount", 1);
            genericApiJSONObject.put("argType", argType);
            genericApiJSONObject.put("argData", argData);

            CdeInterface cdeInterface = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
            cdeInterface.sendGenericApi(genericApiJSONObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when the periodic delay ends. With no GPS window it reports the periodic trigger and
     * re-arms the cycle at once; otherwise it starts a periodic fix and opens a
     * gpsTimeoutAlarm-second window whose expiry reports and re-arms through
     * onGPSTimeOutAlarmExpiry. Example: periodicity 300 s with GPS timeout 30 s waits 270 s,
     * requests a fix, and reports 30 s later, one report every 300 s.
     */
    public void onPeriodicTimerExpiry() {
        try {
            LogHelper.logFormatted(LOG_TAG, "---Entering onPeriodicTimerExpiry mGpsTimeoutAlarmVal ---" + gpsTimeoutAlarm);
            if (gpsTimeoutAlarm == 0) {
                processTriggerToCDE(KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_PERIODIC_REPORT);
                startPeriodicAlarm();
            } else {
                // Runs on a new named thread, so this method returns before the fix request and
                // the window are set up.
                new Thread() {
                    @Override
                    public void run() {
                        Thread.currentThread().setName("Thread-Peri_gps_Timeout");
                        registerForPeriodicLoc();
                        if(!FeatureFlags.useAlarmScheduler) {
                            startPeriodicGPSTimeoutTimer(gpsTimeoutAlarm * 1000);
                        } else {
                            AlarmScheduler.getInstance().setAlarm(DroidApiManager.getContext(), gpsTimeoutAlarm * 1000, AlertController.TIMER_PERIODIC_GPS_TIMEOUT);
                        }
                    }
                }.start();

            }
            LogHelper.logFormatted(LOG_TAG, "---Exiting onPeriodicTimerExpiry---");
        } catch (Exception e) {
            LogHelper.logFormatted(LOG_TAG, "Exception in onPeriodicTimerExpiry :" + e.getMessage());
        }
    }

    /**
     * Called when the periodic GPS timeout alarm expires.
     */

    public void onGPSTimeOutAlarmExpiry() {
        try {
            LogHelper.logFormatted(LOG_TAG, "---Entering onGPSTimeOutAlarmExpiry()---");
            // Reports the periodic trigger when the window ends, then starts the next cycle
            // through startPeriodicAlarm, the same two steps used when there is no window.
            processTriggerToCDE(KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_PERIODIC_REPORT);
            startPeriodicAlarm();
            LogHelper.logFormatted(LOG_TAG, "---Exiting onGPSTimeOutAlarmExpiry()---");
        } catch (Exception e) {
            LogHelper.logFormatted(LOG_TAG, "---Exception in onGPSTimeOutAlarmExpiry()---");
        }
    }

    /**
     * Makes sure the shared reporting request is running, creating and starting it the first time
     * and calling update(0) on later calls, then opens the GPS-timeout window for the queued
     * triggers unless one is already running.
     */
    public final void registerForLocationReporting() {
        try {
            LogHelper.logFormatted(LOG_TAG, "---Entering registerForLocationReporting()---"+locationReportingRequest+"isGPSTimerRunning?"+isGPSTimerRunning);
            if (locationReportingRequest == null) {
                locationReportingRequest = new LocationFixRequest(LocationRequestType.INSTANCE_LOCATION_REPORTING);
                locationReportingRequest.start();
            } else {
                locationReportingRequest.update(0);
            }

            if (!isGPSTimerRunning) {
                resetGPSTimer();
            }
            LogHelper.logFormatted(LOG_TAG, "---Exiting registerForLocationReporting()---");
        } catch (Exception e) {
            LogHelper.logFormatted(LOG_TAG, "---Exception in registerForLocationReporting()---");
        }
    }

    /**
     * Stops location updates of the location reporting request.
     */

    public final void deRegisterForLocationReporting() {
        try {
            LogHelper.logFormatted(LOG_TAG, "---Entering deRegisterForLocationReporting()---"+locationReportingRequest);
            // Stops but keeps the request, so a later registerForLocationReporting calls update(0)
            // on it; resetConfiguration is what drops it.
            if (locationReportingRequest != null) {
                locationReportingRequest.stop();
            }
            LogHelper.logFormatted(LOG_TAG, "---Exiting deRegisterForLocationReporting()---");
        } catch (Exception e) {
            LogHelper.logFormatted(LOG_TAG, "---Excpetion while deRegisterForLocationReporting()---" + e.getMessage());
        }
    }

    /**
     * Computes the next delay with getPeriodicAlarmTime, which also sets gpsTimeoutAlarm and may
     * start periodic updates, and arms it in milliseconds on a new thread. A delay of zero or
     * less, such as from periodicity 0, arms nothing, which ends the periodic cycle.
     */
    public final void startPeriodicAlarm() {
        try {
            // This local hides the static field of the same name; the static one is still written
            // inside getPeriodicAlarmTime.
            final long mPeriodicityAlarmVal = getPeriodicAlarmTime();
            if (mPeriodicityAlarmVal <= 0) {
                LogHelper.logFormatted(LOG_TAG, "---Not starting periodic location alarm as value is zero or less---");
                return;
            } else {
                new Thread() {
                    @Override
                    public void run() {
                        Thread.currentThread().setName("Thread-startPeriodicAlarm");
                        if(!FeatureFlags.useAlarmScheduler) {
                            startPeriodicTimer(mPeriodicityAlarmVal * 1000);
                        } else {
                            AlarmScheduler.getInstance().setAlarm(DroidApiManager.getContext(), mPeriodicityAlarmVal * 1000, AlertController.TIMER_PERIODIC_LOCATION);
                        }
                    }
                }.start();
            }
        } catch (Exception e) {
            LogHelper.logFormatted(LOG_TAG, "---Exception in startPeriodicAlarm()---" + e.getMessage());
        }
    }

    /**
     * Also cancels the periodic GPS window, since cancelPeriodicTimer stops both stages.
     */
    public final void stopPeriodicAlarm() {
        try {
            cancelPeriodicTimer();
        } catch (Exception e) {
            LogHelper.logFormatted(LOG_TAG, "---Exception in stopPeriodicAlarm()---" + e.getMessage());
        }
    }

    /**
     * Clears isGPSTimerRunning first so the next resetGPSTimer opens a fresh window. Under the
     * alarm scheduler both the scheduled alarm and AlarmUtil's timer for TIMER_GPS_TIMEOUT are
     * cancelled; otherwise the Timer and its task are cancelled and dropped.
     */
    public final void stopGPSTimeoutTimer() {
        try {
            LogHelper.logFormatted(LOG_TAG, "---Entering stopGPSTimeoutTimer---");
            isGPSTimerRunning = false;
            if (FeatureFlags.useAlarmScheduler) {
                AlarmScheduler.getInstance().cancelAlarm(AlertController.TIMER_GPS_TIMEOUT);
                AlarmUtil.cancelTimer(AlertController.TIMER_GPS_TIMEOUT);
            } else {
                if (gpsTimeoutTimer != null) {
                    gpsTimeoutTimer.cancel();
                    gpsTimeoutTimer = null;
                }

                if (gpsTimeoutTimerTask != null) {
                    gpsTimeoutTimerTask.cancel();
                    gpsTimeoutTimerTask = null;
                }
            }
            LogHelper.logFormatted(LOG_TAG, "---Exiting stopGPSTimeoutTimer---");
        } catch (Exception e) {
            LogHelper.logFormatted(LOG_TAG, "Exception in stopGPSTimeoutTimer :" + e.getMessage());
        }
    }

    /**
     * Creates the distance request on first use and passes it the active distance in meters; a
     * distance of zero or less leaves the request idle, so the trigger stays enabled without
     * producing updates.
     */
    public final void registerForTravelledDistance() {
        try {
            LogHelper.logFormatted(LOG_TAG, "---Entering registerForTravelledDistance()---" + mTraveldDistInMeter);
            if (travelledDistanceRequest == null) {
                travelledDistanceRequest = new LocationFixRequest(LocationRequestType.INSTANCE_SLC);
            }
            if (mTraveldDistInMeter > 0) {
                travelledDistanceRequest.startTimer(mTraveldDistInMeter);
            }

            LogHelper.logFormatted(LOG_TAG, "---Exiting registerForTravelledDistance()---" + mTraveldDistInMeter);
        } catch (Exception e) {
            LogHelper.logFormatted(LOG_TAG, "---Exception while registerForTravelledDistance()---" + e.getMessage());
        }
    }
    /**
     * Starts or refreshes the first periodic fix and opens a periodic GPS window on a new thread;
     * when that window ends, onGPSTimeOutAlarmExpiry reports and starts the regular cycle.
     * sendInitialPeriodicTrigger cancels the window and does the same at once.
     */
    public final void registerForInitialPeriodic(){
        try {
            LogHelper.logFormatted(LOG_TAG, "--Entering in registerForInitialPeriodic--" + initialPeriodicLocationReq);
            if (initialPeriodicLocationReq == null) {
                initialPeriodicLocationReq = new LocationFixRequest(LocationRequestType.INSTANCE_INITIAL_PERIODIC);
                initialPeriodicLocationReq.start();
            } else {
                initialPeriodicLocationReq.update(0);
            }
            // A zero timeout becomes 60 seconds in the shared static value, so later
            // getPeriodicAlarmTime calls also see 60.
            if(mGpsTimeoutVal==0)
            {
                mGpsTimeoutVal=60;
            }
            new Thread() {
                @Override
                public void run() {
                    Thread.currentThread().setName("Thrd-init_peri_gps_Timeout");
                    if(!FeatureFlags.useAlarmScheduler) {
                        startPeriodicGPSTimeoutTimer(mGpsTimeoutVal * 1000);
                    } else {
                        AlarmScheduler.getInstance().setAlarm(DroidApiManager.getContext(), mGpsTimeoutVal * 1000, AlertController.TIMER_PERIODIC_GPS_TIMEOUT);
                    }
                }
            }.start();

            LogHelper.logFormatted(LOG_TAG, "--Exiting registerForInitialPeriodic--");
        } catch (Exception e) {
            LogHelper.logFormatted(LOG_TAG, "Exception in registerForInitialPeriodic :" + e.getMessage());
        }
    }

    /**
     * Creates and starts the periodic request on first call and uses update(0) on later ones;
     * getPeriodicAlarmTime calls it for periods up to 60 s, and onPeriodicTimerExpiry before a GPS
     * window.
     */
    public final void registerForPeriodicLoc() {
        try {
            LogHelper.logFormatted(LOG_TAG, "--Entering in registerForPeriodicLoc--" + periodicRequest);
            if (periodicRequest == null) {
                periodicRequest = new LocationFixRequest(LocationRequestType.INSTANCE_APIAGENT);
                periodicRequest.start();
            } else {
                periodicRequest.update(0);
            }
            LogHelper.logFormatted(LOG_TAG, "--Exiting registerForPeriodicLoc--");
        } catch (Exception e) {
            LogHelper.logFormatted(LOG_TAG, "Exception in registerForPeriodicLoc :" + e.getMessage());
        }
    }

    /**
     * Stops updates but keeps the object, so registerForPeriodicLoc later calls update(0) on it
     * instead of creating a new one.
     */
    public void removeLocationUpdatesForPeriodic() {
        try {
            LogHelper.logFormatted(LOG_TAG, "--Entering in removeLocationUpdatesForPeriodic--" + periodicRequest);
            if (periodicRequest != null) {
                periodicRequest.stop();
            }
            LogHelper.logFormatted(LOG_TAG, "--Exiting removeLocationUpdatesForPeriodic--");
        } catch (Exception e) {
            LogHelper.logFormatted(LOG_TAG, "Exception in removeLocationUpdatesForPeriodic :" + e.getMessage());
        }
    }
    /**
     * Stops the distance request but keeps it, so a later registerForTravelledDistance reuses it
     * with the new distance.
     */
    public final void deRegisterForTravelledDistance() {
        try {
            LogHelper.logFormatted(LOG_TAG, "---Entering deRegisterForTravelledDistance()---");
            if (travelledDistanceRequest != null) {
                travelledDistanceRequest.stop();
            }
            LogHelper.logFormatted(LOG_TAG, "---Exiting deRegisterForTravelledDistance()---");
        } catch (Exception e) {
            LogHelper.logFormatted(LOG_TAG, "---Excpetion while deRegisterForTravelledDistance()---" + e.getMessage());
        }
    }

    /**
     * Advances the GPS-timeout window over the queued triggers. With nothing queued it stops the
     * timer. With no window running it marks the first event active and opens a window of its
     * timeout. With one running, as on expiry, it sends the first valid event and either opens a
     * window for the gap to the next event or, with no next event, stops location reporting and
     * the timer. Each send goes through processTriggerToCDE, which queues a fresh copy for the
     * handler thread.
     */
    public void resetGPSTimer() {
        LogHelper.logFormatted(LOG_TAG, "Entering resetGPSTimer size :"+pendingTriggers.size());
        try {
            int arrayListSize=pendingTriggers.size();
            if (arrayListSize > 0) {
                if (isGPSTimerRunning) {
                    // Example with A at 1000 ms and B at 4000 ms: the 3000 ms gap exceeds 500, so
                    // a 3000 ms window is opened, A is removed and sent, and B becomes active for
                    // the next expiry.
                    for (int position = 0; position < pendingTriggers.size(); position++) {
                        LogHelper.logFormatted(LOG_TAG, "Inside the for loop");
                        TriggerEvent trigger = (TriggerEvent) pendingTriggers.get(position);
                        if (!(trigger.isValid())) {
                            continue;
                        }

                        if (position + 1 < pendingTriggers.size()) {
                            TriggerEvent nextTrigger = (TriggerEvent) pendingTriggers.get(position + 1);
                            long time1 = ((TriggerEvent) pendingTriggers.get(position)).getTimestamp();
                            long time2 = nextTrigger.getTimestamp();
                            // When the next event is older than this one, neither branch runs and
                            // the loop moves on to the next position.
                            if (time2 >= time1) {
                                long timeoutTime = time2 - time1;
                                if (timeoutTime > 500) {
                                    LogHelper.logFormatted(LOG_TAG, "GPS timeout timer is running setting alarm for next trigger timeout diff :" + (timeoutTime / 1000) + "secs");
                                    if(!FeatureFlags.useAlarmScheduler) {
                                        startGPSTimeoutTimer(timeoutTime);
                                    } else {
                                        AlarmScheduler.getInstance().setAlarm(DroidApiManager.getContext(), timeoutTime, AlertController.TIMER_GPS_TIMEOUT);
                                    }
                                    trigger.setActive(false);
                                    nextTrigger.setActive(true);
                                    pendingTriggers.remove(trigger);
                                    processTriggerToCDE(trigger.getTriggerId());
                                    break;
                                } else {
                                    // Gaps of 500 ms or less, such as A at 1000 and B at 1300,
                                    // send both events now, stop the timer, and recurse to open a
                                    // fresh window when more events remain.
                                    LogHelper.logFormatted(LOG_TAG, "---Array list size is 2,time diff is less than 500millisec, pass both triggers to CDE---");
                                    pendingTriggers.remove(trigger);
                                    pendingTriggers.remove(nextTrigger);
                                    LogHelper.logFormatted(LOG_TAG, "removed data");
                                    processTriggerToCDE(trigger.getTriggerId());
                                    processTriggerToCDE(nextTrigger.getTriggerId());
                                    stopGPSTimeoutTimer();
                                    if (pendingTriggers.size() > 0) {
                                        resetGPSTimer();
                                    }
                                    break;
                                }
                            }

                        } else {
                            LogHelper.logFormatted(LOG_TAG, "---Array list size is 1,pass 0th trigger to CDE---");
                            // Last event in the queue: the reporting request is stopped before the
                            // event is sent, since no later event is waiting for the fix.
                            if (pendingTriggers != null && pendingTriggers.size() == position + 1) {
                                deRegisterForLocationReporting();
                                TriggerEvent triggerEvent = (TriggerEvent) pendingTriggers.get(position);
                                pendingTriggers.remove(triggerEvent);
                                processTriggerToCDE(triggerEvent.getTriggerId());
                                LogHelper.logFormatted(LOG_TAG, "---arrayOfTriggers.get(0)---" + triggerEvent.getTriggerId());
                            }
                            stopGPSTimeoutTimer();
                        }
                    }
                } else {
                    isGPSTimerRunning = true;
                    TriggerEvent trigger = (TriggerEvent) pendingTriggers.get(0);
                    trigger.setActive(true);
                    long gpsTimeoutSeconds = trigger.getTimeoutSeconds();
                    LogHelper.logFormatted(LOG_TAG, "GPS timeout timer Started for :" + gpsTimeoutSeconds);
                    // Example: a timeout of 30 s arms 30000 ms, while 0 or a negative value
                    // becomes 60 s, that is 60000 ms.
                    if (gpsTimeoutSeconds <= 0) {
                        gpsTimeoutSeconds = 60;
                    }
                    if(!FeatureFlags.useAlarmScheduler) {
                        startGPSTimeoutTimer(gpsTimeoutSeconds * 1000);
                    } else {
                        AlarmScheduler.getInstance().setAlarm(DroidApiManager.getContext(), gpsTimeoutSeconds * 1000, AlertController.TIMER_GPS_TIMEOUT);
                    }
                }
            } else {
                LogHelper.logFormatted(LOG_TAG, "GPS timeout timer stopping as no triggers to process :");
                stopGPSTimeoutTimer();
            }
            LogHelper.logFormatted(LOG_TAG, "Exiting resetGPSTimer :");
        } catch (Exception e) {
            LogHelper.logFormatted(LOG_TAG, "Exception in resetGPSTimer :" + e.getMessage());
        }
    }

    /**
     * getPeriodicAlarmTime will provide the time to start the alarm using periodicity value
     */
    public final long getPeriodicAlarmTime() {
        try {
            LogHelper.logFormatted(LOG_TAG, "---Entering getPeriodicAlarmTime---");
            // Three cases, all in seconds: periods up to 60 use the whole period as the delay with
            // no GPS window (45 gives 45 and 0) and start periodic updates now when above zero;
            // longer periods with a nonzero GPS timeout below the period are split (300 with 30
            // gives 270 and 30); otherwise the window is 60 (300 with timeout 0 gives 240 and 60;
            // 80 with timeout 100 gives 20 and 60).
            if (mPeriodicityVal <= (60)) {
                mPeriodicityAlarmVal = mPeriodicityVal;
                if ((mPeriodicityAlarmVal) > 0) {
                    registerForPeriodicLoc();
                }
                gpsTimeoutAlarm = 0;
            } else if ((mGpsTimeoutVal != 0) && (mPeriodicityVal > mGpsTimeoutVal)) {
                mPeriodicityAlarmVal = mPeriodicityVal - mGpsTimeoutVal;
                gpsTimeoutAlarm = mGpsTimeoutVal;
            } else {
                mPeriodicityAlarmVal = mPeriodicityVal - (60);
                gpsTimeoutAlarm = (60);
            }
            LogHelper.logFormatted(LOG_TAG, "---Exiting frm getPeriodicAlarmTime PeriodicityAlarmVal ---" + mPeriodicityAlarmVal);
        } catch (Exception e) {
            LogHelper.logFormatted(LOG_TAG, "Exception in getPeriodicAlarmTime :" + e.getMessage());
        }
        // On an exception the previous static value is returned, because the field is only written
        // inside the try.
        return mPeriodicityAlarmVal;
    }

    /**
     * Runs on the handler thread for one posted event: finds the queued event with the same
     * trigger id and timestamp, removes it, and sends a trigger indication whose single value is 1
     * shifted left by the trigger's swig value, so swig value 10 gives 1024. When triggersToCDE or
     * a reset already removed the event, nothing is sent.
     */
    public final void triggerToCDE(TriggerEvent triggerLastHistItem) {
        try {
            int k = 0;
            JSONObject genericApiJSONObject = null;
            if (pendingTriggers != null) {
                while (k < pendingTriggers.size()) {
                    TriggerEvent trigger = (TriggerEvent) pendingTriggers.get(k);
                    if (trigger.getTriggerId() == triggerLastHistItem.getTriggerId() && trigger.getTimestamp() == triggerLastHistItem.getTimestamp()) {
                        genericApiJSONObject = new JSONObject();
                        LogHelper.logFormatted(LOG_TAG, "---triggerToCDE()got the object in the array list at position" + k);
                        genericApiJSONObject.put("apiId", KN_GENERIC_API_ID.KN_GENERIC_API_ID_LOC_TRIGGER_INDICATION.swigValue());
                        genericApiJSONObject.put("argCount", 1);
                        JSONArray argType = new JSONArray();
                        argType.put(2);
                        genericApiJSONObject.put("argType", argType);
                        JSONArray argData = new JSONArray();
                        JSONObject argValue = new JSONObject();
                        argValue.put("value", 1 << trigger.getTriggerId().swigValue());
                        argData.put(argValue);
                        genericApiJSONObject.put("argData", argData);
                        LogHelper.logFormatted(LOG_TAG, "---Removed data from arrayList as triggerToCDE() called for " + k);
                        pendingTriggers.remove(k);
                        LogHelper.logFormatted(LOG_TAG, "SetGenericAPI is called for the Trigger :" + KN_LOCATION_TRIGGER_IDS.swigToEnum(trigger.getTriggerId().swigValue()));
                        setGenericApi(genericApiJSONObject);
                        break;
                    } else {
                        k++;
                    }
                }
            }
        } catch (Exception e) {
            LogHelper.logFormatted(LOG_TAG, "---Exception in triggerToCDE()---" + e.getMessage());
        }
    }

    /**
     * Flushes the queue: stops the reporting request, sends one indication per queued event in
     * queue order, with the same JSON shape as triggerToCDE, then clears the queue. Messages
     * already posted for those events later find no match in triggerToCDE and send nothing.
     */
    public final void triggersToCDE() {
        try {
            LogHelper.logFormatted(LOG_TAG, "---Entering triggersToCDE()---");
            deRegisterForLocationReporting();
            JSONObject genericApiJSONObject = null;
            for (int i = 0; i < pendingTriggers.size(); ++i) {
                genericApiJSONObject = new JSONObject();
                TriggerEvent triggerEvent = (TriggerEvent) pendingTriggers.get(i);
                genericApiJSONObject.put("apiId", KN_GENERIC_API_ID.KN_GENERIC_API_ID_LOC_TRIGGER_INDICATION.swigValue());
                genericApiJSONObject.put("argCount", 1);
                JSONArray argType = new JSONArray();
                argType.put(2);
                genericApiJSONObject.put("argType", argType);
                JSONArray argData = new JSONArray();
                JSONObject argValue = new JSONObject();
                argValue.put("value", 1 << triggerEvent.getTriggerId().swigValue());
                argData.put(argValue);
                genericApiJSONObject.put("argData", argData);
                LogHelper.logFormatted(LOG_TAG, "SetGenericAPI is called for the Trigger :" + KN_LOCATION_TRIGGER_IDS.swigToEnum(triggerEvent.getTriggerId().swigValue()));
                setGenericApi(genericApiJSONObject);
            }
            pendingTriggers.clear();
            LogHelper.logFormatted(LOG_TAG, "---Exiting triggersToCDE()---" + pendingTriggers.size());
        } catch (Exception e) {
            LogHelper.logFormatted(LOG_TAG, "---Exception while triggersToCDE()---" + e.getMessage());
        }
    }

    /**
     * Posts to the handler thread, so callers do not wait for the send; the message is dropped
     * when the handler has not been set.
     */
    public void sendTriggerMsg(Message msg) {
        try {
            LogHelper.logFormatted(LOG_TAG, "---Entering sendTriggerMsg()---");
            if (triggerHandler!=null) {
                triggerHandler.sendMessage(msg);
            }
            LogHelper.logFormatted(LOG_TAG, "---Exiting sendTriggerMsg()---");
        } catch (Exception e) {
            LogHelper.logFormatted(LOG_TAG, "---Exception while sendTriggerMsg()---" + e.getMessage());
        }
    }

    /**
     * Ends the initial periodic GPS window early: cancels it, reports the periodic trigger and
     * starts the regular periodic cycle, the same steps its expiry would run.
     */
    public void sendInitialPeriodicTrigger() {
        try {
            LogHelper.logFormatted(LOG_TAG, "---Entering in sendInitialPeriodicTriggr---");
            cancelPeriodicGpsTimeoutTimer();
            processTriggerToCDE(KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_PERIODIC_REPORT);
            startPeriodicAlarm();
        } catch (Exception e) {
            LogHelper.logFormatted(LOG_TAG, "---Exception in sendInitialPeriodicTrigger---" + e.getMessage());
        }
    }

    /**
     * Sends one trigger asynchronously: a new event stamped with the current time is queued and a
     * TRIGGER_TO_CDE message carrying the same object is posted, so triggerToCDE can match it by
     * id and timestamp. While a location reset is in progress nothing is queued or posted, so the
     * trigger is dropped rather than delayed.
     */
    public void processTriggerToCDE(KN_LOCATION_TRIGGER_IDS triggerId) {
        try {
            LogHelper.logFormatted(LOG_TAG, "---Entering ProcessTriggerToCDE()---" + triggerId);
            if(GlobalSettingsAgent.getInstance().isLocationResetInProgress()) {
                LogHelper.logFormatted(LOG_TAG, "ProcessTriggerToCDE()==> Not Triggering since Location reset in-progress. Reset flag is: "+GlobalSettingsAgent.getInstance().isLocationResetInProgress());
            }else {
                LogHelper.logFormatted(LOG_TAG, "ProcessTriggerToCDE()==>Triggering since Location reset done. Reset flag is: "+GlobalSettingsAgent.getInstance().isLocationResetInProgress());
                TriggerEvent triggerHist = new TriggerEvent();
                triggerHist.setTimestamp(System.currentTimeMillis());
                triggerHist.setTriggerId(triggerId);
                // Queued before posting, so the handler never looks for the event before it is in
                // the list.
                pendingTriggers.add(triggerHist);
                Message msg = new Message();
                msg.what = TRIGGER_TO_CDE;
                msg.obj = triggerHist;
                sendTriggerMsg(msg);
            }
            LogHelper.logFormatted(LOG_TAG, "---Exiting ProcessTriggerToCDE()---");
        } catch (Exception e) {
            LogHelper.logFormatted(LOG_TAG, "---Exception in ProcessTriggerToCDE()---");
        }
    }

    /**
     * Cancels the periodic GPS window in whichever mode is active, mirroring stopGPSTimeoutTimer
     * but with no running flag to clear.
     */
    public final void cancelPeriodicGpsTimeoutTimer() {
        try {
            LogHelper.logFormatted(LOG_TAG, "---Entering cancelPeriodicGPSTimeoutTimer()---");
            if(FeatureFlags.useAlarmScheduler) {
                AlarmScheduler.getInstance().cancelAlarm(AlertController.TIMER_PERIODIC_GPS_TIMEOUT);
                AlarmUtil.cancelTimer(AlertController.TIMER_PERIODIC_GPS_TIMEOUT);
            } else {
                if (periodicGpsTimeoutTimer != null) {
                    periodicGpsTimeoutTimer.cancel();
                    periodicGpsTimeoutTimer = null;
                }
                if (periodicGpsTimeoutTimerTask != null) {
                    periodicGpsTimeoutTimerTask.cancel();
                    periodicGpsTimeoutTimerTask = null;
                }
            }
            LogHelper.logFormatted(LOG_TAG, "---Exiting cancelPeriodicGPSTimeoutTimer()---");
        } catch (Exception e) {
            LogHelper.logFormatted(LOG_TAG, "Exception in cancelPeriodicGPSTimeoutTimer()" + e.getMessage());
        }
    }

    /** Cancels the location timers (accuracy, GPS timeout, periodic) when the client deactivates. */
    public void cancelLocationTimers() {
        cancelAllAccLocTimers();
        // The GPS window is stopped only when flagged as running; the queue, requests and config
        // are left in place, unlike resetConfiguration.
        if (isGPSTimerRunning) {
            stopGPSTimeoutTimer();
        }
        cancelPeriodicGpsTimeoutTimer();
        cancelPeriodicTimer();
    }

    /** validateTrigger under the name the battery receiver uses. */
    public void validateTrigger2(KN_LOCATION_TRIGGER_IDS mEventType) {
        validateTrigger(mEventType);
    }

    /**
     * Stops every request, timer and queued trigger, then drops the config. activeConfigInfo is
     * cleared last, because earlier steps read it. lowBatteryTriggered and
     * isInitialLoginTriggerNotSent are kept.
     */
    public void resetConfiguration() {
        try {
            LogHelper.logFormatted(LOG_TAG, "---Entering resetConfiguration()---");

            // Read before activeConfigInfo is cleared at the end; a config without periodic
            // reporting skips this cancel.
            if(activeConfigInfo!=null && activeConfigInfo.isPeriodicEnabled()){
                stopPeriodicAlarm();
            }
            if (travelledDistanceRequest != null) {
                travelledDistanceRequest.stop();
            }
            // This request is nulled so the next registration starts a new one, while the
            // travelled-distance request above is only stopped and later reused.
            if (locationReportingRequest != null) {
                locationReportingRequest.stop();
                locationReportingRequest = null;
            }
            if(isGPSTimerRunning){
                stopGPSTimeoutTimer();
            }
            // Queued events are dropped unsent, and messages already posted for them match nothing
            // in triggerToCDE.
            if(pendingTriggers!=null){
                pendingTriggers.clear();
            }
            if (periodicRequest != null) {
                periodicRequest.stop();
                periodicRequest = null;
            }
            if (initialPeriodicLocationReq != null) {
                initialPeriodicLocationReq.stop();
                initialPeriodicLocationReq = null;
            }

            // Cleared so getLocPeriodic does not look for the initial request that was just
            // dropped.
            isInitialPeriodicTrigger = false;
            deRegisterForTravelledDistance();
            cancelAllAccLocTimers();
            activeConfigInfo = null;
            LogHelper.logFormatted(LOG_TAG, "---Exiting resetConfiguration()---activeConfigInfo " + activeConfigInfo);
        } catch (Exception e) {
            LogHelper.logFormatted(LOG_TAG, "---Exception in resetConfiguration()---" + e.getMessage());
        }
    }

    /**
     * Returns the latest data of the request serving the trigger: the distance request for
     * travelled distance, the shared reporting request for every other id. Returns an empty string
     * when that request does not exist or reading it fails.
     */
    public String getLocationData(KN_LOCATION_TRIGGER_IDS triggerId) {
        String locData = "";
        try {
            LogHelper.logFormatted(LOG_TAG, "---Entering getLocationData()---");
            if (triggerId == KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_TRAVELLED_DISTANCE) {
                LogHelper.logFormatted(LOG_TAG, "---getLocationData() for " + "TRIGGER_TRAVELLED_DISTANCE" + " ---");
                if (travelledDistanceRequest != null) {
                    locData = travelledDistanceRequest.getData();
                }
            } else {
                LogHelper.logFormatted(LOG_TAG, "---getLocationData() for " + "OTHER_TRIGGERS" + " ---");
                if (locationReportingRequest != null) {
                    locData = locationReportingRequest.getData();
                }
            }
            LogHelper.logFormatted(LOG_TAG, "---Exiting getLocationData()---");
        } catch (Exception e) {
            LogHelper.logFormatted(LOG_TAG, "---Exception in getLocationData()---" + e.getMessage());
        }
        return locData;
    }

    /**
     * Returns the periodic fix while holding the location-in-progress flag; each path, including
     * the catch, sets it back to false. The first call after an initial periodic trigger reads
     * initialPeriodicLocationReq once, then stops and discards it. Otherwise it reads
     * periodicRequest, or, when none exists, creates a temporary request only to read its data and
     * stop it.
     */
    public String getLocPeriodic() {
        GlobalSettingsAgent.getInstance().setLocationInProgress(true);
        String locData = "";
        try {
            if (isInitialPeriodicTrigger && (initialPeriodicLocationReq != null)) {
                isInitialPeriodicTrigger = false;
                locData = initialPeriodicLocationReq.getData();
                initialPeriodicLocationReq.stop();
                initialPeriodicLocationReq = null;
                GlobalSettingsAgent.getInstance().setLocationInProgress(false);
                return locData;
            }

            if (periodicRequest != null) {
                locData = periodicRequest.getData();
                GlobalSettingsAgent.getInstance().setLocationInProgress(false);
            } else {
                periodicRequest = new LocationFixRequest(LocationRequestType.INSTANCE_APIAGENT);
                locData = periodicRequest.getData();
                periodicRequest.stop();
                periodicRequest = null;
                GlobalSettingsAgent.getInstance().setLocationInProgress(false);
            }
        }catch (Exception e){
            LogHelper.logFormatted(LOG_TAG, "---Exception in getLocPreiodic()---" + e.getMessage());
            e.printStackTrace();
            GlobalSettingsAgent.getInstance().setLocationInProgress(false);
        }
        return locData;
    }

    /**
     * Creates the ODL request on first use and calls start on every call, including when it
     * already exists.
     */
    public void startOdlUpdates() {
        try {
            LogHelper.logFormatted(LOG_TAG, "----Entering startODLUpdates()----");
            if(odlRequest == null) {
                odlRequest = new LocationFixRequest(LocationRequestType.INSTANCE_ODL);
            }
            odlRequest.start();
            LogHelper.logFormatted(LOG_TAG, "----Exiting startODLUpdates()----");
        } catch (Exception e) {
            LogHelper.logFormatted(LOG_TAG, "----Exception while startODLUpdates():" + e.getMessage());
        }
    }

    /**
     * Returns an empty string until startOdlUpdates has created the request, or when reading
     * fails.
     */
    public String getOdlInfo() {
        String odlInfo = "";
        try {
            LogHelper.logFormatted(LOG_TAG, "----Entering getODLInfo()----");
            if(odlRequest != null) {
                odlInfo = odlRequest.getData();
            }
            LogHelper.logFormatted(LOG_TAG, "----Exiting getODLInfo()----");
        } catch (Exception e) {
            LogHelper.logFormatted(LOG_TAG, "----Exception while getODLInfo():" + e.getMessage());
        }
        return odlInfo;
    }

    /**
     * Common sender for trigger JSON; when no CDE interface is registered the message is dropped
     * without an error.
     */
    public final void setGenericApi(JSONObject message) {
        try {
            LogHelper.logFormatted(LOG_TAG, "---Entering in setGenericAPI()---");
            CdeInterface cdeInterface = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
            if (cdeInterface != null) {
                cdeInterface.sendGenericApi(message);
            }
            LogHelper.logFormatted(LOG_TAG, "---Exiting in setGenericAPI()---");
        } catch (Exception e) {
            LogHelper.logFormatted(LOG_TAG, "---Exception in setGenericAPI()---" + e.getMessage());
        }
    }

    /**
     * Applies a location config from the engine by scope. DELETE_ALL resets everything and clears
     * fences. FULL resets, builds a new TriggerConfig from defaults, copies the applicable
     * emergency and non-emergency halves and each enabled trigger bit, loads the active values,
     * and validates initial login, initial periodic and travelled distance. UPDATE and DELETE
     * change only the periodic and travelled-distance settings of an existing config. synchronized
     * keeps two configs from being applied at the same time.
     */
    public synchronized void setLocationConfigInfo(KN_Location_ConfigInfo locationConfigInfo) {
        try {
            // Geofence APIs are prepared only on a GPS phone with 3GPP or blast fencing enabled;
            // this runs for every scope, before the scope is checked.
            if ((GlobalSettingsAgent.getInstance().is3gppEnabled() || GlobalSettingsAgent.getInstance().isBlastEnabled())
                    && GlobalSettingsAgent.getInstance().isGpsPhone()) {
                GeoFenceTracker.getInstance().initGeoFenceApis();
            } else {
                LogHelper.logFormatted(LOG_TAG, "Neither 3gpp nor blast fence enabled and not a GPS phone.");
            }
            LogHelper.logFormatted(LOG_TAG, "---Entering setLocationConfigInfo---");
            LogHelper.logFormatted(LOG_TAG, "Config Scope : " + locationConfigInfo.getConfigScope().swigValue());
            GlobalSettingsAgent.getInstance().setLocationTriggerFlag(true);
            if (locationConfigInfo.getConfigScope() == KN_LOCATION_CONFIG_SCOPE.KN_LOC_CONFIG_SCOPE_DELETE_ALL) {
                // DELETE_ALL ends here with no new config, so activeConfigInfo stays null and
                // later UPDATE or DELETE scopes are ignored until a FULL one arrives.
                resetConfiguration();

                if (GlobalSettingsAgent.getInstance().is3gppEnabled() || GlobalSettingsAgent.getInstance().isBlastEnabled()) {
                    LogHelper.logFormatted(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG, LogHelper.FENCE_UI_TAG, "CALLED onFenceLifeCycleCallback");
                    UIController.getInstance().getPdsHelper().onFenceLifeCycleCallback(new JSONObject());
                    GeoFenceTracker.getInstance().removeAllGeoFences(false);
                } else {
                    LogHelper.logFormatted(LOG_TAG, "Neither 3gpp nor blast fence enabled.");
                }
                return;
            }
            TriggerConfig newActiveConfigInfo;
            // Both halves are read for every scope past DELETE_ALL; UPDATE and DELETE use them
            // only for the settings they change.
            KN_Location_ConfigParams emrConfig = locationConfigInfo.getEmerConfig();
            KN_Location_ConfigParams nonEmrConfig = locationConfigInfo.getNonEmerConfig();
            long mTriggerEnabledBits = locationConfigInfo.getTriggerCriterias();
            LogHelper.logFormatted(LOG_TAG, "---setLocationConfigInfo() trigger enabled rcvd from CDE---" + mTriggerEnabledBits);

            //Full scope: rebuild the active configuration
            if (locationConfigInfo.getConfigScope() == KN_LOCATION_CONFIG_SCOPE.KN_LOC_CONFIG_SCOPE_FULL) {
                resetConfiguration();

                if (GlobalSettingsAgent.getInstance().locationPublishInProgress) {
                    LogHelper.logFormatted(LOG_TAG, "As location publish is in process, made thread to sleep for 2.5 sec");
                    // The 2.5 s sleep happens while this object's lock is held, so any other
                    // config call waits as well.
                    Thread.sleep(2500);
                } else {
                    LogHelper.logFormatted(LOG_TAG, "Location publish is not in process");
                }

                if (GlobalSettingsAgent.getInstance().is3gppEnabled() || GlobalSettingsAgent.getInstance().isBlastEnabled()) {
                    LogHelper.logFormatted(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG, LogHelper.FENCE_UI_TAG, "CALLED onFenceLifeCycleCallback");
                    UIController.getInstance().getPdsHelper().onFenceLifeCycleCallback(new JSONObject());
                    GeoFenceTracker.getInstance().removeAllGeoFences(false);
                } else {
                    LogHelper.logFormatted(LOG_TAG, "Neither 3gpp nor blast fence enabled.");
                }

                // activeConfigInfo points at the new config before it is filled, because
                // processGeoFenceTrigger writes the fence flags through activeConfigInfo.
                newActiveConfigInfo = new TriggerConfig();
                activeConfigInfo = newActiveConfigInfo;
                activeConfigInfo.applyDefaults(activeConfigInfo.getDefaultConfig());

                // With no trigger bits the config stays as applyDefaults left it and no trigger is
                // validated, so nothing is armed.
                if (mTriggerEnabledBits > 0) {
                    LogHelper.logFormatted(LOG_TAG, "---setLocationConfigInfo() trigger enabled rcvd from CDE---" + mTriggerEnabledBits);
                    processGeoFenceTrigger(mTriggerEnabledBits, locationConfigInfo);
                    boolean isEmergApplicable = emrConfig.getIsApplicable() != 0;
                    newActiveConfigInfo.setEmergApplicable(isEmergApplicable);
                    if (isEmergApplicable) {
                        newActiveConfigInfo.setEmergTravelDistance(emrConfig.getTravelledDistance());
                        newActiveConfigInfo.setEmergGpsTimeout(emrConfig.getMaxGpsTimeout());
                        newActiveConfigInfo.setEmergStalenessTime(emrConfig.getMaxStalenessTime());
                        newActiveConfigInfo.setEmergBatteryLevel(emrConfig.getLowBatteryPercentage());
                        newActiveConfigInfo.setEmergPeriodicity(emrConfig.getPeriodicIntvl());
                    }
                    boolean isNonEmergApplicable = nonEmrConfig.getIsApplicable() != 0;
                    newActiveConfigInfo.setNonEmergApplicable(isNonEmergApplicable);
                    if (isNonEmergApplicable) {
                        newActiveConfigInfo.setNonEmergPeriodicity(nonEmrConfig.getPeriodicIntvl());
                        newActiveConfigInfo.setNonEmergTravelDistance(nonEmrConfig.getTravelledDistance());
                        newActiveConfigInfo.setNonEmergGpsTimeout(nonEmrConfig.getMaxGpsTimeout());
                        newActiveConfigInfo.setNonEmergStaleness(nonEmrConfig.getMaxStalenessTime());
                        newActiveConfigInfo.setNonEmergBatteryLevel(nonEmrConfig.getLowBatteryPercentage());
                    }
                    // Each bit test shifts the mask right by the trigger's swig value and keeps
                    // the low bit: mask 0b101 gives 1 for swig values 0 and 2 and 0 for 1. The
                    // mask is positive here, so % 2 yields only 0 or 1.
                    if (((mTriggerEnabledBits >> KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_PERIODIC_REPORT.swigValue()) % 2) == 1) {
                        newActiveConfigInfo.setPeriodicEnabled(true);
                    }
                    LogHelper.logFormatted(LOG_TAG, "isInitialLoginTriggerNotSent : " + isInitialLoginTriggerNotSent);
                    // The initial-login bit is honoured only while the flag is set;
                    // setInitialLoginTriggerNotSent(false) below turns it off after the first
                    // validation.
                    if (isInitialLoginTriggerNotSent) {
                        if (((mTriggerEnabledBits >> KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_INITIAL_LOGIN.swigValue()) % 2) == 1) {
                            newActiveConfigInfo.setInitialLoginEnabled(true);
                        }
                    }
                    if (((mTriggerEnabledBits >> KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_TRAVELLED_DISTANCE.swigValue()) % 2) == 1) {
                        newActiveConfigInfo.setTravelledDistanceEnabled(true);
                    }
                    if (((mTriggerEnabledBits >> KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_NON_EMERG_GROUP_CALL.swigValue()) % 2) == 1) {
                        newActiveConfigInfo.setNonEmergGroupCallEnabled(true);
                    }
                    if (((mTriggerEnabledBits >> KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_NON_EMERG_PRIVATE_CALL.swigValue()) % 2) == 1) {
                        newActiveConfigInfo.setNonEmergPrivateCallEnabled(true);
                    }
                    if (((mTriggerEnabledBits >> KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_EMERG_ACTIVATED.swigValue()) % 2) == 1) {
                        newActiveConfigInfo.setEmergActivatedEnabled(true);
                    }
                    if (((mTriggerEnabledBits >> KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_EMERG_CLEARED.swigValue()) % 2) == 1) {
                        newActiveConfigInfo.setEmergClearedEnabled(true);
                    }
                    if (((mTriggerEnabledBits >> KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_EMERG_GROUP_CALL.swigValue()) % 2) == 1) {
                        newActiveConfigInfo.setEmergGroupCallEnabled(true);
                    }
                    if (((mTriggerEnabledBits >> KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_EMERG_PRIVATE_CALL.swigValue()) % 2) == 1) {
                        newActiveConfigInfo.setEmergPrivateCallEnabled(true);
                    }
                    if (((mTriggerEnabledBits >> KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_OPERATIONAL_STATUS_MESSAGE_CHANGE.swigValue()) % 2) == 1) {
                        newActiveConfigInfo.setOperationalStatusEnabled(true);
                    }
                    if (((mTriggerEnabledBits >> KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_BATTERY_LOW.swigValue()) % 2) == 1) {
                        newActiveConfigInfo.setBatteryLowEnabled(true);
                    }

                    // Values are read through activeConfigInfo, which is the same object as
                    // newActiveConfigInfo at this point.
                    if (EmrgCallsManager.emergencyState && (newActiveConfigInfo.isEmergConfigApplicable())) {
                        mPeriodicityVal = activeConfigInfo.getEmergPeriodicity();
                        mGpsTimeoutVal = activeConfigInfo.getEmergGpsTimeout();
                        mTraveldDistInMeter = activeConfigInfo.getEmergTravelDistance();
                        mBatteryLevelPer = activeConfigInfo.getEmergBatteryLevel();
                    } else if (newActiveConfigInfo.isNonEmergConfigApplicable()) {
                        mPeriodicityVal = activeConfigInfo.getNonEmergPeriodicity();
                        mGpsTimeoutVal = activeConfigInfo.getNonEmergGpsTimeout();
                        mTraveldDistInMeter = activeConfigInfo.getNonEmergTravelDistance();
                        mBatteryLevelPer = activeConfigInfo.getNonEmergBatteryLevel();
                    }
                    // The trigger flag is cleared before the validations below start requests and
                    // timers.
                    GlobalSettingsAgent.getInstance().setLocationTriggerFlag(false);
                    if (isInitialLoginTriggerNotSent) {
                        validateTrigger(KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_INITIAL_LOGIN);
                        setInitialLoginTriggerNotSent(false);
                    } else {
                        LogHelper.logFormatted(LOG_TAG, "Not processing INITIAL LOGIN trigger, as already sent");
                    }
                    // Initial periodic is validated rather than periodic report; the regular cycle
                    // starts when the initial window ends or sendInitialPeriodicTrigger runs.
                    validateTrigger(KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_INITIAL_PERIODIC);
                    validateTrigger(KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_TRAVELLED_DISTANCE);
                } else {
                    GlobalSettingsAgent.getInstance().setLocationTriggerFlag(false);
                    LogHelper.logFormatted(LOG_TAG, "---setLocationConfigInfo:: Case:" + "triggers disabled ---");
                }
            } else if ((locationConfigInfo.getConfigScope() == KN_LOCATION_CONFIG_SCOPE.KN_LOC_CONFIG_SCOPE_UPDATE) || (locationConfigInfo.getConfigScope() == KN_LOCATION_CONFIG_SCOPE.KN_LOC_CONFIG_SCOPE_DELETE)) {

                //An update or delete received before any full scope is not processed
                if (activeConfigInfo == null) {
                    LogHelper.logFormatted(LOG_TAG, "activeConfigInfo is null, so not processing further");
                    return;
                }

                if (GlobalSettingsAgent.getInstance().locationPublishInProgress) {
                    LogHelper.logFormatted(LOG_TAG, "As location publish is in process, made thread to sleep for 2.5 sec");
                    Thread.sleep(2500);
                } else {
                    LogHelper.logFormatted(LOG_TAG, "Location publish is not in process");
                }

                if (mTriggerEnabledBits > 0) {
                    processGeoFenceTrigger(mTriggerEnabledBits, locationConfigInfo);

                    // A set periodic bit restarts periodic reporting: the old alarm and both
                    // periodic requests are stopped, the new intervals for both halves are stored,
                    // the active period is reloaded and the initial periodic trigger runs again.
                    // GPS timeout and battery values are not reloaded on this path.
                    if (((mTriggerEnabledBits >> KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_PERIODIC_REPORT.swigValue()) % 2) == 1) {
                        if (activeConfigInfo.isPeriodicEnabled()) {
                            stopPeriodicAlarm();
                        }
                        if (periodicRequest != null) {
                            periodicRequest.stop();
                            periodicRequest = null;
                        }
                        if (initialPeriodicLocationReq != null) {
                            initialPeriodicLocationReq.stop();
                            initialPeriodicLocationReq = null;
                        }
                        activeConfigInfo.setPeriodicEnabled(true);
                        activeConfigInfo.setEmergPeriodicity(emrConfig.getPeriodicIntvl());
                        activeConfigInfo.setNonEmergPeriodicity(nonEmrConfig.getPeriodicIntvl());
                        if (EmrgCallsManager.emergencyState && (activeConfigInfo.isEmergConfigApplicable())) {
                            mPeriodicityVal = activeConfigInfo.getEmergPeriodicity();
                        } else if (activeConfigInfo.isNonEmergConfigApplicable()) {
                            mPeriodicityVal = activeConfigInfo.getNonEmergPeriodicity();
                        }
                        validateTrigger(KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_INITIAL_PERIODIC);
                    }
                    // A set distance bit stops the distance request, stores the new distances for
                    // both halves, reloads the active distance and re-arms the request through
                    // validateTrigger.
                    if (((mTriggerEnabledBits >> KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_TRAVELLED_DISTANCE.swigValue()) % 2) == 1) {
                        deRegisterForTravelledDistance();
                        activeConfigInfo.setTravelledDistanceEnabled(true);
                        activeConfigInfo.setEmergTravelDistance(emrConfig.getTravelledDistance());
                        activeConfigInfo.setNonEmergTravelDistance(nonEmrConfig.getTravelledDistance());
                        if (EmrgCallsManager.emergencyState && (activeConfigInfo.isEmergConfigApplicable())) {
                            mTraveldDistInMeter = activeConfigInfo.getEmergTravelDistance();
                        } else if (activeConfigInfo.isNonEmergConfigApplicable()) {
                            mTraveldDistInMeter = activeConfigInfo.getNonEmergTravelDistance();
                        }
                        validateTrigger(KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_TRAVELLED_DISTANCE);
                    }
                } else {
                    // With no bits in an UPDATE or DELETE, the existing config and its timers stay
                    // unchanged.
                    GlobalSettingsAgent.getInstance().setLocationTriggerFlag(false);
                    LogHelper.logFormatted(LOG_TAG, "---setLocationConfigInfo:: Case:" + "triggers disabled ---");
                }
            } else {
                // Any other scope leaves the config and timers unchanged.
                LogHelper.logFormatted(LOG_TAG, "---setLocationConfigInfo:: Case:" + "triggers disabled ---");
            }
            GlobalSettingsAgent.getInstance().setLocationTriggerFlag(false);
            LogHelper.logFormatted(LOG_TAG, "---Exiting setLocationConfigInfo: mPeriodicityVal " + mPeriodicityVal + " mGpsTimeoutVal " + mGpsTimeoutVal + " mTraveldDistInMeter " + mTraveldDistInMeter + " mBatteryLevelPer " + mBatteryLevelPer);
        } catch (Exception e) {
            LogHelper.logFormatted(LOG_TAG, "---Excpetion while setLocationConfigInfo()---" + e.getMessage());
        }
    }

    /**
     * Copies the fence entry and exit bits into activeConfigInfo and, when either is set, walks
     * the fences in the config. Each fence is reported to the UI unless it is not a deletion and
     * its coordinates are unusable. Static creations and updates owned by another party are
     * registered with GeoFenceTracker, and static deletions removed. The method waits for any held
     * latch, takes it, and releases it itself only when no fence was registered or on an
     * exception.
     */
    public final void processGeoFenceTrigger(long mTriggerEnabledBits, KN_Location_ConfigInfo locationConfigInfo) {
        try {
            GlobalSettingsAgent settingsAgent = GlobalSettingsAgent.getInstance();
            GeoFenceTracker geoFenceManager = GeoFenceTracker.getInstance();
            if (!settingsAgent.is3gppEnabled() && !settingsAgent.isBlastEnabled()) {
                LogHelper.logFormatted(LOG_TAG, "Neither 3gpp nor blast fence enabled.");
                return;
            }
            // Same bit test as in setLocationConfigInfo; a mask with only the entry bit set
            // enables entry and disables exit.
            long entry_bit = mTriggerEnabledBits >> (KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_FENCE_ENTRY.swigValue());
            entry_bit = entry_bit % 2;
            activeConfigInfo.setFenceEntry((entry_bit == 1));

            long exit_bit = mTriggerEnabledBits >> (KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_FENCE_EXIT.swigValue());
            exit_bit = exit_bit % 2;
            activeConfigInfo.setFenceExit((exit_bit == 1));

            if (!activeConfigInfo.isEntryEnabled() && !activeConfigInfo.isExitEnabled()) {
                LogHelper.logFormatted(LOG_TAG, "entry or exit trigger critiria not supported");
                return;
            }

            JSONObject fenceInfoJSON;
            KN_Fence_ConfigInfo_Array fencesList = KN_Fence_ConfigInfo_Array.frompointer(locationConfigInfo.getFenceConfig());
            KN_Fence_ConfigInfo eachFenceInfo;
            long numberOfFences = locationConfigInfo.getNoOfFences();
            LogHelper.logFormatted(LOG_TAG, "noOFences : " + numberOfFences);

            if (fencesList == null) {
                LogHelper.logFormatted(LOG_TAG, "fenceListArray is null received from CDE");
                return;
            }

            try {
                // A failed or interrupted wait is only logged, and the latch is taken regardless.
                if (geoFenceManager.getLatch() != null) {
                    GeoFenceTracker.getInstance().latch.await();
                }
            } catch (Exception e) {
                LogHelper.logFormatted(LOG_TAG, "mGeoFenceLatch Exception: " + e.getMessage());
            }

            geoFenceManager.setLatch("processGeoFenceTrigger" );

            boolean isFenceRequestPresent = false;
            for (int i = 0; i < (int) numberOfFences; ++i) {
                eachFenceInfo = fencesList.getitem(i);

                // Deletions skip the coordinate check; for other operations Double.parseDouble
                // throws on an unparsable coordinate, which ends the whole loop in the outer catch
                // and releases the latch.
                if (eachFenceInfo.getFenceOP() != KN_FENCE_OPERATION_E.KN_FENCE_OP_DELETION
                        && !GeoFenceTracker.getInstance().isLocationUsable(Double.parseDouble(eachFenceInfo.getFenceLat()), Double.parseDouble(eachFenceInfo.getFenceLong()))) {
                    LogHelper.logFormatted(LOG_TAG, "not informing UI.");
                } else {
                    fenceInfoJSON = new JSONObject();
                    fenceInfoJSON.put("fenceOP", eachFenceInfo.getFenceOP().swigValue());
                    fenceInfoJSON.put("triggerID", eachFenceInfo.getTriggerID());
                    fenceInfoJSON.put("fenceOwner", eachFenceInfo.getFenceOwner());
                    fenceInfoJSON.put("fenceExpiryStatus", eachFenceInfo.getFenceExpiryStatus().swigValue());
                    fenceInfoJSON.put("fenceMode", eachFenceInfo.getFenceMode().swigValue());

                    LogHelper.logFormatted(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG, LogHelper.FENCE_UI_TAG, "CALLED onFenceLifeCycleCallback");
                    UIController.getInstance().getPdsHelper().onFenceLifeCycleCallback(fenceInfoJSON);
                }

                LogHelper.logFormatted(LOG_TAG, "owner :" + eachFenceInfo.getFenceOwner() + ", self : " + "tel:+" + GlobalSettingsAgent.getInstance().getSelfPhoneNumber());

                // Fences whose owner equals "tel:+" plus this device's number were reported to the
                // UI above but are not registered or removed here.
                if (!eachFenceInfo.getFenceOwner().equals("tel:+" + GlobalSettingsAgent.getInstance().getSelfPhoneNumber())) {
                    if (((eachFenceInfo.getFenceMode()) == KN_FENCE_MODE_E.KN_FENCE_MODE_STATIC) && ((eachFenceInfo.getFenceOP() == KN_FENCE_OPERATION_E.KN_FENCE_OP_CREATION) || (eachFenceInfo.getFenceOP() == KN_FENCE_OPERATION_E.KN_FENCE_OP_UPDATION))) {
                        // A GPS phone uses fused location updates; other phones hold a wake lock,
                        // start the fence timer and request feature-phone location updates.
                        if (settingsAgent.isGpsPhone()) {
                            geoFenceManager.requestFusedLocationUpdates();
                        } else {
                            UIController.getInstance().acquireGeoFenceWakeLock();
                            GeoFenceTracker.getInstance().startGeoFenceTimer();
                            GeoFenceTracker.getInstance().requestFeaturePhoneLocationUpdates();
                        }
                        LogHelper.logFormatted(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG, LogHelper.GEOFENCE_TAG, "CALLED processGeoFenceInfo");
                        geoFenceManager.processGeoFenceInfo(eachFenceInfo);
                        isFenceRequestPresent = true;
                    } else if ((eachFenceInfo.getFenceMode() == KN_FENCE_MODE_E.KN_FENCE_MODE_STATIC) && (eachFenceInfo.getFenceOP() == KN_FENCE_OPERATION_E.KN_FENCE_OP_DELETION)) {
                        LogHelper.logFormatted(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG, LogHelper.GEOFENCE_TAG, "CALLED removeGeoFence");
                        geoFenceManager.removeFenceFromMap(eachFenceInfo.getTriggerID());
                    } else {
                        LogHelper.logFormatted(LOG_TAG, "Not a valid fence operation.");
                    }
                } else {
                    LogHelper.logFormatted(LOG_TAG, "Fence owner is same as self, Not processing");
                }
            }

            // On the registered path this method does not release the latch; only the branch below
            // and the catch call unsetLatch.
            if (isFenceRequestPresent) {
                if (settingsAgent.isGpsPhone()) {
                    LogHelper.logFormatted(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG, LogHelper.GEOFENCE_TAG, "CALLED callAddGeoFenceAPI");
                    geoFenceManager.callFirmwareApi();
                } else {
                    LogHelper.logFormatted(LogHelper.CPLT_TAG, LogHelper.PLUGIN_PLT_TAG, LogHelper.GEOFENCE_TAG, "CALLED validateLatLng");
                    geoFenceManager.validateLatLng();
                }
            } else {
                LogHelper.logFormatted(LOG_TAG, "Not a Fence request.");
                geoFenceManager.unsetLatch("processGeoFenceTrigger" );
            }
        } catch (Exception e) {
            LogHelper.logFormatted(LOG_TAG, "");
            GeoFenceTracker.getInstance().unsetLatch("processGeoFenceTrigger" );
            e.printStackTrace();
        }

    }

    /**
     * Setting true allows one initial-login report on the next full config carrying that bit;
     * setLocationConfigInfo sets it back to false after validating it.
     */
    public void setInitialLoginTriggerNotSent(boolean isInitialLoginTriggerNotSent) {

        LogHelper.logFormatted(LOG_TAG, "setInitialLoginTriggerNotSent : "+isInitialLoginTriggerNotSent);
        this.isInitialLoginTriggerNotSent = isInitialLoginTriggerNotSent;
    }

    /**
     * Stops and drops the mid-call request, doing nothing when none exists.
     */
    public void cancelMidCallLocationUpdates() {
        if (midCallRequest != null) {
            LogHelper.logFormatted(LOG_TAG, "cancel location updates of mid call");
            midCallRequest.stop();
            midCallRequest = null;
        }
    }

    public void cancelMidVideoCallLocationUpdates() {
        if (midVideoCallRequest != null) {
            LogHelper.logFormatted(LOG_TAG, "cancel location updates of mid video call");
            midVideoCallRequest.stop();
            midVideoCallRequest = null;
        }
    }

    /**
     * Timer form of the periodic GPS window: after timeout milliseconds a new Timer thread runs
     * PeriodicGPSTimeoutTask, which reports and re-arms through onGPSTimeOutAlarmExpiry.
     */
    public final void startPeriodicGPSTimeoutTimer(long timeout) {
        try {
            periodicGpsTimeoutTimer = new Timer();
            periodicGpsTimeoutTimerTask = new PeriodicGPSTimeoutTask();
            periodicGpsTimeoutTimer.schedule(periodicGpsTimeoutTimerTask, timeout);
            LogHelper.logFormatted(LOG_TAG, "-----startPeriodicGPSTimeoutTimer scheduled for :- " + timeout);
        } catch (Exception e) {
            LogHelper.logFormatted(LOG_TAG, "---Exception in startPeriodicGPSTimeoutTimer()---");
        }
    }

    /**
     * startGPSTimeoutTimer, will be used for creating the GPS timeout timer.
     */
    public final void startGPSTimeoutTimer(long gPSTimeout) {
        try {
            // Each call makes a new Timer with its own thread; stopGPSTimeoutTimer cancels the one
            // held in the field.
            gpsTimeoutTimer = new Timer();
            gpsTimeoutTimerTask = new GPSTimeoutTask();
            gpsTimeoutTimer.schedule(gpsTimeoutTimerTask, gPSTimeout);
            LogHelper.logFormatted(LOG_TAG, "-----startGPSTimeoutTimer scheduled for :- " + gPSTimeout);
        } catch (Exception e) {
            LogHelper.logFormatted(LOG_TAG, "---Exception in startGPSTimeoutTimer()---");
        }
    }

    /**
     * Runs on the Timer's own thread, so resetGPSTimer and the sends it starts run there rather
     * than on the handler thread.
     */
    public class GPSTimeoutTask extends TimerTask {
        public GPSTimeoutTask() {}

        @Override
        public void run() {
            LogHelper.logFormatted(LOG_TAG, "--- On GPSTimeoutTask Expired calling resetGPSTimer()() ---");
            resetGPSTimer();
        }

    }

    /**
     * Runs when the periodic GPS timeout timer expires.
     */
    public class PeriodicGPSTimeoutTask extends TimerTask {
        public PeriodicGPSTimeoutTask() {}

        @Override
        public void run() {
            LogHelper.logFormatted(LOG_TAG, "--- On PeriodicGPSTimeoutTask expired calling onGPSTimeOutAlarmExpiry() ---");
            onGPSTimeOutAlarmExpiry();
        }
    }

    /**
     * Stops both stages of the periodic cycle: the delay timer or alarm, then the GPS window
     * through cancelPeriodicGpsTimeoutTimer.
     */
    public void cancelPeriodicTimer() {
        try {
            LogHelper.logFormatted(LOG_TAG, "---Entering cancelPeriodicTimer---");
            if(FeatureFlags.useAlarmScheduler) {
                AlarmScheduler.getInstance().cancelAlarm(AlertController.TIMER_PERIODIC_LOCATION);
                AlarmUtil.cancelTimer(AlertController.TIMER_PERIODIC_LOCATION);
            } else {
                if (periodicTimer != null) {
                    periodicTimer.cancel();
                    periodicTimer = null;
                }
                if (periodicTimerTask != null) {
                    periodicTimerTask.cancel();
                    periodicTimerTask = null;
                }
            }
            cancelPeriodicGpsTimeoutTimer();
        } catch (Exception e) {
            LogHelper.logFormatted(LOG_TAG, "---Exception in cancelPeriodicTimer---" + e.getMessage());
        }
    }

    /**
     * Cancels any previous periodic Timer before replacing it, so only one periodic delay is
     * pending in Timer mode; the delay is in milliseconds.
     */
    public final void startPeriodicTimer(long periodicityVal) {
        try {
            if (periodicTimer != null) {
                periodicTimer.cancel();
            }
            periodicTimer = new Timer();
            periodicTimerTask = new PeriodicTimerTask();
            periodicTimer.schedule(periodicTimerTask, periodicityVal);
            LogHelper.logFormatted(LOG_TAG, "-----startPeriodicTimer scheduled for :- " + periodicityVal);
        } catch (Exception e) {
            LogHelper.logFormatted(LOG_TAG, "---Exception in startPeriodicTimer()---");
        }
    }

    /**
     * Runs when the periodic timer expires.
     */
    public class PeriodicTimerTask extends TimerTask {
        public PeriodicTimerTask() {}

        @Override
        public void run() {
            LogHelper.logFormatted(LOG_TAG, "--- On PeriodicTask Expired calling onPeriodicTimerExpiry() ---");
            // Runs on the Timer thread; onPeriodicTimerExpiry then either reports at once or opens
            // the GPS window, depending on gpsTimeoutAlarm.
            onPeriodicTimerExpiry();
        }
    }
}
