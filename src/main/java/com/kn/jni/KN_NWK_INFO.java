/*
 * Wraps one native structure with two enum fields, the available IP family and the bearer type.
 * Each field is read through swigToEnum on the native integer and written as the constant's
 * swigValue. delete frees the structure only when this instance allocated it, then zeroes the
 * handle so that finalize and repeated calls do nothing.
 */
package com.kn.jni;

public class KN_NWK_INFO {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    public KN_NWK_INFO(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public KN_NWK_INFO() {
        this(CdeApiJNI.new_KN_NWK_INFO(), true);
    }

    public static long getCPtr(KN_NWK_INFO obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                CdeApiJNI.delete_KN_NWK_INFO(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public KN_IP_FAMLY_E getEAvailIpfamily() {
        // The integer from the native getter is mapped back to a KN_IP_FAMLY_E constant through
        // swigToEnum.
        return KN_IP_FAMLY_E.swigToEnum(CdeApiJNI.KN_NWK_INFO_eAvailIpfamily_get(swigCPtr, this));
    }

    public KN_BEARER_TYPE getEBearerType() {
        return KN_BEARER_TYPE.swigToEnum(CdeApiJNI.KN_NWK_INFO_eBearerType_get(swigCPtr, this));
    }

    public void setEAvailIpfamily(KN_IP_FAMLY_E value) {
        // A null value throws NullPointerException at swigValue before any native call is made.
        CdeApiJNI.KN_NWK_INFO_eAvailIpfamily_set(swigCPtr, this, value.swigValue());
    }

    public void setEBearerType(KN_BEARER_TYPE value) {
        CdeApiJNI.KN_NWK_INFO_eBearerType_set(swigCPtr, this, value.swigValue());
    }
}
