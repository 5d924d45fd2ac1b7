package com.fenmezo.jsplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.webkit.MimeTypeMap;

import com.evtara.ptt.FromStart;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;

/**
 * From the program's start, MCData as the page sends it (McdataMessagingPlugin): short data
 * messages get the engine's message ids and reach the engine, whose inbox lists them; a file
 * distributed to two members gets its distribution id.
 */
@RunWith(RobolectricTestRunner.class)
public class FromStartMcdataMessagingTest {

    private static JSONObject answer(PluginBridgeHost host, String callbackId, PluginResult.Status status) throws Exception {
        PluginResult result = host.awaitResult(callbackId, 5000);
        assertNotNull(callbackId, result);
        assertEquals(result.getMessage(), status.ordinal(), result.getStatus());
        return new JSONObject(result.getMessage());
    }

    private static String sds(String to, String text) throws Exception {
        JSONObject msgInfo = new JSONObject().put("pTerminatorPartyId", to).put("sConversationID", "conv-ann");
        JSONArray payload = new JSONArray().put(new JSONObject().put("pData", text));
        return new JSONArray().put(new JSONObject().put("msgInfo", msgInfo).put("payload", payload)).toString();
    }

    @Test
    public void shortDataMessagesAndAFileDistributionReachTheEngine() throws Exception {
        PluginBridgeHost host = new PluginBridgeHost(FromStart.login());

        host.exec("McdataMessagingPlugin", "sendShortDataMessage", "cb-sds1", sds("tel:+15550101", "On my way"));
        JSONObject first = answer(host, "cb-sds1", PluginResult.Status.OK);
        host.exec("McdataMessagingPlugin", "sendShortDataMessage", "cb-sds2", sds("tel:+15550101", "Arrived"));
        JSONObject second = answer(host, "cb-sds2", PluginResult.Status.OK);
        assertNotEquals(first.getLong("uiDataMessageID"), second.getLong("uiDataMessageID"));

        host.exec("McdataMessagingPlugin", "startInboxSync", "cb-inbox", "[{}]");
        JSONArray inbox = answer(host, "cb-inbox", PluginResult.Status.OK).getJSONArray("messages");
        assertEquals(inbox.toString(), 2, inbox.length());
        assertEquals(first.getString("sMessageID"), inbox.getJSONObject(0).getString("sMessageID"));
        assertEquals("On my way", inbox.getJSONObject(0).getJSONArray("payload").getJSONObject(0).getString("pData"));
        assertEquals("Arrived", inbox.getJSONObject(1).getJSONArray("payload").getJSONObject(0).getString("pData"));

        // a message without recipients is refused with the engine's error, no id
        host.exec("McdataMessagingPlugin", "sendShortDataMessage", "cb-none", sds("", "nobody"));
        assertTrue(answer(host, "cb-none", PluginResult.Status.ERROR).has("errorCode"));

        Shadows.shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        File report = new File(host.activity.getFilesDir(), "scene.png");
        try (FileOutputStream out = new FileOutputStream(report)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 13, 'I', 'H', 'D', 'R'});
        }
        JSONObject request = new JSONObject()
                .put("msgInfo", new JSONObject().put("subject", "Report"))
                .put("contentInfo", new JSONObject().put("fileName", report.getName()).put("filePath", report.getParent() + "/"))
                .put("recipientType", 0).put("receiptType", 0).put("eDataMsgGrpIndType", 0)
                .put("payload", new JSONArray().put("tel:+15550101").put("tel:+15550102"));
        host.exec("McdataMessagingPlugin", "startFileDistribution", "cb-fd", new JSONArray().put(request).toString());
        JSONObject distribution = answer(host, "cb-fd", PluginResult.Status.OK);
        assertEquals(distribution.toString(), 0, distribution.getInt("errorCode"));
        assertTrue(distribution.getLong("uiDataMessageID") > 0);
        host.shutdown();
    }
}
