package com.kn.jni;

public class unsignedint_Array {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public unsignedint_Array(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public unsignedint_Array(int nelements) {
    this(CdeApiJNI.new_unsignedint_Array(nelements), true);
  }

  public static long getCPtr(unsignedint_Array obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_unsignedint_Array(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long getitem(int index) {
    return CdeApiJNI.unsignedint_Array_getitem(swigCPtr, this, index);
  }

  public static unsignedint_Array frompointer(SWIGTYPE_p_unsigned_int t) {
    long cPtr = CdeApiJNI.unsignedint_Array_frompointer(SWIGTYPE_p_unsigned_int.getCPtr(t));
    return (cPtr == 0) ? null : new unsignedint_Array(cPtr, false);
  }
}
