/*
 * Wraps a native array of group records, either created with a count or adopted from a
 * pointer-to-pointer without ownership. setitem writes each entry to the native array and records
 * the same Java object in al, which keeps it reachable. getitem returns that stored object when
 * present, and otherwise a non-owning wrapper of the native element. finalize clears al before
 * delete frees an owned array.
 */
package com.kn.jni;

import java.util.ArrayList;

public class KN_TGSc_Group_Info_Array {
    /**
     * Holds the objects passed to setitem at their native indices, with null in slots that were
     * never set.
     */
    private ArrayList<KN_TGSc_Group_Info> al = new ArrayList();

    public KN_TGSc_Group_Info_Array(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    public KN_TGSc_Group_Info_Array(int count) {
        this(CdeApiJNI.new_KN_TGSc_Group_Info_Array(count), true);
    }

    public static KN_TGSc_Group_Info_Array frompointer(SWIGTYPE_p_p_KN_TGSc_Group_Info info) {
        long cPtr = CdeApiJNI.KN_TGSc_Group_Info_Array_frompointer(SWIGTYPE_p_p_KN_TGSc_Group_Info.getCPtr(info));
        return cPtr == 0L ? null : new KN_TGSc_Group_Info_Array(cPtr, false);
    }

    public static long getCPtr(KN_TGSc_Group_Info_Array array) {
        return array == null ? 0L : array.swigCPtr;
    }

    protected boolean swigCMemOwn;
    private long swigCPtr;

    public SWIGTYPE_p_p_KN_TGSc_Group_Info cast() {
        long cPtr = CdeApiJNI.KN_TGSc_Group_Info_Array_cast(this.swigCPtr, this);
        return cPtr == 0L ? null : new SWIGTYPE_p_p_KN_TGSc_Group_Info(cPtr, false);
    }

    /**
     * Only an array created with a count owns its memory. Adopted arrays are just detached here.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                CdeApiJNI.delete_KN_TGSc_Group_Info_Array(this.swigCPtr);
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

    /**
     * cPtr is fetched first but used only when al has no non-null entry at index. A null or 0
     * pointer at the native side gives null.
     */
    public KN_TGSc_Group_Info getitem(int index) {
        long cPtr = CdeApiJNI.KN_TGSc_Group_Info_Array_getitem(this.swigCPtr, this, index);
        if (this.al != null && this.al.size() > 0 && index < this.al.size() && this.al.get(index) != null) {
            return this.al.get(index);
        } else {
            return cPtr == 0L ? null : new KN_TGSc_Group_Info(cPtr, false);
        }
    }

    public void setitem(int index, KN_TGSc_Group_Info info) {
        // al is padded with nulls up to index, and the entry at index is replaced.
        while (this.al.size() <= index) {
            this.al.add(null);
        }
        this.al.set(index, info);
        CdeApiJNI.KN_TGSc_Group_Info_Array_setitem(this.swigCPtr, this, index, KN_TGSc_Group_Info.getCPtr(info), info);
    }
}
