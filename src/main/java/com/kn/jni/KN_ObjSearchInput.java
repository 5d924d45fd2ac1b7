/*
 * Wraps a native search input made of an object type and three strings, a last sync time and two
 * checkpoints, read and written through CdeApiJNI with the address in swigCPtr;
 * KN_ObjSearchInput_Array can hold several, keeping each Java element alive beside its native
 * entry.
 */
package com.kn.jni;

public class KN_ObjSearchInput {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public KN_ObjSearchInput(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Allocates and owns a new native record.
   */
  public KN_ObjSearchInput() {
    this(CdeApiJNI.new_KN_ObjSearchInput(), true);
  }

  public static long getCPtr(KN_ObjSearchInput obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_ObjSearchInput(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Stores the enum's integer code, so a null value throws NullPointerException before any native
   * call.
   */
  public void setObjectType(KN_MI_OBJECT_TYPES value) {
    CdeApiJNI.KN_ObjSearchInput_objectType_set(swigCPtr, this, value.swigValue());
  }

  /**
   * Maps the stored integer back through KN_MI_OBJECT_TYPES.swigToEnum.
   */
  public KN_MI_OBJECT_TYPES getObjectType() {
    return KN_MI_OBJECT_TYPES.swigToEnum(CdeApiJNI.KN_ObjSearchInput_objectType_get(swigCPtr, this));
  }

  public void setLastSyncTime(String value) {
    CdeApiJNI.KN_ObjSearchInput_lastSyncTime_set(swigCPtr, this, value);
  }

  public String getLastSyncTime() {
    return CdeApiJNI.KN_ObjSearchInput_lastSyncTime_get(swigCPtr, this);
  }

  public void setGlobalChkpnt(String value) {
    CdeApiJNI.KN_ObjSearchInput_globalChkpnt_set(swigCPtr, this, value);
  }

  public String getGlobalChkpnt() {
    return CdeApiJNI.KN_ObjSearchInput_globalChkpnt_get(swigCPtr, this);
  }

  public void setIntermediateChkpnt(String value) {
    CdeApiJNI.KN_ObjSearchInput_intermediateChkpnt_set(swigCPtr, this, value);
  }

  public String getIntermediateChkpnt() {
    return CdeApiJNI.KN_ObjSearchInput_intermediateChkpnt_get(swigCPtr, this);
  }

}
