package com.kn.jni;

public class KN_Location_ConfigParams {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_Location_ConfigParams(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_Location_ConfigParams() {
    this(CdeApiJNI.new_KN_Location_ConfigParams(), true);
  }

  public static long getCPtr(KN_Location_ConfigParams obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_Location_ConfigParams(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public short getIsApplicable() {
    return CdeApiJNI.KN_Location_ConfigParams_isApplicable_get(swigCPtr, this);
  }

  public long getTravelledDistance() {
    return CdeApiJNI.KN_Location_ConfigParams_travelledDistance_get(swigCPtr, this);
  }

  public long getMaxGpsTimeout() {
    return CdeApiJNI.KN_Location_ConfigParams_maxGpsTimeout_get(swigCPtr, this);
  }

  public long getMaxStalenessTime() {
    return CdeApiJNI.KN_Location_ConfigParams_maxStalenessTime_get(swigCPtr, this);
  }

  public long getLowBatteryPercentage() {
    return CdeApiJNI.KN_Location_ConfigParams_lowBatteryPercentage_get(swigCPtr, this);
  }

  public long getPeriodicIntvl() {
    return CdeApiJNI.KN_Location_ConfigParams_periodicIntvl_get(swigCPtr, this);
  }
}
