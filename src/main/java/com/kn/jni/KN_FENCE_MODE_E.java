/*
 * Fence mode constants carry the int codes INVALID -1, STATIC 0, DYNAMIC 1 and MAX 2, assigned by
 * a counter in SwigNext during class initialization. swigValue() and swigToEnum() convert between
 * constants and codes.
 */
package com.kn.jni;

public enum KN_FENCE_MODE_E {
  KN_FENCE_MODE_INVALID(-1),
  KN_FENCE_MODE_STATIC,
  KN_FENCE_MODE_DYNAMIC,
  KN_FENCE_MODE_MAX;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_FENCE_MODE_E swigToEnum(int swigValue) {
    KN_FENCE_MODE_E[] swigValues = KN_FENCE_MODE_E.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // The loop is needed here because each code is one below its position: 0 maps to STATIC at
    // index 1, not to INVALID at index 0.
    for (KN_FENCE_MODE_E swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Codes such as 3 or -2 match no constant and end here.
    throw new IllegalArgumentException("No enum " + KN_FENCE_MODE_E.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_FENCE_MODE_E() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_FENCE_MODE_E(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_FENCE_MODE_E(KN_FENCE_MODE_E swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
