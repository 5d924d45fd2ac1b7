/*
 * Wraps a native list that pairs an item count with a pointer to an array of telemetry detail
 * pointers. The count and the array are read and written through separate CdeApiJNI calls, so a
 * caller must keep itemCount in step with the array it sets. delete() frees the list record only
 * when this object owns it.
 */
package com.kn.jni;

public class KN_DeviceTelemetryDetailList {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  public KN_DeviceTelemetryDetailList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_DeviceTelemetryDetailList() {
    this(CdeApiJNI.new_KN_DeviceTelemetryDetailList(), true);
  }

  public static long getCPtr(KN_DeviceTelemetryDetailList obj) {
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
        CdeApiJNI.delete_KN_DeviceTelemetryDetailList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int getItemCount() {
    return CdeApiJNI.KN_DeviceTelemetryDetailList_itemCount_get(swigCPtr, this);
  }

  public SWIGTYPE_p_p_KN_DeviceTelemetryDetails getTelemetryList() {
    long cPtr = CdeApiJNI.KN_DeviceTelemetryDetailList_telemetryList_get(swigCPtr, this);
    // The returned pointer wrapper never owns the array, so releasing it frees nothing; a zero
    // address becomes null.
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_KN_DeviceTelemetryDetails(cPtr, false);
  }

  public void setItemCount(int value) {
    CdeApiJNI.KN_DeviceTelemetryDetailList_itemCount_set(swigCPtr, this, value);
  }

  public void setTelemetryList(SWIGTYPE_p_p_KN_DeviceTelemetryDetails value) {
    CdeApiJNI.KN_DeviceTelemetryDetailList_telemetryList_set(swigCPtr, this, SWIGTYPE_p_p_KN_DeviceTelemetryDetails.getCPtr(value));
  }

}
