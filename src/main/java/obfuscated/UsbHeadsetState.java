package obfuscated;

/**
 * Connection state of a USB headset.
 */
public enum UsbHeadsetState {
    ENUM_USB_HEADSET_CONNECTED,
    ENUM_USB_HEADSET_DISCONNECTED;
}
