/*
 * Names events sent to the accessory, each bound to an explicit int code that swigValue exposes
 * and swigToEnum maps back. Because every constant supplies its own code, the SwigNext counter
 * never decides a value here, and the codes need not ascend.
 */
package com.kn.jni;

/**
 * Events sent to the accessory.
 **/
public enum kn_kap_bt_outgoing_acc_event_enum {

  /** Invalid Event */
  KN_KAP_BT_OUTGOING_ACC_EVENT_INVALID(0xFFFFFFFF),

  /** Increase the Volume */
  KN_KAP_BT_OUTGOING_ACC_EVENT_VOLUME_UP(0x000000FA),

  /** Decrease the volume */
  KN_KAP_BT_OUTGOING_ACC_EVENT_VOLUME_DOWN(0x000000FB),

  KN_KAP_BT_OUTGOING_ACC_EVENT_SELECTED_TALKGROUP_NOTIFICATION(0x000000FC),

  /** Receive Message */
  KN_KAP_BT_OUTGOING_ACC_EVENT_RECEIVE_MESSAGE(0x000000FD),

  KN_KAP_BT_OUTGOING_ACC_EVENT_OSM_LIST_COUNT(0x000000FE),

  KN_KAP_BT_OUTGOING_ACC_EVENT_OSM_LIST(0x000000FF),

    /**
     * 0xEF (239) is lower than the 0xFA to 0xFF run above, which is allowed since each code is
     * given explicitly.
     */
    KN_KAP_BT_OUTGOING_ACC_EVENT_PTTUS_CALL_STATUS(0x000000EF),

  KN_KAP_BT_OUTGOING_ACC_EVENT_FAILURE(0x0000012B);

  public final int swigValue() {
    return swigValue;
  }

  public static kn_kap_bt_outgoing_acc_event_enum swigToEnum(int swigValue) {
    kn_kap_bt_outgoing_acc_event_enum[] swigValues = kn_kap_bt_outgoing_acc_event_enum.class.getEnumConstants();
    // With codes of -1 and 239 and up across nine constants, no position matches its code, so
    // lookups always scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (kn_kap_bt_outgoing_acc_event_enum swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + kn_kap_bt_outgoing_acc_event_enum.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private kn_kap_bt_outgoing_acc_event_enum() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Sets the counter to code + 1 even though no constant here reads it afterwards.
   */
  @SuppressWarnings("unused")
  private kn_kap_bt_outgoing_acc_event_enum(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private kn_kap_bt_outgoing_acc_event_enum(kn_kap_bt_outgoing_acc_event_enum swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
