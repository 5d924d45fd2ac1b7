package com.kn.jni;

public class KN_Location_Info {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_Location_Info(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_Location_Info() {
    this(CdeApiJNI.new_KN_Location_Info(), true);
  }

  public static long getCPtr(KN_Location_Info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_Location_Info(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long getDataInfo() {
    return CdeApiJNI.KN_Location_Info_dataInfo_get(swigCPtr, this);
  }

  public String getLatitude() {
    return CdeApiJNI.KN_Location_Info_latitude_get(swigCPtr, this);
  }

  public String getLongitude() {
    return CdeApiJNI.KN_Location_Info_longitude_get(swigCPtr, this);
  }

  public String getAltitude() {
    return CdeApiJNI.KN_Location_Info_altitude_get(swigCPtr, this);
  }

  public String getAccuracy() {
    return CdeApiJNI.KN_Location_Info_accuracy_get(swigCPtr, this);
  }

  public String getTimeStamp() {
    return CdeApiJNI.KN_Location_Info_timeStamp_get(swigCPtr, this);
  }

  public int getBattery() {
    return CdeApiJNI.KN_Location_Info_battery_get(swigCPtr, this);
  }

  public String getVAccuracy() {
    return CdeApiJNI.KN_Location_Info_vAccuracy_get(swigCPtr, this);
  }

  public String getDistFromLastFix() {
    return CdeApiJNI.KN_Location_Info_distFromLastFix_get(swigCPtr, this);
  }

  public String getGpsTSFromLastFix() {
    return CdeApiJNI.KN_Location_Info_gpsTSFromLastFix_get(swigCPtr, this);
  }

  public String getHDirection() {
    return CdeApiJNI.KN_Location_Info_hDirection_get(swigCPtr, this);
  }

  public String getHSpeed() {
    return CdeApiJNI.KN_Location_Info_hSpeed_get(swigCPtr, this);
  }

  public int getLocationType() {
    return CdeApiJNI.KN_Location_Info_locationType_get(swigCPtr, this);
  }

  public int getGpsStatus() {
    return CdeApiJNI.KN_Location_Info_gpsStatus_get(swigCPtr, this);
  }

  public String getAvgVelocity() {
    return CdeApiJNI.KN_Location_Info_avgVelocity_get(swigCPtr, this);
  }

  public int getDeviceType() {
    return CdeApiJNI.KN_Location_Info_deviceType_get(swigCPtr, this);
  }

  public int getNoOfVisibleSatellites() {
    return CdeApiJNI.KN_Location_Info_noOfVisibleSatellites_get(swigCPtr, this);
  }

  public int getNoOfUsedSatellites() {
    return CdeApiJNI.KN_Location_Info_noOfUsedSatellites_get(swigCPtr, this);
  }

  public int getConfidence() {
    return CdeApiJNI.KN_Location_Info_confidence_get(swigCPtr, this);
  }

  public int getCtonDensity() {
    return CdeApiJNI.KN_Location_Info_ctonDensity_get(swigCPtr, this);
  }

  public String getDop() {
    return CdeApiJNI.KN_Location_Info_dop_get(swigCPtr, this);
  }
}
