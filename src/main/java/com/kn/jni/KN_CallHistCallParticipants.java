/*
 * Wraps a native call-history participants record holding a participant type, a count of ad hoc
 * participants, a display name and a nested union-like member exposed through
 * KN_CallHistCallParticipants_u. Every accessor passes the stored native address to CdeApiJNI.
 * delete frees native memory only when this wrapper owns it.
 */
package com.kn.jni;

public class KN_CallHistCallParticipants {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public KN_CallHistCallParticipants(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public KN_CallHistCallParticipants() {
    this(CdeApiJNI.new_KN_CallHistCallParticipants(), true);
  }
  
  public static long getCPtr(KN_CallHistCallParticipants obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_CallHistCallParticipants(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void finalize() {
    delete();
  }
  
  public void setType(KN_CALL_HIST_CALL_PARTICIPANTS_TYPE value) {
    CdeApiJNI.KN_CallHistCallParticipants_type_set(swigCPtr, this, value.swigValue());
  }
  public KN_CALL_HIST_CALL_PARTICIPANTS_TYPE getType(){
	 return com.kn.jni.KN_CALL_HIST_CALL_PARTICIPANTS_TYPE.swigToEnum(CdeApiJNI.KN_CallHistCallParticipants_type_get(swigCPtr, this));
  }
  
  /**
   * The view is built without ownership, so deleting it frees nothing. It copies the participant
   * count at the moment it is created, so changing the count later does not change the array
   * length an existing view reads.
   */
  public KN_CallHistCallParticipants_u getU() {
    long cPtr = CdeApiJNI.KN_CallHistCallParticipants_u_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_CallHistCallParticipants_u(cPtr, getNumOfAdhocParticipants(), false);
  }

  public void setNumOfAdhocParticipants(long value) {
    CdeApiJNI.KN_CallHistCallParticipants_numOfAdhocParticipants_set(swigCPtr, this, value);
  }

  public long getNumOfAdhocParticipants() {
    return CdeApiJNI.KN_CallHistCallParticipants_numOfAdhocParticipants_get(swigCPtr, this);
  }
  public void setDisplayName(String value) {
    CdeApiJNI.KN_CallHistCallParticipants_displayName_set(swigCPtr, this, value);
  }

  public String getDisplayName() {
    return CdeApiJNI.KN_CallHistCallParticipants_displayName_get(swigCPtr, this);
  }
}
