/*
 * Wraps a native conference participant record with a URI, a display name and an emergency start
 * reason, addressed by swigCPtr. Strings forward to CdeApiJNI directly; the enum crosses as its
 * swigValue number and is mapped back with swigToEnum. delete frees the record once when owned and
 * zeroes the address, so finalize afterwards does nothing.
 */
package com.kn.jni;

public class KN_ConfParticipantInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public KN_ConfParticipantInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_ConfParticipantInfo() {
    this(CdeApiJNI.new_KN_ConfParticipantInfo(), true);
  }

  public static long getCPtr(KN_ConfParticipantInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_ConfParticipantInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public void setTeUri(String value) {
    CdeApiJNI.KN_ConfParticipantInfo_teUri_set(swigCPtr, this, value);
  }

  public String getTeUri() {
    return CdeApiJNI.KN_ConfParticipantInfo_teUri_get(swigCPtr, this);
  }

  public void setDispName(String value) {
    CdeApiJNI.KN_ConfParticipantInfo_dispName_set(swigCPtr, this, value);
  }

  public String getDispName() {
    return CdeApiJNI.KN_ConfParticipantInfo_dispName_get(swigCPtr, this);
  }

  public void setStartReason(KN_EMERGENCY_START_REASON value) {
    // A null value throws NullPointerException here before any native call.
    CdeApiJNI.KN_ConfParticipantInfo_startReason_set(swigCPtr, this, value.swigValue());
  }

  public KN_EMERGENCY_START_REASON getStartReason() {
    return KN_EMERGENCY_START_REASON.swigToEnum(CdeApiJNI.KN_ConfParticipantInfo_startReason_get(swigCPtr, this));
  }

}
