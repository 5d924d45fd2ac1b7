/*
 * Java handle on a native disposition-notification record, addressed by the pointer in swigCPtr.
 * Each accessor calls CdeApiJNI with that pointer. The native record is freed by delete or
 * finalize only when swigCMemOwn is true.
 */
package com.kn.jni;

public class KN_DataMessageDispositionInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_DataMessageDispositionInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(KN_DataMessageDispositionInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Ownership is cleared before the native free and the pointer is zeroed afterwards, so
      // repeated delete or finalize calls do nothing. A non-owning wrapper only drops its pointer.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_DataMessageDispositionInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public KN_DataMessageDispositionInfo() {
    this(CdeApiJNI.new_KN_DataMessageDispositionInfo(), true);
  }

  public void setStDispNotSessionInfo(KN_DataMessageInfo value) {
    CdeApiJNI.KN_DataMessageDispositionInfo_stDispNotSessionInfo_set(swigCPtr, this, KN_DataMessageInfo.getCPtr(value), value);
  }

  public KN_DataMessageInfo getStDispNotSessionInfo() {
    long cPtr = CdeApiJNI.KN_DataMessageDispositionInfo_stDispNotSessionInfo_get(swigCPtr, this);
    // A 0 pointer becomes null. Otherwise the wrapper is built with ownership false, so its delete
    // never frees the session info.
    return (cPtr == 0) ? null : new KN_DataMessageInfo(cPtr, false);
  }

  public void setEFDDispNotf(KN_FD_SESSION_DISPOSITION_NOTIFICATION value) {
    // A null value throws NullPointerException here, before any native call is made.
    CdeApiJNI.KN_DataMessageDispositionInfo_eFDDispNotf_set(swigCPtr, this, value.swigValue());
  }

  public KN_FD_SESSION_DISPOSITION_NOTIFICATION getEFDDispNotf() {
    return KN_FD_SESSION_DISPOSITION_NOTIFICATION.swigToEnum(CdeApiJNI.KN_DataMessageDispositionInfo_eFDDispNotf_get(swigCPtr, this));
  }

}
