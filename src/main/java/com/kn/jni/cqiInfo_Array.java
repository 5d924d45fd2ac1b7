/*
 * Manages a native array of cqiInfo elements. The int constructor allocates the array and owns it,
 * while frompointer wraps existing native storage without owning it. Elements are read and written
 * by index through CdeApiJNI, and cast exposes the underlying native pointer.
 */
package com.kn.jni;

public class cqiInfo_Array {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public cqiInfo_Array(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public cqiInfo_Array(int nelements) {
    this(CdeApiJNI.new_cqiInfo_Array(nelements), true);
  }

  public static long getCPtr(cqiInfo_Array obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0)
    {
      if (swigCMemOwn) 
      {
        swigCMemOwn = false;
        CdeApiJNI.delete_cqiInfo_Array(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  /**
   * Nothing on the Java side checks the index, so it must lie within the allocated length. The
   * returned element does not own its memory.
   */
  public cqiInfo getitem(int index) {
    long cPtr = CdeApiJNI.cqiInfo_Array_getitem(swigCPtr, this, index);
    return (cPtr == 0) ? null : new cqiInfo(cPtr, false);
  }

  public void setitem(int index, cqiInfo value) {
    CdeApiJNI.cqiInfo_Array_setitem(swigCPtr, this, index, cqiInfo.getCPtr(value), value);
  }

  public SWIGTYPE_p_p_cqiInfo cast() {
    long cPtr = CdeApiJNI.cqiInfo_Array_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_cqiInfo(cPtr, false);
  }

  public static cqiInfo_Array frompointer(SWIGTYPE_p_p_cqiInfo t) {
    long cPtr = CdeApiJNI.cqiInfo_Array_frompointer(SWIGTYPE_p_p_cqiInfo.getCPtr(t));
    return (cPtr == 0) ? null : new cqiInfo_Array(cPtr, false);
  }

}
