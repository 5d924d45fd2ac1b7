package obfuscated;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every call notification recorded by tag and id is cancelled together. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GeneralUtilAccessorTest {

    @Test
    public void recordedCallNotificationsAreCancelledTogether() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityTracker.getInstance().setContext(app);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.createNotificationChannel(new NotificationChannel("calls", "calls", NotificationManager.IMPORTANCE_DEFAULT));
        Notification n = new Notification.Builder(app, "calls").setSmallIcon(android.R.drawable.stat_sys_phone_call).build();
        nm.notify("incoming", 5, n);
        nm.notify("missed", 6, n);
        nm.notify("other", 7, n);

        GeneralUtilAccessor.setNotificationIDAndTag("incoming", 5);
        GeneralUtilAccessor.setNotificationIDAndTag("missed", 6);
        GeneralUtilAccessor.cancelAllCallNotifications(nm);

        assertEquals(1, nm.getActiveNotifications().length);
        assertEquals(7, nm.getActiveNotifications()[0].getId());
    }
}
