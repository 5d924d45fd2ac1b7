/*
 * Wraps a native call alert record and exposes its fields through CdeApiJNI accessors. Enum fields
 * cross the boundary as integer codes, converted with swigValue on write and swigToEnum on read,
 * and strings pass through JNI. The timestamp, reason, originator and nested u parts come back as
 * non-owning wrappers around addresses the record holds. The record itself is freed by delete only
 * when this wrapper owns it.
 */
package com.kn.jni;

public class KN_CallAlertInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_CallAlertInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_CallAlertInfo() {
    this(CdeApiJNI.new_KN_CallAlertInfo(), true);
  }

  public static long getCPtr(KN_CallAlertInfo obj) {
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
        CdeApiJNI.delete_KN_CallAlertInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public KN_CALL_TYPE getCallType() {
    // A native code with no matching KN_CALL_TYPE constant makes swigToEnum throw
    // IllegalArgumentException.
    return KN_CALL_TYPE.swigToEnum(CdeApiJNI.KN_CallAlertInfo_callType_get(swigCPtr, this));
  }

  public void setCallType(KN_CALL_TYPE value) {
    // Passing null throws NullPointerException at value.swigValue(), before any native call.
    CdeApiJNI.KN_CallAlertInfo_callType_set(swigCPtr, this, value.swigValue());
  }

  public KN_CALL_ALERT_TYPE getCallAlertType() {
    return KN_CALL_ALERT_TYPE.swigToEnum(CdeApiJNI.KN_CallAlertInfo_callAlertType_get(swigCPtr, this));
  }

  public void setCallAlertType(KN_CALL_ALERT_TYPE value) {
    CdeApiJNI.KN_CallAlertInfo_callAlertType_set(swigCPtr, this, value.swigValue());
  }

  public SWIGTYPE_p_unsigned_char getStart_timeSTamp() {
    long cPtr = CdeApiJNI.KN_CallAlertInfo_start_timeSTamp_get(swigCPtr, this);
    // The timestamp comes back as a raw unsigned char pointer with no length. A zero address
    // yields null, and the wrapper never frees it.
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public void setStart_timeSTamp(SWIGTYPE_p_unsigned_char value) {
    CdeApiJNI.KN_CallAlertInfo_start_timeSTamp_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  public SWIGTYPE_p_unsigned_char getEvent_timeStamp() {
    long cPtr = CdeApiJNI.KN_CallAlertInfo_event_timeStamp_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public void setEvent_timeStamp(SWIGTYPE_p_unsigned_char value) {
    CdeApiJNI.KN_CallAlertInfo_event_timeStamp_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

  public String getSessionId() {
    return CdeApiJNI.KN_CallAlertInfo_sessionId_get(swigCPtr, this);
  }

  public void setSessionId(String value) {
    CdeApiJNI.KN_CallAlertInfo_sessionId_set(swigCPtr, this, value);
  }

  /**
   * Only a getter exists for u. Its wrapper is non-owning, so its parts are set through the
   * returned object's setters.
   */
  public KN_CallAlertInfo_u getU() {
    long cPtr = CdeApiJNI.KN_CallAlertInfo_u_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_CallAlertInfo_u(cPtr, false);
  }

  public KN_MemberIdentity getCallOriginator() {
    long cPtr = CdeApiJNI.KN_CallAlertInfo_callOriginator_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_MemberIdentity(cPtr, false);
  }

  public void setCallOriginator(KN_MemberIdentity value) {
    // A null originator is passed as address 0, together with the null object.
    CdeApiJNI.KN_CallAlertInfo_callOriginator_set(swigCPtr, this, KN_MemberIdentity.getCPtr(value), value);
  }

  public short getIsLocallyTriggeredMCA() {
    return CdeApiJNI.KN_CallAlertInfo_isLocallyTriggeredMCA_get(swigCPtr, this);
  }

  public void setIsLocallyTriggeredMCA(short value) {
    // The flag is a plain short, and no range is checked on the Java side.
    CdeApiJNI.KN_CallAlertInfo_isLocallyTriggeredMCA_set(swigCPtr, this, value);
  }

  public SWIGTYPE_p_unsigned_char getReason() {
    long cPtr = CdeApiJNI.KN_CallAlertInfo_reason_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public void setReason(SWIGTYPE_p_unsigned_char value) {
    CdeApiJNI.KN_CallAlertInfo_reason_set(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(value));
  }

}
