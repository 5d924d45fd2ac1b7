/*
 * Wraps a native record of three limits held as long values, each read and written by passing the
 * stored address to CdeApiJNI, and frees the record in delete or finalize only when it owns it, as
 * it does after the no-argument constructor.
 */
package com.kn.jni;

public class KN_ABDG_Config_Info {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_ABDG_Config_Info(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_ABDG_Config_Info() {
    this(CdeApiJNI.new_KN_ABDG_Config_Info(), true);
  }

  public static long getCPtr(KN_ABDG_Config_Info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    delete();
  }

  /**
   * After the first call the address is 0, so later calls skip the native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_ABDG_Config_Info(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setMaxABDG(long value) {
    CdeApiJNI.KN_ABDG_Config_Info_maxABDG_set(swigCPtr, this, value);
  }

  public long getMaxABDG() {
    return CdeApiJNI.KN_ABDG_Config_Info_maxABDG_get(swigCPtr, this);
  }

  public void setMaxLargeABDGInCorp(long value) {
    CdeApiJNI.KN_ABDG_Config_Info_maxLargeABDGInCorp_set(swigCPtr, this, value);
  }

  public long getMaxLargeABDGInCorp() {
    return CdeApiJNI.KN_ABDG_Config_Info_maxLargeABDGInCorp_get(swigCPtr, this);
  }

  public void setMaxUsersInLargeABDG(long value) {
    CdeApiJNI.KN_ABDG_Config_Info_maxUsersInLargeABDG_set(swigCPtr, this, value);
  }

  public long getMaxUsersInLargeABDG() {
    return CdeApiJNI.KN_ABDG_Config_Info_maxUsersInLargeABDG_get(swigCPtr, this);
  }

}
