/*
 * Wraps a native array of KN_GenericArgStructure pointers behind a long handle, and allocates,
 * indexes and frees it through CdeApiJNI. setitem writes to the native slot and also to a
 * Java-side list, and getitem checks that list first, so a stored element comes back as the same
 * Java object. delete frees the native memory only when this wrapper owns it.
 */
package com.kn.jni;

import java.util.ArrayList;

public class KN_GenericArgStructure_Array {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  // Java-side references to the items passed to setitem, returned by getitem
	private  ArrayList<KN_GenericArgStructure> items = new ArrayList<KN_GenericArgStructure>();

  public KN_GenericArgStructure_Array(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_GenericArgStructure_Array(int nelements) {
    this(CdeApiJNI.new_KN_GenericArgStructure_Array(nelements), true);
  }

  public static KN_GenericArgStructure_Array frompointer(SWIGTYPE_p_p_KN_GenericArgStructure t) {
    long cPtr = CdeApiJNI.KN_GenericArgStructure_Array_frompointer(SWIGTYPE_p_p_KN_GenericArgStructure.getCPtr(t));
    // The wrapper does not own the memory, so delete only clears the handle. A zero pointer gives
    // null.
    return (cPtr == 0) ? null : new KN_GenericArgStructure_Array(cPtr, false);
  }

  public static long getCPtr(KN_GenericArgStructure_Array obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGTYPE_p_p_KN_GenericArgStructure cast() {
    long cPtr = CdeApiJNI.KN_GenericArgStructure_Array_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_KN_GenericArgStructure(cPtr, false);
  }

  public void finalize() {
  	if(items != null){
  		 items.clear();
  		 items = null;
		}
    // Drops the cached Java references, then releases the native array.
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native free, so a second call cannot free the memory
        // again.
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_GenericArgStructure_Array(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public KN_GenericArgStructure getitem(int index) {
  	
	  long cPtr = CdeApiJNI.KN_GenericArgStructure_Array_getitem(swigCPtr, this, index);
  	// The native slot is read first. For example, after setitem(2, v) the list is [null, null, v]:
  	// index 2 returns v, while index 1 or 5 falls through to a new non-owning wrapper.
  	if(items != null && items.size() > 0 && index < items.size() && items.get(index) != null){
  		return items.get(index);			
  	}
    return (cPtr == 0) ? null : new KN_GenericArgStructure(cPtr, false);
  }

  public void setitem(int index, KN_GenericArgStructure value) {
  	// Pads with nulls so the index exists; from an empty list, setitem(2, v) adds three nulls. A
  	// negative index makes set throw before the native call.
  	while (items.size() <= index) {
  		items.add(null);
  	}
  	items.set(index, value);
    CdeApiJNI.KN_GenericArgStructure_Array_setitem(swigCPtr, this, index, KN_GenericArgStructure.getCPtr(value), value);
  }

}
