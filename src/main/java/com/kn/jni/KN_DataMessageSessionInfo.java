/*
 * Wraps a native session record for a data message: an application ID, conversation, reply-to and
 * message IDs, and an extended application ID. Every accessor passes swigCPtr and this to
 * CdeApiJNI, so all values live natively and nothing is cached in Java. Wrappers created by the
 * no-argument constructor own and free their record.
 */
package com.kn.jni;

public class KN_DataMessageSessionInfo {
  /**
   * Native address of the record; 0 after delete.
   */
  private transient long swigCPtr;
  /**
   * Set only for records this wrapper allocated or was told to own.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing record; with cMemoryOwn false, delete leaves the native memory alone.
   */
  public KN_DataMessageSessionInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_DataMessageSessionInfo() {
    this(CdeApiJNI.new_KN_DataMessageSessionInfo(), true);
  }

  public static long getCPtr(KN_DataMessageSessionInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Clears ownership before the native free so a repeated call cannot free twice, then zeroes the
   * address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_DataMessageSessionInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public short getApplicationID() {
    return CdeApiJNI.KN_DataMessageSessionInfo_ApplicationID_get(swigCPtr, this);
  }

  public String getSConversationID() {
    return CdeApiJNI.KN_DataMessageSessionInfo_sConversationID_get(swigCPtr, this);
  }

  /**
   * Returns a non-owning wrapper for the nested value, so it must not be used after this record is
   * freed; a native result of 0 gives null.
   */
  public KN_ExtApplicationID getSExtApplicationID() {
    long cPtr = CdeApiJNI.KN_DataMessageSessionInfo_sExtApplicationID_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_ExtApplicationID(cPtr, false);
  }

  public String getSInReplyToMessageID() {
    return CdeApiJNI.KN_DataMessageSessionInfo_sInReplyToMessageID_get(swigCPtr, this);
  }

  public String getSMessageID() {
    return CdeApiJNI.KN_DataMessageSessionInfo_sMessageID_get(swigCPtr, this);
  }

  public void setApplicationID(short value) {
    CdeApiJNI.KN_DataMessageSessionInfo_ApplicationID_set(swigCPtr, this, value);
  }

  public void setSConversationID(String value) {
    CdeApiJNI.KN_DataMessageSessionInfo_sConversationID_set(swigCPtr, this, value);
  }

  public void setSExtApplicationID(KN_ExtApplicationID value) {
    // A null value is passed as address 0 via getCPtr.
    CdeApiJNI.KN_DataMessageSessionInfo_sExtApplicationID_set(swigCPtr, this, KN_ExtApplicationID.getCPtr(value), value);
  }

  public void setSInReplyToMessageID(String value) {
    CdeApiJNI.KN_DataMessageSessionInfo_sInReplyToMessageID_set(swigCPtr, this, value);
  }

  public void setSMessageID(String value) {
    CdeApiJNI.KN_DataMessageSessionInfo_sMessageID_set(swigCPtr, this, value);
  }

}
