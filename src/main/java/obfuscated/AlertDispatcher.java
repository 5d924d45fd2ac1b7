package obfuscated;

/** Hands queued alerts to the page once the app reaches a state that can show them. */
public class AlertDispatcher {
    private static AlertDispatcher instance;

    public static synchronized AlertDispatcher getInstance() {
        if (instance == null) {
            instance = new AlertDispatcher();
        }
        return instance;
    }

    /** In the foreground (state 1) the latest queued alert is shown. */
    public void dispatch(int appState) {
        if (appState == 1 && AlertManager.getInstance().getQueueSize() > 0) {
            AlertManager.getInstance().notifyLatestAlert();
        }
    }
}
