/*
 * Wraps a native group record with a string ID and a numeric priority, both read and written
 * through CdeApiJNI with the stored pointer. delete frees the record once when this object owns
 * it, and finalize calls delete.
 */
package com.kn.jni;

public class KN_TGSc_Group_Info {
    public KN_TGSc_Group_Info(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    public KN_TGSc_Group_Info() {
        this(CdeApiJNI.new_KN_TGSc_Group_Info(), true);
    }

    public static long getCPtr(KN_TGSc_Group_Info info) {
        return info == null ? 0L : info.swigCPtr;
    }

    protected boolean swigCMemOwn;
    private long swigCPtr;

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                CdeApiJNI.delete_KN_TGSc_Group_Info(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    public void finalize() {
        this.delete();
    }

    public String getGrpID() {
        return CdeApiJNI.KN_TGSc_Group_Info_grpID_get(this.swigCPtr, this);
    }

    public long getPriority() {
        // The priority is carried as a Java long in both directions.
        return CdeApiJNI.KN_TGSc_Group_Info_priority_get(this.swigCPtr, this);
    }

    public void setGrpID(String grpID) {
        // The String is handed to the native setter as it is. The Java side does not check for
        // null or empty.
        CdeApiJNI.KN_TGSc_Group_Info_grpID_set(this.swigCPtr, this, grpID);
    }

    public void setPriority(long priority) {
        CdeApiJNI.KN_TGSc_Group_Info_priority_set(this.swigCPtr, this, priority);
    }
}
