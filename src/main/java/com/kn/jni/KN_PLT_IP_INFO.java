/*
 * Wraps a native IP record that holds an address family and an address. On each access the family
 * is converted between the Java enum and its integer code. Owned memory is freed once by delete or
 * finalize.
 */
package com.kn.jni;

public class KN_PLT_IP_INFO {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    public KN_PLT_IP_INFO(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public KN_PLT_IP_INFO() {
        this(CdeApiJNI.new_KN_PLT_IP_INFO(), true);
    }

    public static long getCPtr(KN_PLT_IP_INFO obj) {
        if (obj == null) {
            return 0L;
        }
        return obj.swigCPtr;
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                CdeApiJNI.delete_KN_PLT_IP_INFO(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }

    @Override
    public void finalize() {
        delete();
    }

    public void setAddress_family(IP_family_e ipFamily) {
        // Only the integer code crosses into native code, and a null family throws
        // NullPointerException here before any native call is made.
        CdeApiJNI.KN_PLT_IP_INFO_address_family_set(this.swigCPtr, this, ipFamily.swigValue());
    }

    public IP_family_e getAddress_family() {
        return IP_family_e.swigToEnum(CdeApiJNI.KN_PLT_IP_INFO_address_family_get(this.swigCPtr, this));
    }

    public void setDataIpAddress(SWIGTYPE_p_unsigned_char charPtr) {
        // The address is passed as a native pointer taken from the wrapper, while the getter
        // returns it as a Java string.
        CdeApiJNI.KN_PLT_IP_INFO_DataIpAddress_set(this.swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(charPtr));
    }

    public String getDataIpAddress() {
        return CdeApiJNI.KN_PLT_IP_INFO_DataIpAddress_get(this.swigCPtr, this);
    }
}
