package com.kn.jni;

public class KN_MIAttachmentInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_MIAttachmentInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_MIAttachmentInfo() {
    this(CdeApiJNI.new_KN_MIAttachmentInfo(), true);
  }

  public static long getCPtr(KN_MIAttachmentInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_MIAttachmentInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
