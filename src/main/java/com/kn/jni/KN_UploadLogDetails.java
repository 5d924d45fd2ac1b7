package com.kn.jni;

public class KN_UploadLogDetails {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_UploadLogDetails(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_UploadLogDetails() {
    this(CdeApiJNI.new_KN_UploadLogDetails(), true);
  }

  public static long getCPtr(KN_UploadLogDetails obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_UploadLogDetails(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
