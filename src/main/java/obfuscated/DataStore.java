package obfuscated;

import android.content.Context;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Lists the page shows on its home, speed-dial, status and recents screens, kept in preferences. */
public class DataStore {
    private static DataStore instance;

    public static synchronized DataStore getInstance() {
        if (instance == null) {
            instance = new DataStore();
        }
        return instance;
    }

    private volatile boolean syncEnabled;

    private JSONArray read(String key) {
        Context context = AppContext.getContext();
        if (context == null) {
            return new JSONArray();
        }
        try {
            return new JSONArray(context.getSharedPreferences("ui_data", Context.MODE_PRIVATE).getString(key, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public JSONObject getHomeData() {
        Context context = AppContext.getContext();
        if (context == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(context.getSharedPreferences("ui_data", Context.MODE_PRIVATE).getString("home", "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public void setSyncEnabled(boolean enabled) {
        syncEnabled = enabled;
    }

    /** The speed dials the page stores (SettingsMgrPlugin speedDialData), as SettingsManager keeps them. */
    public JSONArray getSpeedDialData() {
        return SettingsManager.getInstance().getSpeedDialData();
    }

    public JSONArray getStatusList() {
        return read("statusList");
    }

    public JSONArray getRecentList() {
        return read("recents");
    }
}
