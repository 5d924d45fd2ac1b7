/*
 * Wraps a native conference participants request: a call type, a participants type and a target
 * conference URI, addressed by swigCPtr. Both enums are stored natively as their swigValue numbers
 * and turned back into constants by swigToEnum on each read. Ownership follows swigCMemOwn, which
 * the no-argument constructor sets to true, and delete zeroes the address after any free.
 */
package com.kn.jni;

public class KN_ConfParticipantsReq {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public KN_ConfParticipantsReq(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_ConfParticipantsReq() {
    this(CdeApiJNI.new_KN_ConfParticipantsReq(), true);
  }

  public static long getCPtr(KN_ConfParticipantsReq obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_ConfParticipantsReq(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public void setEConfCallType(KN_CONFERENCE_CALL_TYPE value) {
    // value.swigValue() runs first, so a null call type throws before the native field changes.
    CdeApiJNI.KN_ConfParticipantsReq_eConfCallType_set(swigCPtr, this, value.swigValue());
  }

  public KN_CONFERENCE_CALL_TYPE getEConfCallType() {
    return KN_CONFERENCE_CALL_TYPE.swigToEnum(CdeApiJNI.KN_ConfParticipantsReq_eConfCallType_get(swigCPtr, this));
  }

  public void setEConfParticipantsType(KN_CONFERENCE_PARTICIPANTS_TYPE value) {
    CdeApiJNI.KN_ConfParticipantsReq_eConfParticipantsType_set(swigCPtr, this, value.swigValue());
  }

  public KN_CONFERENCE_PARTICIPANTS_TYPE getEConfParticipantsType() {
    return KN_CONFERENCE_PARTICIPANTS_TYPE.swigToEnum(CdeApiJNI.KN_ConfParticipantsReq_eConfParticipantsType_get(swigCPtr, this));
  }

  public void setPTargetConfURI(String value) {
    CdeApiJNI.KN_ConfParticipantsReq_pTargetConfURI_set(swigCPtr, this, value);
  }

  public String getPTargetConfURI() {
    return CdeApiJNI.KN_ConfParticipantsReq_pTargetConfURI_get(swigCPtr, this);
  }

}
