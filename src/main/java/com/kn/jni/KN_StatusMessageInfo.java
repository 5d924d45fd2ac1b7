package com.kn.jni;

public class KN_StatusMessageInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_StatusMessageInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_StatusMessageInfo() {
    this(CdeApiJNI.new_KN_StatusMessageInfo(), true);
  }

  public static long getCPtr(KN_StatusMessageInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_StatusMessageInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setEvent_timeStamp(long value) {
    CdeApiJNI.KN_StatusMessageInfo_event_timeStamp_set(swigCPtr, this, value);
  }

  public void setSmParticipantInfo(KN_ParticipantInfo value) {
    CdeApiJNI.KN_StatusMessageInfo_smParticipantInfo_set(swigCPtr, this, KN_ParticipantInfo.getCPtr(value), value);
  }

  public void setSmParticipantType(KN_STATUSMESSAGE_PARTICIPANT_TYPE value) {
    CdeApiJNI.KN_StatusMessageInfo_smParticipantType_set(swigCPtr, this, value.swigValue());
  }

  public void setOriginator(KN_ParticipantInfo value) {
    CdeApiJNI.KN_StatusMessageInfo_originator_set(swigCPtr, this, KN_ParticipantInfo.getCPtr(value), value);
  }

  public void setSmID(KN_StatusMessageIDs value) {
    CdeApiJNI.KN_StatusMessageInfo_smID_set(swigCPtr, this, KN_StatusMessageIDs.getCPtr(value), value);
  }

  public void setSmValue(KN_StatusMessageValue value) {
    CdeApiJNI.KN_StatusMessageInfo_smValue_set(swigCPtr, this, KN_StatusMessageValue.getCPtr(value), value);
  }

  public void setSmLocationInfo(KN_LocationInfo value) {
    CdeApiJNI.KN_StatusMessageInfo_smLocationInfo_set(swigCPtr, this, KN_LocationInfo.getCPtr(value), value);
  }
}
