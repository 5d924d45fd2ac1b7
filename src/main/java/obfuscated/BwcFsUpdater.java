package obfuscated;

import com.fenmezo.cde.CdeLifecycleManager;

/**
 * Sends the client feature set to the engine again after the body-worn camera (BWC) choice
 * changed (VideoCallHandler.updateBwcFs), so the server learns what the client now offers.
 */
public class BwcFsUpdater {

    private static BwcFsUpdater sInstance;

    private BwcFsUpdater() {
    }

    public static synchronized BwcFsUpdater getInstance() {
        if (sInstance == null) {
            sInstance = new BwcFsUpdater();
        }
        return sInstance;
    }

    /** True when the engine took the feature set; false leaves the update owed. */
    public boolean update() {
        return CdeLifecycleManager.getSingletonObject().setClientFeatureSet();
    }
}
