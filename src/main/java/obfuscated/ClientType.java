package obfuscated;

/** Kinds of client; getClientType is the number the settings send to the UI (the position). */
public enum ClientType {
    ENUM_HANDSET_CLIENT,
    ENUM_CROSS_CARRIER_CLIENT,
    ENUM_WIFI_ONLY_CLIENT,
    ENUM_INTER_OP_DONOR_RADIO,
    ENUM_PTT_RADIO_HANDSET,
    ENUM_PTT_RADIO_CROSS_CARRIER;

    public int getClientType() {
        return ordinal();
    }
}
