/*
 * Wraps a native CQI result record, exposing a remote count and a pointer-to-pointer result
 * parameter through CdeApiJNI accessors. The no-argument constructor allocates an owned record,
 * which delete frees once.
 */
package com.kn.jni;

@SuppressWarnings("PMD")
public class KN_CQIResInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public KN_CQIResInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_CQIResInfo() {
    this(CdeApiJNI.new_KN_CQIResInfo(), true);
  }

  public static long getCPtr(KN_CQIResInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_CQIResInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SWIGTYPE_p_p_cqiInfo getCqiResultParam() {
    long cPtr = CdeApiJNI.KN_CQIResInfo_cqiResultParam_get(swigCPtr, this);
    // A zero address in the field comes back as null. The wrapper is built with ownership false,
    // so its delete frees nothing.
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_cqiInfo(cPtr, false);
  }

  public void setCqiResultParam(SWIGTYPE_p_p_cqiInfo value) {
    // A null value is stored as address 0, and only the raw address is passed, not the wrapper
    // object.
    CdeApiJNI.KN_CQIResInfo_cqiResultParam_set(swigCPtr, this, SWIGTYPE_p_p_cqiInfo.getCPtr(value));
  }

  public short getRemoteCount() {
    return CdeApiJNI.KN_CQIResInfo_remoteCount_get(swigCPtr, this);
  }

  public void setRemoteCount(short value) {
    CdeApiJNI.KN_CQIResInfo_remoteCount_set(swigCPtr, this, value);
  }

}
