package obfuscated;

/** The user's own presence as the engine holds it; getValue is PresenceState's value. */
public class ServerState {
    private final int value;

    public ServerState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
