/*
 * Wraps a native structure holding a profile pointer and a profile count, each read and written
 * through CdeApiJNI with the handle. The handle and ownership fields are transient, so Java
 * serialization does not carry them. The two fields are set independently, and nothing here ties
 * profilesCount to the number of entries at profiles.
 */
package com.kn.jni;

public class KN_MessageStoreProfileIndexList {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public KN_MessageStoreProfileIndexList(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public KN_MessageStoreProfileIndexList() {
        this(CdeApiJNI.new_KN_MessageStoreProfileIndexList(), true);
    }

    public static long getCPtr(KN_MessageStoreProfileIndexList obj) {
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
                CdeApiJNI.delete_KN_MessageStoreProfileIndexList(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public SWIGTYPE_p_p_char getProfiles() {
        long cPtr = CdeApiJNI.KN_MessageStoreProfileIndexList_profiles_get(swigCPtr, this);
        // A zero pointer gives null; otherwise the non-owning wrapper exposes only the raw
        // address.
        return (cPtr == 0) ? null : new SWIGTYPE_p_p_char(cPtr, false);
    }

    public int getProfilesCount() {
        return CdeApiJNI.KN_MessageStoreProfileIndexList_profilesCount_get(swigCPtr, this);
    }

    public void setProfiles(SWIGTYPE_p_p_char value) {
        // Only the address goes across, so a null value is written as 0.
        CdeApiJNI.KN_MessageStoreProfileIndexList_profiles_set(swigCPtr, this, SWIGTYPE_p_p_char.getCPtr(value));
    }

    public void setProfilesCount(int value) {
        CdeApiJNI.KN_MessageStoreProfileIndexList_profilesCount_set(swigCPtr, this, value);
    }

}
