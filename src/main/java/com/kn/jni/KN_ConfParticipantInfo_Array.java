package com.kn.jni;

import java.util.ArrayList;

/**
 * Native participant array; al pins the entries that were set from Java, like the group info
 * array.
 */
public class KN_ConfParticipantInfo_Array {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  private ArrayList<KN_ConfParticipantInfo> al = new ArrayList<KN_ConfParticipantInfo>();

  public KN_ConfParticipantInfo_Array(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_ConfParticipantInfo_Array(int nelements) {
    this(CdeApiJNI.new_KN_ConfParticipantInfo_Array(nelements), true);
  }

  public static KN_ConfParticipantInfo_Array frompointer(SWIGTYPE_p_p__KN_ConfParticipantInfo t) {
    long cPtr = CdeApiJNI.KN_ConfParticipantInfo_Array_frompointer(SWIGTYPE_p_p__KN_ConfParticipantInfo.getCPtr(t));
    return (cPtr == 0) ? null : new KN_ConfParticipantInfo_Array(cPtr, false);
  }

  public static long getCPtr(KN_ConfParticipantInfo_Array obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_ConfParticipantInfo_Array(swigCPtr);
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

  public void setitem(int index, KN_ConfParticipantInfo value) {
	// The list write runs before the native write, so a bad index fails with nothing changed; al
	// is padded with nulls up to index and a repeated index replaces its entry.
	while ( al.size() <= index )
		al.add( null );
	al.set( index, value );
    CdeApiJNI.KN_ConfParticipantInfo_Array_setitem(swigCPtr, this, index, KN_ConfParticipantInfo.getCPtr(value), value);
  }

  public KN_ConfParticipantInfo getitem(int index) {
    long cPtr = CdeApiJNI.KN_ConfParticipantInfo_Array_getitem(swigCPtr, this, index);
    
    // Entries that were set from Java come from al and not from native memory.
    if ( al != null && al.size() > 0 && index < al.size() && al.get(index) != null )
    	return al.get(index);
    
    return (cPtr == 0) ? null : new KN_ConfParticipantInfo(cPtr, false);
  }

  public SWIGTYPE_p_p__KN_ConfParticipantInfo cast() {
    long cPtr = CdeApiJNI.KN_ConfParticipantInfo_Array_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p__KN_ConfParticipantInfo(cPtr, false);
  }

}
