package com.kn.jni;

public class KN_CallPermissionInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_CallPermissionInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_CallPermissionInfo() {
    this(CdeApiJNI.new_KN_CallPermissionInfo(), true);
  }

  public static long getCPtr(KN_CallPermissionInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_CallPermissionInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public KN_CALL_PERMISSION_TYPE getECallInitiatePermVal() {
    return KN_CALL_PERMISSION_TYPE.swigToEnum(CdeApiJNI.KN_CallPermissionInfo_eCallInitiatePermVal_get(swigCPtr, this));
  }

  public KN_CALL_PERMISSION_TYPE getECallReceivePermVal() {
    return KN_CALL_PERMISSION_TYPE.swigToEnum(CdeApiJNI.KN_CallPermissionInfo_eCallReceivePermVal_get(swigCPtr, this));
  }

  public KN_CALL_PERMISSION_TYPE getEInCallPermVal() {
    return KN_CALL_PERMISSION_TYPE.swigToEnum(CdeApiJNI.KN_CallPermissionInfo_eInCallPermVal_get(swigCPtr, this));
  }
}
