/*
 * Wraps a native record that pairs a payload count with a pointer to an array of payload pointers.
 * The count and the array are set through separate calls, and this class does not check them
 * against each other.
 */
package com.kn.jni;

public class KN_DataMessagePayloadContents {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public KN_DataMessagePayloadContents(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(KN_DataMessagePayloadContents obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_DataMessagePayloadContents(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public KN_DataMessagePayloadContents() {
    this(CdeApiJNI.new_KN_DataMessagePayloadContents(), true);
  }

  public void setUiNumPayload(int value) {
    CdeApiJNI.KN_DataMessagePayloadContents_uiNumPayload_set(swigCPtr, this, value);
  }

  public int getUiNumPayload() {
    return CdeApiJNI.KN_DataMessagePayloadContents_uiNumPayload_get(swigCPtr, this);
  }

  public void setStPayload(SWIGTYPE_p_p_KN_DataMessagePayload value) {
    // Passes only the raw double pointer; null sends 0.
    CdeApiJNI.KN_DataMessagePayloadContents_stPayload_set(swigCPtr, this, SWIGTYPE_p_p_KN_DataMessagePayload.getCPtr(value));
  }

  public SWIGTYPE_p_p_KN_DataMessagePayload getStPayload() {
    long cPtr = CdeApiJNI.KN_DataMessagePayloadContents_stPayload_get(swigCPtr, this);
    // Returns null for a 0 pointer, otherwise a wrapper made with ownership false.
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_KN_DataMessagePayload(cPtr, false);
  }

}
