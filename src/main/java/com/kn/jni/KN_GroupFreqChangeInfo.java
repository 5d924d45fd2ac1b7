package com.kn.jni;

public class KN_GroupFreqChangeInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_GroupFreqChangeInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_GroupFreqChangeInfo() {
    this(CdeApiJNI.new_KN_GroupFreqChangeInfo(), true);
  }

  public static long getCPtr(KN_GroupFreqChangeInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_GroupFreqChangeInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setIFreqID(int value) {
    CdeApiJNI.KN_GroupFreqChangeInfo_iFreqID_set(swigCPtr, this, value);
  }

  public void setFsGroupUri(String value) {
    CdeApiJNI.KN_GroupFreqChangeInfo_fsGroupUri_set(swigCPtr, this, value);
  }
}
