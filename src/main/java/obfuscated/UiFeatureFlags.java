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
public class UiFeatureFlags {
    private static UiFeatureFlags instance = null;
    public static boolean uiDisabled = false;

    public static synchronized UiFeatureFlags getInstance() {
        if (instance == null) {
            instance = new UiFeatureFlags();
        }
        return instance;
    }

}
