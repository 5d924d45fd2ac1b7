/*
 * Defines session priority levels LOW to EMERGENCY between INVALID and MAX, with codes 0 to 5
 * assigned in declaration order. It converts between those ints and the constants through
 * swigValue() and swigToEnum().
 */
package com.kn.jni;

public enum KN_FD_SESSION_PRIORITY {
  KN_FD_SESSION_PRIORITY_INVALID(0),
  KN_FD_SESSION_PRIORITY_LOW,
  KN_FD_SESSION_PRIORITY_MEDIUM,
  KN_FD_SESSION_PRIORITY_HIGH,
  KN_FD_SESSION_PRIORITY_EMERGENCY,
  KN_FD_SESSION_PRIORITY_MAX;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_FD_SESSION_PRIORITY swigToEnum(int swigValue) {
    KN_FD_SESSION_PRIORITY[] swigValues = KN_FD_SESSION_PRIORITY.class.getEnumConstants();
    // For example, 3 passes the bounds test and swigValues[3] is HIGH with code 3, so HIGH is
    // returned without scanning.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_FD_SESSION_PRIORITY swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_FD_SESSION_PRIORITY.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_FD_SESSION_PRIORITY() {
    // Post-increment means the constant takes the current counter value, and then the counter
    // moves up by one.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_FD_SESSION_PRIORITY(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_FD_SESSION_PRIORITY(KN_FD_SESSION_PRIORITY swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because an enum's own non-constant static fields cannot be
   * used from its constructors; SwigNext is initialized on first access, before the first constant
   * writes to it.
   */
  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
