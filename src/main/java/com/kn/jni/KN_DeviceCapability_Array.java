/*
 * Wraps a native array of pointers to device capabilities, indexed through getitem and setitem.
 * The size constructor allocates and owns the array, while frompointer views existing memory
 * without ownership. setitem stores each value both in the native slot and in a Java list. getitem
 * prefers that stored object, so a wrapper set at an index is the one read back.
 */
package com.kn.jni;

import java.util.ArrayList;

public class KN_DeviceCapability_Array {
  /**
   * Native address of the array; 0 after delete, and transient keeps it out of serialization.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native array.
   */
  protected transient boolean swigCMemOwn;

  public KN_DeviceCapability_Array(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_DeviceCapability_Array(int nelements) {
    this(CdeApiJNI.new_KN_DeviceCapability_Array(nelements), true);
  }

  /**
   * The returned wrapper does not own the memory, so deleting it frees nothing; a native result of
   * 0 gives null.
   */
  public static KN_DeviceCapability_Array frompointer(SWIGTYPE_p_p_KN_DeviceCapability t) {
    long cPtr = CdeApiJNI.KN_DeviceCapability_Array_frompointer(SWIGTYPE_p_p_KN_DeviceCapability.getCPtr(t));
    return (cPtr == 0) ? null : new KN_DeviceCapability_Array(cPtr, false);
  }

  public static long getCPtr(KN_DeviceCapability_Array obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The view shares this array's memory and only stays valid while it exists.
   */
  public SWIGTYPE_p_p_KN_DeviceCapability cast() {
    long cPtr = CdeApiJNI.KN_DeviceCapability_Array_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_KN_DeviceCapability(cPtr, false);
  }

  /**
   * Synchronized, and ownership is cleared before freeing, so the native array is released at most
   * once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_DeviceCapability_Array(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Index i holds the wrapper last passed to setitem(i), with null for unset slots; it keeps those
   * wrappers reachable.
   */
  private ArrayList<KN_DeviceCapability> capabilities = new ArrayList<KN_DeviceCapability>();

  @Override
  public void finalize() {
	if(capabilities != null) {
		capabilities.clear();
		capabilities = null;
	}
    delete();
  }

  public KN_DeviceCapability getitem(int index) {
    long cPtr = CdeApiJNI.KN_DeviceCapability_Array_getitem(swigCPtr, this, index);
    // When a Java object is cached for the index it is returned, although the native lookup has
    // already run.
    if (capabilities != null && capabilities.size() > 0 && index < capabilities.size() && capabilities.get(index) != null) {
      return capabilities.get(index);
    } else {
      // Example: with the list [null, c], getitem(0) builds a new non-owning wrapper from the
      // native slot while getitem(1) returns c.
      return (cPtr == 0) ? null : new KN_DeviceCapability(cPtr, false);
    }
  }

  public void setitem(int index, KN_DeviceCapability value) {
    // The list is padded with nulls up to the index, so each list slot matches its native slot.
    while (capabilities.size() <= index) {
      capabilities.add(null);
    }
    capabilities.set(index, value);
    // The list is updated first; a null value stores native address 0.
    CdeApiJNI.KN_DeviceCapability_Array_setitem(swigCPtr, this, index, KN_DeviceCapability.getCPtr(value), value);
  }

}
