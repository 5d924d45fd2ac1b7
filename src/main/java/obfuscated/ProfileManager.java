package obfuscated;

import org.json.JSONException;

import org.json.JSONArray;

/** The user profile: loads it and gives its presence and profile list. */
public class ProfileManager {
    private static ProfileManager instance;

    public static synchronized ProfileManager getInstance() {
        if (instance == null) {
            instance = new ProfileManager();
        }
        return instance;
    }

    private volatile PresenceState presence;

    public void loadProfile() {
        presence = AppState.presenceState instanceof PresenceState ? AppState.presenceState : presence;
    }

    public PresenceState getPresence() {
        return presence;
    }

    public JSONArray getAppUiReady() {
        String list = AppState.getInstance().getProfileList();
        try {
            return list == null ? new JSONArray() : new JSONArray(list);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}
