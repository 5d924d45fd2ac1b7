package obfuscated;

/**
 * Tells the web UI whether the device's location services are on (GeoLocationPlugin): enabled,
 * not enabled, or the user declined to turn them on.
 */
public class LocationStatusNotifier {

    private static LocationStatusNotifier instance;

    public static synchronized LocationStatusNotifier getInstance() {
        if (instance == null) {
            instance = new LocationStatusNotifier();
        }
        return instance;
    }

    public void onSuccessLocationServices() {
        WebViewBridge.getInstance().loadUrl("javascript:GeoLocationCB.onSuccessLocationServices()");
    }

    public void onFailureLocationServices() {
        WebViewBridge.getInstance().loadUrl("javascript:GeoLocationCB.onFailureLocationServices()");
    }

    public void onUserDeclinedLocationServices() {
        WebViewBridge.getInstance().loadUrl("javascript:GeoLocationCB.onUserDeclinedLocationServices()");
    }
}
