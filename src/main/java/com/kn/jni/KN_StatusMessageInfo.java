package com.kn.jni;

public class KN_StatusMessageInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_StatusMessageInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_StatusMessageInfo() {
    this(CdeApiJNI.new_KN_StatusMessageInfo(), true);
  }

  public static long getCPtr(KN_StatusMessageInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_StatusMessageInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setEvent_timeStamp(long value) {
    CdeApiJNI.KN_StatusMessageInfo_event_timeStamp_set(swigCPtr, this, value);
  }
}
