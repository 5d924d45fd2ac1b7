/*
 * Mirrors a native call-category enumeration. INVALID is -1, and the other seven constants take 0
 * through 6 in declaration order, from PTT_CALL to DISCREET_CALL_AU.
 */
package com.kn.jni;

public enum kap_bt_call_category_enum {
  KAP_BT_CALL_CATEGORY_INVALID(-1),
  KAP_BT_CALL_CATEGORY_PTT_CALL,
  KAP_BT_CALL_CATEGORY_FD_CALL,
  KAP_BT_CALL_CATEGORY_VIDEO_CALL,
  KAP_BT_CALL_CATEGORY_VIDEO_PULL,
  KAP_BT_CALL_CATEGORY_AMBIENT_CALL_TU,
  KAP_BT_CALL_CATEGORY_AMBIENT_CALL_AU,
  KAP_BT_CALL_CATEGORY_DISCREET_CALL_AU;

  public final int swigValue() {
    return swigValue;
  }

  public static kap_bt_call_category_enum swigToEnum(int swigValue) {
    kap_bt_call_category_enum[] swigValues = kap_bt_call_category_enum.class.getEnumConstants();
    // Every valid code sits one below its ordinal, so the fast path never matches. For 6, index 6
    // holds AMBIENT_CALL_AU with code 5, and the scan then returns DISCREET_CALL_AU. A code of 7
    // passes the bounds test but still ends in IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (kap_bt_call_category_enum swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + kap_bt_call_category_enum.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private kap_bt_call_category_enum() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private kap_bt_call_category_enum(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private kap_bt_call_category_enum(kap_bt_call_category_enum swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
