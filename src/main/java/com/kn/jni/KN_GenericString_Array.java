/*
 * Wraps a native array of KN_GenericString pointers behind a long handle. setitem stores each
 * element in the native slot and also in a Java-side list. getitem checks that list before making
 * a wrapper, so a stored element comes back as the same Java object.
 */
package com.kn.jni;

import java.util.ArrayList;

public class KN_GenericString_Array {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  
  // Java-side references to the items passed to setitem, returned by getitem
	private  ArrayList<KN_GenericString> items = new ArrayList<KN_GenericString>();


  public KN_GenericString_Array(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Allocates a native array of nelements slots and owns it.
   */
  public KN_GenericString_Array(int nelements) {
    this(CdeApiJNI.new_KN_GenericString_Array(nelements), true);
  }

  public static KN_GenericString_Array frompointer(SWIGTYPE_p_p_KN_GenericString t) {
    long cPtr = CdeApiJNI.KN_GenericString_Array_frompointer(SWIGTYPE_p_p_KN_GenericString.getCPtr(t));
    // A wrapper made from an existing pointer does not own the memory, and a zero pointer gives
    // null.
    return (cPtr == 0) ? null : new KN_GenericString_Array(cPtr, false);
  }

  public static long getCPtr(KN_GenericString_Array obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGTYPE_p_p_KN_GenericString cast() {
    long cPtr = CdeApiJNI.KN_GenericString_Array_cast(swigCPtr, this);
    // The returned pointer wrapper does not own the memory.
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_KN_GenericString(cPtr, false);
  }

  public void finalize() {
  	if(items != null){
  		items.clear();
  		// Cached references are dropped before the native array is released.
  		items =null;
  	}
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_GenericString_Array(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public KN_GenericString getitem(int index) {
  	 long cPtr = CdeApiJNI.KN_GenericString_Array_getitem(swigCPtr, this, index);
  	 		
  	// For example, after setitem(1, s) the list is [null, s]: index 1 returns s, and index 0 or
  	// any index beyond the list gets a new non-owning wrapper around the native pointer.
  	if(items != null && items.size() > 0 && index < items.size() && items.get(index) != null){
  		return items.get(index);			
  	}
    return (cPtr == 0) ? null : new KN_GenericString(cPtr, false);
  }

  public void setitem(int index, KN_GenericString value) {
  	// Grows the list with nulls until the index exists; from size 0, setitem(1, s) adds two nulls.
  	// A negative index makes set throw before the native write.
  	while (items.size() <= index) {
  		items.add(null);
  	}
  	items.set(index, value);
    CdeApiJNI.KN_GenericString_Array_setitem(swigCPtr, this, index, KN_GenericString.getCPtr(value), value);
  }

}
