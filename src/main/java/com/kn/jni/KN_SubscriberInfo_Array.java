/*
 * Wraps a native array of subscriber configuration entries, either created with a count or adopted
 * from a pointer-to-pointer without ownership. Each setitem writes the entry to the native array
 * and also records the Java object in al at the same index, which keeps it reachable. getitem
 * returns that stored object when there is one, and otherwise wraps the native element without
 * ownership. finalize releases al and then calls delete.
 */
package com.kn.jni;

import java.util.ArrayList;

public class KN_SubscriberInfo_Array {
    /**
     * This is a raw ArrayList whose entries line up with native indices. A slot that setitem never
     * filled holds null.
     */
    private ArrayList<KN_SubscriberConfigInfo> al = new ArrayList();

    public KN_SubscriberInfo_Array(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    public KN_SubscriberInfo_Array(int count) {
        this(CdeApiJNI.new_KN_SubscriberInfo_Array(count), true);
    }

    public static KN_SubscriberInfo_Array frompointer(SWIGTYPE_p_p_KN_SubscriberConfigInfo info) {
        long cPtr = CdeApiJNI.KN_SubscriberInfo_Array_frompointer(SWIGTYPE_p_p_KN_SubscriberConfigInfo.getCPtr(info));
        // The adopted array is not owned, so its delete only zeroes the pointer.
        return cPtr == 0L ? null : new KN_SubscriberInfo_Array(cPtr, false);
    }

    public static long getCPtr(KN_SubscriberInfo_Array array) {
        return array == null ? 0L : array.swigCPtr;
    }

    protected boolean swigCMemOwn;
    private long swigCPtr;

    public SWIGTYPE_p_p_KN_SubscriberConfigInfo cast() {
        long cPtr = CdeApiJNI.KN_SubscriberInfo_Array_cast(this.swigCPtr, this);
        return cPtr == 0L ? null : new SWIGTYPE_p_p_KN_SubscriberConfigInfo(cPtr, false);
    }

    /**
     * The native array is freed only when this wrapper owns it, which is the case for the count
     * constructor. Arrays from frompointer are only detached.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                CdeApiJNI.delete_KN_SubscriberInfo_Array(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

    }

    public void finalize() {
        if (this.al != null) {
            this.al.clear();
            this.al = null;
        }

        this.delete();
    }

    public KN_SubscriberConfigInfo getitem(int index) {
        long cPtr = CdeApiJNI.KN_SubscriberInfo_Array_getitem(this.swigCPtr, this, index);
        // cPtr is always fetched, but it is ignored when al holds a non-null entry at index. With
        // a non-empty al, a negative index passes the size check and al.get throws
        // IndexOutOfBoundsException.
        if (this.al != null && this.al.size() > 0 && index < this.al.size() && this.al.get(index) != null) {
            return this.al.get(index);
        } else {
            // Indices not set in al fall back to a non-owning wrapper, or null for a 0 pointer.
            return cPtr == 0L ? null : new KN_SubscriberConfigInfo(cPtr, false);
        }
    }

    public void setitem(int index, KN_SubscriberConfigInfo info) {
        // al is padded with nulls up to index and the entry replaced; a negative index throws
        // before the native set happens.
        while (this.al.size() <= index) {
            this.al.add(null);
        }
        this.al.set(index, info);
        CdeApiJNI.KN_SubscriberInfo_Array_setitem(this.swigCPtr, this, index, KN_SubscriberConfigInfo.getCPtr(info), info);
    }
}
