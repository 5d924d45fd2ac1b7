/*
 * Holds a native record with the conversation, message and object ids of a message, each read and
 * written as a String through CdeApiJNI with the native pointer and this. The no-argument
 * constructor allocates a record that this object owns. The two-argument constructor wraps an
 * existing pointer and owns it only when cMemoryOwn is true.
 */
package com.kn.jni;

/* This class defines the conversation, message and object ids of a message */
public class KN_MIMessageSessionInfo {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public KN_MIMessageSessionInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_MIMessageSessionInfo() {
    this(CdeApiJNI.new_KN_MIMessageSessionInfo(), true);
  }

  public static long getCPtr(KN_MIMessageSessionInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees only an owned record, and at most once; afterwards the pointer is 0 whether or not
   * anything was freed.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_MIMessageSessionInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Lets garbage collection release an owned record that was never deleted explicitly.
   */
  @Override
  public void finalize() {
    delete();
  }

  public String getSConversationID() {
    return CdeApiJNI.KN_MIMessageSessionInfo_sConversationID_get(swigCPtr, this);
  }

  public String getSMessageID() {
    return CdeApiJNI.KN_MIMessageSessionInfo_sMessageID_get(swigCPtr, this);
  }

  public String getSObjectID() {
    return CdeApiJNI.KN_MIMessageSessionInfo_sObjectID_get(swigCPtr, this);
  }

  public void setSConversationID(String value) {
    CdeApiJNI.KN_MIMessageSessionInfo_sConversationID_set(swigCPtr, this, value);
  }

  public void setSMessageID(String value) {
    CdeApiJNI.KN_MIMessageSessionInfo_sMessageID_set(swigCPtr, this, value);
  }

  public void setSObjectID(String value) {
    CdeApiJNI.KN_MIMessageSessionInfo_sObjectID_set(swigCPtr, this, value);
  }

}
