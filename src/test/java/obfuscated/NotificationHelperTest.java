package obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

/** The status bar entries the controller and the web UI post through NotificationHelper. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NotificationHelperTest {

    @Test
    public void ringingCallInBackgroundShowsCallerFullScreen() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        CallDataHolder call = new CallDataHolder();
        call.setCallerName("Dispatch 7");
        call.setCallType(CallType.ENUM_PRE_ARRANGED_GROUP_CALL);
        GeneralUtilAccessor.setCallData(call);

        NotificationHelper.getInstance().showCallNotification(app, true);

        Notification n = shadowOf(nm).getNotification(NotificationHelper.CALL_NOTIFY_ID);
        assertNotNull(n);
        assertEquals("Group call", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Dispatch 7", n.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(n.fullScreenIntent);
    }

    @Test
    public void logoutDropsPostedEntriesAndShowsOfflinePresence() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager shadow = shadowOf(nm);
        NotificationHelper helper = NotificationHelper.getInstance();
        helper.onContextReady(app);

        int first = helper.showNotification(0, "Alert", "from 42", 0L, true, null, 0L, "ENUM_PRESENCE_AVAILABLE");
        int second = helper.showNotification(0, "Alert", "from 43", 0L, false, null, 0L, "ENUM_PRESENCE_AVAILABLE");
        assertNotEquals(first, second);
        assertEquals("from 42", shadow.getNotification(first).extras.getString(Notification.EXTRA_TEXT));

        helper.onPresenceChange(app, PresenceState.ENUM_PRESENCE_AVAILABLE, false);
        helper.resetAllStates(app);
        assertNull(shadow.getNotification(first));
        assertNull(shadow.getNotification(NotificationHelper.PRESENCE_NOTIFY_ID));

        helper.notifyLogout(app);
        Notification presence = shadow.getNotification(NotificationHelper.PRESENCE_NOTIFY_ID);
        assertEquals("Offline", presence.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(0, presence.flags & Notification.FLAG_ONGOING_EVENT);
    }

    @Test
    public void incomingVideoCallEntryIsTheOneThePluginClearsOnAnswer() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager shadow = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        NotificationHelper helper = NotificationHelper.getInstance();

        helper.showVideoCallNotification(app, "Video call", "Ann", 7001L, 1, "Private video call", "Accept", "Decline");
        Notification n = shadow.getNotification(NotificationHelper.VIDEO_CALL_NOTIFY_ID);
        assertEquals("Ann", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(2, n.actions.length);

        // VideoCallHandlerPlugin clears slot 50 when the call is accepted or declined.
        AppNotificationMgr.clearIncomingVideoCallAlertNotification(app, 50);
        assertNull(shadow.getNotification(NotificationHelper.VIDEO_CALL_NOTIFY_ID));
    }
}
