package com.kn.jni;

public enum KN_SUB_CONFIG_INFO_TYPE {
  KN_CONFIG_INFO_TYPE_SUB_STATUS,
  KN_CONFIG_INFO_TYPE_SUB_TYPE,
  KN_CONFIG_LOC_PUBLISH_TIMER;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_SUB_CONFIG_INFO_TYPE swigToEnum(int swigValue) {
    KN_SUB_CONFIG_INFO_TYPE[] swigValues = KN_SUB_CONFIG_INFO_TYPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_SUB_CONFIG_INFO_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_SUB_CONFIG_INFO_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_SUB_CONFIG_INFO_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_SUB_CONFIG_INFO_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_SUB_CONFIG_INFO_TYPE(KN_SUB_CONFIG_INFO_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
