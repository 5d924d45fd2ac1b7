package com.kn.jni;

public enum KN_PUBLIC_SAFETY_REMOTE_MONITORING_STATUS {
  ;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_PUBLIC_SAFETY_REMOTE_MONITORING_STATUS swigToEnum(int swigValue) {
    KN_PUBLIC_SAFETY_REMOTE_MONITORING_STATUS[] swigValues = KN_PUBLIC_SAFETY_REMOTE_MONITORING_STATUS.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_PUBLIC_SAFETY_REMOTE_MONITORING_STATUS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_PUBLIC_SAFETY_REMOTE_MONITORING_STATUS.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_PUBLIC_SAFETY_REMOTE_MONITORING_STATUS() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_PUBLIC_SAFETY_REMOTE_MONITORING_STATUS(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_PUBLIC_SAFETY_REMOTE_MONITORING_STATUS(KN_PUBLIC_SAFETY_REMOTE_MONITORING_STATUS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
