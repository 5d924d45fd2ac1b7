/*
 * Wraps a native telemetry record whose only exposed field is an int trigger status, read and
 * written through CdeApiJNI with the stored address; the no-argument constructor owns and later
 * frees the record, while the two-argument one frees it only when told it owns it.
 */
package com.kn.jni;

public class KN_4RE_TelemetryInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_4RE_TelemetryInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_4RE_TelemetryInfo() {
    this(CdeApiJNI.new_KN_4RE_TelemetryInfo(), true);
  }

  public static long getCPtr(KN_4RE_TelemetryInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_4RE_TelemetryInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setTriggerStatus(int value) {
    CdeApiJNI.KN_4RE_TelemetryInfo_triggerStatus_set(swigCPtr, this, value);
  }

  public int getTriggerStatus() {
    return CdeApiJNI.KN_4RE_TelemetryInfo_triggerStatus_get(swigCPtr, this);
  }

}
