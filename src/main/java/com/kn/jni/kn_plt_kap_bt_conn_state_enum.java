/*
 * Mirrors native connection states as Java constants, each holding an integer that swigToEnum maps
 * back to a constant. A constant without an explicit value takes one more than the value before
 * it, counted through SwigNext as the constants are built in declaration order.
 */
package com.kn.jni;

public enum kn_plt_kap_bt_conn_state_enum {
  KN_PLT_KAP_BT_CONN_STATE_INVALID(-1), 
  KN_PLT_KAP_BT_CONN_STATE_CONNECTED(1), 
  /**
   * Gets 2 because CONNECTED(1) left the counter at 2; DROPPED and RECONNECT then get 3 and 4.
   */
  KN_PLT_KAP_BT_CONN_STATE_DISCONNECTED, 
  KN_PLT_KAP_BT_CONN_STATE_DROPPED, 
  KN_PLT_KAP_BT_CONN_STATE_RECONNECT;

  public final int swigValue() {
    return swigValue;
  }

  public static kn_plt_kap_bt_conn_state_enum swigToEnum(int swigValue) {
    kn_plt_kap_bt_conn_state_enum[] swigValues = kn_plt_kap_bt_conn_state_enum.class.getEnumConstants();
    // Values 1 to 4 equal their constants' ordinals, so they resolve by index; -1 needs the scan
    // below, and 0 matches nothing and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (kn_plt_kap_bt_conn_state_enum swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + kn_plt_kap_bt_conn_state_enum.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private kn_plt_kap_bt_conn_state_enum() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private kn_plt_kap_bt_conn_state_enum(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private kn_plt_kap_bt_conn_state_enum(kn_plt_kap_bt_conn_state_enum swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
