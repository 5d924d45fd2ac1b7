/*
 * Wraps a native array of KN_MemberIdentity structures through the handle in swigCPtr, and every
 * read and write goes through a CdeApiJNI call that takes that handle. An instance either
 * allocates the array itself, and then owns it and releases it in delete, or wraps an existing
 * address without owning it. setitem also records each assigned Java element in a list indexed
 * like the native slots.
 */
package com.kn.jni;

import java.util.ArrayList;

public class KN_MemberIdentity_Struct_Array {
    private long swigCPtr;
    protected boolean swigCMemOwn;
    private ArrayList<KN_MemberIdentity> elements = new ArrayList<KN_MemberIdentity>();

    public KN_MemberIdentity_Struct_Array(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public KN_MemberIdentity_Struct_Array(int nelements) {
        this(CdeApiJNI.new_KN_MemberIdentity_Struct_Array(nelements), true);
    }

    public static KN_MemberIdentity_Struct_Array frompointer(KN_MemberIdentity t) {
        long cPtr = CdeApiJNI.KN_MemberIdentity_Struct_Array_frompointer(KN_MemberIdentity.getCPtr(t), t);
        // A zero address becomes null; otherwise the wrapper is created with ownership false, so
        // its delete only clears the handle and never calls the native delete.
        return (cPtr == 0) ? null : new KN_MemberIdentity_Struct_Array(cPtr, false);
    }

    public static long getCPtr(KN_MemberIdentity_Struct_Array obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public KN_MemberIdentity cast() {
        long cPtr = CdeApiJNI.KN_MemberIdentity_Struct_Array_cast(swigCPtr, this);
        return (cPtr == 0) ? null : new KN_MemberIdentity(cPtr, false);
    }

    @Override
    public void finalize() {
        if (elements != null) {
            elements.clear();
            elements = null;
        }
        delete();
    }

    /**
     * delete can be called more than once: the handle is set to 0 afterwards, so a later call, for
     * example from finalize after an explicit delete, does nothing, and the native delete runs
     * only while the ownership flag is still set.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                CdeApiJNI.delete_KN_MemberIdentity_Struct_Array(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public KN_MemberIdentity getitem(int index) {
        // Unlike frompointer and cast, the wrapper returned here is created with ownership true.
        return new KN_MemberIdentity(CdeApiJNI.KN_MemberIdentity_Struct_Array_getitem(swigCPtr, this, index), true);
    }

    public void setitem(int index, KN_MemberIdentity value) {
        // keep a Java reference so the element is not collected while the native array uses it
        while (elements.size() <= index) {
            elements.add(null);
        }
        elements.set(index, value);
        CdeApiJNI.KN_MemberIdentity_Struct_Array_setitem(swigCPtr, this, index, KN_MemberIdentity.getCPtr(value), value);
    }

}
