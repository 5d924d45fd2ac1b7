/*
 * Wraps a native record holding one privacy status, which crosses CdeApiJNI as an int and maps to
 * KN_PRIVACY_STATUS on read. The no-argument constructor allocates the record and delete later
 * frees it. The pointer constructor frees only when told it owns the record.
 */
package com.kn.jni;

public class KN_PrivStatusInfo {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public KN_PrivStatusInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_PrivStatusInfo() {
    this(CdeApiJNI.new_KN_PrivStatusInfo(), true);
  }

  public static long getCPtr(KN_PrivStatusInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_PrivStatusInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  public KN_PRIVACY_STATUS getEPrivacyStatus() {
    return KN_PRIVACY_STATUS.swigToEnum(CdeApiJNI.KN_PrivStatusInfo_ePrivacyStatus_get(swigCPtr, this));
  }

  /**
   * A null status throws NullPointerException from swigValue before reaching native code.
   */
  public void setEPrivacyStatus(KN_PRIVACY_STATUS value) {
    CdeApiJNI.KN_PrivStatusInfo_ePrivacyStatus_set(swigCPtr, this, value.swigValue());
  }

}
