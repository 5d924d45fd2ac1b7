package obfuscated;

/**
 * Connection state of the rotary knob's headset, as APIAgent reports it; group names are spoken
 * over Bluetooth only while the knob's headset is disconnected.
 */
public enum RotaryKnobState {
    ENUM_ROTARY_KNOB_HEADSET_CONNECTED,
    ENUM_ROTARY_KNOB_HEADSET_DISCONNECTED;
}
