package com.fenmezo.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.evtara.ptt.receivers.BLEStateChangeReceiver;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import obfuscated.GlobalSettingsAgent;

/** The BLE PTT accessory's connect and disconnect broadcasts (sent by BluetoothLeService) are taken in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BLEPTTEventReceiverTest {

    @Test
    public void connectAndDisconnectOfThePttAccessory() {
        Application app = RuntimeEnvironment.getApplication();
        BLEPTTEventReceiver receiver = new BLEPTTEventReceiver();

        receiver.onReceive(app, new Intent("com.fenmezo.ui.action.ble_ptt_connected"));
        assertTrue(GlobalSettingsAgent.getInstance().isBLEDeviceConnected);
        assertEquals(2, GlobalSettingsAgent.bleConnectionState);

        receiver.onReceive(app, new Intent("com.fenmezo.ui.action.ble_ptt_disconnected"));
        assertFalse(GlobalSettingsAgent.getInstance().isBLEDeviceConnected);
        assertEquals(0, GlobalSettingsAgent.bleConnectionState);
    }

    /** Bluetooth is switched on while the paired PTT accessory is not connected: it is looked for again. */
    @Test
    public void bluetoothOnLooksForThePairedAccessory() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice accessory = adapter.getRemoteDevice("00:11:22:33:AA:BB");
        shadowOf(accessory).setName("PTT Button");
        shadowOf(accessory).setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadowOf(adapter).setBondedDevices(Collections.singleton(accessory));

        new BLEStateChangeReceiver().onReceive(app, new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));

        assertEquals("00:11:22:33:AA:BB", BLEServiceManager.getInstance().getDeviceAddress());
        boolean discovered = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            discovered |= "com.fenmezo.ui.action.ble_device_discovered".equals(sent.getAction());
        }
        assertTrue(discovered);
    }
}
