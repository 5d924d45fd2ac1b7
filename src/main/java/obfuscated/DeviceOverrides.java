package obfuscated;

import android.content.Context;

/**
 * Per-device feature values that replace DeviceSpecificConfiguration's model checks while
 * isEnabled is set. Each value is kept in the app preferences under "override_" plus its name.
 */
public class DeviceOverrides {
    public static boolean isEnabled = false;
    private static DeviceOverrides instance = null;

    public static synchronized DeviceOverrides getInstance() {
        if (instance == null) {
            instance = new DeviceOverrides();
        }
        return instance;
    }

    private static boolean read(String name) {
        try {
            Context context = DroidApiManager.getContext();
            return PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new")
                    .getBoolean("override_" + name, false);
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isMicrophoneUnmuteSupported() {
        return read("microphoneUnmuteSupported");
    }

    public boolean isSq80xFeatureEnabled() {
        return read("sq80xFeatureEnabled");
    }

    public boolean isProxyServiceSupported() {
        return read("proxyServiceSupported");
    }

    public boolean isNonRuggedFeatureEnabled() {
        return read("nonRuggedFeatureEnabled");
    }

    public boolean isEarpieceModeSupported() {
        return read("earpieceModeSupported");
    }

    public boolean isNativeVolumeLevelRequired() {
        return read("nativeVolumeLevelRequired");
    }

    public boolean isEsnKeyHandlingDevice() {
        return read("esnKeyHandlingDevice");
    }
}
