package obfuscated;

/**
 * The network the device roams in, as the engineering options set it while roaming sync is on
 * (PttOptionManager): its MCC and MNC, kept in the roaming preferences.
 */
public class RoamingStore {
    private static RoamingStore instance;

    public static synchronized RoamingStore getInstance() {
        if (instance == null) {
            instance = new RoamingStore();
        }
        return instance;
    }

    public void setMcc(String mcc) {
        DroidApiManager.getContext().getSharedPreferences("roaming", android.content.Context.MODE_PRIVATE).edit().putString("mcc", mcc).apply();
    }

    public void setMnc(String mnc) {
        DroidApiManager.getContext().getSharedPreferences("roaming", android.content.Context.MODE_PRIVATE).edit().putString("mnc", mnc).apply();
    }
}
