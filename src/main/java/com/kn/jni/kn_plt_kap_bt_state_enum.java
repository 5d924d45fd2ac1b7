package com.kn.jni;

/**
 * Values are -1, 1 and 2; each explicit value resets the counter for any later implicit constant.
 */
public enum kn_plt_kap_bt_state_enum {
  KN_PLT_KAP_BT_STATE_INVALID(-1),
  KN_PLT_KAP_BT_STATE_CONNECTED(1),
  KN_PLT_KAP_BT_STATE_DISCONNECTED;

  public final int swigValue() {
    return swigValue;
  }

  public static kn_plt_kap_bt_state_enum swigToEnum(int swigValue) {
    kn_plt_kap_bt_state_enum[] swigValues = kn_plt_kap_bt_state_enum.class.getEnumConstants();
    // Only 1 and 2 match their ordinals here; -1 is found by the scan, and 0 reaches the throw.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (kn_plt_kap_bt_state_enum swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + kn_plt_kap_bt_state_enum.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private kn_plt_kap_bt_state_enum() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private kn_plt_kap_bt_state_enum(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private kn_plt_kap_bt_state_enum(kn_plt_kap_bt_state_enum swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
