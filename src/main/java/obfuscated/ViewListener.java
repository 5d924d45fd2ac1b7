package obfuscated;

/**
 * The screen side of the profile selection that the rocker/LED options receiver drives; the
 * controller hands it out through getViewListener().
 */
public interface ViewListener {

    void onSwitchProfile();

    void onProfileSelectExit();

    void onProfileSelected(org.json.JSONObject profile);
}
