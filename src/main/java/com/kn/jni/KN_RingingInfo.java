package com.kn.jni;

public class KN_RingingInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_RingingInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_RingingInfo() {
    this(CdeApiJNI.new_KN_RingingInfo(), true);
  }

  public static long getCPtr(KN_RingingInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_RingingInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public byte[] getDisplayName() {
    return CdeApiJNI.KN_RingingInfo_displayName_get(swigCPtr, this);
  }

  public KN_MemberIdentity getCallOriginator() {
    long cPtr = CdeApiJNI.KN_RingingInfo_callOriginator_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_MemberIdentity(cPtr, false);
  }

  public KN_CALL_TYPE getCalltype() {
    return KN_CALL_TYPE.swigToEnum(CdeApiJNI.KN_RingingInfo_calltype_get(swigCPtr, this));
  }

  public short getIsFullDuplexCall() {
    return CdeApiJNI.KN_RingingInfo_isFullDuplexCall_get(swigCPtr, this);
  }
}
