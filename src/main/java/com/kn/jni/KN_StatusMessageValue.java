/*
 * Wraps a native status-message value record with an order ID, a message ID, a message type and a
 * nested text record. All of them are read and written through CdeApiJNI with the stored pointer.
 * setStatusMsgText also keeps the passed KN_StatusMessageText in statusMsgText, and delete drops
 * that reference after freeing an owned native record.
 */
package com.kn.jni;

public class KN_StatusMessageValue {

    public KN_StatusMessageValue(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    public KN_StatusMessageValue() {
        this(CdeApiJNI.new_KN_StatusMessageValue(), true);
    }

    public static long getCPtr(KN_StatusMessageValue value) {
        return value == null ? 0L : value.swigCPtr;
    }

    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;
    /**
     * Only setStatusMsgText sets this and only delete clears it. getStatusMsgText ignores it and
     * wraps the native pointer afresh.
     */
    private KN_StatusMessageText statusMsgText = null;
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                CdeApiJNI.delete_KN_StatusMessageValue(this.swigCPtr);
            }
            // This runs whether or not the record was owned, so the text wrapper can be collected
            // once nothing else refers to it.
            statusMsgText = null; 
            this.swigCPtr = 0L;
        }

    }

    public void finalize() {
        this.delete();
    }

    public int getOrderID() {
        return CdeApiJNI.KN_StatusMessageValue_orderID_get(this.swigCPtr, this);
    }

    public int getStatusMsgID() {
        return CdeApiJNI.KN_StatusMessageValue_statusMsgID_get(this.swigCPtr, this);
    }

    public KN_StatusMessageText getStatusMsgText() {
        long cPtr = CdeApiJNI.KN_StatusMessageValue_statusMsgText_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new KN_StatusMessageText(cPtr, false);
    }

    public KN_STATUSMESSAGE_TYPE getStatusMsgType() {
        // The type crosses to the native side as an int. setStatusMsgType sends swigValue(), and
        // this getter maps the int back through swigToEnum.
        return KN_STATUSMESSAGE_TYPE.swigToEnum(CdeApiJNI.KN_StatusMessageValue_statusMsgType_get(this.swigCPtr, this));
    }

    public void setOrderID(int orderID) {
        CdeApiJNI.KN_StatusMessageValue_orderID_set(this.swigCPtr, this, orderID);
    }

    public void setStatusMsgID(int statusMsgID) {
        CdeApiJNI.KN_StatusMessageValue_statusMsgID_set(this.swigCPtr, this, statusMsgID);
    }

    public void setStatusMsgText(KN_StatusMessageText statusMsgText) {
        CdeApiJNI.KN_StatusMessageValue_statusMsgText_set(this.swigCPtr, this, KN_StatusMessageText.getCPtr(statusMsgText), statusMsgText);
        this.statusMsgText = statusMsgText;
    }

    public void setStatusMsgType(KN_STATUSMESSAGE_TYPE type) {
        // A null type throws NullPointerException here, before any native write happens.
        CdeApiJNI.KN_StatusMessageValue_statusMsgType_set(this.swigCPtr, this, type.swigValue());
    }

}
