/*
 * Wraps one native structure that pairs a member identity with location info. Each accessor
 * forwards the handle and this to CdeApiJNI. The two nested fields are returned as non-owning
 * wrappers and are set by passing their native addresses. delete frees the structure only when
 * this instance allocated it and zeroes the handle so that later calls do nothing.
 */
package com.kn.jni;

public class KN_MemberLocInfo {
    private long swigCPtr;
    protected boolean swigCMemOwn;

    public KN_MemberLocInfo(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public KN_MemberLocInfo() {
        this(CdeApiJNI.new_KN_MemberLocInfo(), true);
    }

    public static long getCPtr(KN_MemberLocInfo obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    public void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                CdeApiJNI.delete_KN_MemberLocInfo(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public KN_MemberIdentity getMemberIdentity() {
        long cPtr = CdeApiJNI.KN_MemberLocInfo_memberIdentity_get(swigCPtr, this);
        // A zero address gives null, and the returned wrapper never frees the memory it points to.
        return (cPtr == 0) ? null : new KN_MemberIdentity(cPtr, false);
    }

    public KN_Location_Info getStLocationInfo() {
        long cPtr = CdeApiJNI.KN_MemberLocInfo_stLocationInfo_get(swigCPtr, this);
        return (cPtr == 0) ? null : new KN_Location_Info(cPtr, false);
    }

    public void setMemberIdentity(KN_MemberIdentity value) {
        // getCPtr turns a null value into 0 before the native setter is called.
        CdeApiJNI.KN_MemberLocInfo_memberIdentity_set(swigCPtr, this, KN_MemberIdentity.getCPtr(value), value);
    }

    public void setStLocationInfo(KN_Location_Info value) {
        CdeApiJNI.KN_MemberLocInfo_stLocationInfo_set(swigCPtr, this, KN_Location_Info.getCPtr(value), value);
    }
}
