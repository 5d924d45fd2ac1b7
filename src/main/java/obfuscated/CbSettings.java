package obfuscated;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Addresses and database names of the message store, as stored in the app preferences. */
public class CbSettings {
    private static CbSettings instance = null;

    public static synchronized CbSettings getInstance() {
        if (instance == null) {
            instance = new CbSettings();
        }
        return instance;
    }

    /** The app's preferences file; every persisted setting of this class is kept there. */
    private static SharedPreferences prefs() {
        Context context = DroidApiManager.getContext();
        return PrefsHelper.getPreferences(context, context.getPackageName() + "_preferences_new");
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    /** Reads fall back to the default while the app context is not there yet. */
    private static boolean readBoolean(String key, boolean fallback) {
        try {
            return prefs().getBoolean(key, fallback);
        } catch (ClassCastException e) {
            // list preferences of the settings screen keep their values as strings
            String value = prefs().getString(key, String.valueOf(fallback));
            return "1".equals(value) || "true".equalsIgnoreCase(value);
        } catch (Exception e) {
            return fallback;
        }
    }

    private static int readInt(String key, int fallback) {
        try {
            return prefs().getInt(key, fallback);
        } catch (ClassCastException e) {
            return parseInt(prefs().getString(key, String.valueOf(fallback)), fallback);
        } catch (Exception e) {
            return fallback;
        }
    }

    private static long readLong(String key, long fallback) {
        try {
            return prefs().getLong(key, fallback);
        } catch (Exception e) {
            return fallback;
        }
    }

    private static double readDouble(String key, double fallback) {
        try {
            return Double.parseDouble(prefs().getString(key, String.valueOf(fallback)));
        } catch (Exception e) {
            return fallback;
        }
    }

    private static float readFloat(String key, float fallback) {
        try {
            return prefs().getFloat(key, fallback);
        } catch (Exception e) {
            return fallback;
        }
    }

    private static String readString(String key, String fallback) {
        try {
            return prefs().getString(key, fallback);
        } catch (Exception e) {
            return fallback;
        }
    }

    private static JSONObject readJSONObject(String key) {
        try {
            return new JSONObject(prefs().getString(key, "{}"));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private static JSONArray readJSONArray(String key) {
        try {
            return new JSONArray(prefs().getString(key, "[]"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    private static List<String> readList(String key) {
        List<String> list = new ArrayList<>();
        JSONArray array = readJSONArray(key);
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    private static <E extends Enum<E>> E readEnum(Class<E> type, String key, E fallback) {
        try {
            return Enum.valueOf(type, prefs().getString(key, fallback.name()));
        } catch (Exception e) {
            return fallback;
        }
    }

    /** Writes are applied in the background; a write before the context exists is dropped. */
    private static void write(String key, Object value) {
        try {
            SharedPreferences.Editor editor = prefs().edit();
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else {
                editor.putString(key, value == null ? null : String.valueOf(value));
            }
            editor.apply();
        } catch (Exception e) {
            Log.w("CbSettings", "write " + key + " failed: " + e);
        }
    }

    public String getPttDb() {
        return readString("pttDb", "");
    }

    public String getPttUrl() {
        return readString("pttUrl", "");
    }

    public String getPtxDb() {
        return readString("ptxDb", "");
    }

    public String getPtxUrl() {
        return readString("ptxUrl", "");
    }

}
