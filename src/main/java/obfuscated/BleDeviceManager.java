package obfuscated;

import com.fenmezo.ble.BLEServiceManager;

/**
 * The BLE PTT accessory as the Bluetooth state receiver sees it. The link itself is
 * com.fenmezo.ble.BLEServiceManager; this adds whether the accessory's PTT button is held, so a
 * floor held when Bluetooth goes off can be released.
 */
public class BleDeviceManager {

    private static BleDeviceManager instance = null;

    private boolean pttPressed = false;

    private BleDeviceManager() {
    }

    public static synchronized BleDeviceManager getInstance() {
        if (instance == null) {
            instance = new BleDeviceManager();
        }
        return instance;
    }

    public boolean isPttPressed() {
        return pttPressed;
    }

    public void setPttPressed(boolean pressed) {
        pttPressed = pressed;
    }

    public boolean isDeviceConnected() {
        return BLEServiceManager.getInstance().isConnected();
    }

    public void setDeviceAddress(String address) {
        BLEServiceManager.getInstance().setDeviceAddress(address);
    }

    /**
     * Connects to the paired BLE accessory the way a login does.
     */
    public void connect() {
        BLEServiceManager.getInstance().connectBleOnLogin();
    }

    public void broadcast(String action) {
        BLEServiceManager.getInstance().broadcastIntent(action);
    }

    public void closeResources() {
        pttPressed = false;
        BLEServiceManager.getInstance().closeResource();
    }
}
