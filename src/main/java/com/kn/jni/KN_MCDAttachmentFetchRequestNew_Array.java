package com.kn.jni;

import java.util.ArrayList;

public class KN_MCDAttachmentFetchRequestNew_Array {
  private transient long swigCPtr;
  /**
   * Keeps set items reachable for as long as this array is. Index i matches native slot i; slots
   * not yet set hold null.
   */
  private ArrayList<KN_MCDAttachmentFetchRequest> al = new ArrayList<KN_MCDAttachmentFetchRequest>();
  protected transient boolean swigCMemOwn;

  public KN_MCDAttachmentFetchRequestNew_Array(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(KN_MCDAttachmentFetchRequestNew_Array obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    // al becomes null only here. getitem checks for that and falls back to the native slot.
    if (al != null) {
      al.clear();
      al = null;
    }
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_MCDAttachmentFetchRequestNew_Array(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public KN_MCDAttachmentFetchRequestNew_Array(int nelements) {
    this(CdeApiJNI.new_KN_MCDAttachmentFetchRequestNew_Array(nelements), true);
  }

  public SWIGTYPE_p_p__KN_MCDAttachmentFetchRequest cast() {
    long cPtr = CdeApiJNI.KN_MCDAttachmentFetchRequestNew_Array_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p__KN_MCDAttachmentFetchRequest(cPtr, false);
  }

  public static KN_MCDAttachmentFetchRequestNew_Array frompointer(SWIGTYPE_p_p__KN_MCDAttachmentFetchRequest t) {
    long cPtr = CdeApiJNI.KN_MCDAttachmentFetchRequestNew_Array_frompointer(SWIGTYPE_p_p__KN_MCDAttachmentFetchRequest.getCPtr(t));
    return (cPtr == 0) ? null : new KN_MCDAttachmentFetchRequestNew_Array(cPtr, false);
  }

  public KN_MCDAttachmentFetchRequest getitem(int index) {
    long cPtr = CdeApiJNI.KN_MCDAttachmentFetchRequestNew_Array_getitem(swigCPtr, this, index);
    // The native lookup above runs even when the cached Java object is returned.
    if (al != null && al.size() > 0 && index < al.size() && al.get(index) != null) {
      return al.get(index);
    } else {
      return (cPtr == 0) ? null : new KN_MCDAttachmentFetchRequest(cPtr, false);
    }
  }

  public void setitem(int index, KN_MCDAttachmentFetchRequest value) {
    // The Java list is updated before the native write. It is padded with nulls up to index, and
    // the slot is then replaced rather than inserted.
    while (al.size() <= index) {
      al.add(null);
    }
    al.set(index, value);
    CdeApiJNI.KN_MCDAttachmentFetchRequestNew_Array_setitem(swigCPtr, this, index, KN_MCDAttachmentFetchRequest.getCPtr(value), value);
  }
}
