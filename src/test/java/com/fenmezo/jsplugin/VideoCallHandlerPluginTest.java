package com.fenmezo.jsplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evtara.ptt.FromStart;

import obfuscated.AppState;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A private video call the page starts through the video call plugin, from the running app: the
 * outgoing call is set up for the number the page gave, without its leading plus, and the engine
 * places it (the call data gets the engine's call id).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VideoCallHandlerPluginTest {

    @Test
    public void privateVideoCallIsSetUpForTheNumberWithoutItsPlusPrefix() throws Exception {
        PluginBridgeHost host = new PluginBridgeHost(FromStart.login());
        JSONObject call = new JSONObject().put("mdn", "+15550131").put("displayName", "Vic");

        host.exec("VideoCallHandlerPlugin", "makePrivateVideoCall", "cb-video", new JSONArray().put(call).toString());

        PluginResult result = host.awaitResult("cb-video", 5000);
        assertNotNull(result);
        assertEquals(PluginResult.Status.OK.ordinal(), result.getStatus());
        JSONObject outgoing = AppState.outgoingVideoCallData.getJSONObject(0);
        assertEquals("15550131", outgoing.getString("mdn"));
        assertEquals("Vic", outgoing.getString("displayName"));
        FromStart.idleUntil(() -> outgoing.has("videoCallId"), 5);
        assertTrue(Long.parseLong(outgoing.getString("videoCallId")) > 0);
    }
}
