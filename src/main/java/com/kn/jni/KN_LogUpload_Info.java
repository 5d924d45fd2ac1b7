package com.kn.jni;

public class KN_LogUpload_Info {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_LogUpload_Info(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_LogUpload_Info() {
    this(CdeApiJNI.new_KN_LogUpload_Info(), true);
  }

  public static long getCPtr(KN_LogUpload_Info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_LogUpload_Info(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
