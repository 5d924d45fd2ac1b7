/*
 * Wraps a native record with a privacy status, a group URI and a frequency ID, and accesses each
 * field through CdeApiJNI using the handle. The privacy status is stored as an int and converted
 * with swigValue and swigToEnum. The no-argument constructor allocates and owns a record, and the
 * long-and-boolean constructor wraps an existing pointer.
 */
package com.kn.jni;

public class KN_GroupAstroConvtlChangeInfo {
  /**
   * transient keeps the handle and ownership flag out of Java serialization.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public KN_GroupAstroConvtlChangeInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_GroupAstroConvtlChangeInfo() {
    this(CdeApiJNI.new_KN_GroupAstroConvtlChangeInfo(), true);
  }

  public static long getCPtr(KN_GroupAstroConvtlChangeInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the free, so a repeated call, or a finalize after an explicit
        // delete, does nothing.
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_GroupAstroConvtlChangeInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public KN_PRIVACY_STATUS getEPrivacyStatus() {
    // The native int is converted back to an enum constant.
    return KN_PRIVACY_STATUS.swigToEnum(CdeApiJNI.KN_GroupAstroConvtlChangeInfo_ePrivacyStatus_get(swigCPtr, this));
  }

  public String getFsGroupUri() {
    return CdeApiJNI.KN_GroupAstroConvtlChangeInfo_fsGroupUri_get(swigCPtr, this);
  }

  public int getIFreqID() {
    return CdeApiJNI.KN_GroupAstroConvtlChangeInfo_iFreqID_get(swigCPtr, this);
  }

  public void setEPrivacyStatus(KN_PRIVACY_STATUS value) {
    // A null status throws NullPointerException when swigValue is called.
    CdeApiJNI.KN_GroupAstroConvtlChangeInfo_ePrivacyStatus_set(swigCPtr, this, value.swigValue());
  }

  public void setFsGroupUri(String value) {
    CdeApiJNI.KN_GroupAstroConvtlChangeInfo_fsGroupUri_set(swigCPtr, this, value);
  }

  public void setIFreqID(int value) {
    CdeApiJNI.KN_GroupAstroConvtlChangeInfo_iFreqID_set(swigCPtr, this, value);
  }

}
