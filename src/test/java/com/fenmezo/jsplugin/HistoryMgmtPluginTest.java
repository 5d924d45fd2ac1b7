package com.fenmezo.jsplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.evtara.ptt.FromStart;

import obfuscated.ResultCode;
import obfuscated.SubLcdNotificationManager;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The call history plugin's deletes, started as the web view's bridge starts them. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HistoryMgmtPluginTest {

    private PluginBridgeHost host;

    @Before
    public void setUp() throws Exception {
        host = new PluginBridgeHost(FromStart.login());
    }

    @After
    public void tearDown() throws Exception {
        host.shutdown();
    }

    @Test
    public void deleteAllThreadsClearsTheEngineHistory() throws Exception {
        host.exec("HistoryMgmtPlugin", "deleteAllThreads", "cb-all", new JSONArray().toString());

        PluginResult result = host.awaitResult("cb-all", 5000);
        assertNotNull(result);
        assertEquals(PluginResult.Status.OK.ordinal(), result.getStatus());
    }

    @Test
    public void deletingAThreadTheEngineDoesNotHoldAnswersTheFailureCode() throws Exception {
        host.exec("HistoryMgmtPlugin", "deleteHistoryThread", "cb-one", new JSONArray().put("no-such-thread").toString());

        PluginResult result = host.awaitResult("cb-one", 5000);
        assertNotNull(result);
        assertEquals(PluginResult.Status.ERROR.ordinal(), result.getStatus());
        assertEquals(String.valueOf(ResultCode.ENUM_FAILURE.getCode()), result.getMessage());
    }

    @Test
    public void historyDataFromThePageBecomesTheSubDisplaysHistoryList() throws Exception {
        JSONArray history = new JSONArray().put(new JSONObject().put("name", "Ann"))
                .put(new JSONObject().put("name", "Team"));

        host.exec("HistoryMgmtPlugin", "historyData", "cb-data", new JSONArray().put(history).toString());

        assertEquals("[Ann, Team]", SubLcdNotificationManager.getHistoryList().toString());
        // The plugin answers OK for this action after passing the data on.
        assertEquals(PluginResult.Status.OK.ordinal(), host.awaitResult("cb-data", 5000).getStatus());
    }
}
