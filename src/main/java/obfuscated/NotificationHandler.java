package obfuscated;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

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

    /** Posts an entry for an alert and returns its id (kept as the alert's state). */
    int addNotification(int iconId, String title, String content, long timeStamp, boolean headsUp,
            Bundle intentData, long autoRemoveDuration, String userPresence);

    void onContextReady(Context context);

    /** The session ended (login failed). */
    void clearSession(Context context);

    /** The tracking/session entries go as well (login failed with tracking on). */
    void clearSessionData(Context context);

    /** Every entry goes (logout, user change). */
    void resetAllStates(Context context);

    /** The local database is cleaned (logout with the database on). */
    void resetDatabase(Context context);

    /** The local database is cleaned; reopened when reopen is set. */
    void reset(Context context, boolean reopen);

    void onGroupEvent(JSONObject eventData);

    /** The screen the UI shows now. */
    void dispatchEvent(int screenId);

    /** The overlay permission is missing: background call mode needs it granted. */
    void setOverlayMode(Context context, boolean isBackgroundCallMode);

    // The web UI's entries (PTXMgmtPlugin's pushNotify and clearNotifications).

    void showGroupGeoFenceNotification(Context context, String crossedMdn, String crossedContactName,
            String geoFenceName, String msgId, String instruction, String action, String appName, String groupId);

    void showGeoFenceNotification(Context context, String crossedMdn, String crossedContactName,
            String geoFenceName, String msgId, String instruction, String action, String appName);

    void showVideoCallNotification(Context context, String title, String subtitle, long videoCallId, int callType,
            String callTypeString, String accept, String decline);

    /** Message entries are shown while set; clearing it removes the shown ones. */
    void setPtxState(Context context, boolean enabled);

    void showPtxNotification(Context context, String title, boolean isMetaSyncRequired, AlertType alertType,
            boolean headsUp, String text, String threadId, PtxMessageType messageType, int notificationId,
            String msgRefId);

    void showIpaNotification(Context context, String title, String appName, AlertType alertType, boolean headsUp,
            String text);

    /** stringToDisplay of a pre-alarm: title and subtitle. */
    void showPreAlarmNotification(JSONObject stringToDisplay);

    /** Removes the message entries and the count entry over them. */
    void clearPtxCountNotification(Context context);

    /** Removes the message entry shown outside secure mode. */
    void clearPtxNotification(Context context);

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

    default void onPresenceChange(Context context, PresenceState presenceState, boolean isUserInitiated) {
        setPresenceState(context, presenceState, isUserInitiated);
    }
}
