package obfuscated;

/**
 * Registration state of the client with the server: the login state machine of CallStatus (2
 * logged in, 5 force sync), which the controller reads under this name too.
 */
public class RegistrationState {
    private static RegistrationState instance;

    public static synchronized RegistrationState getInstance() {
        if (instance == null) {
            instance = new RegistrationState();
        }
        return instance;
    }

    public int getState() {
        return CallStatus.getInstance().getState();
    }

    public void setState(int state) {
        CallStatus.getInstance().setState(state);
    }
}
