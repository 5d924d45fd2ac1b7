package obfuscated;

/**
 * Connection state of the KAP accessory's Bluetooth link.
 */
public enum BtConnectionState {
    ENUM_CONNECTED,
    ENUM_DISCONNECTED
}
