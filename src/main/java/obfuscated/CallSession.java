package obfuscated;

/** State of the current call session as the calls service reports it. */
public class CallSession {
    private static CallSession instance;

    public static synchronized CallSession getInstance() {
        if (instance == null) {
            instance = new CallSession();
        }
        return instance;
    }

    public boolean isInCall() {
        return CallManager.getInstance().isActiveCall();
    }

    public boolean isCallActive() {
        return CallManager.getInstance().isActiveCall();
    }

    /** A call was in progress when the app was restarted and its screen must come back. */
    public boolean needsRestore() {
        return CallManager.getInstance().isActiveCall() && !ActivityTracker.getInstance().isForeground();
    }

    public boolean isOverlayShown() {
        return AppSettings.overlayRequested && isCallActive();
    }
}
