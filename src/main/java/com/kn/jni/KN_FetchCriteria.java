/*
 * Holds query settings for fetching documents (a count, a cursor, and fetch and sort orders) in a
 * native record reached through swigCPtr. Each accessor calls a static CdeApiJNI method,
 * converting enums to and from their integer codes.
 */
package com.kn.jni;

public class KN_FetchCriteria {
  /**
   * Marked transient, like the handle, so Java serialization never copies the ownership flag or
   * the native address.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public KN_FetchCriteria(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_FetchCriteria() {
    this(CdeApiJNI.new_KN_FetchCriteria(), true);
  }

  public static long getCPtr(KN_FetchCriteria obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_FetchCriteria(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public void setCount(int value) {
    CdeApiJNI.KN_FetchCriteria_count_set(swigCPtr, this, value);
  }

  public int getCount() {
    return CdeApiJNI.KN_FetchCriteria_count_get(swigCPtr, this);
  }

  public void setCursor(KN_DocumentCursor value) {
    CdeApiJNI.KN_FetchCriteria_cursor_set(swigCPtr, this, KN_DocumentCursor.getCPtr(value), value);
  }

  public KN_DocumentCursor getCursor() {
    long cPtr = CdeApiJNI.KN_FetchCriteria_cursor_get(swigCPtr, this);
    // The cursor comes back as a non-owning wrapper, or null when the native address is 0.
    return (cPtr == 0) ? null : new KN_DocumentCursor(cPtr, false);
  }

  public void setFetchOrder(KN_DOCUMENT_ORDER value) {
    // value.swigValue() runs before the native call, so a null order throws NullPointerException
    // and leaves the field unchanged.
    CdeApiJNI.KN_FetchCriteria_fetchOrder_set(swigCPtr, this, value.swigValue());
  }

  public KN_DOCUMENT_ORDER getFetchOrder() {
    // The stored integer is turned back into a KN_DOCUMENT_ORDER by swigToEnum.
    return KN_DOCUMENT_ORDER.swigToEnum(CdeApiJNI.KN_FetchCriteria_fetchOrder_get(swigCPtr, this));
  }

  public void setSortOrder(KN_DOCUMENT_ORDER value) {
    CdeApiJNI.KN_FetchCriteria_sortOrder_set(swigCPtr, this, value.swigValue());
  }

  public KN_DOCUMENT_ORDER getSortOrder() {
    return KN_DOCUMENT_ORDER.swigToEnum(CdeApiJNI.KN_FetchCriteria_sortOrder_get(swigCPtr, this));
  }

}
