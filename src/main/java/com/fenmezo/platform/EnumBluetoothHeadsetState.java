/*
 * The two states DroidApiManager reports to Bluetooth headset observers and from its getter.
 */
package com.fenmezo.platform;

public enum EnumBluetoothHeadsetState 
{
	ENUM_BLUETOOTH_HEADSET_CONNECTED,
	ENUM_BLUETOOTH_HEADSET_DISCONNECTED,
}
