/*
 * Wraps the nested u part of a call alert record. It gives access to a group description and a
 * participant list, each returned as a non-owning wrapper and each read and written through
 * CdeApiJNI.
 */
package com.kn.jni;

public class KN_CallAlertInfo_u {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_CallAlertInfo_u(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_CallAlertInfo_u() {
    this(CdeApiJNI.new_KN_CallAlertInfo_u(), true);
  }

  public static long getCPtr(KN_CallAlertInfo_u obj) {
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
        CdeApiJNI.delete_KN_CallAlertInfo_u(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public KN_CallAlert_GroupInfo getGroupInfo() {
    long cPtr = CdeApiJNI.KN_CallAlertInfo_u_groupInfo_get(swigCPtr, this);
    // A zero address yields null. The returned wrapper's delete frees nothing, so the memory stays
    // with the record that holds it.
    return (cPtr == 0) ? null : new KN_CallAlert_GroupInfo(cPtr, false);
  }

  public void setGroupInfo(KN_CallAlert_GroupInfo value) {
    // The setter passes both the raw address, which is 0 for null, and the Java object to the
    // native call.
    CdeApiJNI.KN_CallAlertInfo_u_groupInfo_set(swigCPtr, this, KN_CallAlert_GroupInfo.getCPtr(value), value);
  }

  public KN_CallAlert_ParticipantInfo getParticipantsInfo() {
    long cPtr = CdeApiJNI.KN_CallAlertInfo_u_participantsInfo_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_CallAlert_ParticipantInfo(cPtr, false);
  }

  public void setParticipantsInfo(KN_CallAlert_ParticipantInfo value) {
    CdeApiJNI.KN_CallAlertInfo_u_participantsInfo_set(swigCPtr, this, KN_CallAlert_ParticipantInfo.getCPtr(value), value);
  }

}
