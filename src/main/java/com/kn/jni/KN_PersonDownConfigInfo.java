/*
 * Wraps the native person-down configuration record: an angle alert value, a free-fall
 * acceleration, and pre-alarm and pre-alert times for angle, free fall, no movement and tilt. Each
 * getter and setter passes the stored pointer to its matching CdeApiJNI accessor, so each read
 * sees the current native contents. KN_PublicSafetyConfigInfo.getPersondownConfigInfo builds
 * instances with ownership false, and those never free the record.
 */
package com.kn.jni;

public class KN_PersonDownConfigInfo {
  /**
   * True only when this object must free the native record; the no-argument constructor sets it.
   */
  protected boolean swigCMemOwn;
  private long swigCPtr;

  public KN_PersonDownConfigInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_PersonDownConfigInfo() {
    this(CdeApiJNI.new_KN_PersonDownConfigInfo(), true);
  }

  public static long getCPtr(KN_PersonDownConfigInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ownership is cleared before the native free, so a second call, or finalize after an explicit
   * delete, cannot free the record again. The pointer is zeroed whether or not it was owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_PersonDownConfigInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  /**
   * The accessor types differ: angle alert value and no-movement pre-alert time are int, and the
   * other five are short, so those five take only -32768 to 32767.
   */
  public int getAngleAlertValue() {
    return CdeApiJNI.KN_PersonDownConfigInfo_angleAlertValue_get(swigCPtr, this);
  }

  public short getFreeFallAcceleration() {
    return CdeApiJNI.KN_PersonDownConfigInfo_freeFallAcceleration_get(swigCPtr, this);
  }

  public short getPreAlarmTimeAngleAlert() {
    return CdeApiJNI.KN_PersonDownConfigInfo_preAlarmTimeAngleAlert_get(swigCPtr, this);
  }

  public short getPreAlarmTimeFreeFall() {
    return CdeApiJNI.KN_PersonDownConfigInfo_preAlarmTimeFreeFall_get(swigCPtr, this);
  }

  public short getPreAlarmTimeNoMovement() {
    return CdeApiJNI.KN_PersonDownConfigInfo_preAlarmTimeNoMovement_get(swigCPtr, this);
  }

  public int getPreAlertTimeNoMovement() {
    return CdeApiJNI.KN_PersonDownConfigInfo_preAlertTimeNoMovement_get(swigCPtr, this);
  }

  public short getPreAlertTimeTilt() {
    return CdeApiJNI.KN_PersonDownConfigInfo_preAlertTimeTilt_get(swigCPtr, this);
  }

  public void setAngleAlertValue(int value) {
    CdeApiJNI.KN_PersonDownConfigInfo_angleAlertValue_set(swigCPtr, this, value);
  }

  public void setFreeFallAcceleration(short value) {
    CdeApiJNI.KN_PersonDownConfigInfo_freeFallAcceleration_set(swigCPtr, this, value);
  }

  public void setPreAlarmTimeAngleAlert(short value) {
    CdeApiJNI.KN_PersonDownConfigInfo_preAlarmTimeAngleAlert_set(swigCPtr, this, value);
  }

  public void setPreAlarmTimeFreeFall(short value) {
    CdeApiJNI.KN_PersonDownConfigInfo_preAlarmTimeFreeFall_set(swigCPtr, this, value);
  }

  public void setPreAlarmTimeNoMovement(short value) {
    CdeApiJNI.KN_PersonDownConfigInfo_preAlarmTimeNoMovement_set(swigCPtr, this, value);
  }

  public void setPreAlertTimeNoMovement(int value) {
    CdeApiJNI.KN_PersonDownConfigInfo_preAlertTimeNoMovement_set(swigCPtr, this, value);
  }

  public void setPreAlertTimeTilt(short value) {
    CdeApiJNI.KN_PersonDownConfigInfo_preAlertTimeTilt_set(swigCPtr, this, value);
  }

}
