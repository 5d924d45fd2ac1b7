package com.fenmezo.jsplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;

import com.evtara.ptt.FromStart;
import com.kn.jni.EngineStandIn;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_GENERIC_API_ID;
import com.kn.jni.KN_GRP_ATTR_TYPE;
import com.kn.jni.KN_LOCATION_TRIGGER_IDS;

import obfuscated.FromStartPageListenersTest.PageScripts;
import obfuscated.EmrgCallsManager;
import obfuscated.LocationTriggerManager;
import obfuscated.UIController;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * From the program's start: the engine's generic API (location triggers, the page's generic calls
 * and fetches, answered to the page) and the configuration the engine stand-in was provisioned
 * with (settings data, emergency, a broadcast group among the groups the page is given).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = PageScripts.class)
public class FromStartGenericApiConfigTest {

    private PluginBridgeHost host;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        EngineStandIn.provisionGroup("Site broadcast", KN_GRP_ATTR_TYPE.KN_GRP_ATTR_BROADCAST, "tel:+15550188");
        PageScripts.scripts.clear();
        host = new PluginBridgeHost(FromStart.login());
        PageScripts.await("javascript:CdeLifeCycleCB.onRegistrationComplete(");
    }

    @After
    public void tearDown() {
        host.shutdown();
    }

    /** What the engine holds for a generic API id, asked through the page's executeGenericAPI. */
    private JSONObject executeGenericApi(String callbackId, JSONObject request) throws Exception {
        host.exec("GenericPlugin", "executeGenericAPI", callbackId, new JSONArray().put(request).toString());
        PluginResult result = host.awaitResult(callbackId, 5000);
        assertNotNull(result);
        assertEquals(PluginResult.Status.OK.ordinal(), result.getStatus());
        return new JSONObject(result.getMessage());
    }

    /** The engine's answer in the script the page was handed after the request it answers. */
    private static JSONObject pageAnswer(String script, String prefix) throws Exception {
        return new JSONObject(script.substring(prefix.length(), script.length() - 1));
    }

    @Test
    public void locationFixOutsideAnEmergencyReachesTheEngineAsATriggerIndication() throws Exception {
        // the travelled-distance request as the engine's location configuration starts it (100 m)
        LocationTriggerManager.InstanceHolder.getInstance().registerForTravelledDistance();
        LocationTriggerManager.travelledDistanceRequest.startTimer(100);
        FromStart.gpsFix();

        int travelled = 1 << KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_TRAVELLED_DISTANCE.swigValue();
        FromStart.idleUntil(() -> FromStart.triggerIndication() == travelled, 10);
        assertEquals(travelled, FromStart.triggerIndication());
    }

    /** Fixes keep coming until the engine holds the trigger indication, or the seconds are up. */
    private static void fixesUntilIndication(int indication, int seconds) throws InterruptedException {
        FromStart.idleUntil(() -> {
            FromStart.gpsFix();
            return FromStart.triggerIndication() == indication;
        }, seconds);
    }

    @Test
    public void initialLoginLocationReportReachesTheEngineOnceAfterLogin() throws Exception {
        int initialLogin = 1 << KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_INITIAL_LOGIN.swigValue();
        int periodic = 1 << KN_LOCATION_TRIGGER_IDS.KN_LOCATION_TRIGGER_PERIODIC_REPORT.swigValue();
        // the first location configuration after login asks for the initial-login report
        EngineStandIn.provisionLocationConfig(initialLogin, 300, 60);
        fixesUntilIndication(initialLogin, 10);
        assertEquals(initialLogin, FromStart.triggerIndication());

        // later configurations: a periodic report, then the initial-login report asked for again is not sent
        EngineStandIn.provisionLocationConfig(300, 60);
        fixesUntilIndication(periodic, 10);
        assertEquals(periodic, FromStart.triggerIndication());
        EngineStandIn.provisionLocationConfig(initialLogin, 300, 60);
        fixesUntilIndication(initialLogin, 3);
        assertEquals(periodic, FromStart.triggerIndication());
    }

    @Test
    public void pageGenericCallReachesTheEngineAndExecuteAnswersTheEnginesResult() throws Exception {
        int kpiLogs = KN_GENERIC_API_ID.KN_GENERIC_API_ID_KPI_LOGS.swigValue();
        JSONObject set = new JSONObject().put("apiId", kpiLogs).put("argCount", 1)
                .put("argType", new JSONArray().put(1)).put("argData", new JSONArray().put(new JSONObject().put("value", 3)));
        host.exec("PoCAlertPlugin", "genericApiCall", "cb-set", new JSONArray().put(set).toString());
        String page = "javascript: GenericApi.handlePlatformNotification(" + set + ",";
        assertEquals(KN_ERROR.KN_SUCCESS.swigValue(), pageAnswer(PageScripts.await(page), page).getInt("errorCode"));

        // the page's fetch gets what the call set, from the engine
        JSONObject get = new JSONObject().put("apiId", kpiLogs).put("argCount", 0);
        host.exec("PoCAlertPlugin", "genericApiFetch", "cb-fetch", new JSONArray().put(get).toString());
        page = "javascript: GenericApi.handlePlatformNotification(" + get + ",";
        assertEquals(3, pageAnswer(PageScripts.await(page), page).getInt("value"));

        JSONObject answer = executeGenericApi("cb-get", new JSONObject().put("apiId", kpiLogs).put("argCount", 0));
        assertEquals(KN_ERROR.KN_SUCCESS.swigValue(), answer.getInt("errorCode"));
        assertEquals(3, answer.getInt("value"));

        // an id the engine holds nothing for answers the engine's error, not nothing
        JSONObject none = executeGenericApi("cb-none", new JSONObject()
                .put("apiId", KN_GENERIC_API_ID.KN_GENERIC_API_ID_FETCH_MAP_PROVIDER_TOKEN.swigValue()).put("argCount", 0));
        assertNotEquals(KN_ERROR.KN_SUCCESS.swigValue(), none.getInt("errorCode"));
    }

    @Test
    public void pageGroupListCarriesTheBroadcastGroupsAttributeType() throws Exception {
        String prefix = "javascript:GroupCB.onGroupsSynced(";
        String script = PageScripts.await(prefix);
        JSONObject group = new JSONArray(script.substring(prefix.length(), script.length() - 1)).getJSONObject(0);
        assertEquals("Site broadcast", group.getString("groupName"));
        assertEquals(KN_GRP_ATTR_TYPE.KN_GRP_ATTR_BROADCAST.swigValue(), group.getInt("groupAttrType"));
    }

    @Test
    public void settingsDataFollowsTheRestoreAndSaveAndTheEnginesEmergencyConfigIsProvisioned() throws Exception {
        // after the sync that follows the login, the page turns person-down and lone worker on,
        // restores the default settings, which turn them off, and saves the emergency alert's number
        FromStart.idleUntil(() -> UIController.getInstance().syncDone, 10);
        host.exec("SettingsMgrPlugin", "setPublicSafetyMode", "cb-pdm", "[{\"type\":0,\"data\":true}]");
        host.exec("SettingsMgrPlugin", "setPublicSafetyMode", "cb-lwm", "[{\"type\":1,\"data\":true}]");
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences stored = app.getSharedPreferences(app.getPackageName() + "_preferences_new", 0);
        FromStart.idleUntil(() -> stored.getBoolean("PERSON_DOWN_MODE", false) && stored.getBoolean("loanworker_mode", false), 10);
        assertTrue(stored.getBoolean("PERSON_DOWN_MODE", false) && stored.getBoolean("loanworker_mode", false));
        host.exec("SettingsMgrPlugin", "restoreSettings", "cb-restore", "[]");
        assertEquals(PluginResult.Status.OK.ordinal(), host.awaitResult("cb-restore", 5000).getStatus());
        assertFalse(stored.getBoolean("PERSON_DOWN_MODE", true) || stored.getBoolean("loanworker_mode", true));
        host.exec("SettingsMgrPlugin", "saveSettings", "cb-save",
                "[{\"emergencyAlertTelUri\":[{\"emergencyAlertTelUri\":\"tel:+15550911\"}]}]");
        assertEquals(PluginResult.Status.OK.ordinal(), host.awaitResult("cb-save", 5000).getStatus());
        host.exec("SettingsMgrPlugin", "getSettingsData", "cb-settings", "[]");
        PluginResult result = host.awaitResult("cb-settings", 5000);
        assertNotNull(result);
        assertEquals(PluginResult.Status.OK.ordinal(), result.getStatus());
        JSONArray settings = new JSONArray(result.getMessage());
        assertTrue(result.getMessage(), settings.length() > 0 && settings.getJSONObject(0).length() > 0);
        JSONObject data = settings.getJSONObject(0);
        assertEquals("tel:+15550911", data.getString("emergencyAlertTelUri"));
        // the stand-in grants PTX text and multimedia: the message tones and size limits; the client
        // makes video calls
        assertTrue(result.getMessage(), data.has("messageSelectedTone") && data.has("messageAudioAlertEnabled"));
        assertEquals(5120, data.getInt("mmMsgSizeCell"));
        assertTrue(result.getMessage(), data.has("autoAnswerVideoCall"));

        // the stand-in is provisioned with selfEmrgInitFlag 1: the user may declare an emergency
        assertEquals(1, EmrgCallsManager.canDeclareSelfEmrg());
    }
}
