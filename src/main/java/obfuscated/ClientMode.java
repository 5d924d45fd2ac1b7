package obfuscated;

/** The client's kind as AppSettings.getClientMode gives it: the kinds of ClientType, by name. */
public enum ClientMode {
    ENUM_HANDSET_CLIENT,
    ENUM_CROSS_CARRIER_CLIENT,
    ENUM_WIFI_ONLY_CLIENT,
    ENUM_INTER_OP_DONOR_RADIO,
    ENUM_PTT_RADIO_HANDSET,
    ENUM_PTT_RADIO_CROSS_CARRIER;
}
