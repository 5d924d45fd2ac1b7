package com.kn.jni;

public class KN_ExtApplicationID {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_ExtApplicationID(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_ExtApplicationID() {
    this(CdeApiJNI.new_KN_ExtApplicationID(), true);
  }

  public static long getCPtr(KN_ExtApplicationID obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_ExtApplicationID(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
