package obfuscated;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashMap;

/**
 * Removes posted notifications by id, and keeps the tags (message reference ids) of the PTX
 * notifications shown, by notification id.
 */
public class AppNotificationMgr {

    private static final HashMap<Integer, String> notificationTags = new HashMap<>();

    public static void cancelNotification(Context context, int notificationId) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(notificationId);
    }

    /** Removes the incoming video call (or alert) notification posted under notificationId. */
    public static void clearIncomingVideoCallAlertNotification(Context context, int notificationId) {
        cancelNotification(context, notificationId);
    }

    public static synchronized void putNotificationTag(int notificationId, String tag) {
        notificationTags.put(notificationId, tag);
    }

    /** The live map of tags; callers remove entries from it directly. */
    public static HashMap<Integer, String> getNotificationTags() {
        return notificationTags;
    }
}
