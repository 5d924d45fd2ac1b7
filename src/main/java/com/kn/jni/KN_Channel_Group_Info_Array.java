/*
 * Wraps a native array of channel group record pointers and keeps a Java list, al, of the wrappers
 * stored through setitem. getitem prefers a non-null wrapper held in al and otherwise returns a
 * non-owning wrapper of the native entry. frompointer and cast move to and from the raw
 * pointer-to-pointer type without taking ownership.
 */
package com.kn.jni;

import java.util.ArrayList;

public class KN_Channel_Group_Info_Array {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  /**
   * Holding these wrappers keeps them reachable, and so not finalized, while this array is.
   */
  private ArrayList<KN_Channel_Group_Info> al = new ArrayList<KN_Channel_Group_Info>();

  public KN_Channel_Group_Info_Array(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_Channel_Group_Info_Array(int nelements) {
    this(CdeApiJNI.new_KN_Channel_Group_Info_Array(nelements), true);
  }

  public static KN_Channel_Group_Info_Array frompointer(SWIGTYPE_p_p_KN_Channel_Group_Info t) {
    long cPtr = CdeApiJNI.KN_Channel_Group_Info_Array_frompointer(SWIGTYPE_p_p_KN_Channel_Group_Info.getCPtr(t));
    return (cPtr == 0) ? null : new KN_Channel_Group_Info_Array(cPtr, false);
  }

  public static long getCPtr(KN_Channel_Group_Info_Array obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_Channel_Group_Info_Array(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    if ( al != null ) {
    	al.clear();
    	al = null;
    }
    delete();
  }

  public void setitem(int index, KN_Channel_Group_Info value) {
	// Setting an index replaces its entry in al; al is padded with nulls up to that index.
	while ( al.size() <= index )
		al.add( null );
	// Example: with al empty, setitem(3, v) leaves al as null, null, null, v; a negative index
	// skips the loop and throws here before the native write.
	al.set( index, value );
    CdeApiJNI.KN_Channel_Group_Info_Array_setitem(swigCPtr, this, index, KN_Channel_Group_Info.getCPtr(value), value);
  }

  public KN_Channel_Group_Info getitem(int index) {
    // The native read runs even when the result then comes from al.
    long cPtr = CdeApiJNI.KN_Channel_Group_Info_Array_getitem(swigCPtr, this, index);
    
    if ( al != null && al.size() > 0 && index < al.size() && al.get(index) != null )
    	return al.get(index);
    
    return (cPtr == 0) ? null : new KN_Channel_Group_Info(cPtr, false);
  }

  public SWIGTYPE_p_p_KN_Channel_Group_Info cast() {
    long cPtr = CdeApiJNI.KN_Channel_Group_Info_Array_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_KN_Channel_Group_Info(cPtr, false);
  }

}
