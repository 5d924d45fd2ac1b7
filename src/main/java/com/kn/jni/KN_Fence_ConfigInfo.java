package com.kn.jni;

public class KN_Fence_ConfigInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_Fence_ConfigInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_Fence_ConfigInfo() {
    this(CdeApiJNI.new_KN_Fence_ConfigInfo(), true);
  }

  public static long getCPtr(KN_Fence_ConfigInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_Fence_ConfigInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getFenceOwner() {
    return CdeApiJNI.KN_Fence_ConfigInfo_fenceOwner_get(swigCPtr, this);
  }

  public KN_FENCE_OPERATION_E getFenceOP() {
    return KN_FENCE_OPERATION_E.swigToEnum(CdeApiJNI.KN_Fence_ConfigInfo_fenceOP_get(swigCPtr, this));
  }

  public KN_FENCE_SERVICE_E getFenceService() {
    return KN_FENCE_SERVICE_E.swigToEnum(CdeApiJNI.KN_Fence_ConfigInfo_fenceService_get(swigCPtr, this));
  }

  public KN_FENCE_MODE_E getFenceMode() {
    return KN_FENCE_MODE_E.swigToEnum(CdeApiJNI.KN_Fence_ConfigInfo_fenceMode_get(swigCPtr, this));
  }

  public long getFenceRadius() {
    return CdeApiJNI.KN_Fence_ConfigInfo_fenceRadius_get(swigCPtr, this);
  }

  public String getFenceLat() {
    return CdeApiJNI.KN_Fence_ConfigInfo_fenceLat_get(swigCPtr, this);
  }

  public String getFenceLong() {
    return CdeApiJNI.KN_Fence_ConfigInfo_fenceLong_get(swigCPtr, this);
  }

  public long getFenceOffsetAngle() {
    return CdeApiJNI.KN_Fence_ConfigInfo_fenceOffsetAngle_get(swigCPtr, this);
  }

  public long getFenceIncludedAngle() {
    return CdeApiJNI.KN_Fence_ConfigInfo_fenceIncludedAngle_get(swigCPtr, this);
  }

  public long getFenceComputeInterval() {
    return CdeApiJNI.KN_Fence_ConfigInfo_fenceComputeInterval_get(swigCPtr, this);
  }

  public long getFencePeriod() {
    return CdeApiJNI.KN_Fence_ConfigInfo_fencePeriod_get(swigCPtr, this);
  }

  public long getFenceRemainingPeriod() {
    return CdeApiJNI.KN_Fence_ConfigInfo_fenceRemainingPeriod_get(swigCPtr, this);
  }

  public String getToneID() {
    return CdeApiJNI.KN_Fence_ConfigInfo_toneID_get(swigCPtr, this);
  }

  public KN_TONE_TYPE_E getToneType() {
    return KN_TONE_TYPE_E.swigToEnum(CdeApiJNI.KN_Fence_ConfigInfo_toneType_get(swigCPtr, this));
  }

  public String getTriggerID() {
    return CdeApiJNI.KN_Fence_ConfigInfo_triggerID_get(swigCPtr, this);
  }

  public String getGrpID() {
    return CdeApiJNI.KN_Fence_ConfigInfo_grpID_get(swigCPtr, this);
  }

  public KN_FENCE_EXPIRY_STATUS_E getFenceExpiryStatus() {
    return KN_FENCE_EXPIRY_STATUS_E.swigToEnum(CdeApiJNI.KN_Fence_ConfigInfo_fenceExpiryStatus_get(swigCPtr, this));
  }
}
