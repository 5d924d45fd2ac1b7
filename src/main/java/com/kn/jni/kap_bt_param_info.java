package com.kn.jni;

public class kap_bt_param_info {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public kap_bt_param_info(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public kap_bt_param_info() {
    this(CdeApiJNI.new_kap_bt_param_info(), true);
  }

  public static long getCPtr(kap_bt_param_info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_kap_bt_param_info(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
