/*
 * Wraps a native fetch request holding category and status enums, an attachment id record, file
 * name and path strings, and an opaque user-data pointer. All of them are accessed through
 * CdeApiJNI on swigCPtr. Enums cross as their integer swigValue, so a null enum argument throws
 * NullPointerException before the native call. Unlike most wrappers here, finalize is empty, so an
 * owning instance keeps its native record until delete runs.
 */
package com.kn.jni;

public class KN_MCDAttachmentFetchRequest {
  transient protected boolean swigCMemOwn;
  private transient long swigCPtr;

  public KN_MCDAttachmentFetchRequest(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(KN_MCDAttachmentFetchRequest obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  // Native memory is not released on finalization; call delete() explicitly.
  public void finalize() {
  }

  /**
   * Clearing the flag before the native free and zeroing the handle afterwards make repeated calls
   * do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_MCDAttachmentFetchRequest(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCategory(KN_FD_FILE_CATEGORY value) {
    CdeApiJNI.KN_MCDAttachmentFetchRequest_category_set(swigCPtr, this, value.swigValue());
  }

  public KN_FD_FILE_CATEGORY getCategory() {
    return KN_FD_FILE_CATEGORY.swigToEnum(CdeApiJNI.KN_MCDAttachmentFetchRequest_category_get(swigCPtr, this));
  }

  /**
   * Both the pointer and the Java wrapper are passed; a null value sends pointer 0.
   */
  public void setAttachmentId(KN_MCDAttachmentId value) {
    CdeApiJNI.KN_MCDAttachmentFetchRequest_attachmentId_set(swigCPtr, this, KN_MCDAttachmentId.getCPtr(value), value);
  }

  /**
   * The returned wrapper never owns the embedded record, so calling delete on it frees nothing.
   */
  public KN_MCDAttachmentId getAttachmentId() {
    long cPtr = CdeApiJNI.KN_MCDAttachmentFetchRequest_attachmentId_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_MCDAttachmentId(cPtr, false);
  }

  public void setRequestStatus(KN_ERROR value) {
    CdeApiJNI.KN_MCDAttachmentFetchRequest_requestStatus_set(swigCPtr, this, value.swigValue());
  }

  public KN_ERROR getRequestStatus() {
    return KN_ERROR.swigToEnum(CdeApiJNI.KN_MCDAttachmentFetchRequest_requestStatus_get(swigCPtr, this));
  }

  public void setFileName(String value) {
    CdeApiJNI.KN_MCDAttachmentFetchRequest_fileName_set(swigCPtr, this, value);
  }

  public String getFileName() {
    return CdeApiJNI.KN_MCDAttachmentFetchRequest_fileName_get(swigCPtr, this);
  }

  public void setPath(String value) {
    CdeApiJNI.KN_MCDAttachmentFetchRequest_path_set(swigCPtr, this, value);
  }

  public String getPath() {
    return CdeApiJNI.KN_MCDAttachmentFetchRequest_path_get(swigCPtr, this);
  }

  /**
   * Only the address is stored; the Java wrapper is not passed to the native call.
   */
  public void setUserData(SWIGTYPE_p_void value) {
    CdeApiJNI.KN_MCDAttachmentFetchRequest_userData_set(swigCPtr, this, SWIGTYPE_p_void.getCPtr(value));
  }

  public SWIGTYPE_p_void getUserData() {
    long cPtr = CdeApiJNI.KN_MCDAttachmentFetchRequest_userData_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

  /**
   * The created wrapper owns the new record, but because finalize is empty only an explicit delete
   * releases it.
   */
  public KN_MCDAttachmentFetchRequest() {
    this(CdeApiJNI.new_KN_MCDAttachmentFetchRequest(), true);
  }

}
