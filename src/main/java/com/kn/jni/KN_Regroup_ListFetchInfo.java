/*
 * Wraps a native list-fetch record that holds an untyped data pointer and a count of updated user
 * regroups. Besides the usual delete and finalize path, swigRelease lets a caller take over the
 * native pointer: it returns the address and detaches this proxy without freeing the struct.
 */
package com.kn.jni;

public class KN_Regroup_ListFetchInfo {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public KN_Regroup_ListFetchInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(KN_Regroup_ListFetchInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(KN_Regroup_ListFetchInfo obj) {
    long ptr = 0;
    if (obj != null) {
      // Only an owning proxy can hand off its memory; a non-owning one throws instead of returning
      // a pointer it cannot give away.
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      // Ownership is cleared before delete, so delete only zeroes the pointer and skips the native
      // free, leaving the caller responsible for it.
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_Regroup_ListFetchInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPData(SWIGTYPE_p_void value) {
    CdeApiJNI.KN_Regroup_ListFetchInfo_pData_set(swigCPtr, this, SWIGTYPE_p_void.getCPtr(value));
  }

  public SWIGTYPE_p_void getPData() {
    long cPtr = CdeApiJNI.KN_Regroup_ListFetchInfo_pData_get(swigCPtr, this);
    // A zero native pointer reads back as null; any other value is wrapped without ownership.
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

  public void setUiNumUserRegroupsUpdated(long value) {
    CdeApiJNI.KN_Regroup_ListFetchInfo_uiNumUserRegroupsUpdated_set(swigCPtr, this, value);
  }

  public long getUiNumUserRegroupsUpdated() {
    return CdeApiJNI.KN_Regroup_ListFetchInfo_uiNumUserRegroupsUpdated_get(swigCPtr, this);
  }

  public KN_Regroup_ListFetchInfo() {
    this(CdeApiJNI.new_KN_Regroup_ListFetchInfo(), true);
  }

}
