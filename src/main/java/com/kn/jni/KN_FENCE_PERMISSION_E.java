/*
 * Fence permission kinds have the codes INVALID -1, UPDATION 0, DELETION 1, ENABLE 2 and DISABLE
 * 3; unlike the sibling enums, there is no MAX constant. swigToEnum() maps a code back to its
 * constant and rejects any other code.
 */
package com.kn.jni;

public enum KN_FENCE_PERMISSION_E {
  KN_FENCE_PERMISSION_INVALID(-1),
  KN_FENCE_PERMISSION_UPDATION,
  KN_FENCE_PERMISSION_DELETION,
  KN_FENCE_PERMISSION_ENABLE,
  KN_FENCE_PERMISSION_DISABLE;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_FENCE_PERMISSION_E swigToEnum(int swigValue) {
    KN_FENCE_PERMISSION_E[] swigValues = KN_FENCE_PERMISSION_E.class.getEnumConstants();
    // For 3, swigValues[3] is ENABLE with code 2, so the loop is used and returns DISABLE.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_FENCE_PERMISSION_E swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // 4 is the lowest positive code with no constant, and it lands here.
    throw new IllegalArgumentException("No enum " + KN_FENCE_PERMISSION_E.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_FENCE_PERMISSION_E() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_FENCE_PERMISSION_E(int swigValue) {
    this.swigValue = swigValue;
    // -1 + 1 = 0 becomes the counter, giving UPDATION 0 and so on.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_FENCE_PERMISSION_E(KN_FENCE_PERMISSION_E swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
