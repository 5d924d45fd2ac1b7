/*
 * Maps native reconnect-reason codes to Java constants and back. Neither constant gives a value,
 * so the no-argument constructor numbers them from SwigNext.next: KN_REASON_CONFIG_INFO_CHANGE
 * gets 0 and KN_INVALID_REASON gets 1.
 */
package com.kn.jni;

public enum KN_RECONNECT_REASON {
  KN_REASON_CONFIG_INFO_CHANGE,
  KN_INVALID_REASON;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the ordinal slot first and then scans every constant. swigToEnum(1) returns
   * KN_INVALID_REASON from the first check, while 2 or -1 fail both and throw.
   */
  public static KN_RECONNECT_REASON swigToEnum(int swigValue) {
    KN_RECONNECT_REASON[] swigValues = KN_RECONNECT_REASON.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_RECONNECT_REASON swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_RECONNECT_REASON.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_RECONNECT_REASON() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_RECONNECT_REASON(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_RECONNECT_REASON(KN_RECONNECT_REASON swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Holds the counter shared by the constructors; it is read and advanced during constant
   * creation.
   */
  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
