/*
 * Maps emergency alert kinds to the int codes used by native code; swigValue() converts one way
 * and swigToEnum() the other. INVALID is fixed at 0 and each following constant takes the next
 * number, so EMERGENCY_START is 1 and MAX is 6.
 */
package com.kn.jni;

public enum KN_EMERGENCY_ALERT_TYPE {
  KN_EA_TYPE_INVALID(0),
  KN_EA_TYPE_EMERGENCY_START,
  KN_EA_TYPE_EMERGENCY_CANCEL,
  KN_EA_TYPE_EMERGENCY_UPDATE,
  KN_EA_TYPE_REMOTE_EMERGENCY_START,
  KN_EA_TYPE_REMOTE_EMERGENCY_CANCEL,
  KN_EA_TYPE_MAX;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_EMERGENCY_ALERT_TYPE swigToEnum(int swigValue) {
    KN_EMERGENCY_ALERT_TYPE[] swigValues = KN_EMERGENCY_ALERT_TYPE.class.getEnumConstants();
    // When a code matches its position, the constant is found by index. Otherwise the method scans
    // all constants, and an unknown code ends in IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_EMERGENCY_ALERT_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_EMERGENCY_ALERT_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_EMERGENCY_ALERT_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_EMERGENCY_ALERT_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_EMERGENCY_ALERT_TYPE(KN_EMERGENCY_ALERT_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
