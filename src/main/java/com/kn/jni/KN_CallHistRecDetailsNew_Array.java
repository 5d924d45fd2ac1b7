package com.kn.jni;

import java.util.ArrayList;

/**
 * Native array of call detail pointers; al caches the Java wrappers passed to setitem and is
 * checked first by getitem.
 */
public class KN_CallHistRecDetailsNew_Array {
	private ArrayList<KN_CallHistRecDetails> al=new ArrayList<KN_CallHistRecDetails>();
	private long swigCPtr;
	protected boolean swigCMemOwn;

	public KN_CallHistRecDetailsNew_Array(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * Allocates an owned native array of nelements slots, freed by delete or finalize.
	 */
	public KN_CallHistRecDetailsNew_Array(int nelements) {
		this(CdeApiJNI.new_KN_CallHistRecDetailsNew_Array(nelements), true);
	}

	public static KN_CallHistRecDetailsNew_Array frompointer(SWIGTYPE_p_p__KN_CallHistRecDetails t) {
		long cPtr = CdeApiJNI.KN_CallHistRecDetailsNew_Array_frompointer(SWIGTYPE_p_p__KN_CallHistRecDetails.getCPtr(t));
		return (cPtr == 0) ? null : new KN_CallHistRecDetailsNew_Array(cPtr, false);
	}

	public static long getCPtr(KN_CallHistRecDetailsNew_Array obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				CdeApiJNI.delete_KN_CallHistRecDetailsNew_Array(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * Drops the cached wrappers before freeing the native array.
	 */
	public void finalize() {
		if(al!=null)
		{
			al.clear();
			al=null;
		}
		delete();
	}

	public SWIGTYPE_p_p__KN_CallHistRecDetails cast() {
		long cPtr = CdeApiJNI.KN_CallHistRecDetailsNew_Array_cast(swigCPtr, this);
		return (cPtr == 0) ? null : new SWIGTYPE_p_p__KN_CallHistRecDetails(cPtr, false);
	}

	/**
	 * Still calls native getitem first, but a cached wrapper takes precedence when one is cached
	 * for index.
	 */
	public KN_CallHistRecDetails getitem(int index) {
		long cPtr = CdeApiJNI.KN_CallHistRecDetailsNew_Array_getitem(swigCPtr, this, index);
		if(al!=null && al.size()>0 && index< al.size() && al.get(index)!=null){
			return al.get(index);
		}else{
			return (cPtr == 0) ? null : new KN_CallHistRecDetails(cPtr, false);
		}
	}

	/**
	 * The cache is padded with empty entries up to index and the entry at index is replaced, so
	 * slots may be set in any order.
	 */
	public void setitem(int index, KN_CallHistRecDetails value) {
		while (al.size() <= index) al.add(null);
		al.set(index, value);
		CdeApiJNI.KN_CallHistRecDetailsNew_Array_setitem(swigCPtr, this, index, KN_CallHistRecDetails.getCPtr(value), value);
	}

}
