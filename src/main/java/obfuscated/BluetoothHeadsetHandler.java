/*
 * Routes call audio to a Bluetooth headset in two ways: voice recognition on a device reached
 * through the HEADSET profile proxy, and SCO audio driven through AudioManager. A caller gets the
 * shared handler from getInstance. startRoutingAudioToBt then either uses an existing proxy at
 * once or asks for one and starts a five-second timer. The proxy arrives later in serviceListener,
 * which runs the timer's finish step to carry on the pending request. The static
 * isBtRoutingStarted flag and the fields headsetProxy and connectedDevice carry state between
 * these calls, while the start paths set a latch on pocCallAudioRouting and reset it on failure or
 * stop.
 */
package obfuscated;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.CountDownTimer;

import java.util.List;

public class BluetoothHeadsetHandler {

    /**
     * Application context taken from the first getInstance call; every system service lookup here
     * uses it, so no other method works before getInstance has run.
     */
    public static Context sAppContext;
    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    public static BluetoothHeadsetHandler instance;
    /**
     * Static, so it is shared by every handler instance. It becomes true when a start is requested
     * and is cleared by a stop, by the timer expiring without a proxy, or by a failed start; it
     * both blocks repeated starts and tells the timer whether a request is pending.
     */
    public static boolean isBtRoutingStarted;

    /**
     * Headset profile proxy delivered to serviceListener; it is null until the service connects
     * and again after closeBluetoothProxy.
     */
    public BluetoothProfile headsetProxy = null;
    /**
     * Device on which voice recognition was last started, so stopVoiceRecognition can stop the
     * same device; nothing here clears it.
     */
    public BluetoothDevice connectedDevice = null;
    /**
     * Reassigned on each getInstance call; receives the latch set and reset calls around each
     * routing change.
     */
    public static PocCallAudioRouting pocCallAudioRouting;


