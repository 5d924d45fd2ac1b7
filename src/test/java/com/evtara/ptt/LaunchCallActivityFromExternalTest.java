package com.evtara.ptt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import obfuscated.StringResources;

/**
 * A call started from another app: a LAUNCH_CALL request of an allowed app is handed on as a
 * broadcast, and a call from the contacts app while logged out only offers direct dial.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchCallActivityFromExternalTest {

    @Test
    public void launchCallOfAnAllowedAppIsHandedOnWithItsPttData() {
        Application app = RuntimeEnvironment.getApplication();
        PendingIntent secure = PendingIntent.getBroadcast(app, 0, new Intent("secure"), PendingIntent.FLAG_IMMUTABLE);
        Intent launch = new Intent("com.evtara.ptt.LAUNCH_CALL")
                .putExtra("PTTData", "ET=1;MDN=5550100")
                .putExtra("secureintent", secure);

        LaunchCallActivityFromExternal activity =
                Robolectric.buildActivity(LaunchCallActivityFromExternal.class, launch).create().get();

        assertTrue(activity.isFinishing());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent forwarded = sent.get(sent.size() - 1);
        assertEquals("com.evtara.ptt.LAUNCH_CALL", forwarded.getAction());
        assertEquals("ET=1;MDN=5550100", forwarded.getStringExtra("PTTData"));
    }

    @Test
    public void callFromContactsWhileLoggedOutOffersDirectDial() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:5550100"));

        Robolectric.buildActivity(LaunchCallActivityFromExternal.class, view).create();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(RuntimeEnvironment.getApplication().getString(StringResources.str_usr_client_direct_dial),
                shadowOf(dialog).getMessage().toString());
    }
}
