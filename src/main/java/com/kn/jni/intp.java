/*
 * Holds a single native int cell, which assign writes and value reads. cast and frompointer
 * convert between this wrapper and a plain native int pointer.
 */
package com.kn.jni;

public class intp {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public intp(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public intp() {
    this(CdeApiJNI.new_intp(), true);
  }

  public static long getCPtr(intp obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0)
    {
      if (swigCMemOwn) 
      {
        // Ownership is cleared first, so any later call, including the one from finalize, skips
        // the native free.
        swigCMemOwn = false;
        CdeApiJNI.delete_intp(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  public void assign(int value) {
    CdeApiJNI.intp_assign(swigCPtr, this, value);
  }

  public int value() {
    return CdeApiJNI.intp_value(swigCPtr, this);
  }

  public SWIGTYPE_p_int cast() {
    long cPtr = CdeApiJNI.intp_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_int(cPtr, false);
  }

  public static intp frompointer(SWIGTYPE_p_int t) {
    long cPtr = CdeApiJNI.intp_frompointer(SWIGTYPE_p_int.getCPtr(t));
    // The result does not own its storage, so deleting it frees nothing.
    return (cPtr == 0) ? null : new intp(cPtr, false);
  }

}
