package obfuscated;

public enum ClientMode {
    ENUM_INTER_OP_DONOR_RADIO;
}
