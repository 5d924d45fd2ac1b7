package obfuscated;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Renders the JSON the client passes around for its logs, and copies or joins lists. A null value
 * renders as "null".
 */
public final class JsonUtil {
    private JsonUtil() {
    }

    public static String toJsonString(JSONArray array) {
        return String.valueOf(array);
    }

    public static String arrayToString(JSONArray array) {
        return toJsonString(array);
    }

    public static String format(JSONArray array) {
        return toJsonString(array);
    }

    public static String toLogString(JSONArray array) {
        return toJsonString(array);
    }

    public static String objectToString(JSONObject object) {
        return String.valueOf(object);
    }

    /** Indented by two spaces; falls back to the plain form when the array cannot be indented. */
    public static String toPrettyString(JSONArray array) {
        if (array == null) {
            return "null";
        }
        try {
            return array.toString(2);
        } catch (JSONException e) {
            return array.toString();
        }
    }

    /** The list's items, comma-separated. */
    public static String join(ArrayList list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(list.get(i));
            }
        }
        return sb.toString();
    }

    /** A new array holding the same items (a shallow copy); null gives an empty array. */
    public static JSONArray copy(JSONArray array) {
        JSONArray copy = new JSONArray();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                copy.put(array.opt(i));
            }
        }
        return copy;
    }
}
