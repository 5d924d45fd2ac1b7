package obfuscated;

import android.os.Looper;
import android.os.HandlerThread;
import java.util.TimeZone;
import java.util.Locale;
import java.util.HashSet;
import android.text.format.DateFormat;
import android.telephony.TelephonyManager;
import android.telephony.SignalStrength;
import android.net.wifi.WifiManager;
import android.net.Network;
import android.app.KeyguardManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.net.Uri;
import java.util.List;
import java.util.ArrayList;
import java.util.HashMap;
import java.io.File;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.webkit.WebView;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import android.os.CountDownTimer;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import org.json.JSONArray;
import org.json.JSONObject;

public class APIAgent {
    private static APIAgent sInstance;

    public static synchronized APIAgent getInstance() {
        if (sInstance == null) {
            sInstance = new APIAgent();
        }
        return sInstance;
    }

    private boolean pttRockerIntentActive;
    private Network activeNetwork;
    private Network boundNetwork;

    public Set<Activity> getActivities() {
        Set<Activity> activities = new HashSet<Activity>();
        Activity current = getActivity();
        if (current != null) {
            activities.add(current);
        }
        return activities;
    }

    public Context getActivityContext() {
        Activity current = getActivity();
        return current != null ? current : getContext();
    }

    public Context getAudioRouterContext() {
        return getContext();
    }

    public static Context getContext(APIAgent agent) {
        return agent.getContext();
    }

    public Context getContext() {
        return ActivityTracker.getContext();
    }

    /** Battery level in percent. */
    public int getBatteryLevel() {
        return DroidApiManager.getInstance().getBatteryLevel();
    }

    public int getBatteryStatus() {
        return getBatteryLevel();
    }

    public int getBatteryStatus2() {
        return getBatteryLevel();
    }

    /** Signal level 0-4 of the cellular network. */
    public int getCellSignalLevel() {
        TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        SignalStrength strength = tm == null ? null : tm.getSignalStrength();
        return strength == null ? 0 : strength.getLevel();
    }

