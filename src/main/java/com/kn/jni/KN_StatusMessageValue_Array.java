/*
 * Wraps a native array of status-message value entries. The array is either created with a count
 * and owned, or adopted from an existing pointer-to-pointer without ownership. Next to the native
 * array, the Java list al records each value passed to setitem at the same index, which keeps
 * those wrappers reachable and lets getitem return the stored object itself. cast exposes the
 * array as a pointer-to-pointer wrapper.
 */
package com.kn.jni;

import java.util.ArrayList;

public class KN_StatusMessageValue_Array {
    /**
     * Its indices line up with the native array. Slots that setitem never filled hold null.
     */
    private ArrayList<KN_StatusMessageValue> al = new ArrayList<>();

    public KN_StatusMessageValue_Array(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    public KN_StatusMessageValue_Array(int count) {
        this(CdeApiJNI.new_KN_StatusMessageValue_Array(count), true);
    }

    /**
     * The result does not own the memory, so calling delete on it leaves the native array
     * allocated. A 0 pointer gives null.
     */
    public static KN_StatusMessageValue_Array frompointer(SWIGTYPE_p_p__KN_StatusMessageValue value) {
        long cPtr = CdeApiJNI.KN_StatusMessageValue_Array_frompointer(SWIGTYPE_p_p__KN_StatusMessageValue.getCPtr(value));
        return cPtr == 0L ? null : new KN_StatusMessageValue_Array(cPtr, false);
    }

    public static long getCPtr(KN_StatusMessageValue_Array array) {
        return array == null ? 0L : array.swigCPtr;
    }

    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public SWIGTYPE_p_p__KN_StatusMessageValue cast() {
        long cPtr = CdeApiJNI.KN_StatusMessageValue_Array_cast(this.swigCPtr, this);
        return cPtr == 0L ? null : new SWIGTYPE_p_p__KN_StatusMessageValue(cPtr, false);
    }

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                CdeApiJNI.delete_KN_StatusMessageValue_Array(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    /**
     * al is emptied and nulled before delete, so the stored value wrappers are released along with
     * the array.
     */
    public void finalize() {
        if (al != null) {
            al.clear(); 
            al = null;
        }    
        this.delete();
    }

    /**
     * The native getitem runs on every call, but its result is used only when al has no non-null
     * entry at index. For example, after setitem(2, v), index 2 returns v itself, while index 0
     * returns a fresh non-owning wrapper.
     */
    public KN_StatusMessageValue getitem(int index) {
        long cPtr = CdeApiJNI.KN_StatusMessageValue_Array_getitem(this.swigCPtr, this, index);

        // Prefer the Java-side object stored by setitem
        if (al != null && al.size() > 0 && index < al.size() && al.get(index) != null) {
             return al.get(index);
         }

        return (cPtr == 0L) ? null : new KN_StatusMessageValue(cPtr, false);
    }

    public void setitem(int index, KN_StatusMessageValue value) {
        // al is padded with nulls up to index and the entry replaced. A negative index throws
        // IndexOutOfBoundsException before the native set runs.
        while (al.size() <= index) {
            al.add(null);
        }
        al.set(index, value);
        CdeApiJNI.KN_StatusMessageValue_Array_setitem(this.swigCPtr, this, index, KN_StatusMessageValue.getCPtr(value), value);
    }
}
