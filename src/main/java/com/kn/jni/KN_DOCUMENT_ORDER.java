/*
 * Enum of two sort directions passed as ints to native calls. Neither constant has an explicit
 * code, so both come from the SwigNext counter, which starts at 0: DESC is 0 and ASC is 1.
 */
package com.kn.jni;

public enum KN_DOCUMENT_ORDER {
  KN_DOCUMENT_ORDER_DESC,
  KN_DOCUMENT_ORDER_ASC;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_DOCUMENT_ORDER swigToEnum(int swigValue) {
    KN_DOCUMENT_ORDER[] swigValues = KN_DOCUMENT_ORDER.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_DOCUMENT_ORDER swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_DOCUMENT_ORDER.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_DOCUMENT_ORDER() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_DOCUMENT_ORDER(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_DOCUMENT_ORDER(KN_DOCUMENT_ORDER swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  public static class SwigNext {
    /**
     * Holds the next implicit code. An enum constructor may not read the enum's own static fields,
     * so the counter lives in a nested class that the constructors read and bump while the
     * constants are built.
     */
    private static int next = 0;

    private SwigNext() {}
  }
}
