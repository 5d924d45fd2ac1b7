/*
 * Wraps a native document record with an id, an error code, a size and the document body, each
 * reached through a CdeApiJNI accessor. The body is written as a raw byte buffer with an explicit
 * length, but it is read back as a String.
 */
package com.kn.jni;

public class KN_Document {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public KN_Document(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_Document() {
    this(CdeApiJNI.new_KN_Document(), true);
  }

  public static long getCPtr(KN_Document obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * finalize() is empty, so the native record is freed only when delete() is called explicitly on
   * an owning instance.
   */
  @SuppressWarnings("deprecation")
  public void finalize() {
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_Document(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public KN_ERROR getDocError() {
    return KN_ERROR.swigToEnum(CdeApiJNI.KN_Document_docError_get(swigCPtr, this));
  }

  public String getDocId() {
    return CdeApiJNI.KN_Document_docId_get(swigCPtr, this);
  }

  public int getDocSize() {
    return CdeApiJNI.KN_Document_docSize_get(swigCPtr, this);
  }

  public String getDocument() {
    return CdeApiJNI.KN_Document_document_get(swigCPtr, this);
  }

  public void setDocError(KN_ERROR value) {
    // value.swigValue() dereferences value, so a null error throws NullPointerException before the
    // native call.
    CdeApiJNI.KN_Document_docError_set(swigCPtr, this, value.swigValue());
  }

  public void setDocId(String value) {
    CdeApiJNI.KN_Document_docId_set(swigCPtr, this, value);
  }

  public void setDocSize(int value) {
    CdeApiJNI.KN_Document_docSize_set(swigCPtr, this, value);
  }

  public void setDocument(byte[] rawBuffer, int length) {
    CdeApiJNI.KN_Document_document_set(swigCPtr, this, rawBuffer, length);
  }

}
