package com.fenmezo.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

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
}
