/*
 * Wraps a native document list made of a count and a pointer to an array of document pointers,
 * both accessed through CdeApiJNI with this object's address. The count and the array are set
 * through separate native calls, so the caller must keep them consistent.
 */
package com.kn.jni;

public class KN_DocumentList {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public KN_DocumentList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_DocumentList() {
    this(CdeApiJNI.new_KN_DocumentList(), true);
  }

  public static long getCPtr(KN_DocumentList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_DocumentList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int getCount() {
    return CdeApiJNI.KN_DocumentList_count_get(swigCPtr, this);
  }

  public SWIGTYPE_p_p__KN_Document getDocuments() {
    long cPtr = CdeApiJNI.KN_DocumentList_documents_get(swigCPtr, this);
    // The wrapper does not own the array; address 0 gives null.
    return (cPtr == 0) ? null : new SWIGTYPE_p_p__KN_Document(cPtr, false);
  }

  public void setCount(int value) {
    CdeApiJNI.KN_DocumentList_count_set(swigCPtr, this, value);
  }

  public void setDocuments(SWIGTYPE_p_p__KN_Document value) {
    CdeApiJNI.KN_DocumentList_documents_set(swigCPtr, this, SWIGTYPE_p_p__KN_Document.getCPtr(value));
  }

}
