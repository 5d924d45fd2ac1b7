package obfuscated;

import android.content.Context;

/**
 * Self presence as the receivers set it while the client is not (yet) running: the state goes to the
 * presence notification, and a reason (such as the heartbeat error) is kept for the next update.
 */
public class PresenceController {
    private static final String TAG = "PresenceController";
    private static PresenceController instance;

    private PresenceState presenceState = PresenceState.ENUM_PRESENCE_OFFLINE;
    private String presenceReason;

    public static synchronized PresenceController getInstance() {
        if (instance == null) {
            instance = new PresenceController();
        }
        return instance;
    }

    public void setPresence(Context context, PresenceState state, boolean isUserInitiated) {
        presenceState = state;
        AppLogger.log(TAG, "setPresence " + state + " reason=" + presenceReason + " userInitiated=" + isUserInitiated);
        NotificationHelper.getInstance().setPresenceState(context, state, isUserInitiated);
    }

    public void setPresenceReason(String reason) {
        presenceReason = reason;
        AppLogger.log(TAG, "setPresenceReason " + reason + " state=" + presenceState);
    }
}
