package com.kn.jni;

public enum KN_CALL_HIST_REC_TYPE {
  KN_CALL_HIST_REC_IPA,
  KN_CALL_HIST_REC_GROUP_CALL,
  KN_CALL_HIST_REC_ADHOC_CALL,
  KN_CALL_HIST_REC_PRIVATE_CALL;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_CALL_HIST_REC_TYPE swigToEnum(int swigValue) {
    KN_CALL_HIST_REC_TYPE[] swigValues = KN_CALL_HIST_REC_TYPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_CALL_HIST_REC_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_CALL_HIST_REC_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_CALL_HIST_REC_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_CALL_HIST_REC_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_CALL_HIST_REC_TYPE(KN_CALL_HIST_REC_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
