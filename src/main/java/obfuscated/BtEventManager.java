package obfuscated;

import org.json.JSONArray;

/** Keeps the Bluetooth connection state and passes it to the page. */
public class BtEventManager {
    private static BtEventManager instance;

    public static synchronized BtEventManager getInstance() {
        if (instance == null) {
            instance = new BtEventManager();
        }
        return instance;
    }

    private volatile BtConnectionState state;

    public void updateConnectionState(BtConnectionState state) {
        this.state = state;
        AlertTypeHolder.getInstance().onBtEventChanged(new JSONArray().put(String.valueOf(state)));
    }
}
