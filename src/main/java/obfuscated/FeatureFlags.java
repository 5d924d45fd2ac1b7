/*
 * Holds app-wide boolean switches as static members: most getters read fields of FeatureFlags2 or
 * FeatureFlags3, some return fixed values, and others read private fields of this class. Callers
 * either write the public fields directly or use the few setters, several of which write
 * FeatureFlags2 fields that other getters here read back. load fills the secure-screen switch from
 * stored preferences and updateState recomputes the overlay-permission switch; both need
 * DroidApiManager to hold a context, else they change nothing.
 */
package obfuscated;

public class FeatureFlags {
    /**
     * Filled by getInstance on first call; the object carries no state, since every field and
     * method apart from the constructor is static.
     */
    public static FeatureFlags instance;
    /** Log switches read by LogHelper: the CBL tag in the log banner, and no UI log file. */
    public static boolean cblTagEnabled = false;
    public static boolean uiLogDisabled = false;
    /**
     * Getters that return FeatureFlags2 or FeatureFlags3 fields read them on every call, so a
     * change made there shows at once; nothing is cached here.
     */
    public static boolean isDualScreenEnabled() {
        return FeatureFlags2.dualScreenEnabled;
    }

    public static boolean isPrivacyEnabled() {
        return FeatureFlags2.privacyEnabled;
    }

    /**
     * Fixed result: no field backs this switch, so no setter can change it; the same holds for
     * every getter below that returns a literal.
     */
    public static boolean isNotificationEnabled() { return true; }

    /**
     * Writes the same FeatureFlags2.overlayState field that isOverlayPermitted returns;
     * isOverlayEnabled reads a separate field, overlayEnabled, which nothing in this class writes.
     */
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
     * Writes FeatureFlags2.smsEnabled, so from then on isSmsEnabled returns the value passed here.
     */
    public static void setSubScreenState(boolean pInBoolean) {

        FeatureFlags2.smsEnabled=pInBoolean;
    }
    /**
     * Writes FeatureFlags2.readyEnabled, so from then on isReadyEnabled returns the value passed
     * here.
     */
    public static void setAlertFlag(boolean pInBoolean) {

        FeatureFlags2.readyEnabled=pInBoolean;
    }

    public FeatureFlags() {
    }

    /**
     * Creates the object on the first call and returns that same one afterwards.
     */
    public static FeatureFlags getInstance() {
        if( instance == null ){
            instance = new FeatureFlags();
        }
        return instance;
    }

    /*
     * Build and feature switches of the app code. They start off; the code that owns a feature
     * turns its switch on (see the assignments to FeatureFlags fields).
     */
    public static boolean cbLiteEnabled = false;
    public static boolean frameworkBuild = false;
    public static boolean colorDbEnabled = false;
    public static boolean appServiceRestart = false;
    public static boolean useAlarmScheduler = false;
    public static boolean userLessMode = false;
    public static boolean imsEnabled = false;
    public static boolean pttCallEnabled = false;
    public static boolean headsetModeEnabled = false;
    public static boolean sliderSupported = false;
    public static boolean ipaEnabled = false;
    public static boolean stealthMode = false;
    public static boolean speedDialEnabled = false;
    public static boolean wifiOnly = false;
    public static boolean overlayMissing = false;
    public static boolean startDelayEnabled = false;
    public static boolean abandonFocusDisabled = false;
    public static boolean preloadProfile = false;
    public static boolean ptxPreviewEnabled = false;
    public static boolean audioSettingsEnabled = false;
    public static boolean statusListEnabled = false;
    public static boolean alertServiceSupported = false;
    public static boolean overlayDenied = false;
    public static boolean audioFocusDisabled = false;
    public static boolean queueIncomingCalls = false;
    public static boolean explicitLoginSupported = false;
    public static boolean commandCentralSupported = false;
    public static boolean gsmCallPriority = false;
    public static boolean waNotification = false;
    public static boolean ccfMode = false;
    public static boolean eulaEnabled = false;
    public static boolean deviceStateActivation = false;
    public static boolean rotaryKnob = false;
    public static boolean logEnabled = false;
    public static boolean lmrModeEnabled = false;

    /**
     * Private switches read through the getters below; within this class only
     * setUseINetForMcpttUser and load write any of them.
     */
    private static boolean locationPermissionNotRequired = false;
    private static boolean subscriptionSupport = false;
    private static boolean implicitFallbackEnabled = false;
    private static boolean useCellularDataOnlyEnabled = false;
    private static boolean onePTTLiteSupported = false;
    private static boolean eulaVersionReported = false;
    private static boolean permissionCheckSkipped = false;
    private static boolean smsPermissionNotRequired = false;
    private static boolean notificationIconDisabled = false;
    private static boolean sourceSwitchEnabled = false;
    private static boolean sourceSwitchOverridden = false;
    private static boolean backgroundMoveSupported = false;
    private static boolean audioProfileDisabled = false;
    private static boolean uiStatEnabled = false;
    private static boolean radioNext = false;
    private static boolean useINetForMcpttUser = false;
    private static boolean secureScreenEnabled = false;

