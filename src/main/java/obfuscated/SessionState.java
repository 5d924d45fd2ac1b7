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
public class SessionState {
    private static SessionState instance = null;
    public static boolean launchAllowed = false;
    public static boolean pttSessionActive = false;

    public static synchronized SessionState getInstance() {
        if (instance == null) {
            instance = new SessionState();
        }
        return instance;
    }

}
