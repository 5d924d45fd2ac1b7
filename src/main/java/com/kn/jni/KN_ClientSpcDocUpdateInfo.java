/*
 * Wraps a native document update record: update time, revision id, a shared flag, and nested
 * document and user records. Strings and the flag forward straight to CdeApiJNI. Nested records
 * are written by native address and read back as new non-owning wrappers, a fresh object on each
 * getter call.
 */
package com.kn.jni;

public class KN_ClientSpcDocUpdateInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public KN_ClientSpcDocUpdateInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_ClientSpcDocUpdateInfo() {
    this(CdeApiJNI.new_KN_ClientSpcDocUpdateInfo(), true);
  }

  public static long getCPtr(KN_ClientSpcDocUpdateInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_ClientSpcDocUpdateInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public void setLastUpdateTime(String value) {
    CdeApiJNI.KN_ClientSpcDocUpdateInfo_lastUpdateTime_set(swigCPtr, this, value);
  }

  public String getLastUpdateTime() {
    return CdeApiJNI.KN_ClientSpcDocUpdateInfo_lastUpdateTime_get(swigCPtr, this);
  }

  public void setRevId(String value) {
    CdeApiJNI.KN_ClientSpcDocUpdateInfo_revId_set(swigCPtr, this, value);
  }

  public String getRevId() {
    return CdeApiJNI.KN_ClientSpcDocUpdateInfo_revId_get(swigCPtr, this);
  }

  /**
   * The shared flag is a short, not a boolean, and the code sets no range on it.
   */
  public void setIsShared(short value) {
    CdeApiJNI.KN_ClientSpcDocUpdateInfo_isShared_set(swigCPtr, this, value);
  }

  public short getIsShared() {
    return CdeApiJNI.KN_ClientSpcDocUpdateInfo_isShared_get(swigCPtr, this);
  }

  public void setDocumentInfo(KN_Document value) {
    // A null document is sent as address 0 through KN_Document.getCPtr.
    CdeApiJNI.KN_ClientSpcDocUpdateInfo_documentInfo_set(swigCPtr, this, KN_Document.getCPtr(value), value);
  }

  public KN_Document getDocumentInfo() {
    long cPtr = CdeApiJNI.KN_ClientSpcDocUpdateInfo_documentInfo_get(swigCPtr, this);
    // Address 0 gives null; any other address gives a wrapper with cMemoryOwn false, so deleting
    // it never frees the nested record.
    return (cPtr == 0) ? null : new KN_Document(cPtr, false);
  }

  public void setUserInfo(KN_ClientSpcDocUserInfo value) {
    CdeApiJNI.KN_ClientSpcDocUpdateInfo_userInfo_set(swigCPtr, this, KN_ClientSpcDocUserInfo.getCPtr(value), value);
  }

  public KN_ClientSpcDocUserInfo getUserInfo() {
    long cPtr = CdeApiJNI.KN_ClientSpcDocUpdateInfo_userInfo_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_ClientSpcDocUserInfo(cPtr, false);
  }

}
