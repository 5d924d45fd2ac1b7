/*
 * Maps emergency call modes to native int codes; INVALID is fixed at 0 and the rest count up,
 * giving MANUAL 1, AUTOMATIC 2 and MAX 3.
 */
package com.kn.jni;

public enum KN_EMERGENCY_CALL_MODE {
  KN_EC_MODE_INVALID(0),
  KN_EC_MODE_MANUAL,
  KN_EC_MODE_AUTOMATIC,
  KN_EC_MODE_MAX;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_EMERGENCY_CALL_MODE swigToEnum(int swigValue) {
    KN_EMERGENCY_CALL_MODE[] swigValues = KN_EMERGENCY_CALL_MODE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_EMERGENCY_CALL_MODE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_EMERGENCY_CALL_MODE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_EMERGENCY_CALL_MODE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_EMERGENCY_CALL_MODE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_EMERGENCY_CALL_MODE(KN_EMERGENCY_CALL_MODE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because an enum constructor cannot read a static field of
   * its own enum; each no-argument constructor takes next and then increments it.
   */
  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
