package com.kn.jni;

public enum KN_AUTOLOGIN_STATE {
  KN_AUTOLOGIN_STATE_ENABLED;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_AUTOLOGIN_STATE swigToEnum(int swigValue) {
    KN_AUTOLOGIN_STATE[] swigValues = KN_AUTOLOGIN_STATE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_AUTOLOGIN_STATE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_AUTOLOGIN_STATE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_AUTOLOGIN_STATE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_AUTOLOGIN_STATE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_AUTOLOGIN_STATE(KN_AUTOLOGIN_STATE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
