package obfuscated;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import com.evtara.ptt.receivers.AppAutostartMgr;

/**
 * Device and app state that the receivers of com.evtara.ptt ask for: which headset carries the
 * audio (Bluetooth, A2DP, wired), whether the app is visible (from the activity lifecycle it
 * follows after init), the subscriber and SIM state from TelephonyManager, the data link, and the
 * auto-start receiver. What the platform does not report (no permission, no SIM) comes back as
 * absent: an empty string or state 0.
 */
public class BluetoothHeadsetManager {

    private static final String TAG = "com.evtara.ptt.BluetoothHeadsetManager";

    private static BluetoothHeadsetManager instance = null;

    private Context context = null;
    private Activity currentActivity = null;
    private int startedActivities = 0;
    private boolean lifecycleRegistered = false;

    private boolean a2dpConnected = false;
    private boolean wiredConnected = false;
    private String imsi = "";
    private boolean pressAndHoldEnabled = false;

    private BluetoothHeadsetManager() {
    }

    public static synchronized BluetoothHeadsetManager getInstance() {
        if (instance == null) {
            instance = new BluetoothHeadsetManager();
        }
        return instance;
    }

    /**
     * Keeps the application context and, once, starts following the activity lifecycle so that
     * visibility and the current activity are known.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        Context app = this.context;
        if (!lifecycleRegistered && app instanceof Application) {
            lifecycleRegistered = true;
            ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    currentActivity = activity;
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    startedActivities++;
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    currentActivity = activity;
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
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
            });
        }
    }

    public Context getContext() {
        return context;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public Activity getActivity() {
        return currentActivity;
    }

    public boolean isAppVisible() {
        return startedActivities > 0;
    }

    public boolean isInForeground() {
        return isAppVisible();
    }

    public boolean isAppInForeground() {
        return isAppVisible();
    }

    /**
     * The app runs once init has been called, whether or not an activity is shown.
     */
    public boolean isAppRunning() {
        return context != null;
    }

    public boolean isCallActive() {
        return CallStateManager.getInstance().isActiveCall();
    }

    public boolean isPressAndHoldEnabled() {
        return pressAndHoldEnabled;
    }

    /**
     * The headset's state is kept where the call audio routing reads it (DroidApiManager).
     */
    public void setConnected(boolean connected, String deviceName) {
        LogHelper.logFormatted(TAG, "setConnected " + connected + " device " + deviceName);
        DroidApiManager.getInstance().setBluetoothHeadsetState(connected, connected ? deviceName : null, -1);
    }

    public void setA2dpConnected(boolean connected) {
        a2dpConnected = connected;
    }

    public void setHeadsetConnected(boolean connected) {
        wiredConnected = connected;
    }

    /**
     * The device that should carry call audio, as an AudioDeviceInfo type: a Bluetooth headset
     * first, then A2DP, then a wired headset, else the built-in speaker.
     */
    public int getActiveDevice() {
        if (DroidApiManager.getInstance().btConnected) {
            return AudioDeviceInfo.TYPE_BLUETOOTH_SCO;
        }
        if (a2dpConnected) {
            return AudioDeviceInfo.TYPE_BLUETOOTH_A2DP;
        }
        if (wiredConnected) {
            return AudioDeviceInfo.TYPE_WIRED_HEADSET;
        }
        return AudioDeviceInfo.TYPE_BUILTIN_SPEAKER;
    }

    /**
     * With a Bluetooth headset up, its SCO stream follows the voice-call volume at the same share
     * of its range.
     */
    public void updateBluetoothVolume(Context context) {
        if (!DroidApiManager.getInstance().btConnected) {
            return;
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return;
        }
        int voiceMax = am.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        int scoStream = 6; // AudioManager.STREAM_BLUETOOTH_SCO (hidden constant)
        int scoMax = am.getStreamMaxVolume(scoStream);
        if (voiceMax <= 0 || scoMax <= 0) {
            return;
        }
        int level = am.getStreamVolume(AudioManager.STREAM_VOICE_CALL) * scoMax / voiceMax;
        am.setStreamVolume(scoStream, level, 0);
    }

    /**
     * Alerts are muted while the ringer is silent.
     */
    public boolean isMuted() {
        if (context == null) {
            return false;
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am != null && am.getRingerMode() == AudioManager.RINGER_MODE_SILENT;
    }

    public void playTone(long toneId) {
        PlayToneManager toneManager = PlayToneManager.getInstance();
        if (context != null) {
            toneManager.setContext(context);
        }
        toneManager.loadAndPlaySound((int) toneId);
    }

    /**
     * The data link is up when the active network offers internet access.
     */
    public boolean isEdgeConnected() {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    private TelephonyManager telephony() {
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public String getImei() {
        TelephonyManager tm = telephony();
        try {
            String imei = tm == null ? null : tm.getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException | UnsupportedOperationException e) {
            LogHelper.logFormatted(TAG, "getImei not permitted: " + e.getMessage());
            return "";
        }
    }

    public void updateImsi() {
        TelephonyManager tm = telephony();
        try {
            String id = tm == null ? null : tm.getSubscriberId();
            imsi = id == null ? "" : id;
        } catch (SecurityException | UnsupportedOperationException e) {
            LogHelper.logFormatted(TAG, "getSubscriberId not permitted: " + e.getMessage());
            imsi = "";
        }
    }

    public void refreshSubscriberInfo() {
        updateImsi();
    }

    public String getImsi() {
        return imsi;
    }

    /**
     * TelephonyManager SIM state; 0 (unknown) when there is no telephony.
     */
    public int getSimState() {
        TelephonyManager tm = telephony();
        return tm == null ? TelephonyManager.SIM_STATE_UNKNOWN : tm.getSimState();
    }

    public int getSimStatus() {
        return getSimState();
    }

    /**
     * Whether the voice service state (ServiceState.STATE_*) equals the given one; false when the
     * platform does not say.
     */
    public boolean isServiceState(int state) {
        TelephonyManager tm = telephony();
        try {
            ServiceState serviceState = tm == null ? null : tm.getServiceState();
            return serviceState != null && serviceState.getState() == state;
        } catch (SecurityException e) {
            return false;
        }
    }

    public boolean isFlagSet(int state) {
        return isServiceState(state);
    }

    private ComponentName autoStartComponent() {
        return new ComponentName(context, AppAutostartMgr.class);
    }

    public boolean isAutoStartRegistered() {
        if (context == null) {
            return false;
        }
        return context.getPackageManager().getComponentEnabledSetting(autoStartComponent())
                == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
    }

    /**
     * Enables the boot receiver that starts the app.
     */
    public void registerForAppAutoStart() {
        if (context == null) {
            return;
        }
        context.getPackageManager().setComponentEnabledSetting(autoStartComponent(),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }
}
