package com.kn.jni;

public enum KN_LOCATION_METADATA_IDS {
  KN_LOC_METADATA_LATITUDE,
  KN_LOC_METADATA_LONGITUDE,
  KN_LOC_METADATA_ALTITUDE,
  KN_LOC_METADATA_ACCURACY,
  KN_LOC_METADATA_GPS_TIMESTAMP,
  KN_LOC_METDATA_VERTICAL_ACCURACY,
  KN_LOC_METDATA_HOR_DIRECTION,
  KN_LOC_METDATA_HOR_VELOCITY,
  KN_LOC_METDATA_DELTA_DIST_VELOCITY,
  KN_LOC_METDATA_LOC_DIST_FRM_LAST_LOC,
  KN_LOC_METDATA_BATTERY_PERCENTAGE;

  public final int swigValue() {
    return swigValue;
  }

  public static KN_LOCATION_METADATA_IDS swigToEnum(int swigValue) {
    KN_LOCATION_METADATA_IDS[] swigValues = KN_LOCATION_METADATA_IDS.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (KN_LOCATION_METADATA_IDS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + KN_LOCATION_METADATA_IDS.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private KN_LOCATION_METADATA_IDS() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private KN_LOCATION_METADATA_IDS(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private KN_LOCATION_METADATA_IDS(KN_LOCATION_METADATA_IDS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
