package obfuscated;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.provider.Settings;

/** Settings. */
public class AppFlags {
    private static AppFlags instance = null;
    public static boolean ENROLLMENT = false;
    public static boolean accessoryCompatibilitySupported = false;
    public static boolean alertEnabled = false;
    public static boolean alertOnStartupLaunch = false;
    public static boolean audioProfileSupported = false;
    public static boolean autoRestartEnabled = false;
    public static boolean callPrioritySupported = false;
    public static boolean cannotDrawOverlays = false;
    public static boolean cblFipsSupported = false;
    public static boolean cbliteEnabled = false;
    public static boolean cbsApnSupported = false;
    public static String emergencyKeyFallback = null;
    public static boolean emrCallAndAlertsSupported = false;
    public static boolean extendedFeaturesDisabled = false;
    public static boolean externalStorageEnabled = false;
    public static boolean flipDeviceEnabled = false;
    public static boolean forceDataSupported = false;
    public static boolean headsetPttEnabled = false;
    public static boolean inCallTones = false;
    public static boolean intentBasedSmsSupported = false;
    public static boolean isAlertEnabled = false;
    public static boolean isBluetoothRoutingEnabled = false;
    public static boolean isCbClient = false;
    public static boolean isForegroundLaunchEnabled = false;
    public static boolean isIndexSupported = false;
    public static boolean isKeyAssignmentSupported = false;
    public static boolean isRadioClient = false;
    public static boolean isRotaryKnobEnabled = false;
    public static boolean isSpeedDialEnabled = false;
    public static boolean isSpeedDialKeyEnabled = false;
    public static boolean javaTimersSupported = false;
    public static boolean keepPreferences = false;
    public static boolean landingPageEnabled = false;
    public static boolean languageSupport = false;
    public static boolean locationTrackerEnabled = false;
    public static boolean nativeDialerSpeedDialEnabled = false;
    public static boolean nonTouchSpeedDial = false;
    public static String oneTouchPttKeyAction = null;
    public static boolean overlayPermissionRequired = false;
    public static boolean playInCallToneUsingSoundPool = false;
    public static boolean pttKeyUserAssignSupported = false;
    public static boolean ptxSupported = false;
    public static boolean restBasedPtx = false;
    public static boolean showAlertOnLaunch = false;
    public static boolean showAlertOverLockScreen = false;
    public static boolean simpleUi = false;
    public static boolean smsDisabled = false;
    public static boolean smsPermissionDisabled = false;
    public static boolean smsPermissionExcluded = false;
    public static boolean startupAlertEnabled = false;
    public static boolean statusMessageEnabled = false;
    public static boolean stealthModeEnabled = false;
    public static boolean storagePermissionRequired = false;
    public static boolean subLcdSupported = false;
    public static boolean suppressBringToFront = false;
    public static boolean uadFeatureEnabled = false;
    public static boolean voiceQualityEnabled = false;
    public static boolean volumeSliderSupported = false;

    public static synchronized AppFlags getInstance() {
        if (instance == null) {
            instance = new AppFlags();
        }
        return instance;
    }

}
