package com.kn.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * What the engine facade relies on, through CdeApi and the Callback it registers: init, activation
 * and login answer through the callback; contacts added, counted and listed agree; a group call
 * is given an id and goes dialing → connected with the floor, and release/acquire/end answer.
 */
public class CdeApiEngineTest {

  private final BlockingQueue<String> events = new LinkedBlockingQueue<String>();

  private class Observer extends Callback {
    @Override
    public void KN_OnInitCompleteCB(KN_STATUS status, KN_ERROR error) {
      events.add("init " + error);
    }

    @Override
    public void KN_OnServerResponseRecievedCB(KN_OPERATION_TYPE op, KN_SERVER_RESPONSE_CODE code, SWIGTYPE_p_void data) {
      events.add(op + " " + code);
    }

    @Override
    public void KN_OnSubscriberConfigInfoChangeCB(SWIGTYPE_p_p_KN_SubscriberConfigInfo list, long count) {
      KN_SubscriberConfigInfo info = KN_SubscriberInfo_Array.frompointer(list).getitem(0);
      long cell = SWIGTYPE_p_void.getCPtr(info.getData());
      events.add(info.getConfigInfoType() + " " + KN_SUBSCRIPTION_STATUS.swigToEnum(new intp(cell, false).value()));
    }

    @Override
    public void KN_OnCallStatusChangeCB(long callId, KN_CALL_STATUS status, KN_FLOOR_STATUS floor,
        KN_FLOOR_STATUS_REASON reason, KN_USER_TYPE user, KN_CallSupplInfo suppl, short users) {
      events.add(callId + " " + status + " " + floor);
    }
  }

  private String next() throws InterruptedException {
    String e = events.poll(5, TimeUnit.SECONDS);
    return e == null ? "<none>" : e;
  }

  private static KN_ERROR error(SWIGTYPE_p__KN_ERROR err) {
    return KN_ERROR.swigToEnum(CdeApi.get_enum_KN_ERROR(err));
  }

  @Test
  public void logsInKeepsContactsAndPlacesAGroupCallWithTheFloor() throws Exception {
    CdeApi.setCallback(new Observer());
    SWIGTYPE_p__KN_ERROR err = CdeApi.new_KN_ERROR();

    CdeApi.KN_InitEngine(err);
    assertEquals(KN_ERROR.KN_SUCCESS, error(err));
    assertEquals("init KN_SUCCESS", next());

    CdeApi.KN_ActivateService(err);
    assertEquals("KN_OPTYPE_ACTIVATION KN_SERV_STATUS_SUCCESS", next());
    assertEquals("KN_CONFIG_INFO_TYPE_SUB_STATUS KN_SUBSCRIPTION_ENABLED", next());
    // once activated, the engine logs in by itself
    assertEquals("KN_OPTYPE_LOGIN KN_SERV_STATUS_SUCCESS", next());
    assertEquals("KN_OPTYPE_ALL_REG_SUCCESS KN_SERV_STATUS_SUCCESS", next());

    // two contacts: the engine gives them URIs, counts and lists them
    KN_MemberIdentity_Array add = new KN_MemberIdentity_Array(2);
    String[][] people = {{"Ann", "15550101"}, {"Bob", "15550102"}};
    for (int i = 0; i < 2; i++) {
      KN_MemberIdentity m = new KN_MemberIdentity();
      m.setName(people[i][0]);
      m.setPhoneNumber(people[i][1]);
      add.setitem(i, m);
    }
    CdeApi.KN_AddMembers("11111111111", 2, add.cast(), err);
    assertEquals(KN_ERROR.KN_SUCCESS, error(err));
    assertEquals("tel:+15550102", add.getitem(1).getUri());
    assertEquals("KN_OPTYPE_ADD_CONTACT KN_SERV_STATUS_SUCCESS", next());
    CdeApi.KN_AddMembers("11111111111", 1, add.cast(), err);
    assertEquals(KN_ERROR.KN_MEMBER_ALREADY_EXISTS, error(err));

    intp count = new intp();
    CdeApi.KN_GetNumOfContactMembers(count.cast(), err);
    assertEquals(2, count.value());
    KN_MemberInfo_Array all = new KN_MemberInfo_Array(count.value());
    CdeApi.KN_GetAllContactsInfo(count.value(), all.cast(), err);
    assertEquals(KN_ERROR.KN_SUCCESS, error(err));
    assertEquals("Ann", all.getitem(0).getMemberIdentity().getName());

    // a group of both, then a call to it
    byte[] groupId = new byte[32];
    intp idLen = new intp();
    CdeApi.KN_CreateGroup(KN_GRP_TYPE.KN_SELF_CREATED_PRE_ARRANGED_GROUP, "Team", 2, add.cast(), groupId,
        idLen.cast(), err);
    assertEquals(KN_ERROR.KN_SUCCESS, error(err));
    String group = new String(groupId, 0, idLen.value());
    assertEquals("KN_OPTYPE_CREATE_GROUP KN_SERV_STATUS_SUCCESS", next());
    CdeApi.KN_GetNumOfGroupMembers(group, count.cast(), err);
    assertEquals(2, count.value());

    KN_CallInfo call = new KN_CallInfo();
    call.setCalltype(KN_CALL_TYPE.KN_PRE_ARRANGED_GROUP_CALL);
    call.setPCalledPartyId(group);
    call.setPMemberIdentity(new KN_MemberIdentity());
    call.setPMemCount(0);
    unsigned_intp callId = new unsigned_intp();
    CdeApi.KN_MakeCall(call, callId.cast(), err);
    assertEquals(KN_ERROR.KN_SUCCESS, error(err));
    long id = callId.value();
    assertTrue(id != 0);
    assertEquals(id + " KN_DIALING KN_FLOOR_REQUESTED", next());
    assertEquals(id + " KN_CONNECTED KN_FLOOR_GRANTED", next());

    CdeApi.KN_ReleaseFloor(id, err);
    assertEquals(id + " KN_CONNECTED KN_FLOOR_RELEASED", next());
    assertEquals(id + " KN_CONNECTED KN_FLOOR_IDLE", next());
    CdeApi.KN_AcquireFloor(id, err);
    assertEquals(id + " KN_CONNECTED KN_FLOOR_REQUESTED", next());
    assertEquals(id + " KN_CONNECTED KN_FLOOR_GRANTED", next());

    CdeApi.KN_EndCall(id, (short) 1, err);
    assertEquals(id + " KN_HANGINGUP KN_FLOOR_IDLE", next());
    assertEquals(id + " KN_DISCONNECTED KN_FLOOR_IDLE", next());
    CdeApi.KN_AcquireFloor(id, err);
    assertEquals(KN_ERROR.KN_FAILURE, error(err));

    CdeApi.KN_GetNumOfCallHistThreads(count.cast(), err);
    assertEquals(1, count.value());
  }
}
