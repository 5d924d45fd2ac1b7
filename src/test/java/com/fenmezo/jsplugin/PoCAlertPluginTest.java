package com.fenmezo.jsplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.kn.jni.CdeApi;
import com.kn.jni.KN_EMERGENCY_ALERT_TYPE;
import com.kn.jni.KN_GRP_TYPE;
import com.kn.jni.KN_MemberIdentity;
import com.kn.jni.KN_MemberIdentity_Array;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;
import com.kn.jni.intp;

import com.evtara.ptt.FromStart;

import obfuscated.EmrgCallsManager;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The alert plugin's status message, started as the web view's bridge starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PoCAlertPluginTest {

    private PluginBridgeHost host;

    @Before
    public void setUp() throws Exception {
        host = new PluginBridgeHost(FromStart.login());
    }

    @After
    public void tearDown() throws Exception {
        host.shutdown();
    }

    private static String statusMessage(String groupId) throws Exception {
        JSONObject value = new JSONObject().put("orderID", 1).put("statusMsgID", 7).put("statusMsgType", 0)
                .put("shortDescText", "On scene");
        JSONObject sm = new JSONObject().put("smValue", value).put("groupId", groupId).put("smParticipantType", 1);
        return new JSONArray().put(sm).toString();
    }

    @Test
    public void statusMessageToAGroupAnswersTheEnginesMessageId() throws Exception {
        SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
        KN_MemberIdentity_Array members = new KN_MemberIdentity_Array(1);
        KN_MemberIdentity ann = new KN_MemberIdentity();
        ann.setName("Ann");
        ann.setPhoneNumber("15550101");
        members.setitem(0, ann);
        byte[] groupId = new byte[32];
        intp idLen = new intp();
        CdeApi.KN_CreateGroup(KN_GRP_TYPE.KN_SELF_CREATED_PRE_ARRANGED_GROUP, "Team", 1, members.cast(), groupId,
                idLen.cast(), err);
        String group = new String(groupId, 0, idLen.value());

        host.exec("PoCAlertPlugin", "sendStatusMessage", "cb-sm", statusMessage(group));

        PluginResult result = host.awaitResult("cb-sm", 5000);
        assertNotNull(result);
        assertEquals(PluginResult.Status.OK.ordinal(), result.getStatus());
        assertNotEquals("-1", result.getMessage());
    }

    @Test
    public void statusMessageWithoutAGroupAnswersError() throws Exception {
        JSONObject sm = new JSONObject(new JSONArray(statusMessage("x")).getJSONObject(0).toString());
        sm.remove("groupId");

        host.exec("PoCAlertPlugin", "sendStatusMessage", "cb-none", new JSONArray().put(sm).toString());

        PluginResult result = host.awaitResult("cb-none", 5000);
        assertNotNull(result);
        assertEquals(PluginResult.Status.ERROR.ordinal(), result.getStatus());
    }

    @Test
    public void emergencyAlertStartReachesTheEngineAsTheOwnEmergency() throws Exception {
        // the target is one of the user's contacts, so the engine delivers the alert
        KN_MemberIdentity_Array contacts = new KN_MemberIdentity_Array(1);
        KN_MemberIdentity bo = new KN_MemberIdentity();
        bo.setName("Bo");
        bo.setPhoneNumber("15550188");
        contacts.setitem(0, bo);
        CdeApi.KN_AddMembers("11111111111", 1, contacts.cast(), CdeApi.new_KN_ERROR());
        JSONObject alert = new JSONObject().put("targetId", "tel:+15550188")
                .put("emrgAlertType", KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_START.swigValue());

        host.exec("PoCAlertPlugin", "sendEmergencyAlert", "cb-emrg", new JSONArray().put(alert).toString());

        PluginResult result = host.awaitResult("cb-emrg", 5000);
        assertNotNull(result);
        assertEquals(PluginResult.Status.OK.ordinal(), result.getStatus());
        FromStart.idleUntil(() -> EmrgCallsManager.lastAlertInfo != null, 10);
        assertEquals("tel:+15550188", EmrgCallsManager.lastAlertInfo.getString("targetId"));
        assertNotNull(EmrgCallsManager.selfEmergencyInfo);
    }
}
