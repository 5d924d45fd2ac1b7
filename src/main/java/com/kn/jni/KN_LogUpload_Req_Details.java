/*
 * Wraps a native request record with start and end times, an upload-type enum and a transaction id
 * string, each read and written through CdeApiJNI using swigCPtr. The enum crosses as its integer
 * swigValue and is mapped back by swigToEnum. The no-argument constructor allocates and owns the
 * record; delete frees it at most once and is also run by finalize.
 */
package com.kn.jni;

public class KN_LogUpload_Req_Details {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    public KN_LogUpload_Req_Details(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(KN_LogUpload_Req_Details obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public void finalize() {
        delete();
    }

    /**
     * Being synchronized, two threads calling delete and finalize together cannot both see a
     * nonzero handle and free it twice.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                CdeApiJNI.delete_KN_LogUpload_Req_Details(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public void setFileStartTime(long value) {
        CdeApiJNI.KN_LogUpload_Req_Details_fileStartTime_set(swigCPtr, this, value);
    }

    public long getFileStartTime() {
        return CdeApiJNI.KN_LogUpload_Req_Details_fileStartTime_get(swigCPtr, this);
    }

    public void setFileEndTime(long value) {
        CdeApiJNI.KN_LogUpload_Req_Details_fileEndTime_set(swigCPtr, this, value);
    }

    public long getFileEndTime() {
        return CdeApiJNI.KN_LogUpload_Req_Details_fileEndTime_get(swigCPtr, this);
    }

    public void setELoguploadType(KN_LOG_UPLOAD_TYPE value) {
        // A null value throws NullPointerException here, before any native call is made.
        CdeApiJNI.KN_LogUpload_Req_Details_eLoguploadType_set(swigCPtr, this, value.swigValue());
    }

    public KN_LOG_UPLOAD_TYPE getELoguploadType() {
        return KN_LOG_UPLOAD_TYPE.swigToEnum(CdeApiJNI.KN_LogUpload_Req_Details_eLoguploadType_get(swigCPtr, this));
    }

    public void setTxn_id(String value) {
        CdeApiJNI.KN_LogUpload_Req_Details_txn_id_set(swigCPtr, this, value);
    }

    public String getTxn_id() {
        return CdeApiJNI.KN_LogUpload_Req_Details_txn_id_get(swigCPtr, this);
    }

    public KN_LogUpload_Req_Details() {
        this(CdeApiJNI.new_KN_LogUpload_Req_Details(), true);
    }

}
