/*
 * Wraps a native record of two short-valued flags, isSelfCqiIconDisp and isTargetCqiIconDisp, read
 * and written through CdeApiJNI. The no-argument constructor allocates an owned record.
 */
package com.kn.jni;

public class KN_CQI_CONFIG_DISPLAY_INFO {
  
  /**
   * Native address: it is 0 after delete, and getCPtr also yields 0 for a null wrapper.
   */
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_CQI_CONFIG_DISPLAY_INFO(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_CQI_CONFIG_DISPLAY_INFO() {
    this(CdeApiJNI.new_KN_CQI_CONFIG_DISPLAY_INFO(), true);
  }

  public static long getCPtr(KN_CQI_CONFIG_DISPLAY_INFO obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Only an owning wrapper calls the native delete; a borrowed one just drops its address. A
    // second call finds 0 and returns.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_CQI_CONFIG_DISPLAY_INFO(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public short getIsSelfCqiIconDisp() {
    return CdeApiJNI.KN_CQI_CONFIG_DISPLAY_INFO_isSelfCqiIconDisp_get(swigCPtr, this);
  }

  public void setIsSelfCqiIconDisp(short value) {
    CdeApiJNI.KN_CQI_CONFIG_DISPLAY_INFO_isSelfCqiIconDisp_set(swigCPtr, this, value);
  }

  public short getIsTargetCqiIconDisp() {
    return CdeApiJNI.KN_CQI_CONFIG_DISPLAY_INFO_isTargetCqiIconDisp_get(swigCPtr, this);
  }

  public void setIsTargetCqiIconDisp(short value) {
    CdeApiJNI.KN_CQI_CONFIG_DISPLAY_INFO_isTargetCqiIconDisp_set(swigCPtr, this, value);
  }

}
