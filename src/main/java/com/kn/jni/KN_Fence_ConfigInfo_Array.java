package com.kn.jni;

public class KN_Fence_ConfigInfo_Array {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_Fence_ConfigInfo_Array(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_Fence_ConfigInfo_Array(int nelements) {
    this(CdeApiJNI.new_KN_Fence_ConfigInfo_Array(nelements), true);
  }

  public static long getCPtr(KN_Fence_ConfigInfo_Array obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_Fence_ConfigInfo_Array(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public KN_Fence_ConfigInfo getitem(int index) {
    long cPtr = CdeApiJNI.KN_Fence_ConfigInfo_Array_getitem(swigCPtr, this, index);
    return (cPtr == 0) ? null : new KN_Fence_ConfigInfo(cPtr, false);
  }

  public static KN_Fence_ConfigInfo_Array frompointer(SWIGTYPE_p_p__KN_Fence_ConfigInfo t) {
    long cPtr = CdeApiJNI.KN_Fence_ConfigInfo_Array_frompointer(SWIGTYPE_p_p__KN_Fence_ConfigInfo.getCPtr(t));
    return (cPtr == 0) ? null : new KN_Fence_ConfigInfo_Array(cPtr, false);
  }
}
