package obfuscated;

import org.json.JSONObject;

/**
 * The web UI's location subscription (GeoLocationPlugin): the request goes to the engine through
 * the CDE interface, and the controller's ENUM_OPERATION_LOCATION_SUBSCRIPTION_REQUEST status
 * comes back here and on to the web UI.
 */
public class LocationSubscriptionHandler implements LocationSubscriptionCallback {

    private static final String TAG = "LocationSubscriptionHandler";

    private static LocationSubscriptionHandler instance;

    public static synchronized LocationSubscriptionHandler getInstance() {
        if (instance == null) {
            instance = new LocationSubscriptionHandler();
        }
        return instance;
    }

    public void subscribe(JSONObject params) {
        AudioController.getInstance().locationSubscriptionCallback = this;
        CdeInterface cde = (CdeInterface) ServiceRegistry.getInstance().getService(ServiceType.ENUM_CDE_INTERFACE);
        if (cde == null) {
            AppLogger.log(TAG, "subscribe: no CDE interface registered");
            return;
        }
        cde.subscribeLocation(params);
    }

    @Override
    public void onSubscriptionStatus(JSONObject jsonObject) {
        WebViewBridge.getInstance().loadUrl("javascript:GeoLocationCB.onLocationSubscriptionStatus(" + jsonObject + ")");
    }
}
