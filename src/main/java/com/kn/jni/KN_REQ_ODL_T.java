/*
 * Wraps a native request struct that holds a URI string and an integer notify interval, reached
 * through a raw pointer. An instance made by the no-argument constructor owns that struct and
 * frees it in delete, which finalize also calls.
 */
package com.kn.jni;

public class KN_REQ_ODL_T {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public KN_REQ_ODL_T(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(KN_REQ_ODL_T obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    // A zero pointer means the struct was already released or never set, so repeated calls do
    // nothing, including the one from finalize.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_REQ_ODL_T(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setUri(String value) {
    CdeApiJNI.KN_REQ_ODL_T_uri_set(swigCPtr, this, value);
  }

  public String getUri() {
    return CdeApiJNI.KN_REQ_ODL_T_uri_get(swigCPtr, this);
  }

  public void setNotifyInterval(int value) {
    CdeApiJNI.KN_REQ_ODL_T_notifyInterval_set(swigCPtr, this, value);
  }

  public int getNotifyInterval() {
    return CdeApiJNI.KN_REQ_ODL_T_notifyInterval_get(swigCPtr, this);
  }

  public KN_REQ_ODL_T() {
    this(CdeApiJNI.new_KN_REQ_ODL_T(), true);
  }

}
