package com.kn.jni;

public enum KN_FLOOR_STATUS {
  KN_FLOOR_IDLE,
  KN_FLOOR_REQUESTED,
  KN_FLOOR_GRANTED,
  KN_FLOOR_TAKEN,
  KN_FLOOR_DENIED,
  KN_FLOOR_RELEASED,
  KN_FLOOR_REVOKED;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_FLOOR_STATUS swigToEnum(int swigValue) {
    KN_FLOOR_STATUS[] swigValues = KN_FLOOR_STATUS.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_FLOOR_STATUS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_FLOOR_STATUS.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_FLOOR_STATUS() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_FLOOR_STATUS(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_FLOOR_STATUS(KN_FLOOR_STATUS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
