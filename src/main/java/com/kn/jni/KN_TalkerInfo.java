package com.kn.jni;

public class KN_TalkerInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_TalkerInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_TalkerInfo() {
    this(CdeApiJNI.new_KN_TalkerInfo(), true);
  }

  public static long getCPtr(KN_TalkerInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_TalkerInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public KN_MemberIdentity getPCurrentTalker() {
    long cPtr = CdeApiJNI.KN_TalkerInfo_pCurrentTalker_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_MemberIdentity(cPtr, false);
  }
}
