package obfuscated;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The session the engineering options show (PttOptionManager.getSessionInfo): where the agent
 * keeps its session files and whether the user has logged in.
 */
public class SessionHolder {
    private static SessionHolder instance;

    public static synchronized SessionHolder getInstance() {
        if (instance == null) {
            instance = new SessionHolder();
        }
        return instance;
    }

    public JSONArray toJsonArray() {
        JSONArray sessions = new JSONArray();
        try {
            sessions.put(new JSONObject()
                    .put("sessionPath", DroidApiManager.getInstance().getAgentSession())
                    .put("loggedInOnce", GlobalSettingsAgent.getInstance().isLoggedInOnce()));
        } catch (JSONException e) {
            LogHelper.logFormatted("SessionHolder", "toJsonArray: " + e.getMessage());
        }
        return sessions;
    }
}
