/*
 * Wraps a native remote-monitoring request that holds a public safety mode and a monitoring
 * status, both enums stored as integers. An instance from the no-argument constructor owns the
 * struct and frees it on delete or finalize. After that the pointer is zero and later deletes do
 * nothing.
 */
package com.kn.jni;

public class KN_RemoteMntReqInfo {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  public KN_RemoteMntReqInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(KN_RemoteMntReqInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_RemoteMntReqInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPublicSafetyMode(KN_PUBLIC_SAFETY_MODE value) {
    // Passing null throws NullPointerException from swigValue before the native field changes.
    CdeApiJNI.KN_RemoteMntReqInfo_publicSafetyMode_set(swigCPtr, this, value.swigValue());
  }

  public KN_PUBLIC_SAFETY_MODE getPublicSafetyMode() {
    // swigToEnum maps the integer read back to a KN_PUBLIC_SAFETY_MODE constant.
    return KN_PUBLIC_SAFETY_MODE.swigToEnum(CdeApiJNI.KN_RemoteMntReqInfo_publicSafetyMode_get(swigCPtr, this));
  }

  public void setPubSafetyModeStatus(KN_PUBLIC_SAFETY_REMOTE_MONITORING_STATUS value) {
    CdeApiJNI.KN_RemoteMntReqInfo_pubSafetyModeStatus_set(swigCPtr, this, value.swigValue());
  }

  public KN_PUBLIC_SAFETY_REMOTE_MONITORING_STATUS getPubSafetyModeStatus() {
    // The status is read back the same way, as an integer mapped to its enum constant.
    return KN_PUBLIC_SAFETY_REMOTE_MONITORING_STATUS.swigToEnum(CdeApiJNI.KN_RemoteMntReqInfo_pubSafetyModeStatus_get(swigCPtr, this));
  }

  public KN_RemoteMntReqInfo() {
    this(CdeApiJNI.new_KN_RemoteMntReqInfo(), true);
  }

}
