/*
 * Wraps a native regroup request: a display name object and its language, counts and char-pointer
 * arrays of participant and remove URIs, and a regroup type. The caller fills the fields through
 * setters, and getCPtr exposes the struct's pointer to pass on. Getters wrap returned native
 * pointers in new non-owning proxies.
 */
package com.kn.jni;

public class KN_Regroup_RequestInfo {
  protected boolean swigCMemOwn;
  private long swigCPtr;
  /**
   * Holds the last object passed to setPDisplayName, so that Java proxy stays reachable for as
   * long as this one does.
   */
  private KN_GenericString pDisplayNameRef;

  public KN_Regroup_RequestInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(KN_Regroup_RequestInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_Regroup_RequestInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPDisplayName(KN_GenericString value) {
    CdeApiJNI.KN_Regroup_RequestInfo_pDisplayName_set(swigCPtr, this, KN_GenericString.getCPtr(value), value);
    pDisplayNameRef = value;
  }

  public KN_GenericString getPDisplayName() {
    long cPtr = CdeApiJNI.KN_Regroup_RequestInfo_pDisplayName_get(swigCPtr, this);
    // Returns a new non-owning proxy, not the object kept in pDisplayNameRef, so an identity
    // comparison with the value that was set will not match.
    return (cPtr == 0) ? null : new KN_GenericString(cPtr, false);
  }

  public void setSDisplayNameLang(String value) {
    CdeApiJNI.KN_Regroup_RequestInfo_sDisplayNameLang_set(swigCPtr, this, value);
  }

  public String getSDisplayNameLang() {
    return CdeApiJNI.KN_Regroup_RequestInfo_sDisplayNameLang_get(swigCPtr, this);
  }

  public void setUiParticipantURICount(long value) {
    // The count is stored separately from saParticipantURIs, and nothing here checks that the two
    // agree.
    CdeApiJNI.KN_Regroup_RequestInfo_uiParticipantURICount_set(swigCPtr, this, value);
  }

  public long getUiParticipantURICount() {
    return CdeApiJNI.KN_Regroup_RequestInfo_uiParticipantURICount_get(swigCPtr, this);
  }

  public void setUiRemoveURICount(long value) {
    CdeApiJNI.KN_Regroup_RequestInfo_uiRemoveURICount_set(swigCPtr, this, value);
  }

  public long getUiRemoveURICount() {
    return CdeApiJNI.KN_Regroup_RequestInfo_uiRemoveURICount_get(swigCPtr, this);
  }

  public void setSaParticipantURIs(SWIGTYPE_p_p_char value) {
    // The array's pointer is passed on its own, or 0 for null, with no Java reference kept to the
    // array proxy.
    CdeApiJNI.KN_Regroup_RequestInfo_saParticipantURIs_set(swigCPtr, this, SWIGTYPE_p_p_char.getCPtr(value));
  }

  public SWIGTYPE_p_p_char getSaParticipantURIs() {
    long cPtr = CdeApiJNI.KN_Regroup_RequestInfo_saParticipantURIs_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_char(cPtr, false);
  }

  public void setSaRemoveURIs(SWIGTYPE_p_p_char value) {
    CdeApiJNI.KN_Regroup_RequestInfo_saRemoveURIs_set(swigCPtr, this, SWIGTYPE_p_p_char.getCPtr(value));
  }

  public SWIGTYPE_p_p_char getSaRemoveURIs() {
    long cPtr = CdeApiJNI.KN_Regroup_RequestInfo_saRemoveURIs_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_char(cPtr, false);
  }

  public void setERegroupType(KN_REGROUP_TYPE value) {
    // A null type throws NullPointerException from swigValue before native code is reached.
    CdeApiJNI.KN_Regroup_RequestInfo_eRegroupType_set(swigCPtr, this, value.swigValue());
  }

  public KN_REGROUP_TYPE getERegroupType() {
    return KN_REGROUP_TYPE.swigToEnum(CdeApiJNI.KN_Regroup_RequestInfo_eRegroupType_get(swigCPtr, this));
  }

  public KN_Regroup_RequestInfo() {
    this(CdeApiJNI.new_KN_Regroup_RequestInfo(), true);
  }

}