    /**
     * This listener is used to get Connection
     * with headset profile. It will give call back to
     * onServiceConnected(), onServiceDisconnected()
     * once service is Connected or disconnected
     */
    public final BluetoothProfile.ServiceListener serviceListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "onServiceConnected()");
            // A null proxy leaves headsetProxy unset, so the timer keeps running and its expiry
            // later clears the pending request.
            if (proxy == null) {
                LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "onServiceConnected() >> profile proxy is null.");
                return;
            }
            // Only the first proxy is kept. Later connections are ignored until
            // closeBluetoothProxy clears the field.
            if (headsetProxy == null) {
                headsetProxy = proxy;

                // Resume any pending routing request, then stop the waiting timer
                proxyTimer.onFinish();
                proxyTimer.cancel();

            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            // Nothing is cleared here; headsetProxy keeps the old proxy until closeBluetoothProxy
            // runs.
            LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "onServiceDisconnected()");
        }
    };


    /**
     * Waits up to 5000 ms for the proxy and logs roughly once every 1000 ms. If the wait expires
     * first, onFinish finds headsetProxy null and clears isBtRoutingStarted so a later start can
     * retry. onServiceConnected also calls onFinish directly to continue as soon as the proxy
     * arrives.
     */
    public CountDownTimer proxyTimer = new CountDownTimer(5000, 1000) {

        public void onTick(long millisUntilFinished) {
            LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "onServiceConnectedTimer Ontick Called...");
        }

        public void onFinish() {
            if (headsetProxy == null) {
                isBtRoutingStarted = false;
            }
            // Both conditions are needed: a stop during the wait clears the flag, and then a late
            // proxy does not start routing.
            if (headsetProxy != null && isBtRoutingStarted) {
                startVoiceRecognition();
            }
        }
    };

    /**
     * The application context from the first call is kept, and later contexts do not change
     * sAppContext.
     */
    public static BluetoothHeadsetHandler getInstance(Context context) {

        if (instance == null) {
            instance = new BluetoothHeadsetHandler();
        }
        if (sAppContext == null) {
            sAppContext = context.getApplicationContext();
        }
        pocCallAudioRouting = PocCallAudioRouting.getInstance(sAppContext);
        return instance;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        int agentCode = DroidApiManager.getInstance().getAgentCode();
        BluetoothAdapter adapter;
        // Values below 18 use the static default adapter; all other values look the adapter up
        // through BluetoothManager with sAppContext.
        if (agentCode < 18) {
            // use getDefaultAdapter for Agent Code less than 18
            LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "getBluetoothAdapter: getting the defaultAdapter from BluetoothAdapter");
            adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        } else {
            BluetoothManager bluetoothManager = (BluetoothManager) sAppContext.getSystemService(Context.BLUETOOTH_SERVICE);
            LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "getBluetoothAdapter: getting the adapter from BluetoothManager");
            adapter = bluetoothManager.getAdapter();
        }
        return adapter;
    }

    public void getBluetoothProxy() {

        BluetoothAdapter mBtAdapter = getBluetoothAdapter();
        // The request is asynchronous: the proxy reaches serviceListener later, and the returned
        // boolean is only logged.
        boolean isProfileProxySuccess = mBtAdapter.getProfileProxy(sAppContext, serviceListener, BluetoothProfile.HEADSET);
        LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "getBluetoothProxy() isProfileProxySuccess:=== " + isProfileProxySuccess);
    }

    public void closeBluetoothProxy() {
        if (headsetProxy != null) {
            // Routing is stopped first so that voice recognition ends while the proxy can still be
            // used. Clearing the field afterwards lets the next onServiceConnected store a new
            // proxy.
            stopRoutingAudioToBt();
            BluetoothAdapter mBtAdapter = getBluetoothAdapter();
            mBtAdapter.closeProfileProxy(BluetoothProfile.HEADSET, headsetProxy);
            headsetProxy = null;
            LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "closeBluetoothProxy() called... ");
        }
    }

    public void startRoutingAudioToBt() {
        LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "startRoutingAudioToBt()");
        // Repeated start calls are ignored until stopRoutingAudioToBt or a failure clears the
        // flag.
        if (isBtRoutingStarted) {
            LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "startRoutingAudioToBt() >> BT is already started!");
            return;
        }
        // Set before any proxy work so that the timer and the listener both see a pending request.
        isBtRoutingStarted = true;
        if (headsetProxy == null) {
            LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "Starting timer as Headset Proxy instance is null...");
            // Without a proxy the request waits, and either onServiceConnected or the timer's
            // expiry finishes it.
            proxyTimer.start();
            getBluetoothProxy();
            return;
        }

        startVoiceRecognition();
    }

    /**
     * Sets the connected latch on entry and resets it when there is no proxy, no connected device,
     * a missing permission or an exception.
     */
    public final void startVoiceRecognition() {
        LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "startVoiceRecognition() Entry...");
        AudioManager lAudioManager = (AudioManager) sAppContext.getSystemService(Context.AUDIO_SERVICE);
        pocCallAudioRouting.setBtAudioConnectedLatch("startRoutingAudioToBt");
        if (headsetProxy != null) {
            // When the flag is already cleared, this branch stops voice recognition on the
            // remembered device instead of starting it, then releases the latch.
            if (!isBtRoutingStarted) {
                try {
                    BluetoothHeadset headSetProxy = (BluetoothHeadset) headsetProxy;
                    if (connectedDevice != null) {
                        LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "stopRoutingAudioToBt() >> Stoping voice recognition");
                        // From Android 12 (API S) on, the call needs the BLUETOOTH_CONNECT runtime
                        // permission; without it the latch is released and nothing is stopped.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && PermissionUtils.checkPermission(sAppContext, android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                            LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "BT permission not granted in onServiceConnected()");
                            pocCallAudioRouting.resetBtAudioConnectedLatch("startRoutingAudioToBt");
                            return;
                        }
                        headSetProxy.stopVoiceRecognition(connectedDevice);
                    } else {
                        LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "stopRoutingAudioToBt() >> BluetootDevice instance is null");
                    }
                } catch (Exception e) {
                    LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "onServiceConnected: Exception while closing proxy." + e.getMessage());
                }
                pocCallAudioRouting.resetBtAudioConnectedLatch("startRoutingAudioToBt");
                return;
            }
            try {
                BluetoothHeadset headSetProxy = (BluetoothHeadset) headsetProxy;
                List<BluetoothDevice> btDevices = headSetProxy.getConnectedDevices();
                // An empty list also clears the flag, so the next startRoutingAudioToBt call is
                // not ignored as already started.
                if (btDevices.isEmpty()) {
                    LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "startVoiceRecognition: No Connected devices.");
                    pocCallAudioRouting.resetBtAudioConnectedLatch("startRoutingAudioToBt");
                    isBtRoutingStarted = false;
                    return;
                } else {
                    // Only the first non-null device is used. Its start result is logged but not
                    // checked, and the device is stored so stopVoiceRecognition can reach it.
                    for (BluetoothDevice device : btDevices) {
                        if (device != null) {
                            LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "startVoiceRecognition() >> Starting voice recognition");
                            boolean flag = headSetProxy.startVoiceRecognition(device);
                            LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "startVoiceRecognition() >> Is retrial success = " + flag);
                            connectedDevice = device;
                            return;
                        }
                    }
                }
            } catch (Exception ex) {
                LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "Exception in startVoiceRecognition." + ex.getMessage());
                pocCallAudioRouting.resetBtAudioConnectedLatch("startRoutingAudioToBt");
                isBtRoutingStarted = false;
            }
        } else {
            LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "Headset Proxy instance is null...");
            pocCallAudioRouting.resetBtAudioConnectedLatch("startRoutingAudioToBt");
        }
    }

    public void stopRoutingAudioToBt() {
        LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "stopRoutingAudioToBt()");
        if (!isBtRoutingStarted) {
            LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "stopRoutingAudioToBt() >> BT is already stopped!");
            return;
        }
        // Cleared first so that neither the timer's finish step nor onServiceConnected starts
        // routing after this stop.
        isBtRoutingStarted = false;
        if (headsetProxy != null) {
            stopVoiceRecognition();
            AudioManager lAudioManager = (AudioManager) sAppContext.getSystemService(Context.AUDIO_SERVICE);
            // Only device models whose name contains this string have their audio mode set back to
            // normal here.
            if (Build.MODEL.contains("MSLB-MKZ")) {
                lAudioManager.setMode(AudioManager.MODE_NORMAL);
            }
        } else {
            // Cancelling drops the wait. A proxy that arrives later is still stored but starts
            // nothing, because the flag is now false.
            proxyTimer.cancel();
            LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "stopRoutingAudioToBt() >> profile proxy is null.");
        }

    }

    public final void stopVoiceRecognition() {
        try {
            // A failed cast or a failed call is caught below and resets the disconnected latch.
            BluetoothHeadset headSetProxy = (BluetoothHeadset) headsetProxy;
            if (connectedDevice != null) {
                LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "stopRoutingAudioToBt() >> Stoping voice recognition");
                // Without the Android 12 Bluetooth permission, this returns without touching
                // either latch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && PermissionUtils.checkPermission(sAppContext, android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "BT permission not granted in stopRoutingAudioToBt()");
                    return;
                }
                // The disconnected latch is set before the stop call. The connected latch from the
                // start is reset afterwards, whether or not a device was known.
                pocCallAudioRouting.setBtAudioDisconnectedLatch("stopRoutingAudioToBt");
                headSetProxy.stopVoiceRecognition(connectedDevice);

            } else {
                LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "stopRoutingAudioToBt() >> BluetootDevice instance is null");
            }
            pocCallAudioRouting.resetBtAudioConnectedLatch("startRoutingAudioToBt");
        } catch (Exception e) {
            pocCallAudioRouting.resetBtAudioDisconnectedLatch("stopRoutingAudioToBt");
            LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "Error:" + e.getMessage());
        }
    }

    /**
     * This method is used to enable the Bt routing
     */
    public synchronized void startBluetoothSco() {
        AudioManager lAudioManager = (AudioManager) sAppContext.getSystemService(Context.AUDIO_SERVICE);
        LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "Start lAudioManager.isBluetoothScoOn()." + pocCallAudioRouting.isBluetoothScoStateOn());

        // Returns without any change when the platform reports that SCO is unavailable outside a
        // call.
        if (!lAudioManager.isBluetoothScoAvailableOffCall()) {
            return;
        }

        // The global SCO-active setting blocks double starts: a second call while it is true
        // returns before the latch or AudioManager is touched.
        if (!GlobalSettingsAgent.getInstance().isScoActive()) {
            GlobalSettingsAgent.getInstance().setScoActive(true);
        } else {
            return;
        }
        pocCallAudioRouting.setBtAudioConnectedLatch("startBluetoothSCO");
        // From API 34 (UPSIDE_DOWN_CAKE) on, SCO is turned on through pocCallAudioRouting instead
        // of the AudioManager calls below.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "Before calling enableBluetoothScoState");
            pocCallAudioRouting.enableBluetoothScoState();
            LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "After calling enableBluetoothScoState");
            return;
        }
        // Matching device models use in-communication mode and all others use normal mode, set
        // before SCO is started.
        if (Build.MODEL.contains("MSLB-MKZ")) {
            lAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            lAudioManager.setMode(AudioManager.MODE_NORMAL);
        }
        LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "Before calling startBluetoothSco lAudioManager Mode: " + lAudioManager.getMode());
        lAudioManager.setBluetoothScoOn(true);
        lAudioManager.startBluetoothSco();
        LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "After calling startBluetoothSco");
    }

    /**
     * This  method is used to disable the Bt routing
     */

    public synchronized void stopBluetoothSco() {
        AudioManager lAudioManager = (AudioManager) sAppContext.getSystemService(Context.AUDIO_SERVICE);
        LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "Stop isBluetoothScoStateOn()." + pocCallAudioRouting.isBluetoothScoStateOn());

        if (!lAudioManager.isBluetoothScoAvailableOffCall()) {
            return;
        }

        // Mirrors the start guard: only a call that finds SCO active clears the setting and
        // continues.
        if (GlobalSettingsAgent.getInstance().isScoActive()) {
            GlobalSettingsAgent.getInstance().setScoActive(false);
        } else {
            return;
        }
        pocCallAudioRouting.setBtAudioDisconnectedLatch("stopBluetoothSCO");
        // Teardown is skipped when the routing manager already reports BT audio as disconnected,
        // but the connected latch is still reset at the end.
        if (AudioRoutingManager.getInstance().getBtAudioState() != BtAudioState.ENUM_BT_AUDIO_DISCONNECTED) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "Before calling disableBluetoothScoState");
                pocCallAudioRouting.disableBluetoothScoState();
                LogHelper.log("com.fenmezo.audio.BluetoothHeadsetHandler", "After calling disableBluetoothScoState");
            } else {
                // Older APIs stop SCO first and then turn the SCO flag off, the reverse of the
                // start order.
                lAudioManager.stopBluetoothSco();
                lAudioManager.setBluetoothScoOn(false);
            }

        }
        pocCallAudioRouting.resetBtAudioConnectedLatch("startBluetoothSCO");
    }

}
