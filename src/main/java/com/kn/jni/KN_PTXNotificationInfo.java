/*
 * Wraps a native notification record with three fields: an embedded push-notification record, a
 * document id string and a notification type code. The string and the type code are passed as
 * values through CdeApiJNI. The push-notification record is passed as a pointer, and reading it
 * returns a non-owning wrapper. Owned memory is freed once by delete or finalize.
 */
package com.kn.jni;

public class KN_PTXNotificationInfo {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    public KN_PTXNotificationInfo(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public KN_PTXNotificationInfo() {
        this(CdeApiJNI.new_KN_PTXNotificationInfo(), true);
    }

    public static long getCPtr(KN_PTXNotificationInfo obj) {
        if (obj == null) {
            return 0L;
        }
        return obj.swigCPtr;
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                CdeApiJNI.delete_KN_PTXNotificationInfo(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }

    @Override
    public void finalize() {
        delete();
    }

    public void setNotificationMessage(KN_PushNotificationInfo obj) {
        // getCPtr turns a null obj into a zero pointer. obj itself is also passed, so it stays
        // reachable while native code uses its pointer during the call.
        CdeApiJNI.KN_PTXNotificationInfo_notificationMessage_set(this.swigCPtr, this, KN_PushNotificationInfo.getCPtr(obj), obj);
    }

    public KN_PushNotificationInfo getNotificationMessage() {
        long cPtr = CdeApiJNI.KN_PTXNotificationInfo_notificationMessage_get(this.swigCPtr, this);
        // Each call builds a fresh non-owning wrapper, or returns null for a zero pointer, and
        // deleting that wrapper never frees native memory.
        return cPtr == 0L ? null : new KN_PushNotificationInfo(cPtr, false);
    }

    public void setPtxMetaDocID(String value) {
        CdeApiJNI.KN_PTXNotificationInfo_ptxMetaDocID_set(this.swigCPtr, this, value);
    }

    public String getPtxMetaDocID() {
        return CdeApiJNI.KN_PTXNotificationInfo_ptxMetaDocID_get(this.swigCPtr, this);
    }

    public void setNotificationType(KN_PTX_NOTIFICATION_TYPE notificationType) {
        // A null type throws NullPointerException here before any native call.
        CdeApiJNI.KN_PTXNotificationInfo_notificationType_set(this.swigCPtr, this, notificationType.swigValue());
    }

    public KN_PTX_NOTIFICATION_TYPE getNotificationType() {
        return KN_PTX_NOTIFICATION_TYPE.swigToEnum(CdeApiJNI.KN_PTXNotificationInfo_notificationType_get(this.swigCPtr, this));
    }
}
