/*
 * Wraps a native string buffer record with a text field, a length and a size, and reads or writes
 * each field through CdeApiJNI using the handle. An instance built with the no-argument
 * constructor owns its native record and frees it in delete, which finalize also calls.
 */
package com.kn.jni;

public class KN_GenericString {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_GenericString(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_GenericString() {
    this(CdeApiJNI.new_KN_GenericString(), true);
  }

  public static long getCPtr(KN_GenericString obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Only an owning wrapper frees the memory, and the flag is cleared first so repeated calls
      // do nothing.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_GenericString(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPbuf(String value) {
    CdeApiJNI.KN_GenericString_pbuf_set(swigCPtr, this, value);
  }

  public String getPbuf() {
    return CdeApiJNI.KN_GenericString_pbuf_get(swigCPtr, this);
  }

  public void setBufLen(int value) {
    CdeApiJNI.KN_GenericString_bufLen_set(swigCPtr, this, value);
  }

  public int getBufLen() {
    return CdeApiJNI.KN_GenericString_bufLen_get(swigCPtr, this);
  }

  public void setBufSize(int value) {
    CdeApiJNI.KN_GenericString_bufSize_set(swigCPtr, this, value);
  }

  public int getBufSize() {
    return CdeApiJNI.KN_GenericString_bufSize_get(swigCPtr, this);
  }

}
