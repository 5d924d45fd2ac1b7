package obfuscated;

import android.content.Context;

/**
 * Receives the client's events that show in the status bar: queued alerts, emergency alerts and
 * the self presence. LifecycleApiBridge holds the registered one (NotificationHelper).
 */
public interface NotificationHandler {
    void showAlertNotification(Context context, String id, String sender, AlertType alertType, boolean fromQuery,
            CallType callType);

    void showEmergencyNotification(Context context, boolean fromQuery);

    void dismissNotifications(Context context);

    void setPresenceState(Context context, PresenceState presenceState, boolean isUserInitiated);

    // The names the controller uses for the members above.

    default void showAlert(Context context, String id, String sender, AlertType alertType, boolean fromQuery,
            CallType callType) {
        showAlertNotification(context, id, sender, alertType, fromQuery, callType);
    }

    default void onEmergencyAlertShown(Context context, boolean fromQuery) {
        showEmergencyNotification(context, fromQuery);
    }

    default void setPresence(Context context, PresenceState presenceState, boolean isUserInitiated) {
        setPresenceState(context, presenceState, isUserInitiated);
    }
}
