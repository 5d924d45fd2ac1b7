package obfuscated;

import android.content.Context;

/**
 * Status-bar presence and notifications of the app as the service and the network listener drive
 * them, through the notification handler the UI registered with PttManager (none registered: the
 * request is dropped).
 */
public final class ApnConfigLoader {

    private ApnConfigLoader() {
    }

    /** Sets the self presence (and its notification) as the user or the app decides it. */
    public static void setPresence(Context context, PresenceState state, boolean userInitiated) {
        NotificationHandler handler = PttManager.getInstance().getEventHandler();
        if (handler != null) {
            handler.setPresenceState(context, state, userInitiated);
        }
    }

    public static void updatePresence(Context context, PresenceState state, boolean userInitiated) {
        setPresence(context, state, userInitiated);
    }

    /** Removes the app's notifications. */
    public static void cancelNotifications(Context context) {
        NotificationHandler handler = PttManager.getInstance().getEventHandler();
        if (handler != null) {
            handler.dismissNotifications(context);
        }
    }
}
