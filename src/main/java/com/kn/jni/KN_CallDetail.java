/*
 * Wraps a native call-detail record held at a native address, forwarding each getter and setter
 * through CdeApiJNI with that address. The no-argument constructor allocates the record natively
 * and takes ownership. delete frees it only when owned, then zeroes the address so later calls do
 * nothing.
 */
package com.kn.jni;

public class KN_CallDetail {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public KN_CallDetail(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public KN_CallDetail() {
    this(CdeApiJNI.new_KN_CallDetail(), true);
  }
  
  public static long getCPtr(KN_CallDetail obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        // Clearing the flag before the native free means a second delete, or the finalizer running
        // after an explicit delete, never frees the same record twice.
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_CallDetail(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void finalize() {
    delete();
  }
  
  public void setCall_id(long value) {
    CdeApiJNI.KN_CallDetail_call_id_set(swigCPtr, this, value);
  }
  
  public long getCall_id() {
    return CdeApiJNI.KN_CallDetail_call_id_get(swigCPtr, this);
  }
  
  /**
   * The enum travels to native code as its swigValue integer, and the getter maps the stored
   * integer back with swigToEnum.
   */
  public void setEndCallReason(KN_END_CALL_REASON_E value) {
    CdeApiJNI.KN_CallDetail_endCallReason_set(swigCPtr, this, value.swigValue());
  }
  public KN_END_CALL_REASON_E getEndCallReason(){
    return com.kn.jni.KN_END_CALL_REASON_E.swigToEnum(CdeApiJNI.KN_CallDetail_endCallReason_get(swigCPtr, this));
  }

  public short getReleaseCall() {
    return CdeApiJNI.KN_CallDetail_releaseCall_get(swigCPtr, this);
  }

  public void setReleaseCall(short value) {
    CdeApiJNI.KN_CallDetail_releaseCall_set(swigCPtr, this, value);
  }
}
