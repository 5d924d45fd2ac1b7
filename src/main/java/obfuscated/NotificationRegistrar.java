package obfuscated;

import android.content.Context;
import android.content.Intent;
import com.evtara.ptt.gcm.RegistrationIntentService;

/** Registration of the device for push notifications. */
public class NotificationRegistrar {
    private static NotificationRegistrar instance;

    public static synchronized NotificationRegistrar getInstance() {
        if (instance == null) {
            instance = new NotificationRegistrar();
        }
        return instance;
    }

    private volatile String userKey;

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public void requestRegistration() {
        if (userKey == null) {
            return;
        }
        Context context = AppContext.getContext();
        if (context != null) {
            // The registration service fetches and publishes the push token.
            context.startService(new Intent(context, RegistrationIntentService.class).putExtra("value", "refresh"));
        }
    }
}
