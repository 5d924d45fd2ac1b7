package obfuscated;

import android.app.NotificationManager;
import android.content.Context;

/**
 * What the app shows of its state: the start-up state (shared with AppInitState) and the status
 * code of the session (login and registration codes such as 50, logged in) that the controller
 * sets as the engine answers.
 */
public class DisplayStatus {

    private static DisplayStatus sInstance;

    private volatile int status;

    private DisplayStatus() {
    }

    public static synchronized DisplayStatus getInstance() {
        if (sInstance == null) {
            sInstance = new DisplayStatus();
        }
        return sInstance;
    }

    public void setState(int state) {
        AppInitState.getInstance().setState(state);
    }

    public int getState() {
        return AppInitState.getInstance().getState();
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDisplayStatus(int status) {
        setStatus(status);
    }

    public int getStatus() {
        return status;
    }

    public int getDisplayState() {
        return status;
    }

    public int getAppState() {
        return status;
    }

    /** Removes a notification the app has posted. */
    public void cancelNotification(int notificationId) {
        Context context = ActivityTracker.getContext();
        NotificationManager nm = context == null ? null
                : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(notificationId);
        }
    }
}
