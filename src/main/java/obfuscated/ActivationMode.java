package obfuscated;

/**
 * How activation is to be carried out; the controller picks one from the bearer and settings and
 * the UI turns it into its prompt.
 */
public enum ActivationMode {
    ACTIVATION_OVER_OFF_CARRIER,
    ACTIVATION_OVER_OFF_CARRIER_SMS,
    ACTIVATION_OVER_WIFI,
    ACTIVATION_OVER_WIFI_ONLY,
    ACTIVATION_OVER_AUTO
}
