package obfuscated;

/**
 * Link an accessory is reached over; same constants, in the same order, as com.fenmezo.util.accesory.interfaces.EnumTransportInterface.
 */
public enum IpcInterfaceType {
    ENUM_BT_INTERFACE,
    ENUM_IPC_INTERFACE,
    ENUM_INVALID_INTERFACE;
}
