/*
 * Wraps a native attachment identifier made of a document id string and a hash string, read and
 * written through CdeApiJNI on swigCPtr. Because finalize does nothing, a wrapper from the
 * no-argument constructor owns its record until delete runs. Wrappers built with cMemoryOwn false,
 * like those returned by KN_MCDAttachmentFetchRequest.getAttachmentId, free nothing on delete.
 */
package com.kn.jni;

public class KN_MCDAttachmentId {
  transient protected boolean swigCMemOwn;
  private transient long swigCPtr;

  public KN_MCDAttachmentId(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(KN_MCDAttachmentId obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  // Native memory is not released on finalization; call delete() explicitly.
  public void finalize() {
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_MCDAttachmentId(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setMCDocumentId(String value) {
    CdeApiJNI.KN_MCDAttachmentId_MCDocumentId_set(swigCPtr, this, value);
  }

  public String getMCDocumentId() {
    return CdeApiJNI.KN_MCDAttachmentId_MCDocumentId_get(swigCPtr, this);
  }

  public void setHash(String value) {
    CdeApiJNI.KN_MCDAttachmentId_hash_set(swigCPtr, this, value);
  }

  public String getHash() {
    return CdeApiJNI.KN_MCDAttachmentId_hash_get(swigCPtr, this);
  }

  public KN_MCDAttachmentId() {
    this(CdeApiJNI.new_KN_MCDAttachmentId(), true);
  }

}
