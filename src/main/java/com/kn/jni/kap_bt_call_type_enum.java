/*
 * Mirrors a native call-type enumeration in which INVALID is -1 and ONE2ONE, GROUPCALL and
 * ONE2MANY follow as 0, 1 and 2.
 */
package com.kn.jni;

public enum kap_bt_call_type_enum {
  KAP_BT_CALL_TYPE_INVALID(-1),
  KAP_BT_CALL_TYPE_URI_ONE2ONE,
  KAP_BT_CALL_TYPE_URI_GROUPCALL,
  KAP_BT_CALL_TYPE_URI_ONE2MANY;

  public final int swigValue() {
    return swigValue;
  }

  public static kap_bt_call_type_enum swigToEnum(int swigValue) {
    kap_bt_call_type_enum[] swigValues = kap_bt_call_type_enum.class.getEnumConstants();
    // Codes sit one below their ordinals, so 0 through 2 always reach the scan. For example, 2
    // finds ONE2MANY at index 3.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (kap_bt_call_type_enum swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + kap_bt_call_type_enum.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private kap_bt_call_type_enum() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private kap_bt_call_type_enum(int swigValue) {
    this.swigValue = swigValue;
    // Setting the counter to one past the explicit code lets the next implicit constant continue
    // the sequence, so after INVALID the counter holds 0.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private kap_bt_call_type_enum(kap_bt_call_type_enum swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
