package com.kn.jni;

public class KN_StatusMessageIDs {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_StatusMessageIDs(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_StatusMessageIDs() {
    this(CdeApiJNI.new_KN_StatusMessageIDs(), true);
  }

  public static long getCPtr(KN_StatusMessageIDs obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_StatusMessageIDs(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
