/*
 * Wraps a native record that holds a list count and an array of scan list IDs, both reached
 * through CdeApiJNI with the stored pointer. Only the count has a setter. The IDs come back as a
 * String[] returned by the native call.
 */
package com.kn.jni;

public class KN_TGSC_LIST_Change_Info {
    public KN_TGSC_LIST_Change_Info(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    public KN_TGSC_LIST_Change_Info() {
        this(CdeApiJNI.new_KN_TGSC_LIST_Change_Info(), true);
    }

    public static long getCPtr(KN_TGSC_LIST_Change_Info info) {
        return info == null ? 0L : info.swigCPtr;
    }

    protected boolean swigCMemOwn;
    private long swigCPtr;

    /**
     * The native record is freed at most once, and only when this object owns it.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                CdeApiJNI.delete_KN_TGSC_LIST_Change_Info(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    public void finalize() {
        this.delete();
    }

    public long getNoOfLists() {
        return CdeApiJNI.KN_TGSC_LIST_Change_Info_noOfLists_get(this.swigCPtr, this);
    }

    public String[] getPScanListId() {
        // No array is cached here, so every call goes to the native side again.
        return CdeApiJNI.KN_TGSC_LIST_Change_Info_pScanListId_get(this.swigCPtr, this);
    }

    public void setNoOfLists(long noOfLists) {
        CdeApiJNI.KN_TGSC_LIST_Change_Info_noOfLists_set(this.swigCPtr, this, noOfLists);
    }
}
