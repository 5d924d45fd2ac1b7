/*
 * Lazily created singleton that logs each call under the external-library log tags and forwards
 * its JSON argument unchanged to the shared ConfigStore.
 */
package obfuscated;

import org.json.JSONObject;

public class FeatureController extends BaseController {
    public static FeatureController instance;
    /**
     * Static, yet reassigned by every constructor call; it holds what
     * ConfigStore.Holder.getInstance returned when the latest FeatureController was built.
     */
    public static ConfigStore store;

    public FeatureController(boolean local) {
        super(local);
        store = ConfigStore.Holder.getInstance();
    }

    /**
     * Synchronized, so concurrent first calls still create only one controller, built with local
     * set to true.
     */
    public static synchronized FeatureController getInstance() {
        if (instance == null) {
            instance = new FeatureController(true);
        }
        return instance;
    }

    public void fetchUcInfo(JSONObject object) {
        LogHelper.logAlaIfEnabled(
                LogHelper.CEXTLIB_TAG,
                LogHelper.PLUGIN_EXTLIB_TAG,
                LogHelper.EXTLIB_PLT_TAG,
                "CALLED fetchUCInfo"
        );
        store.fetchUcInfo(object);
    }

    public void setServiceState(JSONObject callback) {
        LogHelper.logAlaIfEnabled(
                LogHelper.CEXTLIB_TAG,
                LogHelper.PLUGIN_EXTLIB_TAG,
                LogHelper.EXTLIB_PLT_TAG,
                "CALLED setServiceState"
        );
        store.setServiceState(callback);
    }

    public void setDiscreteListening(JSONObject callback) {
        LogHelper.logAlaIfEnabled(
                LogHelper.CEXTLIB_TAG,
                LogHelper.PLUGIN_EXTLIB_TAG,
                LogHelper.EXTLIB_PLT_TAG,
                "CALLED setTuDiscreteListening"
        );
        store.setDiscreteListening(callback);
    }

}