    /** Signal level 0-4 of the connected Wi-Fi network. */
    public int getWifiStrengthLevel() {
        WifiManager wm = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null || !DroidApiManager.getInstance().isWifiConnected()) {
            return 0;
        }
        return wm.calculateSignalLevel(wm.getConnectionInfo().getRssi());
    }

    public String getCurrentMcc() {
        return DroidApiManager.getInstance().getNetworkMcc();
    }

    public String getCurrentMNC2() {
        return DroidApiManager.getInstance().getNetworkMnc();
    }

    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public String getLocaleString() {
        return Locale.getDefault().toString();
    }

    public String getTimezoneId() {
        return TimeZone.getDefault().getID();
    }

    public boolean is24HourFormat() {
        return DateFormat.is24HourFormat(getContext());
    }

    public boolean isWifiConnected() {
        return DroidApiManager.getInstance().isWifiConnected();
    }

    /** The network the PTT traffic uses: the bound one, else the active one. */
    public Network getDedicatedNetwork() {
        return boundNetwork != null ? boundNetwork : activeNetwork;
    }

    public void setActiveNetwork(Network network) {
        this.activeNetwork = network;
    }

    public void setBoundNetwork(Network network) {
        this.boundNetwork = network;
    }

    private HandlerThread playbackThread;

    /** Looper of the background thread that playback and location callbacks run on. */
    public synchronized Looper getPlaybackLooper() {
        if (playbackThread == null) {
            playbackThread = new HandlerThread("APIAgent-playback");
            playbackThread.start();
        }
        return playbackThread.getLooper();
    }

    public Looper getLooper() {
        return getPlaybackLooper();
    }

    /**
     * An alert (non-call) tone: during an ambient call it goes to the speaker, as PlayToneTask
     * routes every tone that is not a call tone.
     */
    public boolean isAlertEventId(int toneId) {
        return !isCallTone(toneId);
    }

    /** Replaces Arabic-Indic and Persian digits by the digits 0-9. */
    public String toWesternDigits(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '\u0660' && c <= '\u0669') {
                c = (char) ('0' + (c - '\u0660'));
            } else if (c >= '\u06F0' && c <= '\u06F9') {
                c = (char) ('0' + (c - '\u06F0'));
            }
            out.append(c);
        }
        return out.toString();
    }

    /** The device's name as the user set it, else its model. */
    public String getDeviceLabel() {
        String name = android.provider.Settings.Global.getString(getContext().getContentResolver(), "device_name");
        return name != null && !name.isEmpty() ? name : android.os.Build.MODEL;
    }

    /** The network is lost and its tone was given (DroidApiManager.endCalls 22), until it is back (53). */
    private volatile boolean networkLost;
    /** The network-loss tone again, while the network stays lost. */
    private final Runnable networkLossRepeat = new Runnable() {
        @Override
        public void run() {
            if (networkLost && !AppState.transportConnected) {
                DroidApiManager.getInstance().endCalls(22L);
            }
        }
    };
    /** Tones of a call (ring, floor and end tones): PlayToneTask plays them from the call tone assets. */
    private static final long[] CALL_TONES = {17L, 39L, 9L, 5L, 16L, 20L, 25L};
    /** The emergency tones (alert, short alert, cancel and error), which play on the speaker. */
    private static final long[] EMERGENCY_TONES = {38L, 70L, 66L, 54L};
    /** How long a tone played with vibration vibrates, in ms. */
    private static final int TONE_VIBRATION_MS = 1000;
    /** How long a timer task may hold the wake lock when its caller gives no time, in ms. */
    private static final long WAKE_LOCK_TIMEOUT_MS = 10000L;
    private Activity activity;
    private int agentMode;
    private boolean alarmForActivationTimeOutActive;
    private static boolean alertSoundActive;
    private String audioEnhancerParams;
    public boolean audioInCallSet;
    private boolean audioPlayerActive;
    private Object audioProfile;
    public PocCallAudioRouting audioRouter;
    public ToneRouter toneRouter;
    private boolean audioRouting3Active;
    private boolean audioRoutingActive;
    private boolean backCameraActive;
    private boolean bluetoothAudioConnected;
    private boolean bluetoothHeadsetConnected;
    private boolean bluetoothHeadsetConnected3;
    public static boolean busyToneEnabled;
    private boolean callActive;
    private boolean callAudioOverridden;
    private boolean callStateMediaActive;
    private boolean cameraInUse;
    public CountDownTimer cdeCountdown;
    public static boolean channelChangeTonePlaying;
    public CountDownTimer disconnectLatchTimerC;
    private static int displayRotation;
    public static boolean emergencyTonePlaying;
    private Object eventHandler;
    public static boolean fakePowerOffMode;
    private boolean force3gConnected;
    private boolean frontCameraActive;
    public static boolean gcmTonePlaying;
    public static boolean gpsEnabled;
    private long hbtIntervals;
    private boolean highPriorityNetworkActive;
    private boolean inAppCameraOnStopActive;
    public static boolean isGCMTonePlayInprogress;
    private boolean knobConnected;
    /** The ringing or dialing tone to replay once more after the current one (0 = none). */
    private static int lastCallTime;
    /** A tone was routed to the speaker during an ambient call; its completion routes back. */
    private static boolean locationPending;
    private String locationSource;
    private boolean locationStateActive;
    /** Main-thread handler: the delayed microphone unmute after a tone runs on it. */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    private static android.media.MediaPlayer mediaPlayer;
    /** The settings key the native tone picker was last opened for (IPA_TONE, Message_Tone...). */
    private String nativeTonePickerKey;
    private Object onSyncComplete;
    public List<Long> pendingEvents = new ArrayList<>();
    private boolean ptxOnDefaultNetwork;
    private boolean radioMenuActive;
    private boolean radioSettingsActive;
    private boolean receiversActive;
    private boolean repeatTimerActive;
    private Object rotaryKnobState;
    /** Unmutes the microphone; posted on mainHandler with the device's unmute delay after a tone. */
    private static Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getInstance().unmuteMicrophone();
        }
    };
    public Object scoReceiver;
    private String sessionToken;
    /** Ids of the tones being started; PlayToneTask adds one and removes it once playback starts. */
    private static List stateList = java.util.Collections.synchronizedList(new ArrayList());
    private Object stopLocationUpdates;
    private boolean syncActive;
    /** The last screen event reported for the engine (informAppStateToCDE2). */
    private CdeAppEvent appScreenEvent;
    private static boolean tonePlayActive;
    private Object uiCallback;
    /** Emergency tones wait until this uptime (scheduleToneDelay), so they do not cut into tone 39. */
    private long emergencyToneHoldUntil;
    private Handler playbackHandler;
    private android.os.PowerManager.WakeLock wakeLock;

    private static boolean contains(long[] ids, long id) {
        for (long candidate : ids) {
            if (candidate == id) {
                return true;
            }
        }
        return false;
    }

    /** Tones play one after the other on the playback thread. */
    private synchronized Handler getPlaybackHandler() {
        if (playbackHandler == null) {
            playbackHandler = new Handler(getPlaybackLooper());
        }
        return playbackHandler;
    }

    private synchronized android.os.PowerManager.WakeLock getWakeLock() {
        if (wakeLock == null) {
            android.os.PowerManager pm = (android.os.PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(android.os.PowerManager.PARTIAL_WAKE_LOCK, "ptt:APIAgent");
            wakeLock.setReferenceCounted(false);
        }
        return wakeLock;
    }

    private AudioManager getAudioManager() {
        return (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void acquireWakeLock() {
        getWakeLock().acquire(WAKE_LOCK_TIMEOUT_MS);
    }
    /**
     * Brings the tone's stream up to at least minLevel (3, or 4 for the emergency tones), so a
     * tone is not played at a level too low to hear; a louder stream is left as it is.
     */
    public static void adjustAudioVolume(APIAgent agent, Object audioService, int streamType, int minLevel) {
        AudioManager audioManager = (AudioManager) audioService;
        int level = Math.min(minLevel, audioManager.getStreamMaxVolume(streamType));
        if (audioManager.getStreamVolume(streamType) < level) {
            audioManager.setStreamVolume(streamType, level, 0);
        }
    }
    public void bindProcessToDedicatedNwk() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        cm.bindProcessToNetwork(getDedicatedNetwork());
    }
    /** The mobile network is gone: the engine gets the mobile-down event. */
    public void callNetworkDown() {
        com.fenmezo.jni.JNIBridge.receivedEventString(28, "");
    }
    /** The mobile network is connected: the engine gets the mobile-up event with its addresses. */
    public void callNetworkUp() {
        com.fenmezo.jni.JNIBridge.receivedEventString(29, "");
    }
    public void cancelAlarm(long timerId) {
        AlarmScheduler.getInstance().cancelAlarm(timerId);
    }
    public void cancelAlertRepeat() {
        AlertController.clearAlertRepeat();
    }
    public void cancelCdeAlarm(long timerId) {
        AlarmScheduler.getInstance().cancelAlarm(timerId);
    }
    public void cancelEmergencyAlertAlarm() {
        AlertController.getInstance().stopEmergencyTimer();
    }
    public void cancelRepeatTimer() {
        repeatTimerActive = false;
    }
    public void closeInAppCameraOnStop() {
        inAppCameraOnStopActive = false;
    }
    /**
     * Reads the length of the bundled tone and keeps it, plus marginMs, as the wait that belongs
     * to the tone: the microphone unmute after floor acquired (9) and the emergency tone delay
     * after the emergency incoming call tone (39).
     */
    public void computeToneDuration(int toneId, int marginMs, String fileName) {
        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
        try {
            android.content.res.AssetFileDescriptor fd = getContext().getAssets().openFd(fileName);
            try {
                retriever.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            } finally {
                fd.close();
            }
            String duration = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration == null) {
                return;
            }
            int waitMs = Integer.parseInt(duration) + marginMs;
            if (toneId == 9) {
                GlobalSettingsAgent.unmuteDelayMs = waitMs;
            } else if (toneId == 39) {
                GlobalSettingsAgent.emrgToneDelayMs = waitMs;
            }
        } catch (Exception e) {
            LogHelper.logFormatted("com.fenmezo.platform.APIAgent", "computeToneDuration " + fileName + ": " + e.getMessage());
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing was opened
            }
        }
    }
    public void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("status", text));
    }
    /** Closes the native screen shown over the app's main screen (before the login web view opens). */
    public void dismissNativeUi() {
        Activity current = getActivity();
        if (current != null && !current.isTaskRoot()) {
            current.finish();
        }
    }
    public void enableRadioMenu() {
        radioMenuActive = true;
    }
    public void enableRadioSettings() {
        radioSettingsActive = true;
    }
    public Activity getActivity() {
        Activity current = ActivityTracker.getCurrentActivity();
        return current != null ? current : activity;
    }
    public Context getAppContext() {
        return ActivityTracker.getContext();
    }
    /** The app's version: the version tag of its resources (the page's "version", the About entry). */
    public String getAppVersion() {
        return getContext().getString(com.evtara.ptt.R.string.app_cvs_version_tag);
    }
    public Context getApplicationContext() {
        return ActivityTracker.getContext();
    }
    public Object getAudioProfile() {
        return audioProfile;
    }
    /** The Couchbase Lite tag of the app's resources, as the log banner prints it. */
    public String getCblTag() {
        return getContext().getString(AppResources.app_android_cbl_tag);
    }
    public Object getCblVersion() {
        return getCblTag();
    }
    /** The engine's version (CdeService.getVersion). */
    public String getCdeInterfaceValue() {
        return ((CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE)).getVersion();
    }
    public static int getDisplayRotation() {
        return displayRotation;
    }
    public Object getEngine() {
        return getCdeInterfaceValue();
    }
    public Object getEventHandler() {
        return eventHandler;
    }
    /** The ringing or dialing tone to replay after the current one, 0 when none. */
    public static int getLastCallTime(APIAgent agent) {
        return lastCallTime;
    }
    public String getLocationSource() {
        return locationSource;
    }
    public static android.media.MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }
    public Object getPlatform() {
        return getPlatformVersionTag();
    }
    /** The platform's version tag of the app's resources, as the log banner prints it. */
    public String getPlatformVersionTag() {
        return getContext().getString(AppResources.app_platform_version_tag);
    }
    /** The ringer mode by the names the controllers compare it with: "Silent", "Vibrate" or "Normal". */
    public Object getRingerModeName() {
        int mode = getAudioManager().getRingerMode();
        return mode == AudioManager.RINGER_MODE_SILENT ? "Silent" : mode == AudioManager.RINGER_MODE_VIBRATE ? "Vibrate" : "Normal";
    }
    /**
     * The device's ringtones, notification and alarm sounds: URI to title. A native tone chosen
     * earlier plays only while its URI and title are still here.
     */
    public Map getRingtoneMap() {
        Map<String, String> ringtones = new HashMap<String, String>();
        RingtoneManager manager = new RingtoneManager(getContext());
        manager.setType(RingtoneManager.TYPE_ALL);
        android.database.Cursor cursor = manager.getCursor();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Uri uri = manager.getRingtoneUri(cursor.getPosition());
                String title = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX);
                if (uri != null && title != null) {
                    ringtones.put(uri.toString(), title);
                }
            }
        }
        return ringtones;
    }
    public Object getRotaryKnobState() {
        return rotaryKnobState;
    }
    /** The delayed microphone unmute that a finished tone posts on mainHandler. */
    public static Runnable getRunnable(APIAgent agent) {
        return runnable;
    }
    public String getSessionToken() {
        return sessionToken;
    }
    public static List getStateList(APIAgent agent) {
        return stateList;
    }
    /** The app's activities: the set the logout path finishes and a swipe kill leaves. */
    public Set<Activity> getTimerIds() {
        return getActivities();
    }
    public Object getUiCallback() {
        return uiCallback;
    }
    public Object getVersion() {
        return getAppVersion();
    }
    /** PTT was pressed on a posted alert: its repeating alert tone stops. */
    public void handlePttAlert(boolean arg0, boolean arg1) {
        AlertController.clearAlertRepeat();
    }
    /** The location refresh the UI asked for. */
    public void handleUiLocationUpdate() {
        AlertController.getInstance().onUiLocationUpdate();
    }
    /** The user changed a volume with the device keys: the app keeps the new call volume. */
    public void handleVolumeChange(Intent intent) {
        AppSettings.getInstance().updateVolume(getContext());
    }
    public boolean hasValidNetwork() {
        return DroidApiManager.getInstance().hasValidNetwork();
    }
    public void initReceivers() {
        receiversActive = true;
        // the tone players route their audio through these once the app has its context
        if (audioRouter == null) {
            audioRouter = PocCallAudioRouting.getInstance(getContext());
        }
        if (toneRouter == null) {
            toneRouter = new ToneRouter(getContext());
        }
    }
    public void initializeSync() {
        syncActive = true;
    }
    public boolean isAppInForeground() {
        return ActivityTracker.getInstance().isForeground();
    }
    public boolean isBatteryCharging() {
        return DroidApiManager.getInstance().getBatteryChargingStatus() == 1;
    }
    public boolean isBluetoothAudioConnected() {
        return bluetoothAudioConnected;
    }
    public boolean isBluetoothHeadsetConnected() {
        return bluetoothHeadsetConnected;
    }
    public boolean isBluetoothHeadsetConnected3() {
        return bluetoothHeadsetConnected3;
    }
    public boolean isCallAudioOverridden() {
        return callAudioOverridden;
    }
    /** A tone of a call: incoming call, floor acquired/busy/free, priority call or end of call. */
    public boolean isCallTone(long toneId) {
        return contains(CALL_TONES, toneId);
    }
    public boolean isCameraInUse() {
        return cameraInUse;
    }
    /** Whether the app is the build of carrier package carrierId; this build is made for none. */
    public boolean isCarrierPackage(long carrierId) {
        return false;
    }
    /** Whether customisation customizationId of a carrier build is on; this build has none. */
    public boolean isCustomizationEnabled(int customizationId) {
        return false;
    }
    public boolean isForce3gConnected() {
        return force3gConnected;
    }
    public static boolean isLocationPending(APIAgent agent) {
        return locationPending;
    }
    public boolean isPocAppOnForeground() {
        return ActivityTracker.getInstance().isForeground();
    }
    public boolean isScreenLocked() {
        KeyguardManager km = (KeyguardManager) getContext().getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }
    /** The emergency tones, which go to the speaker while the earpiece is routed. */
    public boolean isSpecialAlarmCode(int toneId) {
        return contains(EMERGENCY_TONES, toneId);
    }
    public boolean isWifiUp() {
        return DroidApiManager.getInstance().isWifiConnected();
    }
    /** Without the sound pool, the in-call tones are opened from the assets (and their lengths read). */
    public void loadInCallTones() {
        PlayToneManager toneManager = PlayToneManager.getInstance();
        if (toneManager.context == null) {
            toneManager.setContext(getContext());
        }
        toneManager.openSoundFds();
    }
    /** The incoming video call is shown: the app timer of that id is no longer needed. */
    public void logEvent(long timerId) {
        AlarmScheduler.getInstance().cancelAlarm(timerId);
    }
    /** Keeps the device awake for a timer task, for timeoutMs ms (0 = the default time). */
    public void manageWakeLock(int timeoutMs) {
        getWakeLock().acquire(timeoutMs > 0 ? timeoutMs : WAKE_LOCK_TIMEOUT_MS);
    }
    /** The heartbeat (force data) alarm fired. */
    public void notifyForceDataAlarmElapsed() {
        AlertController.getInstance().onHeartbeat();
        releaseWakeLockOnTimerTasksDone();
    }
    /** The emergency alert timer ran out. */
    public void notifyEmergencyAlertAlarmElapsed() {
        AlertController.getInstance().handleEmergencyAlarm();
        releaseWakeLockOnTimerTasksDone();
    }
    /** The periodic location alarm fired. */
    public void notifyLocationUpdateAlarmElapsed() {
        AlertController.getInstance().onLocationUpdate();
        releaseWakeLockOnTimerTasksDone();
    }
    /** A timer alarm fired; one set by an earlier process (another pid) is dropped. */
    public void notifyOnAlarmTimerElapse(long timerId, int pid) {
        if (pid != 0 && pid != android.os.Process.myPid()) {
            LogHelper.logFormatted("com.fenmezo.platform.APIAgent", "alarm " + timerId + " of an earlier session (pid " + pid + ") ignored");
            return;
        }
        AlertController.getInstance().onTimerExpired(timerId);
    }
    /** Shows the newest queued alert on the sub display. */
    public void notifyPendingAlert() {
        AlertInfo latest = PoCAlertQueue.getInstance().peekLatestAlert();
        if (latest != null) {
            putNotificationOnSubLcd(latest.getDetail(), latest.getSubtitle(), latest.getSender());
        }
    }
    /** The video call ended: the app timer of that id is cancelled. */
    public void notifyStatus(long timerId) {
        AlarmScheduler.getInstance().cancelAlarm(timerId);
    }
    /** The alert dialog was closed: its repeating alert tone stops. */
    public void onAlertDialogRemoved(boolean arg0, boolean arg1) {
        AlertController.clearAlertRepeat();
    }
    /** The mobile network came up: the network the PTT traffic uses is read again. */
    public void onMobileNetworkUp() {
        refreshNetworkInfo();
    }
    /** The DRX window is over: the wake lock held for it is let go. */
    public void onResetDrxTimerElapsed() {
        releaseWakeLock();
        AlertController.getInstance().resetDrx();
    }
    public Object onSyncComplete() {
        return onSyncComplete;
    }
    /**
     * Opens the system ringtone picker for the given tone setting (IPA_TONE, Message_Tone,
     * Message_Tone_Geofence); the request code is the key's hash.
     */
    public void openNativeTonePicker(String toneKey) {
        nativeTonePickerKey = toneKey;
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
        Activity current = getActivity();
        if (current != null) {
            current.startActivityForResult(intent, toneKey.hashCode() & 0xffff);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        }
    }
    /** Plays a tone whose setting may name a device (native) tone, e.g. 18 the message alert. */
    public void playNativeTone(long toneId, boolean vibrate) {
        playTone(toneId, vibrate);
    }
    /** The player did not start (some devices): it is started again. */
    public static void playTone(APIAgent agent, Object player) {
        if (player != null) {
            ((android.media.MediaPlayer) player).start();
        }
    }
    /**
     * Plays the tone on the playback thread (PlayToneTask), after vibrating when asked to. An
     * emergency tone waits until the delay set by scheduleToneDelay is over.
     */
    public Object playTone(long toneId, boolean vibrate) {
        if (vibrate) {
            vibrateDevice(TONE_VIBRATION_MS);
        }
        PlayToneTask task = new PlayToneTask(this, toneId);
        long delay = isSpecialAlarmCode((int) toneId) ? emergencyToneHoldUntil - android.os.SystemClock.uptimeMillis() : 0L;
        getPlaybackHandler().postDelayed(task, Math.max(0L, delay));
        return task;
    }
    /** Reads the network state again (network and battery) for the engine's next query. */
    public void refresh() {
        refreshNetworkInfo();
        AlertController.getInstance().refreshBatteryState();
    }
    public void refreshNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        setActiveNetwork(cm.getActiveNetwork());
    }
    public void registerBackCamera() {
        backCameraActive = true;
    }
    public void registerFrontCamera() {
        frontCameraActive = true;
    }
    public void releaseWakeLock() {
        android.os.PowerManager.WakeLock lock = wakeLock;
        if (lock != null && lock.isHeld()) {
            lock.release();
        }
    }
    public void releaseWakeLockOnTimerTasksDone() {
        releaseWakeLock();
    }
    public void resetAudioRouting() {
        audioRoutingActive = false;
    }
    public void resetAudioRouting3() {
        audioRouting3Active = false;
    }
    public void resetCallStateMedia() {
        callStateMediaActive = false;
    }
    public void resetLocationState() {
        locationStateActive = false;
    }
    public static void resetTonePlay() {
        tonePlayActive = false;
    }
    /** The engine reconnects (after a second process was stopped). */
    public void restartCde() {
        CdeInterface cde = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
        if (cde != null) {
            cde.refreshCde();
        }
    }
    /** After the network down/up tone the periodic location alarm is armed again. */
    public void resumeLocationUpdates() {
        LocationTriggerManager.InstanceHolder.getInstance().startPeriodicAlarm();
    }
    /** The app timer timerId fires after delayMs ms. */
    public void scheduleAlarm(long delayMs, long timerId) {
        AlarmScheduler.getInstance().setAlarm(getContext(), delayMs, timerId);
    }
    /** Tells the device's audio framework about the ambient call (its state and value). */
    public void sendAmbientCallBroadcast(int state, int value) {
        Intent intent = new Intent("com.fenmezo.intent.action.AMBIENT_CALL");
        intent.putExtra("state", state);
        intent.putExtra("value", value);
        getContext().sendBroadcast(intent);
    }
    public void sendBatteryStatusEvent(long state) {
        AlertController.getInstance().setBatteryLevel(state);
    }
    /**
     * The engine sets the DRX mode: a non-zero mode keeps the device awake for the activity time
     * (seconds); mode 0 lets it sleep again.
     */
    public void sendHandlerMessage(int drxMode, int activitySeconds) {
        if (drxMode != 0 && activitySeconds > 0) {
            manageWakeLock(activitySeconds * 1000);
        } else {
            releaseWakeLock();
        }
    }
    public void setActivity(Activity value) {
        this.activity = value;
    }
    public void setAgentMode(int value) {
        this.agentMode = value;
    }
    /** The app timer timerId fires after delayMs ms. */
    public void setAlarm(long delayMs, long timerId) {
        AlarmScheduler.getInstance().setAlarm(getContext(), delayMs, timerId);
    }
    public void setAlarmForActivationTimeOut() {
        alarmForActivationTimeOutActive = true;
    }
    public void setAudioEnhancerParams(String value) {
        this.audioEnhancerParams = value;
        getAudioManager().setParameters(value);
    }
    public void setCallActive(boolean value) {
        this.callActive = value;
    }
    /** The engine's timer timerId fires after delayMs ms. */
    public void setCdeAlarm(long delayMs, long timerId) {
        AlarmScheduler.getInstance().setAlarm(getContext(), delayMs, timerId);
    }
    public void setContext(Context context) {
        ActivityTracker.getInstance().setContext(context);
    }
    /** The page puts the device in or out of emergency mode; the PTT key handling reads it. */
    public void setDeviceEmergencyMode(boolean value) {
        GlobalSettingsAgent.emergencyMode = value;
    }
    /** The emergency alert state ends after delayMs ms unless cancelled. */
    public void setEmergencyAlertAlarm(long delayMs) {
        AlertController.getInstance().startTimer(delayMs);
    }
    public Object setHbtIntervals(long intervalMs, long arg1) {
        this.hbtIntervals = intervalMs;
        return null;
    }
    public void setKnobConnected(boolean value) {
        this.knobConnected = value;
    }
    public static void setLastCallTime(APIAgent agent, int toneId) {
        lastCallTime = toneId;
    }
    public static void setLocationPending(APIAgent agent, boolean pending) {
        locationPending = pending;
    }
    public static void setMediaPlayer(android.media.MediaPlayer value) {
        mediaPlayer = value;
    }
    public void setPtxOnDefaultNetwork(boolean value) {
        this.ptxOnDefaultNetwork = value;
    }
    /** Plays the ringing or dialing tone again when the next call alarm time comes. */
    public void startTone(long toneId) {
        long next = CallsHandler.getInstance().getNextAlarmTime();
        long delay = next == -1L ? 0L : Math.max(0L, next - System.currentTimeMillis());
        getPlaybackHandler().postDelayed(new PlayToneTask(this, toneId), delay);
    }
    public static void stopAlertSound() {
        alertSoundActive = false;
    }
    public void stopAudioPlayer() {
        audioPlayerActive = false;
    }
    public Object stopLocationUpdates() {
        return stopLocationUpdates;
    }
    /** Stops the tone the shared player is playing. */
    public void stopMediaPlayback() {
        android.media.MediaPlayer player = mediaPlayer;
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }
    /** The network is lost (a loss tone was given) or back; the network loss timer follows. */
    public void setNetworkLost(boolean lost) {
        networkLost = lost;
        timerUpdate();
    }
    /**
     * The network loss timer starts again from the settings (getNetworkLossTimer, in seconds; 0:
     * the loss tone plays once): while the network is lost, the loss tone repeats at that interval.
     * Called after a loss tone and when the network tones or the timer setting change.
     */
    public void timerUpdate() {
        Handler handler = getPlaybackHandler();
        handler.removeCallbacks(networkLossRepeat);
        long seconds = SettingsManager.getInstance().getNetworkLossTimer();
        if (networkLost && seconds > 0) {
            handler.postDelayed(networkLossRepeat, seconds * 1000L);
        }
    }
    public void unbindProcessFromDedicatedNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        cm.bindProcessToNetwork(null);
    }
    public void unmuteMicrophone() {
        AudioManager audioManager = getAudioManager();
        if (audioManager.isMicrophoneMute()) {
            audioManager.setMicrophoneMute(false);
        }
    }
    public void unregisterHighPriorityNetwork() {
        highPriorityNetworkActive = false;
    }
    /** A setting for the engine: the event with its value. */
    public void updateAgentSetting(int event, int value) {
        com.fenmezo.jni.JNIBridge.receivedEvent(event, value);
    }
    /** Shows the presence entry again (after registration). */
    public void updateNotification() {
        NotificationHelper.refresh();
    }
    /** The radio client feature changed: the LED display gets the app's options menu, or loses it. */
    public void updateRadioMenu() {
        if (FeatureFlags3.radioClientEnabled) {
            LedDisplayController.getInstance().init();
        } else {
            LedDisplayController.getInstance().resetDeviceOptions();
        }
    }
    /**
     * The radio client feature changed (on a device with the LED display): with it off, the display
     * leaves the radio's PTT settings it may be showing. They are read from the settings each time
     * they open, from the options menu that updateRadioMenu gives or takes.
     */
    public void updateRadioSettings() {
        if (!FeatureFlags3.radioClientEnabled) {
            try {
                LedDisplayController.getInstance().exit(1);
            } catch (Exception e) {
                LogHelper.logFormatted("com.fenmezo.platform.APIAgent", "updateRadioSettings " + e);
            }
        }
    }
    public void vibrateDevice(int durationMs) {
        DroidApiManager.getInstance().vibrate(durationMs);
    }
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public APIAgent getOrCreateInstance() {
            return APIAgent.getOrCreateInstance();
        }
    }

    public static APIAgent getOrCreateInstance() {
        return getInstance();
    }


    /** Shows the emergency alert (or its cancel) on the sub display. */
    public void notifySubLcdEmergency(com.kn.jni.KN_EMERGENCY_ALERT_TYPE type) {
        SecondaryDisplay display = LifecycleApiBridge.InstanceHolder.getInstance().getSecondaryDisplay();
        if (display == null || type == null) {
            return;
        }
        if (type == com.kn.jni.KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_CANCEL
                || type == com.kn.jni.KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_REMOTE_EMERGENCY_CANCEL) {
            display.clearEmergency(type.swigValue());
        } else {
            display.showEmergency(type.swigValue());
        }
    }

    /** Shows an alert on the sub display: sender as title, subtitle and detail below. */
    public void putNotificationOnSubLcd(String detail, String subtitle, String sender) {
        SecondaryDisplay display = LifecycleApiBridge.InstanceHolder.getInstance().getSecondaryDisplay();
        if (display == null) {
            return;
        }
        display.setTitleText(sender);
        display.setSubText(subtitle);
        display.setInfoText(detail);
    }

    /** Holds the next emergency tone back for delayMs (the length of the emergency call tone). */
    public void scheduleToneDelay(int delayMs) {
        emergencyToneHoldUntil = android.os.SystemClock.uptimeMillis() + delayMs;
    }

    /**
     * The screen went on or off. The engine API (com.kn.jni) has no screen event, so the state is
     * kept here as the last one reported.
     */
    public void informAppStateToCDE2(CdeAppEvent event) {
        appScreenEvent = event;
    }

    public void unregisterPttRockerIntent() {
        pttRockerIntentActive = false;
    }
}
