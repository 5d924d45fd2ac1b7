/*
 * Wraps a native record pairing a count with a pointer to KN_New_Loc_Info pointers, forwarding
 * each accessor to CdeApiJNI; the no-argument constructor takes ownership and delete frees that
 * memory once.
 */
package com.kn.jni;

public class KN_Notify_Location {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public KN_Notify_Location(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Allocates and owns a new native record.
   */
  public KN_Notify_Location() {
    this(CdeApiJNI.new_KN_Notify_Location(), true);
  }

  public static long getCPtr(KN_Notify_Location obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_Notify_Location(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public void setCount(int value) {
    CdeApiJNI.KN_Notify_Location_count_set(swigCPtr, this, value);
  }

  public int getCount() {
    return CdeApiJNI.KN_Notify_Location_count_get(swigCPtr, this);
  }

  public void setLocInfo(SWIGTYPE_p_p_KN_New_Loc_Info value) {
    CdeApiJNI.KN_Notify_Location_locInfo_set(swigCPtr, this, SWIGTYPE_p_p_KN_New_Loc_Info.getCPtr(value));
  }

  /**
   * Returns a non-owning opaque handle, or null for address 0; KN_New_Loc_Info_Array.frompointer
   * can wrap it for indexed access.
   */
  public SWIGTYPE_p_p_KN_New_Loc_Info getLocInfo() {
    long cPtr = CdeApiJNI.KN_Notify_Location_locInfo_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_KN_New_Loc_Info(cPtr, false);
  }

}
