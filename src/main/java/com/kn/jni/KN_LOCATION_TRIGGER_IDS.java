package com.kn.jni;

public enum KN_LOCATION_TRIGGER_IDS {
  KN_LOCATION_TRIGGER_PERIODIC_REPORT,
  KN_LOCATION_TRIGGER_INITIAL_LOGIN,
  KN_LOCATION_TRIGGER_TRAVELLED_DISTANCE,
  KN_LOCATION_TRIGGER_NON_EMERG_GROUP_CALL,
  KN_LOCATION_TRIGGER_NON_EMERG_PRIVATE_CALL,
  KN_LOCATION_TRIGGER_EMERG_ACTIVATED,
  KN_LOCATION_TRIGGER_EMERG_CLEARED,
  KN_LOCATION_TRIGGER_EMERG_GROUP_CALL,
  KN_LOCATION_TRIGGER_EMERG_PRIVATE_CALL,
  KN_LOCATION_TRIGGER_OPERATIONAL_STATUS_MESSAGE_CHANGE,
  KN_LOCATION_TRIGGER_BATTERY_LOW,
  KN_LOCATION_TRIGGER_FENCE_ENTRY,
  KN_LOCATION_TRIGGER_FENCE_EXIT,
  KN_LOCATION_TRIGGER_FENCE_FAILED,
  KN_LOCATION_TRIGGER_INITIAL_PERIODIC(15),
  KN_LOCATION_TRIGGER_MAX;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_LOCATION_TRIGGER_IDS swigToEnum(int swigValue) {
    KN_LOCATION_TRIGGER_IDS[] swigValues = KN_LOCATION_TRIGGER_IDS.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_LOCATION_TRIGGER_IDS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_LOCATION_TRIGGER_IDS.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_LOCATION_TRIGGER_IDS() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_LOCATION_TRIGGER_IDS(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_LOCATION_TRIGGER_IDS(KN_LOCATION_TRIGGER_IDS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
