/*
 * Wraps a native array of attachment-info records and keeps the Java objects stored in it in the
 * items list. Every native call receives swigCPtr, and swigCMemOwn decides whether delete frees
 * the native array. setitem writes to both the list and the native slot, and getitem prefers the
 * list entry over a new wrapper.
 */
package com.kn.jni;

import java.util.ArrayList;

/* This class defines a wrapper of KN_MIAttachmentInfo struct for sending an array of KN_MIAttachmentInfo */
public class KN_MIAttachmentInfoNew_Array {
  /**
   * Holds the objects passed to setitem, at the same indexes as the native array; slots that were
   * never set are null.
   */
  private ArrayList<KN_MIAttachmentInfo> items = new ArrayList<>();

  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public KN_MIAttachmentInfoNew_Array(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_MIAttachmentInfoNew_Array(int nelements) {
    this(CdeApiJNI.new_KN_MIAttachmentInfoNew_Array(nelements), true);
  }

  /**
   * The result does not own the native memory, so calling delete on it leaves the array allocated;
   * a null native pointer gives null.
   */
  public static KN_MIAttachmentInfoNew_Array frompointer(SWIGTYPE_p_p_KN_MIAttachmentInfo t) {
    long cPtr = CdeApiJNI.KN_MIAttachmentInfoNew_Array_frompointer(SWIGTYPE_p_p_KN_MIAttachmentInfo.getCPtr(t));
    return (cPtr == 0) ? null : new KN_MIAttachmentInfoNew_Array(cPtr, false);
  }

  public static long getCPtr(KN_MIAttachmentInfoNew_Array obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGTYPE_p_p_KN_MIAttachmentInfo cast() {
    long cPtr = CdeApiJNI.KN_MIAttachmentInfoNew_Array_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_KN_MIAttachmentInfo(cPtr, false);
  }

  /**
   * The flag is cleared before the native free and the pointer is zeroed, so any later call does
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_MIAttachmentInfoNew_Array(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    if (items != null) {
      items.clear();
      items = null;
    }
    delete();
  }

  public KN_MIAttachmentInfo getitem(int index) {
    long cPtr = CdeApiJNI.KN_MIAttachmentInfoNew_Array_getitem(swigCPtr, this, index);

    // The native lookup always runs first; a stored object is returned for an index that was set,
    // and otherwise a non-owning wrapper of the native item.
    if (items != null && items.size() > 0 && index < items.size() && items.get(index) != null) {
      return items.get(index);
    } else {
      return (cPtr == 0) ? null : new KN_MIAttachmentInfo(cPtr, false);
    }
  }

  public void setitem(int index, KN_MIAttachmentInfo value) {
    // Pads the list with nulls so that set has a slot to fill: index 2 on an empty list adds three
    // nulls, then fills slot 2.
    while (items.size() <= index) {
      items.add(null);
    }
    items.set(index, value);
    CdeApiJNI.KN_MIAttachmentInfoNew_Array_setitem(swigCPtr, this, index, KN_MIAttachmentInfo.getCPtr(value), value);
  }

}
