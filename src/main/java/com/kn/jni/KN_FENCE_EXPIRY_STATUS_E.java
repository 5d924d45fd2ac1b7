/*
 * Names fence expiry statuses with codes starting at -1: INVALID -1, DELETED 0, EXPIRED 1, MAX 2.
 * Because the codes are offset by one from their positions, swigToEnum() finds every constant
 * through its search loop rather than by index.
 */
package com.kn.jni;

public enum KN_FENCE_EXPIRY_STATUS_E {
  KN_FENCE_EXP_STATUS_INVALID(-1),
  KN_FENCE_EXP_STATUS_DELETED,
  KN_FENCE_EXP_STATUS_EXPIRED,
  KN_FENCE_EXP_STATUS_MAX;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_FENCE_EXPIRY_STATUS_E swigToEnum(int swigValue) {
    KN_FENCE_EXPIRY_STATUS_E[] swigValues = KN_FENCE_EXPIRY_STATUS_E.class.getEnumConstants();
    // For 1, swigValues[1] is DELETED with code 0, so the test fails and the loop finds EXPIRED;
    // -1 fails the bounds test and the loop finds INVALID.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_FENCE_EXPIRY_STATUS_E swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_FENCE_EXPIRY_STATUS_E.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_FENCE_EXPIRY_STATUS_E() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_FENCE_EXPIRY_STATUS_E(int swigValue) {
    this.swigValue = swigValue;
    // With -1 the counter becomes 0, so DELETED gets 0.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_FENCE_EXPIRY_STATUS_E(KN_FENCE_EXPIRY_STATUS_E swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  /**
   * Holds the code stored for each constant; it is final and fixed once class initialization ends.
   */
  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
