/*
 * Wraps a native regroup response: regroup and owner URIs, participant URIs with their count,
 * regroup and operation types, member privilege, call permission info, display name and language,
 * several short-valued flags and a service bit value. Fields are read and written through
 * CdeApiJNI using the stored pointer. The display name setter also keeps its Java object in a
 * field. Participant URIs are written as a raw char-pointer array but read back as a Java String
 * array.
 */
package com.kn.jni;

public class KN_Regroup_ResponseInfo {
  /**
   * Decides whether delete frees the native struct; getRegroup_info in the fetched-regroup wrapper
   * creates these with false.
   */
  protected boolean swigCMemOwn;
  private long swigCPtr;

  public KN_Regroup_ResponseInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  // Java-side reference to the display name passed to the native struct
  private KN_GenericString genericString = null;
  
  /**
   * The setter and getter share the name saParticipantURIs and differ only by parameter list; the
   * setter passes 0 when the array is null.
   */
  public void saParticipantURIs(SWIGTYPE_p_p_char participantUris) {
	  CdeApiJNI.KN_Regroup_ResponseInfo_saParticipantURIs_set(swigCPtr, this, SWIGTYPE_p_p_char.getCPtr(participantUris));
  }
  
  /**
   * The URIs come back already as Java strings, unlike the write side, which takes a raw pointer.
   */
  public String[] saParticipantURIs() {
	  return CdeApiJNI.KN_Regroup_ResponseInfo_saParticipantURIs_get(swigCPtr, this);
  }
  
  /**
   * Allocates a new native struct and owns it, so delete or finalize frees it.
   */
  public KN_Regroup_ResponseInfo() {
	  this(CdeApiJNI.new_KN_Regroup_ResponseInfo(), true);
  }
  
