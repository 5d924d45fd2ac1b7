package com.kn.jni;

public enum KN_INITIAL_MEMBER_NOTIFY_E {
  ;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_INITIAL_MEMBER_NOTIFY_E swigToEnum(int swigValue) {
    KN_INITIAL_MEMBER_NOTIFY_E[] swigValues = KN_INITIAL_MEMBER_NOTIFY_E.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_INITIAL_MEMBER_NOTIFY_E swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_INITIAL_MEMBER_NOTIFY_E.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_INITIAL_MEMBER_NOTIFY_E() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_INITIAL_MEMBER_NOTIFY_E(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_INITIAL_MEMBER_NOTIFY_E(KN_INITIAL_MEMBER_NOTIFY_E swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
