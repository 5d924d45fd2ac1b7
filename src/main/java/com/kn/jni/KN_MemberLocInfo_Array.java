/*
 * Wraps a native array of KN_MemberLocInfo entries through swigCPtr and keeps a parallel Java list
 * of the objects given to setitem. Writes go to both the list and the native slot. Reads prefer
 * the Java object stored in the list, and otherwise wrap the native address without ownership.
 * finalize empties the list before delete, and delete releases the native array only for an
 * instance that allocated it.
 */
package com.kn.jni;

import java.util.ArrayList;

public class KN_MemberLocInfo_Array {
    private long swigCPtr;
    protected boolean swigCMemOwn;
    private ArrayList<KN_MemberLocInfo> elements = new ArrayList<KN_MemberLocInfo>();

    public KN_MemberLocInfo_Array(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public KN_MemberLocInfo_Array(int nelements) {
        // Allocates nelements native slots and takes ownership, so delete will release them.
        this(CdeApiJNI.new_KN_MemberLocInfo_Array(nelements), true);
    }

    public static KN_MemberLocInfo_Array frompointer(SWIGTYPE_p_p__KN_MemberLocInfo t) {
        long cPtr = CdeApiJNI.KN_MemberLocInfo_Array_frompointer(SWIGTYPE_p_p__KN_MemberLocInfo.getCPtr(t));
        return (cPtr == 0) ? null : new KN_MemberLocInfo_Array(cPtr, false);
    }

    public static long getCPtr(KN_MemberLocInfo_Array obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public SWIGTYPE_p_p__KN_MemberLocInfo cast() {
        long cPtr = CdeApiJNI.KN_MemberLocInfo_Array_cast(swigCPtr, this);
        // The returned wrapper does not own the address, and null is returned when the native call
        // yields 0.
        return (cPtr == 0) ? null : new SWIGTYPE_p_p__KN_MemberLocInfo(cPtr, false);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void finalize() {
        if (elements != null) {
            elements.clear();
            elements = null;
        }
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                CdeApiJNI.delete_KN_MemberLocInfo_Array(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public KN_MemberLocInfo getitem(int index) {
        // The native getitem is called first, even when the list already holds the answer.
        long cPtr = CdeApiJNI.KN_MemberLocInfo_Array_getitem(swigCPtr, this, index);
        // prefer the Java object cached by setitem
        if (elements != null && elements.size() > 0 && index < elements.size() && elements.get(index) != null) {
            return elements.get(index);
        } else {
            return (cPtr == 0) ? null : new KN_MemberLocInfo(cPtr, false);
        }
    }

    public void setitem(int index, KN_MemberLocInfo value) {
        // the cache is padded with nulls up to index and the slot replaced; a negative index throws
        // before the native write happens.
        while (elements.size() <= index) {
            elements.add(null);
        }
        elements.set(index, value);
        CdeApiJNI.KN_MemberLocInfo_Array_setitem(swigCPtr, this, index, KN_MemberLocInfo.getCPtr(value), value);
    }
}
