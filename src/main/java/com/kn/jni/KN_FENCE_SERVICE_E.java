package com.kn.jni;

public enum KN_FENCE_SERVICE_E {
  KN_FENCE_SERVICE_GEO,
  KN_FENCE_SERVICE_BLAST;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_FENCE_SERVICE_E swigToEnum(int swigValue) {
    KN_FENCE_SERVICE_E[] swigValues = KN_FENCE_SERVICE_E.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_FENCE_SERVICE_E swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_FENCE_SERVICE_E.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_FENCE_SERVICE_E() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_FENCE_SERVICE_E(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_FENCE_SERVICE_E(KN_FENCE_SERVICE_E swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
