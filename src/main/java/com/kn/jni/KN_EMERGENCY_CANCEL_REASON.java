/*
 * Maps emergency cancel reasons to native int codes starting at -1: INVALID is -1, VALID_EMERGENCY
 * 0, FALSE_EMERGENCY 1 and MAX 2.
 */
package com.kn.jni;

public enum KN_EMERGENCY_CANCEL_REASON {
  KN_EC_REASON_INVALID(-1),
  KN_EC_REASON_VALID_EMERGENCY,
  KN_EC_REASON_FALSE_EMERGENCY,
  KN_EC_REASON_MAX;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_EMERGENCY_CANCEL_REASON swigToEnum(int swigValue) {
    KN_EMERGENCY_CANCEL_REASON[] swigValues = KN_EMERGENCY_CANCEL_REASON.class.getEnumConstants();
    // Because each code is one less than its position, the index check fails for every code here.
    // For example, 0 finds INVALID at position 0 with code -1, so the method falls through to the
    // scan, which returns VALID_EMERGENCY. The code -1 skips the index check and is found by the
    // scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_EMERGENCY_CANCEL_REASON swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_EMERGENCY_CANCEL_REASON.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_EMERGENCY_CANCEL_REASON() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_EMERGENCY_CANCEL_REASON(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_EMERGENCY_CANCEL_REASON(KN_EMERGENCY_CANCEL_REASON swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
