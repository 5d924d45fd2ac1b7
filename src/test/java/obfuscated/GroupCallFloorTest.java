package obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kn.jni.Callback;
import com.kn.jni.CdeApi;
import com.kn.jni.KN_CALL_STATUS;
import com.kn.jni.KN_CallSupplInfo;
import com.kn.jni.KN_ERROR;
import com.kn.jni.KN_FLOOR_STATUS;
import com.kn.jni.KN_FLOOR_STATUS_REASON;
import com.kn.jni.KN_GRP_TYPE;
import com.kn.jni.KN_MemberIdentity;
import com.kn.jni.KN_MemberIdentity_Array;
import com.kn.jni.KN_OPERATION_TYPE;
import com.kn.jni.KN_SERVER_RESPONSE_CODE;
import com.kn.jni.KN_USER_TYPE;
import com.kn.jni.SWIGTYPE_p__KN_ERROR;
import com.kn.jni.SWIGTYPE_p_void;
import com.kn.jni.intp;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The PTT group call job: with the engine logged in and a group made, the call request the key and
 * page paths use (FloorHelper.handleCallRequest with a pre-arranged group record) places the call
 * in the engine, the current call id is the engine's, the call goes dialing -> connected with the
 * floor; the floor is released through the calls facade and the call ended through the call
 * bridge (CallBridgeBase.endCall, as the page's end-call request does) on that id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GroupCallFloorTest {

  private final BlockingQueue<String> events = new LinkedBlockingQueue<String>();

  private class Observer extends Callback {
    @Override
    public void KN_OnInitCompleteCB(com.kn.jni.KN_STATUS status, KN_ERROR error) {
      events.add("KN_INIT " + error);
    }

    @Override
    public void KN_OnServerResponseRecievedCB(KN_OPERATION_TYPE op, KN_SERVER_RESPONSE_CODE code, SWIGTYPE_p_void data) {
      events.add(op + " " + code);
    }

    @Override
    public void KN_OnCallStatusChangeCB(long callId, KN_CALL_STATUS status, KN_FLOOR_STATUS floor,
        KN_FLOOR_STATUS_REASON reason, KN_USER_TYPE user, KN_CallSupplInfo suppl, short users) {
      events.add(callId + " " + status + " " + floor);
    }
  }

  private String nextCall() throws InterruptedException {
    while (true) {
      String e = events.poll(5, TimeUnit.SECONDS);
      if (e == null) {
        return "<none>";
      }
      if (!e.startsWith("KN_")) {
        return e;
      }
    }
  }

  @Test
  public void keyPathGroupCallGetsTheFloorThenReleasesAndEnds() throws Exception {
    CdeApi.setCallback(new Observer());
    SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();
    CdeApi.KN_InitEngine(err);
    CdeApi.KN_ActivateService(err);
    CdeApi.KN_Login(err);
    KN_MemberIdentity_Array members = new KN_MemberIdentity_Array(1);
    KN_MemberIdentity m = new KN_MemberIdentity();
    m.setName("Ann");
    m.setPhoneNumber("15550101");
    members.setitem(0, m);
    CdeApi.KN_AddMembers("11111111111", 1, members.cast(), err);
    byte[] groupId = new byte[32];
    intp idLen = new intp();
    CdeApi.KN_CreateGroup(KN_GRP_TYPE.KN_SELF_CREATED_PRE_ARRANGED_GROUP, "Team", 1, members.cast(), groupId,
        idLen.cast(), err);
    assertEquals(KN_ERROR.KN_SUCCESS, KN_ERROR.swigToEnum(CdeApi.get_enum_KN_ERROR(err)));
    String group = new String(groupId, 0, idLen.value());

    JSONObject record = new JSONObject()
        .put("action", 2)
        .put("data", new JSONObject().put("id", group).put("groupName", "Team").put("callScreen", 1));
    FloorHelper.handleCallRequest(record);

    long id = CallsHandler.getInstance().getCurrentCallId();
    assertTrue("no call placed", id > 0);
    assertEquals(CallType.ENUM_PRE_ARRANGED_GROUP_CALL, CallsHandler.getInstance().callType);
    assertEquals(2, CallsHandler.getInstance().getCallState());
    assertEquals("Team", CallsHandler.activeGroupName);
    assertEquals(id + " KN_DIALING KN_FLOOR_REQUESTED", nextCall());
    assertEquals(id + " KN_CONNECTED KN_FLOOR_GRANTED", nextCall());

    assertEquals(com.fenmezo.api.EnumErrorType.ENUM_SUCCESS,
        com.fenmezo.calls.CallsManager.getSingletonObject().releaseFloor(Long.toString(id)));
    assertEquals(id + " KN_CONNECTED KN_FLOOR_RELEASED", nextCall());
    assertEquals(id + " KN_CONNECTED KN_FLOOR_IDLE", nextCall());
    CallBridgeBase.getInstance().endCall(new JSONObject().put("callId", id));
    assertEquals(id + " KN_HANGINGUP KN_FLOOR_IDLE", nextCall());
    assertEquals(id + " KN_DISCONNECTED KN_FLOOR_IDLE", nextCall());
  }
}
