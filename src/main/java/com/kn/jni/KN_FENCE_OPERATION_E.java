/*
 * Fence operations CREATION, UPDATION and DELETION have codes 0, 1 and 2, framed by INVALID -1 and
 * MAX 3. Each constant's code is written once by a constructor from the SwigNext counter, and
 * swigToEnum() turns a code back into its constant or throws IllegalArgumentException.
 */
package com.kn.jni;

public enum KN_FENCE_OPERATION_E {
  KN_FENCE_OP_INVALID(-1),
  KN_FENCE_OP_CREATION,
  KN_FENCE_OP_UPDATION,
  KN_FENCE_OP_DELETION,
  KN_FENCE_OP_MAX;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_FENCE_OPERATION_E swigToEnum(int swigValue) {
    KN_FENCE_OPERATION_E[] swigValues = KN_FENCE_OPERATION_E.class.getEnumConstants();
    // A position check alone would be wrong here: index 2 holds UPDATION, whose code is 1, so the
    // code 2 goes to the loop and returns DELETION.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_FENCE_OPERATION_E swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_FENCE_OPERATION_E.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_FENCE_OPERATION_E() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_FENCE_OPERATION_E(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_FENCE_OPERATION_E(KN_FENCE_OPERATION_E swigEnum) {
    this.swigValue = swigEnum.swigValue;
    // Takes the given constant's code, then sets the counter one past it.
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    private static int next = 0;

    private SwigNext() {}
  }
}
