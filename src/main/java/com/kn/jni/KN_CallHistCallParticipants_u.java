/*
 * Reads and writes the union-like member of a participants record: a contact id, a group id or a
 * list of ad hoc participant ids. Views obtained from KN_CallHistCallParticipants.getU carry the
 * record's participant count as size, and that number sets how many ids getAdhocCallParticipantIds
 * asks native code for.
 */
package com.kn.jni;

public class KN_CallHistCallParticipants_u {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  private long size;
  public KN_CallHistCallParticipants_u(long cPtr, long size, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    this.size = size;
  }
  
  /**
   * A freshly allocated instance has size 0, so getAdhocCallParticipantIds on it requests zero ids
   * until nothing else sets the count.
   */
  public KN_CallHistCallParticipants_u() {
    this(CdeApiJNI.new_KN_CallHistCallParticipants_u(), 0, true);
  }
  
  public static long getCPtr(KN_CallHistCallParticipants_u obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_CallHistCallParticipants_u(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void finalize() {
    delete();
  }
  
  public String getContactId() {
    return CdeApiJNI.KN_CallHistCallParticipants_u_contactId_get(swigCPtr, this);
  }
  public void setContactId(String value) {
    CdeApiJNI.KN_CallHistCallParticipants_u_contactId_set(swigCPtr, this, value);
  }

  public String getGroupId() {
    return CdeApiJNI.KN_CallHistCallParticipants_u_groupId_get(swigCPtr, this);
  }
  public void setGroupId(String value) {
    CdeApiJNI.KN_CallHistCallParticipants_u_groupId_set(swigCPtr, this, value);
  }
  public void setAdhocCallParticipantIds(SWIGTYPE_p_a_100__char value) {
    CdeApiJNI.KN_CallHistCallParticipants_u_adhocCallParticipantIds_set(swigCPtr, this, SWIGTYPE_p_a_100__char.getCPtr(value));
  }

  /**
   * size is narrowed to int before the call; for example, a participant count of 3 requests
   * exactly three strings.
   */
  public String[] getAdhocCallParticipantIds() {
    return CdeApiJNI.KN_CallHistCallParticipants_u_adhocCallParticipantIds_get(swigCPtr, (int)size, this);
  }

}
