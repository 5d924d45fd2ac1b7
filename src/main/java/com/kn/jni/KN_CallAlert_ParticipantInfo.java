/*
 * Wraps a native participant record for a call alert: a count and a pointer-to-pointer member
 * list, each read and written separately through CdeApiJNI.
 */
package com.kn.jni;

public class KN_CallAlert_ParticipantInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_CallAlert_ParticipantInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_CallAlert_ParticipantInfo() {
    this(CdeApiJNI.new_KN_CallAlert_ParticipantInfo(), true);
  }

  public static long getCPtr(KN_CallAlert_ParticipantInfo obj) {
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
        CdeApiJNI.delete_KN_CallAlert_ParticipantInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int getNumOfParticipants() {
    // The count and list are independent fields. Nothing here ties numOfParticipants to the
    // entries behind participantList, so setting one leaves the other as it was.
    return CdeApiJNI.KN_CallAlert_ParticipantInfo_numOfParticipants_get(swigCPtr, this);
  }

  public void setNumOfParticipants(int value) {
    CdeApiJNI.KN_CallAlert_ParticipantInfo_numOfParticipants_set(swigCPtr, this, value);
  }

  public SWIGTYPE_p_p__KN_MemberIdentity getParticipantList() {
    long cPtr = CdeApiJNI.KN_CallAlert_ParticipantInfo_participantList_get(swigCPtr, this);
    // The list wrapper is opaque and non-owning: a zero address gives null, and its delete frees
    // nothing.
    return (cPtr == 0) ? null : new SWIGTYPE_p_p__KN_MemberIdentity(cPtr, false);
  }

  public void setParticipantList(SWIGTYPE_p_p__KN_MemberIdentity value) {
    CdeApiJNI.KN_CallAlert_ParticipantInfo_participantList_set(swigCPtr, this, SWIGTYPE_p_p__KN_MemberIdentity.getCPtr(value));
  }

}
