package obfuscated;

/** State of the server connection as the engine reports it. */
public class ServerState {
    private final int value;

    public ServerState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
