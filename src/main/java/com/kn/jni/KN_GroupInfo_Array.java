package com.kn.jni;

public class KN_GroupInfo_Array {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_GroupInfo_Array(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_GroupInfo_Array(int nelements) {
    this(CdeApiJNI.new_KN_GroupInfo_Array(nelements), true);
  }

  public static long getCPtr(KN_GroupInfo_Array obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_GroupInfo_Array(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public KN_GroupInfo getitem(int index) {
    long cPtr = CdeApiJNI.KN_GroupInfo_Array_getitem(swigCPtr, this, index);
    return (cPtr == 0) ? null : new KN_GroupInfo(cPtr, false);
  }

  public void setitem(int index, KN_GroupInfo value) {
    CdeApiJNI.KN_GroupInfo_Array_setitem(swigCPtr, this, index, KN_GroupInfo.getCPtr(value), value);
  }

  public SWIGTYPE_p_p__KN_GroupInfo cast() {
    long cPtr = CdeApiJNI.KN_GroupInfo_Array_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p__KN_GroupInfo(cPtr, false);
  }
}
