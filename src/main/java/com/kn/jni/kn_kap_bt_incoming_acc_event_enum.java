/*
 * Names events arriving from the accessory, each tied to an int code that swigToEnum resolves back
 * to a constant. Codes come in explicit blocks, and unnumbered constants continue one past
 * whatever code precedes them, so the list has gaps between blocks. A code no constant holds, such
 * as 119 or 0x8D, makes swigToEnum throw IllegalArgumentException.
 */
package com.kn.jni;

/**
 * Events received from the accessory.
 **/
public enum kn_kap_bt_incoming_acc_event_enum {
  /**
   * 0xFFFFFFFF reads as -1, which resets the counter to 0; DISCONNECTED and CONNECTED then set 0
   * and 1 explicitly.
   */
  KN_KAP_BT_INCOMING_ACC_EVENT_INVALID(0xFFFFFFFF),
  KN_KAP_BT_INCOMING_ACC_EVENT_DISCONNECTED(0x00000000),
  KN_KAP_BT_INCOMING_ACC_EVENT_CONNECTED(0x00000001),
  KN_KAP_BT_INCOMING_ACC_EVENT_INIT(0x00000064),
  /**
   * Counted from INIT's 100, this constant gets 101 and the run ends at BT_SCO with 118.
   */
  KN_KAP_BT_INCOMING_ACC_EVENT_PTT_CALL_SETUP,
  KN_KAP_BT_INCOMING_ACC_EVENT_PTT_KEY_DOWN,
  KN_KAP_BT_INCOMING_ACC_EVENT_PTT_KEY_UP,
  KN_KAP_BT_INCOMING_ACC_EVENT_PTT_END_CALL,
  KN_KAP_BT_INCOMING_ACC_EVENT_SEND_IPA,
  KN_KAP_BT_INCOMING_ACC_EVENT_JOG_DIAL_UP,
  KN_KAP_BT_INCOMING_ACC_EVENT_JOG_DIAL_DOWN,
  KN_KAP_BT_INCOMING_ACC_EVENT_EMERGENCY,
  KN_KAP_BT_INCOMING_ACC_EVENT_SPEAKER_ON,
  KN_KAP_BT_INCOMING_ACC_EVENT_SPEAKER_OFF,
  KN_KAP_BT_INCOMING_ACC_EVENT_PRESENCE_DND,
  KN_KAP_BT_INCOMING_ACC_EVENT_PRESENCE_AVAILABLE,
  KN_KAP_BT_INCOMING_ACC_EVENT_LOGOUT,
  KN_KAP_BT_INCOMING_ACC_EVENT_JOG_DIAL_RIGHT,
  KN_KAP_BT_INCOMING_ACC_EVENT_JOG_DIAL_LEFT,
  KN_KAP_BT_INCOMING_ACC_EVENT_EMERGENCY_KEY_DOWN,
  KN_KAP_BT_INCOMING_ACC_EVENT_EMERGENCY_KEY_UP,
  /**
   * BT SCO.
   */
  KN_KAP_BT_INCOMING_ACC_EVENT_BT_SCO,
  /**
   * The explicit 0x78 (120) leaves 119 unassigned; from here on every constant names its code, so
   * reordering these lines does not change any value.
   */
  KN_KAP_BT_INCOMING_ACC_EVENT_PROGRAMMABLE_KEY_DOWN(0x00000078),
  KN_KAP_BT_INCOMING_ACC_EVENT_PROGRAMMABLE_KEY_UP(0x00000079),
  KN_KAP_BT_INCOMING_ACC_EVENT_PTT_KEY_FUN_ASSGN_PREV_KEY(0x0000007A),
  KN_KAP_BT_INCOMING_ACC_EVENT_PTT_KEY_FUN_ASSGN_NEXT_KEY(0x0000007B),
  KN_KAP_BT_INCOMING_ACC_EVENT_PTT_KEY_HOT_FUN_ASSGN_KEY(0x0000007C),
  KN_KAP_BT_INCOMING_ACC_EVENT_JOG_UP_KEY_PRESS(0x0000007D),
  KN_KAP_BT_INCOMING_ACC_EVENT_JOG_UP_KEY_RELEASE(0x0000007E),
  KN_KAP_BT_INCOMING_ACC_EVENT_JOG_DOWN_KEY_PRESS(0x0000007F),
  KN_KAP_BT_INCOMING_ACC_EVENT_JOG_DOWN_KEY_RELEASE(0x00000080),
  KN_KAP_BT_INCOMING_ACC_EVENT_JOG_RIGHT_KEY_PRESS(0x00000081),
  KN_KAP_BT_INCOMING_ACC_EVENT_JOG_RIGHT_KEY_RELEASE(0x00000082),
  KN_KAP_BT_INCOMING_ACC_EVENT_JOG_LEFT_KEY_PRESS(0x00000083),
  KN_KAP_BT_INCOMING_ACC_EVENT_JOG_LEFT_KEY_RELEASE(0x00000084),
  KN_KAP_BT_ACCEPT_PTT_CALL(0x00000085),
  KN_KAP_BT_REJECT_PTT_CALL(0x00000086),
  KN_KAP_BT_ACCEPT_VIDEO_CALL(0x00000087),
  KN_KAP_BT_REJECT_VIDEO_CALL(0x00000088),
  KN_KAP_BT_SELECTED_TALKGROUP(0x00000089),
  KN_KAP_BT_QUERY_OSM(0x0000008A),
  KN_KAP_BT_INCOMING_ACC_EVENT_SEND_MESSAGE(0x0000008B),
  KN_KAP_BT_OUTGOING_ACC_EVENT_RECEIVE_MESSAGE(0x0000008C),
  /**
   * 0x8E follows 0x8C, leaving 0x8D unassigned.
   */
  KN_KAP_BT_INCOMING_ACC_EVENT_SEND_OSM(0x0000008E),
  KN_KAP_BT_INCOMING_ACC_EVENT_SELECT_TALKGROUP(0x00000097),
  KN_KAP_BT_INCOMING_ACC_EVENT_CHANGE_SCAN_MODE(0x00000098),
  KN_KAP_BT_INCOMING_ACC_EVENT_VOLUME_UP(0x00000099),
  KN_KAP_BT_INCOMING_ACC_EVENT_VOLUME_DOWN(0x0000009A),
  KN_KAP_BT_GET_EMERGENCY_STATE(0x0000009B),
  KN_KAP_BT_DECLARE_EMERGENCY(0x0000009C),
  KN_KAP_BT_CANCEL_EMERGENCY(0x0000009D),
  /**
   * 0xC7 (199) stands far past the previous 0x9D (157), so the codes in between resolve to no
   * constant.
   */
  KN_KAP_BT_INCOMING_ACC_EVENT_REQUEST_PTT(0x000000C7),
  ;

  public final int swigValue() {
    return swigValue;
  }

  public static kn_kap_bt_incoming_acc_event_enum swigToEnum(int swigValue) {
    kn_kap_bt_incoming_acc_event_enum[] swigValues = kn_kap_bt_incoming_acc_event_enum.class.getEnumConstants();
    // Position and code never line up in this enum (position 0 holds -1, position 3 holds 100), so
    // each lookup ends in the linear scan below.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (kn_kap_bt_incoming_acc_event_enum swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + kn_kap_bt_incoming_acc_event_enum.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private kn_kap_bt_incoming_acc_event_enum() {
    // Only constants without an explicit code use this constructor, taking the counter's value and
    // leaving it one higher.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private kn_kap_bt_incoming_acc_event_enum(int swigValue) {
    // Storing code + 1 lets the next unnumbered constant continue from here.
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private kn_kap_bt_incoming_acc_event_enum(kn_kap_bt_incoming_acc_event_enum swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
