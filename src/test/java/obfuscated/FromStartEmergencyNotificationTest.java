package obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.evtara.ptt.FromStart;
import com.kn.jni.EngineStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * From the program's start: a member of one of the user's groups declares an emergency; the engine
 * passes the alert on, it joins the alert queue, named after the member, and the queue raises the
 * emergency notification for it.
 */
@RunWith(RobolectricTestRunner.class)
public class FromStartEmergencyNotificationTest {

    @Test
    public void incomingEmergencyAlertRaisesItsNotification() throws Exception {
        FromStart.login();
        String groupId = FromStart.groups().createGroup(FromStart.newGroup("Yard crew"));
        assertNotNull(groupId);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        EngineStandIn.raiseEmergencyAlert("tel:+15550188", "Noor", groupId, "52.52", "13.405");
        FromStart.idleUntil(() -> shadowOf(nm).getNotification(NotificationHelper.EMERGENCY_NOTIFY_ID) != null, 10);

        AlertInfo latest = PoCAlertQueue.getInstance().peekLatestAlert();
        assertTrue(latest instanceof EmergencyAlert);
        assertEquals(AlertType.ENUM_ALERT_TYPE_EMERGENCY, latest.getAlertType());
        assertEquals("tel:+15550188", latest.getId());
        assertEquals(groupId, ((EmergencyAlert) latest).getTargetId());
        Notification shown = shadowOf(nm).getNotification(NotificationHelper.EMERGENCY_NOTIFY_ID);
        assertNotNull(shown);
        assertEquals("Emergency alert", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Noor", shown.extras.getString(Notification.EXTRA_TEXT));
    }
}
