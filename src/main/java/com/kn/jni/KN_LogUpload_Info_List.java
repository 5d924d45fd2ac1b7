/*
 * Wraps a native list record that holds a count, a pointer to an array of log-upload info pointers
 * and a request-details record. Each getter and setter reads or writes one field through CdeApiJNI
 * on swigCPtr. The no-argument constructor allocates a record that this wrapper owns and frees in
 * delete. Getters return new wrappers that do not own their target, or null when the native
 * pointer is 0.
 */
package com.kn.jni;

public class KN_LogUpload_Info_List {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    public KN_LogUpload_Info_List(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(KN_LogUpload_Info_List obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                CdeApiJNI.delete_KN_LogUpload_Info_List(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    /**
     * Count is set separately from the array pointer; nothing here checks one against the other.
     */
    public void setCount(long value) {
        CdeApiJNI.KN_LogUpload_Info_List_count_set(swigCPtr, this, value);
    }

    public long getCount() {
        return CdeApiJNI.KN_LogUpload_Info_List_count_get(swigCPtr, this);
    }

    /**
     * Only the pointer value is passed. Unlike setReqDetails, the Java wrapper itself is not
     * handed to the native call.
     */
    public void setLoguploadfileList(SWIGTYPE_p_p__KN_LogUpload_Info value) {
        CdeApiJNI.KN_LogUpload_Info_List_loguploadfileList_set(swigCPtr, this, SWIGTYPE_p_p__KN_LogUpload_Info.getCPtr(value));
    }

    public SWIGTYPE_p_p__KN_LogUpload_Info getLoguploadfileList() {
        long cPtr = CdeApiJNI.KN_LogUpload_Info_List_loguploadfileList_get(swigCPtr, this);
        return (cPtr == 0) ? null : new SWIGTYPE_p_p__KN_LogUpload_Info(cPtr, false);
    }

    public void setReqDetails(KN_LogUpload_Req_Details value) {
        CdeApiJNI.KN_LogUpload_Info_List_reqDetails_set(swigCPtr, this, KN_LogUpload_Req_Details.getCPtr(value), value);
    }

    public KN_LogUpload_Req_Details getReqDetails() {
        long cPtr = CdeApiJNI.KN_LogUpload_Info_List_reqDetails_get(swigCPtr, this);
        return (cPtr == 0) ? null : new KN_LogUpload_Req_Details(cPtr, false);
    }

    public KN_LogUpload_Info_List() {
        this(CdeApiJNI.new_KN_LogUpload_Info_List(), true);
    }

}