  public static long getCPtr(KN_Regroup_ResponseInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Synchronized so two delete calls, or one racing finalize, cannot both see a non-zero pointer
   * and free the struct twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_Regroup_ResponseInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setSRegroupURI(String value) {
    CdeApiJNI.KN_Regroup_ResponseInfo_sRegroupURI_set(swigCPtr, this, value);
  }

  public String getSRegroupURI() {
    return CdeApiJNI.KN_Regroup_ResponseInfo_sRegroupURI_get(swigCPtr, this);
  }

  public void setSOwnerURI(String value) {
    CdeApiJNI.KN_Regroup_ResponseInfo_sOwnerURI_set(swigCPtr, this, value);
  }

  public String getSOwnerURI() {
    return CdeApiJNI.KN_Regroup_ResponseInfo_sOwnerURI_get(swigCPtr, this);
  }

  public void setUiParticipantURICount(long value) {
    CdeApiJNI.KN_Regroup_ResponseInfo_uiParticipantURICount_set(swigCPtr, this, value);
  }

  public long getUiParticipantURICount() {
    return CdeApiJNI.KN_Regroup_ResponseInfo_uiParticipantURICount_get(swigCPtr, this);
  }

  public void setERegroupType(KN_REGROUP_TYPE value) {
    CdeApiJNI.KN_Regroup_ResponseInfo_eRegroupType_set(swigCPtr, this, value.swigValue());
  }

  public KN_REGROUP_TYPE getERegroupType() {
    return KN_REGROUP_TYPE.swigToEnum(CdeApiJNI.KN_Regroup_ResponseInfo_eRegroupType_get(swigCPtr, this));
  }

  public void setERegroupOperationtype(KN_OPERATION_TYPE value) {
    CdeApiJNI.KN_Regroup_ResponseInfo_eRegroupOperationtype_set(swigCPtr, this, value.swigValue());
  }

  public KN_OPERATION_TYPE getERegroupOperationtype() {
    return KN_OPERATION_TYPE.swigToEnum(CdeApiJNI.KN_Regroup_ResponseInfo_eRegroupOperationtype_get(swigCPtr, this));
  }

  public void setEMemberPrivilege(KN_GROUP_PRIVILEGE value) {
    CdeApiJNI.KN_Regroup_ResponseInfo_eMemberPrivilege_set(swigCPtr, this, value.swigValue());
  }

  public KN_GROUP_PRIVILEGE getEMemberPrivilege() {
    return KN_GROUP_PRIVILEGE.swigToEnum(CdeApiJNI.KN_Regroup_ResponseInfo_eMemberPrivilege_get(swigCPtr, this));
  }

  public void setSCallPermInfo(KN_CallPermissionInfo value) {
    // Passes the permission proxy's pointer, or 0 for null, with the object; unlike the display
    // name, no Java reference to it is kept here.
    CdeApiJNI.KN_Regroup_ResponseInfo_sCallPermInfo_set(swigCPtr, this, KN_CallPermissionInfo.getCPtr(value), value);
  }

  public KN_CallPermissionInfo getSCallPermInfo() {
    long cPtr = CdeApiJNI.KN_Regroup_ResponseInfo_sCallPermInfo_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_CallPermissionInfo(cPtr, false);
  }

  public void setPDisplayName(KN_GenericString value) {
    CdeApiJNI.KN_Regroup_ResponseInfo_pDisplayName_set(swigCPtr, this, KN_GenericString.getCPtr(value), value);
    // Storing the object keeps the Java display name proxy reachable as long as this response is,
    // matching the pointer just handed to the native struct.
    setGenericStringObject(value);
  }

  /**
   * Public and also called by setPDisplayName; called alone it changes only the Java reference,
   * not the native field.
   */
  public void setGenericStringObject(KN_GenericString value) {
	  genericString = value;
  }
  
  public KN_GenericString getPDisplayName() {
    long cPtr = CdeApiJNI.KN_Regroup_ResponseInfo_pDisplayName_get(swigCPtr, this);
    // Returns a new non-owning proxy, not the object held in genericString.
    return (cPtr == 0) ? null : new KN_GenericString(cPtr, false);
  }

  public void setSDisplayNameLang(String value) {
    CdeApiJNI.KN_Regroup_ResponseInfo_sDisplayNameLang_set(swigCPtr, this, value);
  }

  public String getSDisplayNameLang() {
    return CdeApiJNI.KN_Regroup_ResponseInfo_sDisplayNameLang_get(swigCPtr, this);
  }

  public void setBIsLocWatcher(short value) {
    // Flags cross as short values, and this wrapper does not limit them to 0 or 1.
    CdeApiJNI.KN_Regroup_ResponseInfo_bIsLocWatcher_set(swigCPtr, this, value);
  }

  public short getBIsLocWatcher() {
    return CdeApiJNI.KN_Regroup_ResponseInfo_bIsLocWatcher_get(swigCPtr, this);
  }

  public void setBIsBroadcaster(short value) {
    CdeApiJNI.KN_Regroup_ResponseInfo_bIsBroadcaster_set(swigCPtr, this, value);
  }

  public short getBIsBroadcaster() {
    return CdeApiJNI.KN_Regroup_ResponseInfo_bIsBroadcaster_get(swigCPtr, this);
  }

  public void setBIsSupervisorOverride(short value) {
    CdeApiJNI.KN_Regroup_ResponseInfo_bIsSupervisorOverride_set(swigCPtr, this, value);
  }

  public short getBIsSupervisorOverride() {
    return CdeApiJNI.KN_Regroup_ResponseInfo_bIsSupervisorOverride_get(swigCPtr, this);
  }

  public void setBStatusMessageAllowed(short value) {
    CdeApiJNI.KN_Regroup_ResponseInfo_bStatusMessageAllowed_set(swigCPtr, this, value);
  }

  public short getBStatusMessageAllowed() {
    return CdeApiJNI.KN_Regroup_ResponseInfo_bStatusMessageAllowed_get(swigCPtr, this);
  }

  public void setUiServiseBit(long value) {
    CdeApiJNI.KN_Regroup_ResponseInfo_uiServiseBit_set(swigCPtr, this, value);
  }

  public long getUiServiseBit() {
    return CdeApiJNI.KN_Regroup_ResponseInfo_uiServiseBit_get(swigCPtr, this);
  }

}
