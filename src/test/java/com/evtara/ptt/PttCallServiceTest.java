package com.evtara.ptt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The incoming PTT call: PttCallService runs in the foreground with a full-screen notification
 * that opens StartupActivity for the call.
 */
@RunWith(RobolectricTestRunner.class)
public class PttCallServiceTest {

    private Notification startCallService(Application app) {
        Intent start = new Intent(app, PttCallService.class).putExtra("flag_activity", 7);
        PttCallService service = Robolectric.buildService(PttCallService.class, start).create().startCommand(0, 1).get();
        return shadowOf(service).getLastForegroundNotification();
    }

    @Test
    public void incomingCallNotificationOpensTheLauncherForTheCall() {
        Application app = RuntimeEnvironment.getApplication();
        Notification notification = startCallService(app);

        assertNotNull(notification);
        assertEquals("pttincoming_calls0", notification.getChannelId());
        Intent open = shadowOf(notification.fullScreenIntent).getSavedIntent();
        assertEquals(StartupActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(7, open.getIntExtra("pttCallId", -1));
    }

    @Test
    public void channelLoweredByTheUserIsReplacedUnderTheNextIndex() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("pttincoming_calls0", "PttIncoming",
                NotificationManager.IMPORTANCE_LOW));

        Notification notification = startCallService(app);

        assertEquals("pttincoming_calls1", notification.getChannelId());
        assertNull(manager.getNotificationChannel("pttincoming_calls0"));
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("ptt_calls_notification_channel", 0));
    }
}
