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

    /**
     * Posts a message notification (title, text) while the app is not up; the message's kind
     * picks the attachment icon, a text message gets the app's default one.
     */
    public static void showNotification(Context context, String title, boolean metaSyncRequired,
            AlertType alertType, boolean headsUp, String text, String threadId, PtxMessageType type) {
        NotificationHandler handler = PttManager.getInstance().getEventHandler();
        if (handler == null) {
            return;
        }
        int iconId = 0;
        if (type == PtxMessageType.PTX_IMAGE) {
            iconId = DrawableIds.ic_ptx_attachment_image;
        } else if (type == PtxMessageType.PTX_AUDIO) {
            iconId = DrawableIds.ic_ptx_attachment_voicemessage;
        } else if (type == PtxMessageType.PTX_VIDEO) {
            iconId = DrawableIds.ic_ptx_attachment_video;
        } else if (type == PtxMessageType.PTX_LOCATION) {
            iconId = DrawableIds.ic_ptx_attachment_location;
        } else if (type == PtxMessageType.PTX_FILE) {
            iconId = DrawableIds.ic_ptx_attachment_file;
        }
        handler.addNotification(iconId, title, text, 0L, headsUp, null, 0L, null);
    }
}
