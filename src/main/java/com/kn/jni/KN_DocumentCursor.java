/*
 * Wraps a native cursor record whose only field is a timestamp string, read and written through
 * CdeApiJNI with the address this object holds. delete() frees the record once when this object
 * owns it, and finalize() calls delete().
 */
package com.kn.jni;

public class KN_DocumentCursor {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public KN_DocumentCursor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_DocumentCursor() {
    this(CdeApiJNI.new_KN_DocumentCursor(), true);
  }

  public static long getCPtr(KN_DocumentCursor obj) {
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
        CdeApiJNI.delete_KN_DocumentCursor(swigCPtr);
      }
      // Zeroing the address makes later delete() calls do nothing, even for a wrapper that does
      // not own its record.
      swigCPtr = 0;
    }
  }

  public String getTimestamp() {
    return CdeApiJNI.KN_DocumentCursor_timestamp_get(swigCPtr, this);
  }

  public void setTimestamp(String value) {
    CdeApiJNI.KN_DocumentCursor_timestamp_set(swigCPtr, this, value);
  }

}
