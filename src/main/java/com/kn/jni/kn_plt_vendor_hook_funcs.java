package com.kn.jni;

public class kn_plt_vendor_hook_funcs {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public kn_plt_vendor_hook_funcs(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public kn_plt_vendor_hook_funcs() {
    this(CdeApiJNI.new_kn_plt_vendor_hook_funcs(), true);
  }

  public static long getCPtr(kn_plt_vendor_hook_funcs obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_kn_plt_vendor_hook_funcs(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
