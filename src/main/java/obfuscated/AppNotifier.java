package obfuscated;

import android.app.PendingIntent;
import android.content.Context;

/**
 * The status-bar side the controller reports presence, logout and its own notifications to
 * (PttManager.getNotifier()).
 */
public interface AppNotifier {

    void notifyPresence(Context context, PresenceState state, boolean showNotification);

    void notifyLogout(Context context);

    /** Shows a notification and returns its id. */
    int showNotification(int iconId, String title, String text, int priority, boolean ongoing,
            PendingIntent intent, int number, String badge);
}
