package com.evtara.ptt.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.evtara.ptt.FromStart;
import com.evtara.ptt.R;
import com.fenmezo.api.AppInterfaceFactory;
import com.fenmezo.api.EnumAppInterface;
import com.fenmezo.api.EnumErrorType;
import com.fenmezo.api.EnumPresence;
import com.fenmezo.api.interfaces.IPocEngineManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * From the program's start: the user sets the self presence as the presence dialog does (through
 * the engine interface); the engine reports the new presence and the presence notification shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class FromStartPresenceNotificationTest {

    private static final int PRESENCE_NOTIFY_ID = 34;

    private static String shownText(ShadowNotificationManager nm, Application app) {
        Notification n = nm.getNotification(PRESENCE_NOTIFY_ID);
        return n == null ? null : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void presenceChangesShowInTheNotification() throws InterruptedException {
        FromStart.login();
        Application app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager nm = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        IPocEngineManager engine = (IPocEngineManager) AppInterfaceFactory.getSingletonFactory()
                .getInterfaceObject(EnumAppInterface.ENUM_CDE_INTERFACE);

        assertEquals(EnumErrorType.ENUM_SUCCESS, engine.setSelfPresence(EnumPresence.ENUM_PRESENCE_DND));
        String busy = app.getString(R.string.str_notif_presence_busy);
        FromStart.idleUntil(() -> busy.equals(shownText(nm, app)), 10);
        assertEquals(busy, shownText(nm, app));
        Notification dnd = nm.getNotification(PRESENCE_NOTIFY_ID);
        assertNotEquals(0, dnd.flags & Notification.FLAG_ONGOING_EVENT);

        assertEquals(EnumErrorType.ENUM_SUCCESS, engine.setSelfPresence(EnumPresence.ENUM_PRESENCE_AVAILABLE));
        String available = app.getString(R.string.str_presence_available);
        FromStart.idleUntil(() -> available.equals(shownText(nm, app)), 10);
        assertEquals(available, shownText(nm, app));
        assertNotNull(nm.getNotification(PRESENCE_NOTIFY_ID).contentIntent);
    }
}
