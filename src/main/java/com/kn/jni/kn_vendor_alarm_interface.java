package com.kn.jni;

public class kn_vendor_alarm_interface {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public kn_vendor_alarm_interface(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public kn_vendor_alarm_interface() {
    this(CdeApiJNI.new_kn_vendor_alarm_interface(), true);
  }

  public static long getCPtr(kn_vendor_alarm_interface obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_kn_vendor_alarm_interface(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
