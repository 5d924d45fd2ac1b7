/*
 * Wraps a native group record. The group id is a string field accessed through CdeApiJNI, and the
 * nested data member is exposed as a KN_POC_GRP_DATA_T_data wrapper around the pointer that native
 * code returns.
 */
package com.kn.jni;

public class KN_POC_GRP_DATA_T {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    public KN_POC_GRP_DATA_T(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public KN_POC_GRP_DATA_T() {
        this(CdeApiJNI.new_KN_POC_GRP_DATA_T(), true);
    }

    public static long getCPtr(KN_POC_GRP_DATA_T obj) {
        if (obj == null) {
            return 0L;
        }
        return obj.swigCPtr;
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                CdeApiJNI.delete_KN_POC_GRP_DATA_T(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }

    @Override
    public void finalize() {
        delete();
    }

    public void setGrpId(String value) {
        CdeApiJNI.KN_POC_GRP_DATA_T_grpId_set(this.swigCPtr, this, value);
    }

    public String getGrpId() {
        return CdeApiJNI.KN_POC_GRP_DATA_T_grpId_get(this.swigCPtr, this);
    }

    public KN_POC_GRP_DATA_T_data getData() {
        // A zero pointer yields null. Otherwise the wrapper is built with ownership false, so
        // deleting or finalizing it only clears its own pointer and never frees native memory. A
        // new wrapper is created on every call.
        long cPtr = CdeApiJNI.KN_POC_GRP_DATA_T_data_get(this.swigCPtr, this);
        return cPtr == 0L ? null : new KN_POC_GRP_DATA_T_data(cPtr, false);
    }
}
