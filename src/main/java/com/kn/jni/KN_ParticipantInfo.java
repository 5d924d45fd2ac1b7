/*
 * Wraps a native participant record holding a contact ID and a group ID, and reads and writes both
 * strings through CdeApiJNI using the stored native pointer. The no-argument constructor allocates
 * the record and owns it, while the other constructor adopts an existing pointer. delete frees the
 * record only when it is owned and then zeroes the pointer, so later calls do nothing.
 */
package com.kn.jni;

public class KN_ParticipantInfo {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public KN_ParticipantInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_ParticipantInfo() {
    this(CdeApiJNI.new_KN_ParticipantInfo(), true);
  }

  public static long getCPtr(KN_ParticipantInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_ParticipantInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  public String getContactID() {
    return CdeApiJNI.KN_ParticipantInfo_contactID_get(swigCPtr, this);
  }

  public String getGroupID() {
    return CdeApiJNI.KN_ParticipantInfo_groupID_get(swigCPtr, this);
  }

  public void setContactID(String value) {
    CdeApiJNI.KN_ParticipantInfo_contactID_set(swigCPtr, this, value);
  }

  public void setGroupID(String value) {
    CdeApiJNI.KN_ParticipantInfo_groupID_set(swigCPtr, this, value);
  }

}
