/*
 * Wraps one native structure of three int fields, lac, mcc and mnc, each read and written directly
 * through a CdeApiJNI accessor with the handle. No range check or conversion happens on the Java
 * side. delete releases the structure only when this instance allocated it.
 */
package com.kn.jni;

public class KN_NetworkInfo {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    public KN_NetworkInfo(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public KN_NetworkInfo() {
        // Allocates a fresh native structure and marks this instance as its owner.
        this(CdeApiJNI.new_KN_NetworkInfo(), true);
    }

    public static long getCPtr(KN_NetworkInfo obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void finalize() {
        delete();
    }

    /**
     * The handle is zeroed after the first call, so a later finalize or a repeated delete frees
     * nothing twice.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                CdeApiJNI.delete_KN_NetworkInfo(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public int getLac() {
        return CdeApiJNI.KN_NetworkInfo_lac_get(swigCPtr, this);
    }

    public int getMcc() {
        return CdeApiJNI.KN_NetworkInfo_mcc_get(swigCPtr, this);
    }

    public int getMnc() {
        return CdeApiJNI.KN_NetworkInfo_mnc_get(swigCPtr, this);
    }

    public void setLac(int value) {
        // The int is passed unchanged, so any value, negative ones included, reaches the native
        // field.
        CdeApiJNI.KN_NetworkInfo_lac_set(swigCPtr, this, value);
    }

    public void setMcc(int value) {
        CdeApiJNI.KN_NetworkInfo_mcc_set(swigCPtr, this, value);
    }

    public void setMnc(int value) {
        CdeApiJNI.KN_NetworkInfo_mnc_set(swigCPtr, this, value);
    }
}
