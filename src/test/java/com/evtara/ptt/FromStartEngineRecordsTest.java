package com.evtara.ptt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.fenmezo.api.EnumCallDirection;
import com.fenmezo.api.EnumCallType;
import com.fenmezo.api.interfaces.ICollection;
import com.fenmezo.api.interfaces.IPoCContact;
import com.fenmezo.api.interfaces.IPocCallEntry;
import com.fenmezo.cache.CacheManager;
import com.fenmezo.calls.CallsManager;
import com.fenmezo.contacts.ContactsManager;
import com.fenmezo.jsplugin.PluginBridgeHost;
import com.kn.jni.EngineStandIn;
import com.kn.jni.KN_CALL_TYPE;
import com.kn.jni.KN_EMERGENCY_ALERT_TYPE;
import com.kn.jni.KN_PRESENCE_STATUS;

import obfuscated.EmrgCallsManager;
import obfuscated.RegroupType;

import org.apache.cordova.PluginResult;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Vector;

/**
 * From the program's start, what the engine records and reports: the call history's types and
 * directions, another member's presence in the contacts list, the end of the user's own emergency
 * when the engine acknowledges its cancel, and a regroup the page makes.
 */
@RunWith(RobolectricTestRunner.class)
public class FromStartEngineRecordsTest {

    private static IPocCallEntry historyOf(String threadId) {
        ICollection calls = CallsManager.getSingletonObject().getCallhistory(EnumCallType.ENUM_ANY_CALL_TYPE);
        for (int i = 0; i < calls.size(); i++) {
            IPocCallEntry call = (IPocCallEntry) calls.getItemAt(i);
            if (threadId.equals(call.getThreadId())) {
                return call;
            }
        }
        return null;
    }

    @Test
    public void privateCallIsPrivateInTheHistoryAndAnAnsweredIncomingCallIsNotMissed() throws Exception {
        FromStart.login();
        CallsManager calls = CallsManager.getSingletonObject();
        String outgoing = calls.makePrivateCall("tel:+15550101");
        assertNotNull(outgoing);
        calls.endCall(outgoing);
        long incoming = EngineStandIn.raiseIncomingCall(KN_CALL_TYPE.KN_ONE_TO_ONE_PRIVATE_CALL, "tel:+15550102", "Bo", null);
        FromStart.idleUntil(() -> false, 1);
        calls.endCall(Long.toString(incoming)); // unless the app has already ended it
        FromStart.idleUntil(() -> historyOf("tel:+15550101") != null && historyOf("tel:+15550102") != null, 10);

        IPocCallEntry dialled = historyOf("tel:+15550101");
        assertEquals(EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL, dialled.getCallType());
        assertEquals(EnumCallDirection.ENUM_DIALLED, dialled.getCallDirection());
        IPocCallEntry received = historyOf("tel:+15550102");
        assertEquals(EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL, received.getCallType());
        assertEquals(EnumCallDirection.ENUM_RECEIVED, received.getCallDirection());
    }

    @Test
    public void membersPresenceChangeShowsInTheContactsList() throws Exception {
        FromStart.login();
        IPoCContact noor = ContactsManager.getSingletonObject().getNewPocContactInstance();
        noor.setName("Noor");
        noor.setNumber("15550188");
        noor.setTelUri("tel:+15550188");
        Vector added = new Vector();
        added.add(noor);
        com.evtara.ptt.controller.UIController.getSingletonObject().addContacts(added);
        FromStart.idleUntil(() -> CacheManager.getSingletonInstance().getCache(1).size() == 1, 10);

        ContactsListActivity list = Robolectric.buildActivity(ContactsListActivity.class).setup().get();
        FromStart.idleUntil(() -> presenceIcon(list) != 0, 10);
        assertEquals(R.drawable.presence_available, presenceIcon(list));

        EngineStandIn.raisePresenceChange("tel:+15550188", KN_PRESENCE_STATUS.KN_ICON_DND);
        FromStart.idleUntil(() -> presenceIcon(list) == R.drawable.presence_dnd, 10);
        assertEquals(R.drawable.presence_dnd, presenceIcon(list));
    }

    /** The presence icon of the first row as the list shows it. */
    private static int presenceIcon(ContactsListActivity list) {
        android.view.View row = list.getExpandableListView().getChildAt(0);
        ImageView icon = row == null ? null : row.findViewById(R.id.presence_status);
        return icon == null || icon.getDrawable() == null ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void emergencyCancelAcknowledgedByTheEngineEndsTheUsersEmergency() throws Exception {
        PluginBridgeHost host = new PluginBridgeHost(FromStart.login());
        String groupId = FromStart.groups().createGroup(FromStart.newGroup("Yard crew"));
        JSONObject start = new JSONObject().put("targetId", groupId).put("targetType", 0)
                .put("emrgAlertType", KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_START.swigValue());
        host.exec("PoCAlertPlugin", "sendEmergencyAlert", "cb-start", new JSONArray().put(start).toString());
        FromStart.idleUntil(EmrgCallsManager::isEmergencyState, 10);
        assertNotNull(EmrgCallsManager.selfEmergencyInfo);

        JSONObject cancel = new JSONObject(start.toString())
                .put("emrgAlertType", KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_CANCEL.swigValue());
        host.exec("PoCAlertPlugin", "sendEmergencyAlert", "cb-cancel", new JSONArray().put(cancel).toString());
        FromStart.idleUntil(() -> !EmrgCallsManager.isEmergencyState() && EmrgCallsManager.selfEmergencyInfo == null, 10);
        assertFalse(EmrgCallsManager.isEmergencyState());
        assertNull(EmrgCallsManager.selfEmergencyInfo);
        host.shutdown();
    }

    @Test
    public void regroupMadeByThePageGetsItsUriFromTheEngine() throws Exception {
        PluginBridgeHost host = new PluginBridgeHost(FromStart.login());
        JSONObject regroup = new JSONObject().put("displayName", "Night shift")
                .put("regroupType", String.valueOf(RegroupType.ENUM_REGROUP_TYPE_USER.getValue()))
                .put("participantURIs", new JSONArray().put("tel:+15550101").put("tel:+15550102"))
                .put("participantURICount", "2");
        host.exec("PluginRegroupMgr", "getReGroupUri", "cb-regroup", new JSONArray().put(regroup).toString());

        PluginResult result = host.awaitResult("cb-regroup", 5000);
        assertNotNull(result);
        JSONObject made = new JSONObject(result.getMessage());
        assertEquals(made.toString(), "0", made.getString("status"));
        assertFalse(made.getString("regroupUri").isEmpty());
        host.shutdown();
    }
}
