package obfuscated;

/**
 * Static switches: some return live values from FeatureFlags2, others return fixed constants.
 */
public class FeatureFlags {
    public static FeatureFlags instance;
    /** Log switches read by LogHelper: the CBL tag in the log banner, and no UI log file. */
    public static boolean cblTagEnabled = false;
    public static boolean uiLogDisabled = false;
    public static boolean isDualScreenEnabled() {
        return FeatureFlags2.dualScreenEnabled;
    }

    public static boolean isPrivacyEnabled() {
        return FeatureFlags2.privacyEnabled;
    }

    public static boolean isNotificationEnabled() { return true; }

    public static void setOverlayState(boolean b) {
        FeatureFlags2.overlayState = b;
    }

    public static boolean isOverlayEnabled() { return FeatureFlags2.overlayEnabled; }

    public static boolean isOverlayPermitted() {
        return FeatureFlags2.overlayState;
    }

    public static boolean isIdleEnabled() { return FeatureFlags2.idleEnabled; }

    public static boolean isPttEnabled() { return FeatureFlags2.pttEnabled; }

    public static boolean isDebugBuild() { return false; }

    public static boolean isAudioEnabled() { return FeatureFlags2.audioEnabled; }

    public static boolean isVibrationEnabled() { return FeatureFlags2.vibrationEnabled; }

    public static boolean isDisplayEnabled() { return FeatureFlags2.displayEnabled; }

    /**
     * This returns notificationEnabled, not a camera flag.
     */
    public static boolean isCameraEnabled() {
        return FeatureFlags2.notificationEnabled;
    }

    public static boolean isNetworkEnabled() { return FeatureFlags2.networkEnabled; }

    public static boolean isTrackingEnabled() { return FeatureFlags2.trackingEnabled; }

    public static boolean isCompatMode() { return false; }

    public static boolean isLegacyMode() { return false; }

    public static boolean isMediaEnabled() {
        return FeatureFlags2.mediaEnabled;
    }

    public static boolean isSmsEnabled() { return FeatureFlags2.smsEnabled; }

    public static boolean isBetaEnabled() { return false; }

    public static boolean isSecureMode() { return true; }

    public static boolean isTestMode() { return false; }

    public static boolean isVoipEnabled() {
        return FeatureFlags2.voipEnabled;
    }

    public static boolean isAutoStartEnabled() {
        return FeatureFlags2.autoStartEnabled;
    }

    public static boolean isAlertEnabled() {
        return FeatureFlags2.alertEnabled;
    }

    public static boolean isMissionMode() { return FeatureFlags2.missionMode; }

    public static boolean isExperimentalEnabled() { return false; }

    public static boolean isScreenLocked() {return FeatureFlags2.screenLockedFlag; }

    public static boolean isBootEnabled() {
        return true;
    }

    public static boolean isMultiWindowEnabled() {
        return FeatureFlags2.multiWindowEnabled;
    }

    public static boolean isKeyguardEnabled() {
        return FeatureFlags2.keyguardEnabled;
    }

    public static boolean isDebugEnabled() {
        return FeatureFlags2.debugEnabled;
    }
    public static boolean isTimerEnabled() { return FeatureFlags2.timerEnabled; }

    public static boolean isFocusEnabled() { return FeatureFlags2.focusEnabled; }

    public static boolean isReadyEnabled() { return FeatureFlags2.readyEnabled; }

    public static boolean isSyncEnabled() { return FeatureFlags2.syncEnabled; }

    public static boolean isLoggingEnabled() { return FeatureFlags2.loggingEnabled; }

    public static boolean isAppFeatureEnabled() { return FeatureFlags2.appFeatureEnabled; }

    public static boolean isProximityEnabled() {return FeatureFlags2.proximityEnabled; }

    public static boolean isUnsupported() {
        return false;
    }
    public static boolean isStartupEnabled() {
        return true;
    }
    public static boolean isFallbackEnabled() { return false; }
    public static boolean isAlwaysTrue() { return true; }
    public static boolean isRoamingEnabled() {return  FeatureFlags2.roamingEnabled; }
    public static boolean isPlatformSupported() {
        return true;
    }
    public static boolean isFeatureDisabled() {return  false; }
    public static boolean isEnabledAlways() {return true;}
    public static boolean isSimulated() {return false;}
    public static boolean isReadEnabled() { return true; }
    public static boolean isDefaultEnabled() { return true; }
    public static boolean isRequiredEnabled() { return true; }
    public static boolean isLegacyUi() { return false; }
    /**
     * This writes smsEnabled, so isSmsEnabled reflects the value set here.
     */
    public static void setSubScreenState(boolean pInBoolean) {

        FeatureFlags2.smsEnabled=pInBoolean;
    }
    /**
     * This writes readyEnabled, read back by isReadyEnabled.
     */
    public static void setAlertFlag(boolean pInBoolean) {

        FeatureFlags2.readyEnabled=pInBoolean;
    }

    public FeatureFlags() {
    }

    /**
     * Lazy creation without synchronization; all members are static, so the instance holds no
     * state.
     */
    public static FeatureFlags getInstance() {
        if( instance == null ){
            instance = new FeatureFlags();
        }
        return instance;
    }

}
