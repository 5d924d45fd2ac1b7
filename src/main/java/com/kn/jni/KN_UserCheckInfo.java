package com.kn.jni;

public class KN_UserCheckInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_UserCheckInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_UserCheckInfo() {
    this(CdeApiJNI.new_KN_UserCheckInfo(), true);
  }

  public static long getCPtr(KN_UserCheckInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_UserCheckInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setEUserCheckType(KN_USER_CHECK_TYPE value) {
    CdeApiJNI.KN_UserCheckInfo_eUserCheckType_set(swigCPtr, this, value.swigValue());
  }

  public int getReqInfoBit() {
    return CdeApiJNI.KN_UserCheckInfo_reqInfoBit_get(swigCPtr, this);
  }

  public int getICellSignalStrength() {
    return CdeApiJNI.KN_UserCheckInfo_iCellSignalStrength_get(swigCPtr, this);
  }

  public int getIWifiSignalStrength() {
    return CdeApiJNI.KN_UserCheckInfo_iWifiSignalStrength_get(swigCPtr, this);
  }

  public int getIBatteryAvailability() {
    return CdeApiJNI.KN_UserCheckInfo_iBatteryAvailability_get(swigCPtr, this);
  }

  public short getBBatteryCharging() {
    return CdeApiJNI.KN_UserCheckInfo_bBatteryCharging_get(swigCPtr, this);
  }

  public short getBEmergencyStatus() {
    return CdeApiJNI.KN_UserCheckInfo_bEmergencyStatus_get(swigCPtr, this);
  }

  public KN_LocationInfo getStLocationInfo() {
    long cPtr = CdeApiJNI.KN_UserCheckInfo_stLocationInfo_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_LocationInfo(cPtr, false);
  }

  public KN_USER_CHECK_TYPE getEUserCheckType() {
    return KN_USER_CHECK_TYPE.swigToEnum(CdeApiJNI.KN_UserCheckInfo_eUserCheckType_get(swigCPtr, this));
  }

  public void setReqInfoBit(int value) {
    CdeApiJNI.KN_UserCheckInfo_reqInfoBit_set(swigCPtr, this, value);
  }
}
