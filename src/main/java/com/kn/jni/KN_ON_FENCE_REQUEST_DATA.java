/*
 * Wraps a native fence request record holding a numeric fence ID and a trigger ID string, each
 * read and written through CdeApiJNI using the address in swigCPtr.
 */
package com.kn.jni;

public class KN_ON_FENCE_REQUEST_DATA {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_ON_FENCE_REQUEST_DATA(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_ON_FENCE_REQUEST_DATA() {
    this(CdeApiJNI.new_KN_ON_FENCE_REQUEST_DATA(), true);
  }

  public static long getCPtr(KN_ON_FENCE_REQUEST_DATA obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Clearing ownership first means a repeated delete or a later finalize never frees the record
   * twice; non-owning wrappers just drop their address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_ON_FENCE_REQUEST_DATA(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public void setUiFenceID(long value) {
    CdeApiJNI.KN_ON_FENCE_REQUEST_DATA_uiFenceID_set(swigCPtr, this, value);
  }

  public long getUiFenceID() {
    return CdeApiJNI.KN_ON_FENCE_REQUEST_DATA_uiFenceID_get(swigCPtr, this);
  }

  public void setTriggerID(String value) {
    CdeApiJNI.KN_ON_FENCE_REQUEST_DATA_triggerID_set(swigCPtr, this, value);
  }

  public String getTriggerID() {
    return CdeApiJNI.KN_ON_FENCE_REQUEST_DATA_triggerID_get(swigCPtr, this);
  }

}
