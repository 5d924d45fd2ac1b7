/*
 * Gives index access to a native array of document pointers. The array is either allocated here
 * with a fixed element count or viewed over an existing pointer through frompointer(). A Java list
 * keeps the KN_Document objects passed to setitem(), which also keeps them reachable for as long
 * as this array object is. getitem() returns those same objects when they are present. finalize()
 * empties the list and then calls delete().
 */
package com.kn.jni;

import java.util.ArrayList;

public class KN_DocumentNew_Array {

	private ArrayList<KN_Document> documents = new ArrayList<KN_Document>();
	
	protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public KN_DocumentNew_Array(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_DocumentNew_Array(int nelements) {
    this(CdeApiJNI.new_KN_DocumentNew_Array(nelements), true);
  }

  public static KN_DocumentNew_Array frompointer(SWIGTYPE_p_p__KN_Document t) {
    long cPtr = CdeApiJNI.KN_DocumentNew_Array_frompointer(SWIGTYPE_p_p__KN_Document.getCPtr(t));
    // frompointer() wraps the array without ownership, so delete() never frees the viewed array.
    return (cPtr == 0) ? null : new KN_DocumentNew_Array(cPtr, false);
  }

  public static long getCPtr(KN_DocumentNew_Array obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGTYPE_p_p__KN_Document cast() {
    long cPtr = CdeApiJNI.KN_DocumentNew_Array_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p__KN_Document(cPtr, false);
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
  	if(null != documents) {
  		documents.clear();
  		documents = null;
  	}
  	
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_DocumentNew_Array(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public KN_Document getitem(int index) {
    long cPtr = CdeApiJNI.KN_DocumentNew_Array_getitem(swigCPtr, this, index);
    // Values stored through setitem are returned from the Java list when index holds one.
    // Otherwise a new KN_Document over the native element is returned.
    if(null != documents && documents.size()>0 && index < documents.size() && null != documents.get(index)) {
    	return documents.get(index);
    }
    // The fresh wrapper is created as owning its element, and a zero element address gives null.
    return (cPtr == 0) ? null :new KN_Document(cPtr, true);    
  }

  /**
   * Example: index 3 on an empty list adds four nulls, then entry 3 becomes value. A negative
   * index makes the list throw IndexOutOfBoundsException before the native array is touched.
   */
  public void setitem(int index, KN_Document value) {
  	// The list is padded with nulls up to index, then the entry at index is replaced.
  	while (documents.size() <= index) {
  		documents.add(null);
  	}
  	documents.set(index, value);
    CdeApiJNI.KN_DocumentNew_Array_setitem(swigCPtr, this, index, KN_Document.getCPtr(value), value);
  }

}
