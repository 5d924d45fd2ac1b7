/*
 * Wraps a native array of KN_MemberInfo entries through the handle in swigCPtr and keeps a
 * Java-side list of the objects passed to setitem. setitem writes to both the list and the native
 * slot. getitem returns the stored Java object for an index that holds one, and otherwise builds a
 * non-owning wrapper from the native address. finalize empties the list and then calls delete,
 * which frees the native array only when this instance allocated it.
 */
package com.kn.jni;

import java.util.ArrayList;

public class KN_MemberInfo_Array {
    private long swigCPtr;
    protected boolean swigCMemOwn;
    /**
     * Position i holds the object last passed to setitem(i, ...), or null if that slot was never
     * written from Java.
     */
    private ArrayList<KN_MemberInfo> elements = new ArrayList<KN_MemberInfo>();

    public KN_MemberInfo_Array(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public KN_MemberInfo_Array(int nelements) {
        this(CdeApiJNI.new_KN_MemberInfo_Array(nelements), true);
    }

    public static KN_MemberInfo_Array frompointer(SWIGTYPE_p_p__KN_MemberInfo t) {
        long cPtr = CdeApiJNI.KN_MemberInfo_Array_frompointer(SWIGTYPE_p_p__KN_MemberInfo.getCPtr(t));
        // The wrapper made from an existing pointer is non-owning, so delete will not free that
        // array.
        return (cPtr == 0) ? null : new KN_MemberInfo_Array(cPtr, false);
    }

    public static long getCPtr(KN_MemberInfo_Array obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public SWIGTYPE_p_p__KN_MemberInfo cast() {
        long cPtr = CdeApiJNI.KN_MemberInfo_Array_cast(swigCPtr, this);
        return (cPtr == 0) ? null : new SWIGTYPE_p_p__KN_MemberInfo(cPtr, false);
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
                CdeApiJNI.delete_KN_MemberInfo_Array(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public KN_MemberInfo getitem(int index) {
        // The native read happens even when the list answers the call.
        long cPtr = CdeApiJNI.KN_MemberInfo_Array_getitem(swigCPtr, this, index);
        // prefer the Java object cached by setitem
        if (elements != null && elements.size() > 0 && index < elements.size() && elements.get(index) != null) {
            return elements.get(index);
        } else {
            return (cPtr == 0) ? null : new KN_MemberInfo(cPtr, false);
        }
    }

    public void setitem(int index, KN_MemberInfo value) {
        // Each cached entry stays at the index of its native slot; slots not yet written hold null.
        while (elements.size() <= index) {
            elements.add(null);
        }
        elements.set(index, value);
        CdeApiJNI.KN_MemberInfo_Array_setitem(swigCPtr, this, index, KN_MemberInfo.getCPtr(value), value);
    }

}
