/*
 * Wraps a native data-message record through the pointer in swigCPtr, with a getter and setter
 * pair per field that calls CdeApiJNI with that pointer. Strings and numbers cross as values,
 * enums as int codes mapped by swigValue and swigToEnum, and nested records as pointers wrapped
 * without ownership. Only a wrapper built by the no-argument constructor, or given ownership true,
 * frees native memory in delete.
 */
package com.kn.jni;

public class KN_DataMessageInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * With cMemoryOwn true, this wrapper's delete frees cPtr; with false, freeing is left to whoever
   * holds the pointer.
   */
  public KN_DataMessageInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so passing null to a record setter below hands native code a 0 pointer.
   */
  public static long getCPtr(KN_DataMessageInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Synchronized so that finalize on the collector thread and an explicit delete cannot both free
   * the record. Ownership is cleared first and the pointer zeroed, which makes later calls no-ops.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_DataMessageInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Allocates a fresh native record and takes ownership of it.
   */
  public KN_DataMessageInfo() {
    this(CdeApiJNI.new_KN_DataMessageInfo(), true);
  }


  public void setSubject(String subject) {
    CdeApiJNI.KN_DataMessageInfo_subject_set(swigCPtr, this, subject);
  }

  public String getSubject() {
    return CdeApiJNI.KN_DataMessageInfo_subject_get(swigCPtr, this);
  }

  public void setDisplayName(String value) {
    CdeApiJNI.KN_DataMessageInfo_displayName_set(swigCPtr, this, value);
  }

  public String getDisplayName() {
    return CdeApiJNI.KN_DataMessageInfo_displayName_get(swigCPtr, this);
  }

  public void setCallingGroupNAME(String value) {
    CdeApiJNI.KN_DataMessageInfo_callingGroupNAME_set(swigCPtr, this, value);
  }

  public String getCallingGroupNAME() {
    return CdeApiJNI.KN_DataMessageInfo_callingGroupNAME_get(swigCPtr, this);
  }

  public void setUiTimeStamp(long value) {
    CdeApiJNI.KN_DataMessageInfo_uiTimeStamp_set(swigCPtr, this, value);
  }

  public long getUiTimeStamp() {
    return CdeApiJNI.KN_DataMessageInfo_uiTimeStamp_get(swigCPtr, this);
  }

  public void setStSessionInfo(KN_DataMessageSessionInfo value) {
    CdeApiJNI.KN_DataMessageInfo_stSessionInfo_set(swigCPtr, this, KN_DataMessageSessionInfo.getCPtr(value), value);
  }

  public KN_DataMessageSessionInfo getStSessionInfo() {
    long cPtr = CdeApiJNI.KN_DataMessageInfo_stSessionInfo_get(swigCPtr, this);
    // A 0 pointer becomes null. Otherwise the wrapper is created with ownership false, so deleting
    // it never frees the nested record.
    return (cPtr == 0) ? null : new KN_DataMessageSessionInfo(cPtr, false);
  }

  public void setEDataMsgGrpIndType(KN_DATA_MSG_GRP_INDICATOR_TYPE value) {
    // Enum setters pass the constant's int code, so a null value throws NullPointerException
    // before the native call.
    CdeApiJNI.KN_DataMessageInfo_eDataMsgGrpIndType_set(swigCPtr, this, value.swigValue());
  }

  public KN_DATA_MSG_GRP_INDICATOR_TYPE getEDataMsgGrpIndType() {
    // An int with no matching constant makes swigToEnum throw IllegalArgumentException rather than
    // return null.
    return KN_DATA_MSG_GRP_INDICATOR_TYPE.swigToEnum(CdeApiJNI.KN_DataMessageInfo_eDataMsgGrpIndType_get(swigCPtr, this));
  }

  public void setEDataMsgCommType(KN_DATA_MSG_COMM_TYPE value) {
    CdeApiJNI.KN_DataMessageInfo_eDataMsgCommType_set(swigCPtr, this, value.swigValue());
  }

  public KN_DATA_MSG_COMM_TYPE getEDataMsgCommType() {
    return KN_DATA_MSG_COMM_TYPE.swigToEnum(CdeApiJNI.KN_DataMessageInfo_eDataMsgCommType_get(swigCPtr, this));
  }

  public void setPTerminatorPartyId(String value) {
    CdeApiJNI.KN_DataMessageInfo_pTerminatorPartyId_set(swigCPtr, this, value);
  }

  public String getPTerminatorPartyId() {
    return CdeApiJNI.KN_DataMessageInfo_pTerminatorPartyId_get(swigCPtr, this);
  }

  public void setPOriginator(KN_MemberIdentity value) {
    CdeApiJNI.KN_DataMessageInfo_pOriginator_set(swigCPtr, this, KN_MemberIdentity.getCPtr(value), value);
  }

  public KN_MemberIdentity getPOriginator() {
    long cPtr = CdeApiJNI.KN_DataMessageInfo_pOriginator_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_MemberIdentity(cPtr, false);
  }

  public void setPMemberIdentities(KN_MemberIdentity value) {
    // memIdCount has its own setter; this call passes only the identity pointer and its wrapper.
    CdeApiJNI.KN_DataMessageInfo_pMemberIdentities_set(swigCPtr, this, KN_MemberIdentity.getCPtr(value), value);
  }

  public KN_MemberIdentity getPMemberIdentities() {
    long cPtr = CdeApiJNI.KN_DataMessageInfo_pMemberIdentities_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_MemberIdentity(cPtr, false);
  }

  public void setPIsDgroup(short value) {
    CdeApiJNI.KN_DataMessageInfo_pIsDgroup_set(swigCPtr, this, value);
  }

  public short getPIsDgroup() {
    return CdeApiJNI.KN_DataMessageInfo_pIsDgroup_get(swigCPtr, this);
  }

  public void setMemIdCount(int value) {
    CdeApiJNI.KN_DataMessageInfo_memIdCount_set(swigCPtr, this, value);
  }

  public int getMemIdCount() {
    return CdeApiJNI.KN_DataMessageInfo_memIdCount_get(swigCPtr, this);
  }

}
