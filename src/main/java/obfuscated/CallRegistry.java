package obfuscated;

/** The call that is ringing. */
public class CallRegistry {
    private static CallRegistry instance;

    public static synchronized CallRegistry getInstance() {
        if (instance == null) {
            instance = new CallRegistry();
        }
        return instance;
    }

    private volatile long ringingCall = -1;

    public void setRingingCall(long callId) {
        ringingCall = callId;
    }
}
