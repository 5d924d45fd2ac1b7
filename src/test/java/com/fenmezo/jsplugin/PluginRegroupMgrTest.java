package com.fenmezo.jsplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.evtara.ptt.FromStart;
import com.kn.jni.CdeApi;
import com.kn.jni.KN_GRP_TYPE;
import com.kn.jni.KN_MemberIdentity;
import com.kn.jni.KN_MemberIdentity_Array;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;
import com.kn.jni.intp;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The regroup plugin lists a group the engine holds, from the running app. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PluginRegroupMgrTest {

    @Test
    public void regroupInfoListsTheGroupsNameAndMembers() throws Exception {
        PluginBridgeHost host = new PluginBridgeHost(FromStart.login());
        SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
        KN_MemberIdentity_Array members = new KN_MemberIdentity_Array(2);
        String[][] people = {{"Ann", "15550101"}, {"Bob", "15550102"}};
        for (int i = 0; i < people.length; i++) {
            KN_MemberIdentity m = new KN_MemberIdentity();
            m.setName(people[i][0]);
            m.setPhoneNumber(people[i][1]);
            members.setitem(i, m);
        }
        byte[] groupId = new byte[32];
        intp idLen = new intp();
        CdeApi.KN_CreateGroup(KN_GRP_TYPE.KN_SELF_CREATED_PRE_ARRANGED_GROUP, "Responders", 2, members.cast(), groupId,
                idLen.cast(), err);
        String group = new String(groupId, 0, idLen.value());

        host.exec("PluginRegroupMgr", "getReGroupInfo", "cb-regroup", new JSONArray().put(group).toString());

        PluginResult result = host.awaitResult("cb-regroup", 5000);
        assertNotNull(result);
        assertEquals(PluginResult.Status.OK.ordinal(), result.getStatus());
        JSONObject regroup = new JSONObject(result.getMessage());
        assertEquals(group, regroup.getString("regroupUri"));
        assertEquals("Responders", regroup.getString("displayName"));
        assertEquals(2, regroup.getInt("participantURICount"));
    }
}
