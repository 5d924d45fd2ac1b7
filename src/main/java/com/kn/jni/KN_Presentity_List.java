/*
 * Wraps a native presentity list made of an entry count, a default presence status and a pointer
 * to an array of presentity-info pointers. The array pointer comes back as an opaque
 * SWIGTYPE_p_p_KN_Presentity_Info. KN_PresentityInfo_Array.frompointer can wrap it for indexed
 * access without taking ownership.
 */
package com.kn.jni;

public class KN_Presentity_List {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  public KN_Presentity_List(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_Presentity_List() {
    this(CdeApiJNI.new_KN_Presentity_List(), true);
  }

  public static long getCPtr(KN_Presentity_List obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_Presentity_List(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  /**
   * The count is read and written apart from the array pointer, so setting one does not change the
   * other.
   */
  public long getCount() {
    return CdeApiJNI.KN_Presentity_List_count_get(swigCPtr, this);
  }

  public KN_PRESENCE_STATUS getDefaultPresenceStatus() {
    return KN_PRESENCE_STATUS.swigToEnum(CdeApiJNI.KN_Presentity_List_defaultPresenceStatus_get(swigCPtr, this));
  }

  /**
   * Returns a non-owning handle, or null when the native pointer is zero.
   */
  public SWIGTYPE_p_p_KN_Presentity_Info getPresentityList() {
    long cPtr = CdeApiJNI.KN_Presentity_List_presentityList_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_KN_Presentity_Info(cPtr, false);
  }

  public void setCount(long value) {
    CdeApiJNI.KN_Presentity_List_count_set(swigCPtr, this, value);
  }

  public void setDefaultPresenceStatus(KN_PRESENCE_STATUS value) {
    CdeApiJNI.KN_Presentity_List_defaultPresenceStatus_set(swigCPtr, this, value.swigValue());
  }

  /**
   * A null argument becomes a zero pointer through getCPtr.
   */
  public void setPresentityList(SWIGTYPE_p_p_KN_Presentity_Info value) {
    CdeApiJNI.KN_Presentity_List_presentityList_set(swigCPtr, this, SWIGTYPE_p_p_KN_Presentity_Info.getCPtr(value));
  }

}
