package obfuscated;

import org.json.JSONException;
import org.json.JSONObject;

/** The KAP Bluetooth accessory link. */
public class KapAccessoryManager {
    private static KapAccessoryManager instance;

    public static synchronized KapAccessoryManager getInstance() {
        if (instance == null) {
            instance = new KapAccessoryManager();
        }
        return instance;
    }

    /** Tells the accessory that the app side of the link is up. */
    public void sendConnectedState() {
        try {
            KapAccessoryBluetoothServer.getInstance().write(new JSONObject().put("state", "connected").toString());
        } catch (JSONException e) {
            LogHelper.error("KapAccessoryManager", e.getMessage());
        }
    }
}
