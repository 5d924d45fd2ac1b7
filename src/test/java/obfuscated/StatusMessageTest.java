package obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kn.jni.Callback;
import com.kn.jni.CdeApi;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_GRP_TYPE;
import com.kn.jni.KN_MemberIdentity;
import com.kn.jni.KN_MemberIdentity_Array;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;
import com.kn.jni.intp;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A status message the page sends (EmrgCallsManager.sendStatusMessage) reaches the engine with its
 * group, and the engine reports its delivery under the id it returned; a message without a
 * participant type is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusMessageTest {

    private final BlockingQueue<String> delivered = new LinkedBlockingQueue<>();

    private static JSONArray message(String groupId, int participantType) throws Exception {
        JSONObject value = new JSONObject().put("orderID", 1).put("statusMsgID", 7).put("statusMsgType", 0)
                .put("shortDescText", "On scene");
        JSONObject sm = new JSONObject().put("smValue", value).put("groupId", groupId);
        if (participantType >= 0) {
            sm.put("smParticipantType", participantType);
        }
        return new JSONArray().put(sm);
    }

    @Test
    public void statusMessageIsDeliveredToItsGroup() throws Exception {
        CdeApi.setCallback(new Callback() {
            @Override
            public void KN_OnStatusMessageDeliveryStatusCB(long id, short status, KN_ERROR error) {
                delivered.add(id + " " + status);
            }
        });
        SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
        CdeApi.KN_InitEngine(err);
        CdeApi.KN_ActivateService(err);
        CdeApi.KN_Login(err);
        KN_MemberIdentity_Array members = new KN_MemberIdentity_Array(1);
        KN_MemberIdentity sam = new KN_MemberIdentity();
        sam.setName("Sam");
        sam.setPhoneNumber("15550111");
        members.setitem(0, sam);
        CdeApi.KN_AddMembers("11111111111", 1, members.cast(), err);
        byte[] groupId = new byte[32];
        intp idLen = new intp();
        CdeApi.KN_CreateGroup(KN_GRP_TYPE.KN_SELF_CREATED_PRE_ARRANGED_GROUP, "Status team", 1, members.cast(), groupId, idLen.cast(), err);
        String group = new String(groupId, 0, idLen.value());

        EmrgCallsManager manager = EmrgCallsManager.InstanceHolder.getInstance();
        long id = manager.sendStatusMessage(message(group, 1));
        assertTrue(id != -1L);
        assertEquals(id + " 1", delivered.poll(5, TimeUnit.SECONDS));

        long unknown = manager.sendStatusMessage(message("no-such-group", 1));
        assertEquals(unknown + " 0", delivered.poll(5, TimeUnit.SECONDS));

        assertEquals(-1L, manager.sendStatusMessage(message(group, -1)));
    }
}
