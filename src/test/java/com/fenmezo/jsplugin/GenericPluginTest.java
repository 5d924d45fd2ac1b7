package com.fenmezo.jsplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.UUID;

/** The generic plugin's jobs, started as the web view's bridge starts them. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GenericPluginTest {

    private PluginBridgeHost host;

    @Before
    public void setUp() {
        host = new PluginBridgeHost();
    }

    @After
    public void tearDown() throws Exception {
        host.shutdown();
    }

    @Test
    public void getUuidNameBasedAnswersTheNameBasedUuidOfTheName() throws Exception {
        JSONArray args = new JSONArray().put(new JSONArray().put(new JSONObject().put("uuid", "alice@ptt")));
        host.exec("GenericPlugin", "getUUIDNameBased", "cb-uuid", args.toString());

        PluginResult result = host.awaitResult("cb-uuid", 5000);
        assertNotNull(result);
        assertEquals(PluginResult.Status.OK.ordinal(), result.getStatus());
        assertEquals(UUID.nameUUIDFromBytes("alice@ptt".getBytes()).toString(), result.getStrMessage());
    }

    @Test
    public void getUuidNameBasedWithoutTheUuidKeyAnswersError() throws Exception {
        JSONArray args = new JSONArray().put(new JSONArray().put(new JSONObject().put("name", "alice@ptt")));
        host.exec("GenericPlugin", "getUUIDNameBased", "cb-bad", args.toString());

        PluginResult result = host.awaitResult("cb-bad", 5000);
        assertNotNull(result);
        assertEquals(PluginResult.Status.ERROR.ordinal(), result.getStatus());
    }
}
