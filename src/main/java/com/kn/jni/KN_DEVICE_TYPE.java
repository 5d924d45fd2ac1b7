/*
 * Enum of device kinds whose int codes cross the native boundary through swigValue and swigToEnum.
 * INVALID is fixed at 0, so the other two constants take 1 and 2 from the SwigNext counter in
 * declaration order.
 */
package com.kn.jni;

public enum KN_DEVICE_TYPE {
  KN_DEVICE_TYPE_INVALID(0),
  KN_DEVICE_TYPE_4RE_CAMERA,
  KN_DEVICE_TYPE_BWC;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_DEVICE_TYPE swigToEnum(int swigValue) {
    KN_DEVICE_TYPE[] swigValues = KN_DEVICE_TYPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_DEVICE_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_DEVICE_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_DEVICE_TYPE() {
    // A constant without an explicit code takes the counter's current value and then advances it,
    // so reordering the constants changes their codes.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_DEVICE_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_DEVICE_TYPE(KN_DEVICE_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
