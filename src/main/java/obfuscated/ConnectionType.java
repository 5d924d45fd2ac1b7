package obfuscated;

/**
 * State of a call as the engine reports it: the states of com.fenmezo.api.EnumCallStatus in the same order, then the floor change and reconnection events. getValue() is the position.
 */
public enum ConnectionType {
    ENUM_CONNECTED(0),
    ENUM_DISCONNECTED(1),
    ENUM_RINGING(2),
    ENUM_ANSWERING(3),
    ENUM_DIALING(4),
    ENUM_HANGINGUP(5),
    ENUM_UNKNOWN(6),
    ENUM_FLOOR_CHANGE(7),
    ENUM_RECONNECTING_CALL(8),
    ENUM_RECONNECTING_CALL_PARTICIPANT(9),
    ENUM_CONNECTION_RESTORED(10);

    private final int value;

    ConnectionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
