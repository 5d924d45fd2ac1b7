package obfuscated;

/** Views of the app registered for the controller: the alert view and the notification view. */
public class ViewRegistry {
    private static ViewRegistry instance;

    /** Kotlin-style companion: the controller reaches the single instance through it. */
    public static final class Companion {
        public static synchronized ViewRegistry getInstance() {
            if (instance == null) {
                instance = new ViewRegistry();
            }
            return instance;
        }
    }

    /** The alert view. */
    public interface AlertView {
        void refreshView();

        void setDelay(int delayMs);
    }

    /** The notification view. */
    public interface NotificationView {
        void clearNotification(int code);
    }

    private volatile AlertView alertView;
    private volatile NotificationView notificationView;

    public AlertView getAlertView() {
        return alertView;
    }

    public NotificationView getNotificationView() {
        return notificationView;
    }
}
