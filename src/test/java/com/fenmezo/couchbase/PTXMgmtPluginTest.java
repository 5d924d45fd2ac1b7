package com.fenmezo.couchbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.fenmezo.jsplugin.PluginBridgeHost;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A PTX message the page reports through pushNotify is shown as the user's notification. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PTXMgmtPluginTest {

    @Test
    public void ptxMessageIsShownUnderItsReferenceId() throws Exception {
        PluginBridgeHost host = new PluginBridgeHost();
        JSONObject message = new JSONObject().put("type", "ptx_notify_req").put("meta_sync_required", false)
                .put("text", "On my way").put("title", "Ann").put("thread_id", "t1").put("content_type", "text")
                .put("ptx_msg_ref_id", "1F");

        host.exec("PTXMgmtPlugin", "pushNotify", "cb-ptx", new JSONArray().put(message).toString());

        PluginResult result = host.awaitResult("cb-ptx", 5000);
        assertNotNull(result);
        assertEquals(PluginResult.Status.OK.ordinal(), result.getStatus());
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The reference id is read as hex: "1F" is notification 31.
        Notification shown = shadowOf(nm).getNotification(31);
        assertNotNull(shown);
        assertEquals("Ann", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("On my way", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }
}
