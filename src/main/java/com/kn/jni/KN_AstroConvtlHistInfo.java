package com.kn.jni;

public class KN_AstroConvtlHistInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_AstroConvtlHistInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_AstroConvtlHistInfo() {
    this(CdeApiJNI.new_KN_AstroConvtlHistInfo(), true);
  }

  public static long getCPtr(KN_AstroConvtlHistInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_AstroConvtlHistInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
