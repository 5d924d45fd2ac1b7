package obfuscated;

/**
 * App feature and state switches, mostly read through FeatureFlags. Each starts off until the code
 * that owns it sets it.
 */
public class FeatureFlags2 {
    private static FeatureFlags2 instance = null;
    public static boolean alertEnabled = false;
    public static boolean alternateFeatureEnabled = false;
    public static boolean ambientFilterEnabled = false;
    public static boolean appFeatureEnabled = false;
    public static boolean audioEnabled = false;
    public static boolean autoStartEnabled = false;
    public static boolean bringToFrontDisabled = false;
    public static boolean consoleNotifyEnabled = false;
    public static boolean contactsEnabled = false;
    public static boolean customAlertsEnabled = false;
    public static boolean debugEnabled = false;
    public static boolean disableAutoLaunch = false;
    public static boolean displayEnabled = false;
    public static boolean dualScreenEnabled = false;
    public static boolean enabled = false;
    public static boolean explicitLoginSupported = false;
    public static boolean featureEnabled = false;
    public static boolean focusEnabled = false;
    public static boolean foregroundLaunchDisabled = false;
    public static boolean idleEnabled = false;
    public static boolean indexSelectionSupported = false;
    public static boolean keyguardEnabled = false;
    public static boolean loggingEnabled = false;
    public static boolean logoutSupported = false;
    public static boolean mediaEnabled = false;
    public static boolean missionMode = false;
    public static boolean missionModeFlag = false;
    public static boolean multiWindowEnabled = false;
    public static boolean networkEnabled = false;
    public static boolean noUiMode = false;
    public static boolean notificationEnabled = false;
    public static boolean overlayEnabled = false;
    public static boolean overlayPermissionMissing = false;
    public static boolean overlayState = false;
    public static boolean pkaMode = false;
    public static boolean pocAccountSyncEnabled = false;
    public static boolean presenceSupported = false;
    public static boolean privacyEnabled = false;
    public static boolean proximityEnabled = false;
    public static boolean pttEnabled = false;
    public static boolean readyEnabled = false;
    public static boolean roamingEnabled = false;
    public static boolean screenLockedFlag = false;
    public static boolean smsEnabled = false;
    public static boolean suppressCallScreen = false;
    public static boolean syncEnabled = false;
    public static boolean timerEnabled = false;
    public static boolean trackingEnabled = false;
    public static boolean vibrationEnabled = false;
    public static boolean videoPullSupported = false;
    public static boolean voipEnabled = false;

    public static synchronized FeatureFlags2 getInstance() {
        if (instance == null) {
            instance = new FeatureFlags2();
        }
        return instance;
    }

}
