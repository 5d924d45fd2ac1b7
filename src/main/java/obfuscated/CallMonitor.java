package obfuscated;

/**
 * The state the camera recorder last recorded (Camera2VideoRecorder: 3 recording started,
 * 4 capture finished, 5 recording failed), -1 before any. It is the only state written here, so
 * every reader below gets it.
 */
public class CallMonitor {
    private static CallMonitor instance;

    private volatile int state = -1;

    public static synchronized CallMonitor getInstance() {
        if (instance == null) {
            instance = new CallMonitor();
        }
        return instance;
    }

    public void recordState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public int getCallStatus() {
        return state;
    }

    public int getRestartState() {
        return state;
    }

    public int getCallId() {
        return state;
    }
}
