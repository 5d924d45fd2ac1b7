/*
 * Wraps a native telemetry record holding a string named mdn, a pointer to an array of telemetry
 * info pointers, and a short count for that array. Each accessor forwards the stored address to
 * CdeApiJNI. The count is stored apart from the array, so callers set both together. delete(),
 * called directly or through finalize(), frees the record only when this object owns it.
 */
package com.kn.jni;

public class KN_DeviceTelemetryDetails {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  public KN_DeviceTelemetryDetails(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_DeviceTelemetryDetails() {
    this(CdeApiJNI.new_KN_DeviceTelemetryDetails(), true);
  }

  public static long getCPtr(KN_DeviceTelemetryDetails obj) {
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
        CdeApiJNI.delete_KN_DeviceTelemetryDetails(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getMdn() {
    return CdeApiJNI.KN_DeviceTelemetryDetails_mdn_get(swigCPtr, this);
  }

  public SWIGTYPE_p_p_KN_TelemetryInfo getTelemetryInfo() {
    long cPtr = CdeApiJNI.KN_DeviceTelemetryDetails_telemetryInfo_get(swigCPtr, this);
    // The returned wrapper does not own the array, which stays with the native record, and address
    // 0 yields null.
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_KN_TelemetryInfo(cPtr, false);
  }

  public short getTelemetryInfoCount() {
    return CdeApiJNI.KN_DeviceTelemetryDetails_telemetryInfoCount_get(swigCPtr, this);
  }

  public void setMdn(String value) {
    CdeApiJNI.KN_DeviceTelemetryDetails_mdn_set(swigCPtr, this, value);
  }

  public void setTelemetryInfo(SWIGTYPE_p_p_KN_TelemetryInfo value) {
    CdeApiJNI.KN_DeviceTelemetryDetails_telemetryInfo_set(swigCPtr, this, SWIGTYPE_p_p_KN_TelemetryInfo.getCPtr(value));
  }

  public void setTelemetryInfoCount(short value) {
    CdeApiJNI.KN_DeviceTelemetryDetails_telemetryInfoCount_set(swigCPtr, this, value);
  }

}
