/*
 * Holds a native sync-request record with an autoDownload flag and a pointer to object-search
 * inputs, both accessed through CdeApiJNI with the native pointer and this.
 */
package com.kn.jni;

/* This class defines the object searches of a sync request along with the autoDownload flag */
public class KN_MISyncInput {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public KN_MISyncInput(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_MISyncInput() {
    this(CdeApiJNI.new_KN_MISyncInput(), true);
  }

  public static long getCPtr(KN_MISyncInput obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees only an owned record, clearing the flag first and zeroing the pointer, so repeated calls
   * do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_MISyncInput(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public short getAutoDownload() {
    return CdeApiJNI.KN_MISyncInput_autoDownload_get(swigCPtr, this);
  }

  public SWIGTYPE_p_p_KN_ObjSearchInput getObjSearchInput() {
    // The returned wrapper does not own the searches; a null stored pointer gives null.
    long cPtr = CdeApiJNI.KN_MISyncInput_objSearchInput_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_KN_ObjSearchInput(cPtr, false);
  }

  public void setAutoDownload(short value) {
    CdeApiJNI.KN_MISyncInput_autoDownload_set(swigCPtr, this, value);
  }

  public void setObjSearchInput(SWIGTYPE_p_p_KN_ObjSearchInput value) {
    // Passing null stores the null native pointer, because getCPtr returns 0 for null.
    CdeApiJNI.KN_MISyncInput_objSearchInput_set(swigCPtr, this, SWIGTYPE_p_p_KN_ObjSearchInput.getCPtr(value));
  }

}
