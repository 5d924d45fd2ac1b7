/*
 * Wraps a native array of pointers to data message payloads so Java can create it, index it and
 * free it. The handle in swigCPtr and the ownership flag decide whether delete frees native
 * memory: the size constructor owns its array, while frompointer only views an existing one.
 * getitem and setitem go through CdeApiJNI, and setitem also stores each value in a Java list.
 * getitem returns that stored object when there is one, so callers get back the same wrapper they
 * set.
 */
package com.kn.jni;

import java.util.ArrayList;

public class KN_DataMessagePayloadPtr_Array {
  /**
   * Native address of the array; it becomes 0 after delete, and transient leaves it out of Java
   * serialization.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native array; delete clears it before freeing so
   * memory is released at most once.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing address; cMemoryOwn decides whether delete will free it.
   */
  public KN_DataMessagePayloadPtr_Array(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Allocates a native array of nelements slots that this wrapper owns.
   */
  public KN_DataMessagePayloadPtr_Array(int nelements) {
    this(CdeApiJNI.new_KN_DataMessagePayloadPtr_Array(nelements), true);
  }

  /**
   * Views existing native memory without taking ownership, so deleting the result frees nothing; a
   * native result of 0 gives null.
   */
  public static KN_DataMessagePayloadPtr_Array frompointer(SWIGTYPE_p_p_KN_DataMessagePayload t) {
    long cPtr = CdeApiJNI.KN_DataMessagePayloadPtr_Array_frompointer(SWIGTYPE_p_p_KN_DataMessagePayload.getCPtr(t));
    return (cPtr == 0) ? null : new KN_DataMessagePayloadPtr_Array(cPtr, false);
  }

  /**
   * A null wrapper maps to address 0.
   */
  public static long getCPtr(KN_DataMessagePayloadPtr_Array obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The returned view shares this array's memory and does not own it, so it is only usable while
   * the native array exists.
   */
  public SWIGTYPE_p_p_KN_DataMessagePayload cast() {
    long cPtr = CdeApiJNI.KN_DataMessagePayloadPtr_Array_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_KN_DataMessagePayload(cPtr, false);
  }

  /**
   * Synchronized so concurrent calls cannot both free the array; the address is zeroed even when
   * not owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_DataMessagePayloadPtr_Array(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Index i holds the wrapper last passed to setitem(i), with null for slots never set; it keeps
   * those wrappers reachable while the array lives.
   */
  private ArrayList<KN_DataMessagePayload> payloads = new ArrayList<KN_DataMessagePayload>();

  @Override
  public void finalize() {
	if(payloads != null) {
		payloads.clear();
		payloads = null;
	}
    delete();
  }

  /**
   * The native lookup runs on every call, but indexes that have been set are answered from the
   * Java list instead.
   */
  public KN_DataMessagePayload getitem(int index) {
    long cPtr = CdeApiJNI.KN_DataMessagePayloadPtr_Array_getitem(swigCPtr, this, index);
    // Example: after setitem(2, p) the list is [null, null, p], so getitem(2) returns p itself
    // while getitem(0) and getitem(5) fall through to the native pointer.
    if (payloads != null && payloads.size() > 0 && index < payloads.size() && payloads.get(index) != null) {
      return payloads.get(index);
    } else {
      // Each call builds a new non-owning wrapper, so two reads of the same slot give distinct
      // objects.
      return (cPtr == 0) ? null : new KN_DataMessagePayload(cPtr, false);
    }
  }

  public void setitem(int index, KN_DataMessagePayload value) {
    // The list is padded with nulls up to index so each entry lines up with its native slot.
    while (payloads.size() <= index) {
      payloads.add(null);
    }
    payloads.set(index, value);
    // The list is updated before the native slot; a null value stores address 0.
    CdeApiJNI.KN_DataMessagePayloadPtr_Array_setitem(swigCPtr, this, index, KN_DataMessagePayload.getCPtr(value), value);
  }

}
