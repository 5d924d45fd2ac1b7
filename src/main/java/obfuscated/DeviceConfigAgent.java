package obfuscated;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Device settings delivered with the configuration (LCMS porting). applySettings stores each
 * boolean entry as a DeviceOverrides value; applyDeviceSettings turns the overrides on when the
 * settings come that way.
 */
public class DeviceConfigAgent {
    private static DeviceConfigAgent instance = null;
    private final LcmsConfig lcmsConfig = new LcmsConfig();

    public static synchronized DeviceConfigAgent getInstance() {
        if (instance == null) {
            instance = new DeviceConfigAgent();
        }
        return instance;
    }

    public void applyDeviceSettings() {
        DeviceOverrides.isEnabled = FeatureFlags3.portingViaLcms;
    }

    public LcmsConfig getLcmsConfig() {
        return lcmsConfig;
    }

    /** The settings array of the configuration: objects of name/value pairs. */
    public static class LcmsConfig {
        public void applySettings(JSONArray settings) {
            Context context = DroidApiManager.getContext();
            if (settings == null || context == null) {
                return;
            }
            SharedPreferences.Editor editor = PrefsHelper.getPreferences(context,
                    context.getPackageName() + "_preferences_new").edit();
            for (int i = 0; i < settings.length(); i++) {
                JSONObject entry = settings.optJSONObject(i);
                if (entry == null) {
                    continue;
                }
                Iterator<String> names = entry.keys();
                while (names.hasNext()) {
                    String name = names.next();
                    Object value = entry.opt(name);
                    if (value instanceof Boolean) {
                        editor.putBoolean("override_" + name, (Boolean) value);
                    }
                }
            }
            editor.apply();
        }
    }
}