    public static boolean isHeadlessMode() {
        return FeatureFlags3.headlessMode;
    }

    public static boolean isDeviceSharingPhase2() {
        return FeatureFlags3.deviceSharingPhase2;
    }

    public static boolean isOidcSupported() {
        return FeatureFlags3.oidcSupported;
    }

    /**
     * Reads FeatureFlags3's field, not this class's public explicitLoginSupported field, so writes
     * to the latter do not change what this returns.
     */
    public static boolean isExplicitLoginSupported() {
        return FeatureFlags3.explicitLoginSupported;
    }

    public static boolean isQuickDialSupported() {
        return FeatureFlags3.quickDialSupported;
    }

    public static boolean isWidgetDialSupported() {
        return FeatureFlags3.widgetDialSupported;
    }

    public static boolean isCallPrioritySupported() {
        return FeatureFlags3.callPrioritySupported;
    }

    public static boolean isSyncAccountEnabled() {
        return FeatureFlags2.pocAccountSyncEnabled;
    }

    /**
     * The getters from here to isUiStatEnabled read this class's private fields, so only code in
     * this class can change their results.
     */
    public static boolean isRadioNext() {
        return radioNext;
    }

    public static boolean isLocationPermissionNotRequired() {
        return locationPermissionNotRequired;
    }

    public static boolean hasSubscriptionSupport() {
        return subscriptionSupport;
    }

    public static boolean isImplicitFallbackEnabled() {
        return implicitFallbackEnabled;
    }

    public static boolean useCellularDataOnly() {
        return useCellularDataOnlyEnabled;
    }

    public static boolean isOnePTTLiteSupported() {
        return onePTTLiteSupported;
    }

    public static boolean isEulaVersionReported() {
        return eulaVersionReported;
    }

    public static boolean isPermissionCheckSkipped() {
        return permissionCheckSkipped;
    }

    public static boolean isSmsPermissionNotRequired() {
        return smsPermissionNotRequired;
    }

    public static boolean isNotificationIconDisabled() {
        return notificationIconDisabled;
    }

    public static boolean isSourceSwitchEnabled() {
        return sourceSwitchEnabled;
    }

    public static boolean isSourceSwitchOverridden() {
        return sourceSwitchOverridden;
    }

    public static boolean isBackgroundMoveSupported() {
        return backgroundMoveSupported;
    }

    public static boolean isAudioProfileDisabled() {
        return audioProfileDisabled;
    }

    public static boolean isUiStatEnabled() {
        return uiStatEnabled;
    }

    /**
     * Writes the same FeatureFlags2 field that updateState sets from the live permission, so
     * whichever of the two runs last decides its value.
     */
    public static void setOverlayPermissionNeeded(boolean needed) {
        FeatureFlags2.overlayPermissionMissing = needed;
    }

    public static boolean useINetForMcpttUser() {
        return useINetForMcpttUser;
    }

    /**
     * The only setter for a private switch here; useINetForMcpttUser returns the last value
     * passed.
     */
    public static void setUseINetForMcpttUser(boolean use) {
        useINetForMcpttUser = use;
    }

    public static boolean isSecureScreenEnabled() {
        return secureScreenEnabled;
    }

    /** Reads the switches kept in the options file: screenshots not allowed means a secure screen. */
    public static void load() {
        android.content.Context context = DroidApiManager.getContext();
        // Without a context the preferences cannot be opened, so the switch keeps its previous
        // value, false if load has never got this far.
        if (context == null) {
            return;
        }
        // The value is stored as text; Boolean.parseBoolean gives true only for "true" in any
        // letter case, so "TRUE" turns the secure screen on while "1", "yes" or a missing key
        // (default "false") leave it off.
        secureScreenEnabled = Boolean.parseBoolean(PrefsHelper.getPreferences(context,
                context.getPackageName() + "_preferences_new").getString("screenshot.not.allowed.macro", "false"));
    }

    /** Brings the overlay switch back in line with the overlay permission. */
    public static void updateState() {
        android.content.Context context = DroidApiManager.getContext();
        if (context != null) {
            // canDrawOverlays is true when the app may draw over other apps, so overlayMissing is
            // its negation: permission granted gives false, refused gives true.
            overlayMissing = !android.provider.Settings.canDrawOverlays(context);
            // Mirrored into FeatureFlags2 so readers of that field see the same value; with no
            // context both fields keep their previous values.
            FeatureFlags2.overlayPermissionMissing = overlayMissing;
        }
    }
}
