package obfuscated;

/**
 * The home key sends the app to the background; a PTT press still held on screen would then never
 * see its release, so the floor is released here.
 */
public class HomeKeyHandler {

    private static final String TAG = "HomeKeyHandler";

    private static HomeKeyHandler instance = null;

    private HomeKeyHandler() {
    }

    public static synchronized HomeKeyHandler getInstance() {
        if (instance == null) {
            instance = new HomeKeyHandler();
        }
        return instance;
    }

    public void onHomePressed() {
        CallStateManager callState = CallStateManager.getInstance();
        if (callState.pttState == 1) {
            LogHelper.logFormatted(TAG, "home pressed while PTT held: releasing the floor");
            callState.setPttPressed(false);
            PttEventDispatcher.getInstance().handleCallFloor(false, false);
        }
    }
}
