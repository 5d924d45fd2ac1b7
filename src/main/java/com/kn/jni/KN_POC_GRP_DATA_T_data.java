/*
 * Wraps a native record with two string fields, a new group id and a member URI, each read and
 * written through CdeApiJNI on the stored pointer. Instances returned by KN_POC_GRP_DATA_T.getData
 * do not own their memory. Instances made with the no-argument constructor do own it and free it
 * once on delete or finalize.
 */
package com.kn.jni;

public class KN_POC_GRP_DATA_T_data {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    public KN_POC_GRP_DATA_T_data(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public KN_POC_GRP_DATA_T_data() {
        this(CdeApiJNI.new_KN_POC_GRP_DATA_T_data(), true);
    }

    public static long getCPtr(KN_POC_GRP_DATA_T_data obj) {
        if (obj == null) {
            return 0L;
        }
        return obj.swigCPtr;
    }

    /**
     * Synchronized so that concurrent delete and finalize calls cannot both pass the checks and
     * free the record twice.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                CdeApiJNI.delete_KN_POC_GRP_DATA_T_data(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }

    @Override
    public void finalize() {
        delete();
    }

    public void setNewGrpId(String value) {
        CdeApiJNI.KN_POC_GRP_DATA_T_data_newGrpId_set(this.swigCPtr, this, value);
    }

    public String getNewGrpId() {
        return CdeApiJNI.KN_POC_GRP_DATA_T_data_newGrpId_get(this.swigCPtr, this);
    }

    public void setMemberUri(String value) {
        CdeApiJNI.KN_POC_GRP_DATA_T_data_memberUri_set(this.swigCPtr, this, value);
    }

    public String getMemberUri() {
        return CdeApiJNI.KN_POC_GRP_DATA_T_data_memberUri_get(this.swigCPtr, this);
    }
}
