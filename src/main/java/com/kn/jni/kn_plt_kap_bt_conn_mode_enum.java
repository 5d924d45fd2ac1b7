/*
 * Maps native connection-mode codes to Java constants and back, using explicit values where the
 * numbering is not positional.
 */
package com.kn.jni;

public enum kn_plt_kap_bt_conn_mode_enum {
  KN_PLT_KAP_BT_CONN_MODE_INVALID(-1),
  KN_PLT_KAP_BT_CONN_MODE_SERVER(1),
  /**
   * CLIENT has no explicit value, so it takes SwigNext.next, which SERVER's constructor set to 2.
   */
  KN_PLT_KAP_BT_CONN_MODE_CLIENT;

  public final int swigValue() {
    return swigValue;
  }

  public static kn_plt_kap_bt_conn_mode_enum swigToEnum(int swigValue) {
    kn_plt_kap_bt_conn_mode_enum[] swigValues = kn_plt_kap_bt_conn_mode_enum.class.getEnumConstants();
    // Traces: 1 and 2 take the fast path, since SERVER and CLIENT sit at indexes 1 and 2. -1 fails
    // the bounds test and the loop finds INVALID. 0 indexes INVALID, whose value -1 differs, so
    // the loop finds nothing and the method throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (kn_plt_kap_bt_conn_mode_enum swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + kn_plt_kap_bt_conn_mode_enum.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private kn_plt_kap_bt_conn_mode_enum() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private kn_plt_kap_bt_conn_mode_enum(int swigValue) {
    this.swigValue = swigValue;
    // Setting the counter one past an explicit value lets a following constant without one
    // continue from there.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private kn_plt_kap_bt_conn_mode_enum(kn_plt_kap_bt_conn_mode_enum swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
