package com.kn.jni;

public enum KN_USER_CHECK_TYPE {
  KN_USER_CHECK_TYPE_REQ,
  KN_USER_CHECK_TYPE_INFO;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_USER_CHECK_TYPE swigToEnum(int swigValue) {
    KN_USER_CHECK_TYPE[] swigValues = KN_USER_CHECK_TYPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_USER_CHECK_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_USER_CHECK_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_USER_CHECK_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_USER_CHECK_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_USER_CHECK_TYPE(KN_USER_CHECK_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
