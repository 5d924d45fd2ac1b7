package com.kn.jni;

public enum KN_CALL_COMMENCEMNT_MODE {
  ;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_CALL_COMMENCEMNT_MODE swigToEnum(int swigValue) {
    KN_CALL_COMMENCEMNT_MODE[] swigValues = KN_CALL_COMMENCEMNT_MODE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_CALL_COMMENCEMNT_MODE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_CALL_COMMENCEMNT_MODE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_CALL_COMMENCEMNT_MODE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_CALL_COMMENCEMNT_MODE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_CALL_COMMENCEMNT_MODE(KN_CALL_COMMENCEMNT_MODE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
