package com.kn.jni;

/**
 * The code reads tone types only by value (swigToEnum on what the engine or the page gives) and
 * names none, so the name says what the value stands for: 0, a fence that sets no tone.
 */
public enum KN_TONE_TYPE_E {
  KN_TONE_TYPE_NONE;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_TONE_TYPE_E swigToEnum(int swigValue) {
    KN_TONE_TYPE_E[] swigValues = KN_TONE_TYPE_E.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_TONE_TYPE_E swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_TONE_TYPE_E.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_TONE_TYPE_E() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_TONE_TYPE_E(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_TONE_TYPE_E(KN_TONE_TYPE_E swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
