/*
 * Wraps a native result record by pointer, so the error code, response string length and
 * transaction id are read and written directly in native memory through CdeApiJNI. No value is
 * cached on the Java side. Owned records are freed once by delete or finalization.
 */
package com.kn.jni;

public class KN_PDS_ResultInfo {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public KN_PDS_ResultInfo(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public KN_PDS_ResultInfo() {
        this(CdeApiJNI.new_KN_PDS_ResultInfo(), true);
    }

    /**
     * Returns zero for null, so callers can pass an absent record to native code as a null
     * pointer.
     */
    public static long getCPtr(KN_PDS_ResultInfo obj) {
        if (obj == null) {
            return 0L;
        }
        return obj.swigCPtr;
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            // Ownership is cleared before the native free, so a second delete or a later finalize
            // never frees the same address twice.
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                CdeApiJNI.delete_KN_PDS_ResultInfo(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }

    @Override
    public void finalize() {
        delete();
    }

    public void setErrorCode(int value) {
        CdeApiJNI.KN_PDS_ResultInfo_errorCode_set(this.swigCPtr, this, value);
    }

    public int getErrorCode() {
        return CdeApiJNI.KN_PDS_ResultInfo_errorCode_get(this.swigCPtr, this);
    }

    public void setSearchResponseStrLen(long value) {
        CdeApiJNI.KN_PDS_ResultInfo_searchResponseStrLen_set(this.swigCPtr, this, value);
    }

    public long getSearchResponseStrLen() {
        return CdeApiJNI.KN_PDS_ResultInfo_searchResponseStrLen_get(this.swigCPtr, this);
    }

    public void setSearchTxnId(long value) {
        CdeApiJNI.KN_PDS_ResultInfo_searchTxnId_set(this.swigCPtr, this, value);
    }

    public long getSearchTxnId() {
        return CdeApiJNI.KN_PDS_ResultInfo_searchTxnId_get(this.swigCPtr, this);
    }
}
