/*
 * Manages a native int array. It allocates and owns the array when built from an element count,
 * and borrows it when built by frompointer. getitem and setitem pass the index straight to
 * CdeApiJNI, and cast hands out the raw pointer for other native calls.
 */
package com.kn.jni;

public class int_Array {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public int_Array(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public int_Array(int nelements) {
    this(CdeApiJNI.new_int_Array(nelements), true);
  }

  public static long getCPtr(int_Array obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0)
    {
      if (swigCMemOwn) 
      {
        swigCMemOwn = false;
        CdeApiJNI.delete_int_Array(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  public int getitem(int index) {
    return CdeApiJNI.int_Array_getitem(swigCPtr, this, index);
  }

  public void setitem(int index, int value) {
    CdeApiJNI.int_Array_setitem(swigCPtr, this, index, value);
  }

  public SWIGTYPE_p_int cast() {
    long cPtr = CdeApiJNI.int_Array_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_int(cPtr, false);
  }

  public static int_Array frompointer(SWIGTYPE_p_int t) {
    long cPtr = CdeApiJNI.int_Array_frompointer(SWIGTYPE_p_int.getCPtr(t));
    // The result does not own its storage, so deleting it leaves the native memory in place for
    // whoever allocated it.
    return (cPtr == 0) ? null : new int_Array(cPtr, false);
  }

}
