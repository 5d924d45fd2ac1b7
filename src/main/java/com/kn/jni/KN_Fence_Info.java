package com.kn.jni;

public class KN_Fence_Info {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_Fence_Info(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_Fence_Info() {
    this(CdeApiJNI.new_KN_Fence_Info(), true);
  }

  public static long getCPtr(KN_Fence_Info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_Fence_Info(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getTriggerID() {
    return CdeApiJNI.KN_Fence_Info_triggerID_get(swigCPtr, this);
  }

  public KN_FENCE_OPERATION_E getFenceOP() {
    return KN_FENCE_OPERATION_E.swigToEnum(CdeApiJNI.KN_Fence_Info_fenceOP_get(swigCPtr, this));
  }

  public KN_FENCE_SERVICE_E getFenceService() {
    return KN_FENCE_SERVICE_E.swigToEnum(CdeApiJNI.KN_Fence_Info_fenceService_get(swigCPtr, this));
  }

  public KN_FENCE_MODE_E getFenceMode() {
    return KN_FENCE_MODE_E.swigToEnum(CdeApiJNI.KN_Fence_Info_fenceMode_get(swigCPtr, this));
  }

  public long getFenceRadius() {
    return CdeApiJNI.KN_Fence_Info_fenceRadius_get(swigCPtr, this);
  }

  public String getFenceCenterLat() {
    return CdeApiJNI.KN_Fence_Info_fenceCenterLat_get(swigCPtr, this);
  }

  public String getFenceCenterLong() {
    return CdeApiJNI.KN_Fence_Info_fenceCenterLong_get(swigCPtr, this);
  }

  public long getFenceOffsetAngle() {
    return CdeApiJNI.KN_Fence_Info_fenceOffsetAngle_get(swigCPtr, this);
  }

  public long getFenceIncludedAngle() {
    return CdeApiJNI.KN_Fence_Info_fenceIncludedAngle_get(swigCPtr, this);
  }

  public long getFenceComputeInterval() {
    return CdeApiJNI.KN_Fence_Info_fenceComputeInterval_get(swigCPtr, this);
  }

  public long getFencePeriod() {
    return CdeApiJNI.KN_Fence_Info_fencePeriod_get(swigCPtr, this);
  }

  public long getFenceRemainingPeriod() {
    return CdeApiJNI.KN_Fence_Info_fenceRemainingPeriod_get(swigCPtr, this);
  }

  public String getFenceCreateTime() {
    return CdeApiJNI.KN_Fence_Info_fenceCreateTime_get(swigCPtr, this);
  }

  public String getFenceUpdateTime() {
    return CdeApiJNI.KN_Fence_Info_fenceUpdateTime_get(swigCPtr, this);
  }

  public KN_Fence_Location_Config getEmerConfig() {
    long cPtr = CdeApiJNI.KN_Fence_Info_emerConfig_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_Fence_Location_Config(cPtr, false);
  }

  public KN_Fence_Location_Config getNonEmerConfig() {
    long cPtr = CdeApiJNI.KN_Fence_Info_nonEmerConfig_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_Fence_Location_Config(cPtr, false);
  }

  public String getToneID() {
    return CdeApiJNI.KN_Fence_Info_toneID_get(swigCPtr, this);
  }

  public KN_TONE_TYPE_E getToneType() {
    return KN_TONE_TYPE_E.swigToEnum(CdeApiJNI.KN_Fence_Info_toneType_get(swigCPtr, this));
  }

  public short getNotifyAU() {
    return CdeApiJNI.KN_Fence_Info_notifyAU_get(swigCPtr, this);
  }

  public short getNotifyMember() {
    return CdeApiJNI.KN_Fence_Info_notifyMember_get(swigCPtr, this);
  }

  public short getNotifyMemberBeforeAU() {
    return CdeApiJNI.KN_Fence_Info_notifyMemberBeforeAU_get(swigCPtr, this);
  }

  public KN_INITIAL_MEMBER_NOTIFY_E getInitialMemberNotify() {
    return KN_INITIAL_MEMBER_NOTIFY_E.swigToEnum(CdeApiJNI.KN_Fence_Info_initialMemberNotify_get(swigCPtr, this));
  }

  public String getFenceName() {
    return CdeApiJNI.KN_Fence_Info_fenceName_get(swigCPtr, this);
  }

  public String getFenceOwner() {
    return CdeApiJNI.KN_Fence_Info_fenceOwner_get(swigCPtr, this);
  }

  public short getSelfFenceStatus() {
    return CdeApiJNI.KN_Fence_Info_selfFenceStatus_get(swigCPtr, this);
  }

  public short getReqDeliveryStatus() {
    return CdeApiJNI.KN_Fence_Info_reqDeliveryStatus_get(swigCPtr, this);
  }

  public String getGrpID() {
    return CdeApiJNI.KN_Fence_Info_grpID_get(swigCPtr, this);
  }

  public KN_FENCE_EXPIRY_STATUS_E getFenceExpiryStatus() {
    return KN_FENCE_EXPIRY_STATUS_E.swigToEnum(CdeApiJNI.KN_Fence_Info_fenceExpiryStatus_get(swigCPtr, this));
  }

  public void setFenceOP(KN_FENCE_OPERATION_E value) {
    CdeApiJNI.KN_Fence_Info_fenceOP_set(swigCPtr, this, value.swigValue());
  }

  public void setFenceService(KN_FENCE_SERVICE_E value) {
    CdeApiJNI.KN_Fence_Info_fenceService_set(swigCPtr, this, value.swigValue());
  }

  public void setEmerConfig(KN_Fence_Location_Config value) {
    CdeApiJNI.KN_Fence_Info_emerConfig_set(swigCPtr, this, KN_Fence_Location_Config.getCPtr(value), value);
  }

  public void setNonEmerConfig(KN_Fence_Location_Config value) {
    CdeApiJNI.KN_Fence_Info_nonEmerConfig_set(swigCPtr, this, KN_Fence_Location_Config.getCPtr(value), value);
  }

  public void setTriggerID(String value) {
    CdeApiJNI.KN_Fence_Info_triggerID_set(swigCPtr, this, value);
  }

  public void setFenceOwner(String value) {
    CdeApiJNI.KN_Fence_Info_fenceOwner_set(swigCPtr, this, value);
  }

  public void setFenceMode(KN_FENCE_MODE_E value) {
    CdeApiJNI.KN_Fence_Info_fenceMode_set(swigCPtr, this, value.swigValue());
  }

  public void setFenceStatus(KN_FENCE_STATUS_E value) {
    CdeApiJNI.KN_Fence_Info_fenceStatus_set(swigCPtr, this, value.swigValue());
  }

  public void setFenceRadius(long value) {
    CdeApiJNI.KN_Fence_Info_fenceRadius_set(swigCPtr, this, value);
  }

  public void setFenceCenterLat(String value) {
    CdeApiJNI.KN_Fence_Info_fenceCenterLat_set(swigCPtr, this, value);
  }

  public void setFenceCenterLong(String value) {
    CdeApiJNI.KN_Fence_Info_fenceCenterLong_set(swigCPtr, this, value);
  }

  public void setFenceOffsetAngle(long value) {
    CdeApiJNI.KN_Fence_Info_fenceOffsetAngle_set(swigCPtr, this, value);
  }

  public void setFenceIncludedAngle(long value) {
    CdeApiJNI.KN_Fence_Info_fenceIncludedAngle_set(swigCPtr, this, value);
  }

  public void setFenceComputeInterval(long value) {
    CdeApiJNI.KN_Fence_Info_fenceComputeInterval_set(swigCPtr, this, value);
  }

  public void setFencePeriod(long value) {
    CdeApiJNI.KN_Fence_Info_fencePeriod_set(swigCPtr, this, value);
  }

  public void setFenceCreateTime(String value) {
    CdeApiJNI.KN_Fence_Info_fenceCreateTime_set(swigCPtr, this, value);
  }

  public void setFenceUpdateTime(String value) {
    CdeApiJNI.KN_Fence_Info_fenceUpdateTime_set(swigCPtr, this, value);
  }

  public void setFencePermission(long value) {
    CdeApiJNI.KN_Fence_Info_fencePermission_set(swigCPtr, this, value);
  }

  public void setNotifyAU(short value) {
    CdeApiJNI.KN_Fence_Info_notifyAU_set(swigCPtr, this, value);
  }

  public void setNotifyMember(short value) {
    CdeApiJNI.KN_Fence_Info_notifyMember_set(swigCPtr, this, value);
  }

  public void setNotifyMemberBeforeAU(short value) {
    CdeApiJNI.KN_Fence_Info_notifyMemberBeforeAU_set(swigCPtr, this, value);
  }

  public void setInitialMemberNotify(KN_INITIAL_MEMBER_NOTIFY_E value) {
    CdeApiJNI.KN_Fence_Info_initialMemberNotify_set(swigCPtr, this, value.swigValue());
  }

  public void setToneID(String value) {
    CdeApiJNI.KN_Fence_Info_toneID_set(swigCPtr, this, value);
  }

  public void setToneType(KN_TONE_TYPE_E value) {
    CdeApiJNI.KN_Fence_Info_toneType_set(swigCPtr, this, value.swigValue());
  }

  public void setFenceName(String value) {
    CdeApiJNI.KN_Fence_Info_fenceName_set(swigCPtr, this, value);
  }

  public void setSelfFenceStatus(short value) {
    CdeApiJNI.KN_Fence_Info_selfFenceStatus_set(swigCPtr, this, value);
  }

  public void setReqDeliveryStatus(short value) {
    CdeApiJNI.KN_Fence_Info_reqDeliveryStatus_set(swigCPtr, this, value);
  }
}
