package com.kn.jni;

public enum KN_SUBSCRIPTION_TYPE {
  KN_SUB_TYPE_PUBLIC,
  KN_SUB_TYPE_CORPORATE,
  KN_SUB_TYPE_CORPORATE_PUBLIC;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_SUBSCRIPTION_TYPE swigToEnum(int swigValue) {
    KN_SUBSCRIPTION_TYPE[] swigValues = KN_SUBSCRIPTION_TYPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_SUBSCRIPTION_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_SUBSCRIPTION_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_SUBSCRIPTION_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_SUBSCRIPTION_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_SUBSCRIPTION_TYPE(KN_SUBSCRIPTION_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
