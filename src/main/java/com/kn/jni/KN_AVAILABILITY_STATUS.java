package com.kn.jni;

public enum KN_AVAILABILITY_STATUS {
  KN_AVAILABLE,
  KN_DND;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_AVAILABILITY_STATUS swigToEnum(int swigValue) {
    KN_AVAILABILITY_STATUS[] swigValues = KN_AVAILABILITY_STATUS.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_AVAILABILITY_STATUS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_AVAILABILITY_STATUS.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_AVAILABILITY_STATUS() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_AVAILABILITY_STATUS(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_AVAILABILITY_STATUS(KN_AVAILABILITY_STATUS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
