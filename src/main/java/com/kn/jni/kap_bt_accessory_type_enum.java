/*
 * Mirrors a native accessory-type enumeration with the explicit codes -1 and 1. After those,
 * TOOLS, RSM and KAP_APP_TO_APP take 2, 3 and 4 from the running counter.
 */
package com.kn.jni;

public enum kap_bt_accessory_type_enum {
  KAP_BT_ACCESSORY_TYPE_INVALID(-1),
  KAP_BT_ACCESSORY_TYPE_CASE(1),
  KAP_BT_ACCESSORY_TYPE_TOOLS,
  KAP_BT_ACCESSORY_TYPE_RSM,
  KAP_APP_TO_APP;

  public final int swigValue() {
    return swigValue;
  }

  public static kap_bt_accessory_type_enum swigToEnum(int swigValue) {
    kap_bt_accessory_type_enum[] swigValues = kap_bt_accessory_type_enum.class.getEnumConstants();
    // From index 1 on, ordinals and codes agree, so codes 1 through 4 hit the fast path. Code 0
    // fails it because index 0 holds -1, the scan finds nothing either, and the method throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (kap_bt_accessory_type_enum swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + kap_bt_accessory_type_enum.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private kap_bt_accessory_type_enum() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private kap_bt_accessory_type_enum(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private kap_bt_accessory_type_enum(kap_bt_accessory_type_enum swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
