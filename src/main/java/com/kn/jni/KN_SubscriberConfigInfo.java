/*
 * Wraps a native subscriber configuration record made of a type tag and an untyped data pointer,
 * both read and written through CdeApiJNI with the stored pointer. delete frees the record only
 * when this object owns it, and finalize calls delete.
 */
package com.kn.jni;

public class KN_SubscriberConfigInfo {

    public KN_SubscriberConfigInfo(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    public KN_SubscriberConfigInfo() {
        this(CdeApiJNI.new_KN_SubscriberConfigInfo(), true);
    }

    public static long getCPtr(KN_SubscriberConfigInfo info) {
        return info == null ? 0L : info.swigCPtr;
    }

    protected boolean swigCMemOwn;
    private long swigCPtr;

    /**
     * swigCMemOwn is cleared before the native delete, so the record is freed at most once, even
     * when finalize follows an explicit delete.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                CdeApiJNI.delete_KN_SubscriberConfigInfo(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    public void finalize() {
        this.delete();
    }

    public KN_SUB_CONFIG_INFO_TYPE getConfigInfoType() {
        return KN_SUB_CONFIG_INFO_TYPE.swigToEnum(CdeApiJNI.KN_SubscriberConfigInfo_configInfoType_get(this.swigCPtr, this));
    }

    public SWIGTYPE_p_void getData() {
        long cPtr = CdeApiJNI.KN_SubscriberConfigInfo_data_get(this.swigCPtr, this);
        // The data pointer is wrapped with ownership false, so dropping or deleting the wrapper
        // never frees the data. A 0 pointer gives null.
        return cPtr == 0L ? null : new SWIGTYPE_p_void(cPtr, false);
    }

    public void setConfigInfoType(KN_SUB_CONFIG_INFO_TYPE type) {
        CdeApiJNI.KN_SubscriberConfigInfo_configInfoType_set(this.swigCPtr, this, type.swigValue());
    }

    public void setData(SWIGTYPE_p_void data) {
        // Only the raw pointer value is passed here, not the wrapper object.
        CdeApiJNI.KN_SubscriberConfigInfo_data_set(this.swigCPtr, this, SWIGTYPE_p_void.getCPtr(data));
    }
}
