package obfuscated;

/**
 * The app's start-up state as a number: -1 before start-up, then the values the controller sets
 * (1 starting, 2 initialised and running, 5, 9 stopping, ...). getState and getCurrentState read
 * the same value; DisplayStatus.getState reads it too. Also a flag the accessory code sets and reads.
 */
public class AppInitState {

    /** The state of a freshly started process. */
    public static final int STATE_UNKNOWN = -1;
    /** Start-up is done: the app is initialised. */
    public static final int STATE_INITIALIZED = 2;

    private static AppInitState sInstance;

    private volatile int state = STATE_UNKNOWN;
    private volatile boolean flag;
    private int count;

    private AppInitState() {
    }

    public static synchronized AppInitState getInstance() {
        if (sInstance == null) {
            sInstance = new AppInitState();
        }
        return sInstance;
    }

    public synchronized void setState(int state) {
        this.state = state;
        count++;
    }

    public int getState() {
        return state;
    }

    public int getCurrentState() {
        return state;
    }

    /** How many times the state has been set since the process started. */
    public synchronized int getCount() {
        return count;
    }

    public boolean isInitialized() {
        return state == STATE_INITIALIZED;
    }

    public boolean isInitDone() {
        return isInitialized();
    }

    public void setFlag(boolean value) {
        flag = value;
    }

    public void setStateFlag(boolean value) {
        flag = value;
    }

    public boolean getFlagValue() {
        return flag;
    }

    public boolean getStateFlag() {
        return flag;
    }
}
