/*
 * Holds a pointer to a native record and reads and writes its latitude and longitude through
 * CdeApiJNI. The native record is freed only when this wrapper owns it, either by an explicit
 * delete or when finalized.
 */
package com.kn.jni;

public class KN_GPS_Info {
  private long swigCPtr;
  /**
   * True only for records this wrapper allocated or was handed with ownership. delete clears it
   * before freeing, so the native free runs at most once.
   */
  protected boolean swigCMemOwn;

  public KN_GPS_Info(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(KN_GPS_Info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_GPS_Info(swigCPtr);
      }
      // Zeroing the pointer makes any later delete, including the one from finalize, do nothing.
      swigCPtr = 0;
    }
  }

  public void setLatitude(SWIGTYPE_p_unsigned_char value) {
    CdeApiJNI.KN_GPS_Info_latitude_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  public String getLatitude() {
    return CdeApiJNI.KN_GPS_Info_latitude_get(swigCPtr, this);
  }

  public void setLongitude(SWIGTYPE_p_unsigned_char value) {
    CdeApiJNI.KN_GPS_Info_longitude_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  public String getLongitude() {
    return CdeApiJNI.KN_GPS_Info_longitude_get(swigCPtr, this);
  }

  /**
   * Allocates a new native record and takes ownership of it, so delete or finalization will free
   * it.
   */
  public KN_GPS_Info() {
    this(CdeApiJNI.new_KN_GPS_Info(), true);
  }

}
