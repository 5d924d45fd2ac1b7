package com.kn.jni;

public enum KN_SHUTDOWN_REASON {
  KN_SHUTDOWN_USER_INITIATED;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_SHUTDOWN_REASON swigToEnum(int swigValue) {
    KN_SHUTDOWN_REASON[] swigValues = KN_SHUTDOWN_REASON.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_SHUTDOWN_REASON swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_SHUTDOWN_REASON.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_SHUTDOWN_REASON() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_SHUTDOWN_REASON(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_SHUTDOWN_REASON(KN_SHUTDOWN_REASON swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
