/*
 * Gives the PTT floor states int codes 0 to 4 in declaration order, starting from the explicit 0
 * on the first constant and counting up through SwigNext for the rest. swigToEnum maps a code back
 * and throws IllegalArgumentException outside that range.
 */
package com.kn.jni;

/**
 * PTT floor status values.
 **/

public enum kn_kap_bt_ptt_floor_status_enum {

  /** No active Call */
  KN_KAP_BT_NO_ACTIVE_CALL(0),

  /** Ringing/Dialing */
  KN_KAP_BT_RINGING_DIALING,

  /** Granted */
  KN_KAP_BT_GRANTED,

  /** Taken */
  KN_KAP_BT_TAKEN,

  /** Idle */
  KN_KAP_BT_IDLE,
  ;

  public final int swigValue() {
    return swigValue;
  }

  public static kn_kap_bt_ptt_floor_status_enum swigToEnum(int swigValue) {
    kn_kap_bt_ptt_floor_status_enum[] swigValues = kn_kap_bt_ptt_floor_status_enum.class.getEnumConstants();
    // Each code equals its position, so codes 0 to 4 are found by direct index; other codes reach
    // the scan, match nothing and throw.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (kn_kap_bt_ptt_floor_status_enum swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + kn_kap_bt_ptt_floor_status_enum.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private kn_kap_bt_ptt_floor_status_enum() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private kn_kap_bt_ptt_floor_status_enum(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private kn_kap_bt_ptt_floor_status_enum(kn_kap_bt_ptt_floor_status_enum swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
