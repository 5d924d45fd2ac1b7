/*
 * Holds a fence settings record that lives in native memory, addressed by the long handle
 * swigCPtr; every getter and setter hands that handle and this object to a static CdeApiJNI
 * method, so no field value is kept on the Java side. The no-argument constructor allocates a new
 * record and owns it, while the two-argument constructor wraps an address owned elsewhere.
 * delete() frees an owned record at most once and zeroes the handle, and finalize() repeats it as
 * a late fallback. Getters for nested records return wrappers that own nothing.
 */
package com.kn.jni;

public class KN_Fence_Sub_Config_Info {
  /**
   * True only when this object must free the native record; it is cleared before the native free,
   * so a later delete() cannot free twice.
   */
  protected boolean swigCMemOwn;
  /**
   * Native address of the record, with 0 meaning none or already released; after delete() every
   * accessor passes 0 to native code.
   */
  private long swigCPtr;

  /**
   * With cMemoryOwn false, freeing stays with whoever supplied cPtr.
   */
  public KN_Fence_Sub_Config_Info(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_Fence_Sub_Config_Info() {
    this(CdeApiJNI.new_KN_Fence_Sub_Config_Info(), true);
  }

  /**
   * Being static lets a null wrapper map to address 0, which the setters send when given null.
   */
  public static long getCPtr(KN_Fence_Sub_Config_Info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized so delete() and finalize() on different threads cannot both free the record; a
   * non-owning wrapper only has its handle zeroed.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_Fence_Sub_Config_Info(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    // Runs only when garbage collection reaches this object, so an explicit delete() frees native
    // memory sooner.
    delete();
  }

  public void setFenceInterval(KN_Fence_Intrvl_Conf value) {
    // Both the native address of value and value itself are passed; a null value sends address 0.
    CdeApiJNI.KN_Fence_Sub_Config_Info_fenceInterval_set(swigCPtr, this, KN_Fence_Intrvl_Conf.getCPtr(value), value);
  }

  public KN_Fence_Intrvl_Conf getFenceInterval() {
    long cPtr = CdeApiJNI.KN_Fence_Sub_Config_Info_fenceInterval_get(swigCPtr, this);
    // Address 0 becomes null; any other address gets a non-owning wrapper, so deleting it never
    // frees this record's memory.
    return (cPtr == 0) ? null : new KN_Fence_Intrvl_Conf(cPtr, false);
  }

  public void setFenceDistanceInterval(KN_Fence_Intrvl_Conf value) {
    CdeApiJNI.KN_Fence_Sub_Config_Info_fenceDistanceInterval_set(swigCPtr, this, KN_Fence_Intrvl_Conf.getCPtr(value), value);
  }

  public KN_Fence_Intrvl_Conf getFenceDistanceInterval() {
    long cPtr = CdeApiJNI.KN_Fence_Sub_Config_Info_fenceDistanceInterval_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_Fence_Intrvl_Conf(cPtr, false);
  }

  public void setBlastInterval(KN_Fence_Intrvl_Conf value) {
    CdeApiJNI.KN_Fence_Sub_Config_Info_blastInterval_set(swigCPtr, this, KN_Fence_Intrvl_Conf.getCPtr(value), value);
  }

  public KN_Fence_Intrvl_Conf getBlastInterval() {
    long cPtr = CdeApiJNI.KN_Fence_Sub_Config_Info_blastInterval_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_Fence_Intrvl_Conf(cPtr, false);
  }

  public void setFencePeriodicInterval(KN_Fence_Intrvl_Conf value) {
    CdeApiJNI.KN_Fence_Sub_Config_Info_fencePeriodicInterval_set(swigCPtr, this, KN_Fence_Intrvl_Conf.getCPtr(value), value);
  }

  public KN_Fence_Intrvl_Conf getFencePeriodicInterval() {
    long cPtr = CdeApiJNI.KN_Fence_Sub_Config_Info_fencePeriodicInterval_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_Fence_Intrvl_Conf(cPtr, false);
  }

  public void setIsRadiusinMeters(short value) {
    CdeApiJNI.KN_Fence_Sub_Config_Info_isRadiusinMeters_set(swigCPtr, this, value);
  }

  public short getIsRadiusinMeters() {
    return CdeApiJNI.KN_Fence_Sub_Config_Info_isRadiusinMeters_get(swigCPtr, this);
  }

  public void setTonePauseInterval(SWIGTYPE_p_unsigned_int value) {
    // Only the address of the SWIGTYPE_p_unsigned_int is passed, not the wrapper object.
    CdeApiJNI.KN_Fence_Sub_Config_Info_tonePauseInterval_set(swigCPtr, this, SWIGTYPE_p_unsigned_int.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_int getTonePauseInterval() {
    long cPtr = CdeApiJNI.KN_Fence_Sub_Config_Info_tonePauseInterval_get(swigCPtr, this);
    // Like the record getters, this returns null for address 0 and a non-owning wrapper otherwise.
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_int(cPtr, false);
  }

  public void setFencePriority(SWIGTYPE_p_unsigned_int value) {
    CdeApiJNI.KN_Fence_Sub_Config_Info_fencePriority_set(swigCPtr, this, SWIGTYPE_p_unsigned_int.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_int getFencePriority() {
    long cPtr = CdeApiJNI.KN_Fence_Sub_Config_Info_fencePriority_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_int(cPtr, false);
  }

  public void setMaxGeoFencePerOwner(int value) {
    CdeApiJNI.KN_Fence_Sub_Config_Info_maxGeoFencePerOwner_set(swigCPtr, this, value);
  }

  public int getMaxGeoFencePerOwner() {
    return CdeApiJNI.KN_Fence_Sub_Config_Info_maxGeoFencePerOwner_get(swigCPtr, this);
  }

  public void setMaxBlastFencePerOwner(long value) {
    CdeApiJNI.KN_Fence_Sub_Config_Info_maxBlastFencePerOwner_set(swigCPtr, this, value);
  }

  public long getMaxBlastFencePerOwner() {
    return CdeApiJNI.KN_Fence_Sub_Config_Info_maxBlastFencePerOwner_get(swigCPtr, this);
  }

}
