package com.kn.jni;

/**
 * The code reads start reasons only by value (swigToEnum on what the engine or the page gives) and
 * names none, so the names say what each value stands for; values follow declaration order from 0.
 */
public enum KN_EMERGENCY_START_REASON {
  KN_ES_REASON_USER_INITIATED,
  KN_ES_REASON_DEVICE_INITIATED;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_EMERGENCY_START_REASON swigToEnum(int swigValue) {
    KN_EMERGENCY_START_REASON[] swigValues = KN_EMERGENCY_START_REASON.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_EMERGENCY_START_REASON swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_EMERGENCY_START_REASON.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_EMERGENCY_START_REASON() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_EMERGENCY_START_REASON(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_EMERGENCY_START_REASON(KN_EMERGENCY_START_REASON swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
