/*
 * Wraps a native config record through a pointer, and each getter and setter forwards to a
 * CdeApiJNI native call that reads or writes one field in place. The no-argument constructor
 * allocates the record and owns it. Delete or finalization frees an owned record at most once,
 * after which the stored pointer is zero.
 */
package com.kn.jni;

public class KN_PDS_ConfigInfo {
    /**
     * Address of the native record, which is zero once delete has run.
     */
    private transient long swigCPtr;
    /**
     * When true, delete must free the native record; it is false for wrappers around memory owned
     * elsewhere.
     */
    protected transient boolean swigCMemOwn;

    public KN_PDS_ConfigInfo(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public KN_PDS_ConfigInfo() {
        this(CdeApiJNI.new_KN_PDS_ConfigInfo(), true);
    }

    public static long getCPtr(KN_PDS_ConfigInfo obj) {
        if (obj == null) {
            return 0L;
        }
        return obj.swigCPtr;
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                CdeApiJNI.delete_KN_PDS_ConfigInfo(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }

    @Override
    public void finalize() {
        delete();
    }

    public void setIsPDSEnabled(short value) {
        CdeApiJNI.KN_PDS_ConfigInfo_isPDSEnabled_set(this.swigCPtr, this, value);
    }

    public short getIsPDSEnabled() {
        return CdeApiJNI.KN_PDS_ConfigInfo_isPDSEnabled_get(this.swigCPtr, this);
    }

    public void setMinCharForPDS(int value) {
        CdeApiJNI.KN_PDS_ConfigInfo_minCharForPDS_set(this.swigCPtr, this, value);
    }

    public int getMinCharForPDS() {
        return CdeApiJNI.KN_PDS_ConfigInfo_minCharForPDS_get(this.swigCPtr, this);
    }

    public void setMaxPageSize(long value) {
        CdeApiJNI.KN_PDS_ConfigInfo_maxPageSize_set(this.swigCPtr, this, value);
    }

    public long getMaxPageSize() {
        return CdeApiJNI.KN_PDS_ConfigInfo_maxPageSize_get(this.swigCPtr, this);
    }
}
