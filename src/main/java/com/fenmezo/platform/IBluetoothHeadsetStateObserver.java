/*
 * Callback through which a listener receives each reported Bluetooth headset state.
 */
package com.fenmezo.platform;

/**
 * Interface to notify states of Bluetooth headset.
 */

public interface IBluetoothHeadsetStateObserver
{
    public void onReceive(EnumBluetoothHeadsetState status);
}
