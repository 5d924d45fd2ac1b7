package obfuscated;

/** State of the active call for the PTX preview. */
public class ActiveCallTracker {
    private static ActiveCallTracker instance;

    public static synchronized ActiveCallTracker getInstance() {
        if (instance == null) {
            instance = new ActiveCallTracker();
        }
        return instance;
    }

    /** 4 while a call is active, 0 otherwise. */
    public int getState() {
        return CallManager.getInstance().isActiveCall() ? 4 : 0;
    }
}
