/*
 * Wraps a native presence record: GPS info, MCC/MNC info, presence status, a timestamp string and
 * a URI. Strings pass straight through CdeApiJNI. The status crosses as an int, converted by
 * KN_PRESENCE_STATUS.swigToEnum on reads and swigValue on writes. Nested records come back as
 * wrappers that do not own their memory.
 */
package com.kn.jni;

public class KN_Presentity_Info {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  public KN_Presentity_Info(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_Presentity_Info() {
    this(CdeApiJNI.new_KN_Presentity_Info(), true);
  }

  public static long getCPtr(KN_Presentity_Info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_Presentity_Info(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  /**
   * The result is built with ownership false, so deleting it never frees native memory; a zero
   * pointer gives null, and each call makes a new wrapper.
   */
  public KN_GPS_Info getGps_Info() {
    long cPtr = CdeApiJNI.KN_Presentity_Info_gps_Info_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_GPS_Info(cPtr, false);
  }

  public KN_MCC_MNC_Info getMcc_mnc_Info() {
    long cPtr = CdeApiJNI.KN_Presentity_Info_mcc_mnc_Info_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_MCC_MNC_Info(cPtr, false);
  }

  public KN_PRESENCE_STATUS getPresenceStatus() {
    return KN_PRESENCE_STATUS.swigToEnum(CdeApiJNI.KN_Presentity_Info_presenceStatus_get(swigCPtr, this));
  }

  public String getTimeStamp() {
    return CdeApiJNI.KN_Presentity_Info_timeStamp_get(swigCPtr, this);
  }

  public String getUri() {
    return CdeApiJNI.KN_Presentity_Info_uri_get(swigCPtr, this);
  }

  /**
   * getCPtr turns a null argument into a zero pointer, which is passed on to the native setter
   * rather than rejected here.
   */
  public void setGps_Info(KN_GPS_Info value) {
    CdeApiJNI.KN_Presentity_Info_gps_Info_set(swigCPtr, this, KN_GPS_Info.getCPtr(value), value);
  }

  public void setMcc_mnc_Info(KN_MCC_MNC_Info value) {
    CdeApiJNI.KN_Presentity_Info_mcc_mnc_Info_set(swigCPtr, this, KN_MCC_MNC_Info.getCPtr(value), value);
  }

  /**
   * A null status throws NullPointerException from swigValue before any native call.
   */
  public void setPresenceStatus(KN_PRESENCE_STATUS value) {
    CdeApiJNI.KN_Presentity_Info_presenceStatus_set(swigCPtr, this, value.swigValue());
  }

  public void setTimeStamp(String value) {
    CdeApiJNI.KN_Presentity_Info_timeStamp_set(swigCPtr, this, value);
  }

  public void setUri(String value) {
    CdeApiJNI.KN_Presentity_Info_uri_set(swigCPtr, this, value);
  }

}
