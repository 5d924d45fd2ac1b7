package com.kn.jni;

public enum KN_LOCATION_CONFIG_SCOPE {
  KN_LOC_CONFIG_SCOPE_FULL,
  KN_LOC_CONFIG_SCOPE_UPDATE,
  KN_LOC_CONFIG_SCOPE_DELETE,
  KN_LOC_CONFIG_SCOPE_DELETE_ALL;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_LOCATION_CONFIG_SCOPE swigToEnum(int swigValue) {
    KN_LOCATION_CONFIG_SCOPE[] swigValues = KN_LOCATION_CONFIG_SCOPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_LOCATION_CONFIG_SCOPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_LOCATION_CONFIG_SCOPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_LOCATION_CONFIG_SCOPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_LOCATION_CONFIG_SCOPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_LOCATION_CONFIG_SCOPE(KN_LOCATION_CONFIG_SCOPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
