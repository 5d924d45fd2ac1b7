/*
 * Wraps a native push-notification record: a notification type, a receive timestamp and a JSON
 * message held as a KN_GenericString. The type crosses as an int, converted by
 * KN_APNS_NOTIFICATION_TYPE swigToEnum and swigValue. The message comes back as a wrapper that
 * does not own its memory.
 */
package com.kn.jni;

public class KN_PushNotificationInfo {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  public KN_PushNotificationInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_PushNotificationInfo() {
    this(CdeApiJNI.new_KN_PushNotificationInfo(), true);
  }

  public static long getCPtr(KN_PushNotificationInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_PushNotificationInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  /**
   * swigToEnum throws IllegalArgumentException when the native int matches no constant.
   */
  public KN_APNS_NOTIFICATION_TYPE getEAPNSNotificationtype() {
    return KN_APNS_NOTIFICATION_TYPE.swigToEnum(CdeApiJNI.KN_PushNotificationInfo_eAPNSNotificationtype_get(swigCPtr, this));
  }

  public long getNoti_received_timestamp() {
    return CdeApiJNI.KN_PushNotificationInfo_noti_received_timestamp_get(swigCPtr, this);
  }

  /**
   * Each call builds a new non-owning wrapper, so two calls give distinct Java objects over the
   * same native pointer, and null for zero.
   */
  public KN_GenericString getSJsonMsg() {
    long cPtr = CdeApiJNI.KN_PushNotificationInfo_sJsonMsg_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_GenericString(cPtr, false);
  }

  /**
   * A null type throws NullPointerException from swigValue before the native call.
   */
  public void setEAPNSNotificationtype(KN_APNS_NOTIFICATION_TYPE value) {
    CdeApiJNI.KN_PushNotificationInfo_eAPNSNotificationtype_set(swigCPtr, this, value.swigValue());
  }

  public void setNoti_received_timestamp(long value) {
    CdeApiJNI.KN_PushNotificationInfo_noti_received_timestamp_set(swigCPtr, this, value);
  }

  public void setSJsonMsg(KN_GenericString value) {
    CdeApiJNI.KN_PushNotificationInfo_sJsonMsg_set(swigCPtr, this, KN_GenericString.getCPtr(value), value);
  }

}
