package obfuscated;

import android.content.Context;

/**
 * Status-bar presence and notifications of the app as the service and the network listener drive
 * them; the notifications themselves are NotificationHelper's.
 */
public final class ApnConfigLoader {

    private ApnConfigLoader() {
    }

    /** Sets the self presence (and its notification) as the user or the app decides it. */
    public static void setPresence(Context context, PresenceState state, boolean userInitiated) {
        NotificationHelper.getInstance().setPresenceState(context, state, userInitiated);
    }

    public static void updatePresence(Context context, PresenceState state, boolean userInitiated) {
        NotificationHelper.getInstance().updatePresence(context, state, userInitiated);
    }

    /** Removes the app's notifications. */
    public static void cancelNotifications(Context context) {
        NotificationHelper.getInstance().dismissNotifications(context);
    }
}
