package com.kn.jni;

public enum KN_APP_STATE {
  KN_APP_STATE_FOREGROUND,
  KN_APP_STATE_BACKGROUND,
  KN_APP_NON_CALL_STATE_FOREGROUND,
  KN_APP_NON_CALL_STATE_BACKGROUND,
  KN_APP_STATE_INVALID;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_APP_STATE swigToEnum(int swigValue) {
    KN_APP_STATE[] swigValues = KN_APP_STATE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_APP_STATE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_APP_STATE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_APP_STATE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_APP_STATE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_APP_STATE(KN_APP_STATE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
