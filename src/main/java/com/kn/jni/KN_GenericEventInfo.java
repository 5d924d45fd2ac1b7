/*
 * Wraps a native event record whose fields are an event ID, a JSON text and a JSON length. Each
 * accessor reads or writes the field through CdeApiJNI using the handle. The enum field is stored
 * as an int and converted in both directions.
 */
package com.kn.jni;

public class KN_GenericEventInfo {
  /**
   * transient keeps the handle and ownership flag out of Java serialization.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public KN_GenericEventInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_GenericEventInfo() {
    this(CdeApiJNI.new_KN_GenericEventInfo(), true);
  }

  public static long getCPtr(KN_GenericEventInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Ownership is cleared before the native free. The handle is zeroed even when it is not
      // owned, so the free happens at most once.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_GenericEventInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setEventID(KN_GENERIC_INFO_CB_EVENT_ID value) {
    // A null value throws NullPointerException before the native call.
    CdeApiJNI.KN_GenericEventInfo_eventID_set(swigCPtr, this, value.swigValue());
  }

  public KN_GENERIC_INFO_CB_EVENT_ID getEventID() {
    // The stored int is mapped back to an enum constant through swigToEnum.
    return KN_GENERIC_INFO_CB_EVENT_ID.swigToEnum(CdeApiJNI.KN_GenericEventInfo_eventID_get(swigCPtr, this));
  }

  public void setJsonDataLen(long value) {
    CdeApiJNI.KN_GenericEventInfo_jsonDataLen_set(swigCPtr, this, value);
  }

  public long getJsonDataLen() {
    return CdeApiJNI.KN_GenericEventInfo_jsonDataLen_get(swigCPtr, this);
  }

  public void setJsonData(String value) {
    CdeApiJNI.KN_GenericEventInfo_jsonData_set(swigCPtr, this, value);
  }

  public String getJsonData() {
    return CdeApiJNI.KN_GenericEventInfo_jsonData_get(swigCPtr, this);
  }

}
