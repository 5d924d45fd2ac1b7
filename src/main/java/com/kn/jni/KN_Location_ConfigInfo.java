package com.kn.jni;

public class KN_Location_ConfigInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_Location_ConfigInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_Location_ConfigInfo() {
    this(CdeApiJNI.new_KN_Location_ConfigInfo(), true);
  }

  public static long getCPtr(KN_Location_ConfigInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_Location_ConfigInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public KN_LOCATION_CONFIG_SCOPE getConfigScope() {
    return KN_LOCATION_CONFIG_SCOPE.swigToEnum(CdeApiJNI.KN_Location_ConfigInfo_configScope_get(swigCPtr, this));
  }

  public KN_Location_ConfigParams getEmerConfig() {
    long cPtr = CdeApiJNI.KN_Location_ConfigInfo_emerConfig_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_Location_ConfigParams(cPtr, false);
  }

  public KN_Location_ConfigParams getNonEmerConfig() {
    long cPtr = CdeApiJNI.KN_Location_ConfigInfo_nonEmerConfig_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_Location_ConfigParams(cPtr, false);
  }

  public long getTriggerCriterias() {
    return CdeApiJNI.KN_Location_ConfigInfo_triggerCriterias_get(swigCPtr, this);
  }

  public SWIGTYPE_p_p__KN_Fence_ConfigInfo getFenceConfig() {
    long cPtr = CdeApiJNI.KN_Location_ConfigInfo_fenceConfig_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p__KN_Fence_ConfigInfo(cPtr, false);
  }

  public long getNoOfFences() {
    return CdeApiJNI.KN_Location_ConfigInfo_noOfFences_get(swigCPtr, this);
  }
}
