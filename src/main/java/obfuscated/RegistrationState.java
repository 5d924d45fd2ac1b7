package obfuscated;

/** Registration state of the client with the server, as the controller sets it. */
public class RegistrationState {
    private static RegistrationState instance;

    public static synchronized RegistrationState getInstance() {
        if (instance == null) {
            instance = new RegistrationState();
        }
        return instance;
    }

    private volatile int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
