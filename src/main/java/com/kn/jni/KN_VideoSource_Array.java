package com.kn.jni;

import java.util.ArrayList;

/**
 * Native array of KN_VideoSource pointers, plus a Java list of the wrappers stored through
 * setitem.
 */
public class KN_VideoSource_Array {

	private ArrayList<KN_VideoSource> sourceList = new ArrayList<KN_VideoSource>();

	/**
	 * Takes a memory to generate the KN_VideoSource_Array array
	 * @param memory
	 */
	public static KN_VideoSource_Array frompointer(SWIGTYPE_p_p__KN_VideoSource memory)
	{
		// Wraps existing memory without owning it; the Java list starts empty, so getitem always
		// builds new wrappers.
		long cPtr = CdeApiJNI.KN_VideoSource_Array_frompointer(SWIGTYPE_p_p__KN_VideoSource.getCPtr(memory));
		return (cPtr == 0) ? null : new KN_VideoSource_Array(cPtr, false);
	}

	/**
	 * Gets the native pointer of the array, or 0 if the array is null
	 * @param Array
	 */
	public static long getCPtr(KN_VideoSource_Array Array) {
		return (Array == null) ? 0 : Array.swigCPtr;
	}

	/**
	 * Native pointer to the array
	 */
	private transient long swigCPtr;
	/**
	 * Whether this wrapper owns the native memory and frees it on delete.
	 */
	protected transient boolean swigCMemOwn;
	
	/**
	 * Initialize with th cPtr and memOwn variables
	 * @param cPtr
	 * @param cMemoryOwn
	 */
	public KN_VideoSource_Array(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * Allocated the memory for KN_VideoSource_Array 
	 * @param nelements the memory to Allocate
	 */
	public KN_VideoSource_Array(int nelements) {
		// Owns the allocation, so delete or finalize frees it.
		this(CdeApiJNI.new_KN_VideoSource_Array(nelements), true);
	}

	/**
	 * Deletes the KN_VideoSource_Array instance data
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				CdeApiJNI.delete_KN_VideoSource_Array(swigCPtr);
			}
			swigCPtr = 0;
		}
	}


	@Override
	public void finalize() {
		// The list is dropped before the native array is freed.
		if(sourceList != null)
		{
			sourceList.clear();
			sourceList = null;
		}
		delete();
	}

	/**
	 * Gets the KN_VideoSource from SWIGTYPE_p_p__KN_VideoSource instance
	 * @param index index to the object to be retrieved
	 */
	public KN_VideoSource getitem(int index){
		// The native lookup runs even when the cached wrapper is returned.
		long cPtr = CdeApiJNI.KN_VideoSource_Array_getitem(swigCPtr, this, index);
		KN_VideoSource videosouce = null;
		// For indexes given to setitem, the object stored there is returned instead of a
		// new wrapper.
		if((sourceList != null) && (sourceList.size() > 0) && (index < sourceList.size()) && (sourceList.get(index) != null))
		{
			return sourceList.get(index);
		}
		// A fresh non-owning wrapper, so it never frees the element it points to.
		videosouce =  (cPtr == 0) ? null : new KN_VideoSource(cPtr, false);

		return videosouce;
	}

	/**
	 * Inserts the object in SWIGTYPE_p_p__KN_VideoSource_Array
	 * @param index the index to SWIGTYPE_p_p__KN_VideoSource_Array list to insert instance
	 * @param value
	 */
	public void setitem(int index, KN_VideoSource value){
		// Replaces the entry at index, padding the list with nulls up to it. While listed here,
		// value stays reachable, so its finalizer cannot free the struct the array points to.
		while (this.sourceList.size() <= index) {
			this.sourceList.add(null);
		}
		this.sourceList.set(index, value);
		CdeApiJNI.KN_VideoSource_Array_setitem(swigCPtr, this, index, KN_VideoSource.getCPtr(value), value);
	}

	/**
	 * Gets the SWIGTYPE_p_p__KN_VideoSource of this array
	 */
	public SWIGTYPE_p_p__KN_VideoSource cast(){
		long cPtr = CdeApiJNI.KN_VideoSource_Array_cast(swigCPtr, this);
		// Non-owning view of the same memory; pointer 0 gives null.
		return (cPtr == 0) ? null : new SWIGTYPE_p_p__KN_VideoSource(cPtr, false);
	}
}
