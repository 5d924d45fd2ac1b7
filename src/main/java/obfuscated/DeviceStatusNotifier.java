package obfuscated;

/** Passes the device status (battery, signal) to the page. */
public class DeviceStatusNotifier {
    private static DeviceStatusNotifier instance;

    public static synchronized DeviceStatusNotifier getInstance() {
        if (instance == null) {
            instance = new DeviceStatusNotifier();
        }
        return instance;
    }

    public void update(Object deviceStatus) {
        if (deviceStatus != null) {
            WebViewBridge.getInstance().runJavascript("javascript:DeviceStatusCB.update(" + deviceStatus + ")");
        }
    }
}
