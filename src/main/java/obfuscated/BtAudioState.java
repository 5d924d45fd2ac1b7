/*
 * Defines three states; allStates builds a new array holding them in declaration order on each
 * call.
 */
package obfuscated;

public enum BtAudioState {
    ENUM_BT_AUDIO_DISCONNECTED,
    ENUM_BT_AUDIO_CONNECTING,
    ENUM_BT_AUDIO_CONNECTED;

    public static BtAudioState[] allStates() {
        return new BtAudioState[]{ENUM_BT_AUDIO_DISCONNECTED, ENUM_BT_AUDIO_CONNECTING, ENUM_BT_AUDIO_CONNECTED};
    }
}
