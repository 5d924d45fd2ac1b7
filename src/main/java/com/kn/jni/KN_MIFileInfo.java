/*
 * Gives Java access to a native file-info record: a file name and path, an encryption flag, a file
 * category, a download URL, and conversation and message ids. Each getter and setter passes the
 * native pointer and this to CdeApiJNI, which reads or writes the field. The no-argument
 * constructor allocates an owned record, which delete or finalize frees.
 */
package com.kn.jni;

/* This class defines the file info details */
public class KN_MIFileInfo {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  /**
   * With cMemoryOwn false the wrapper only borrows the record and never frees it.
   */
  public KN_MIFileInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_MIFileInfo() {
    this(CdeApiJNI.new_KN_MIFileInfo(), true);
  }

  /**
   * A null object maps to 0, the null native pointer.
   */
  public static long getCPtr(KN_MIFileInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The flag is cleared before freeing and the pointer is zeroed, so a second call, or finalize
   * after an explicit delete, frees nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_MIFileInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public short getBIsEncrypted() {
    return CdeApiJNI.KN_MIFileInfo_bIsEncrypted_get(swigCPtr, this);
  }

  public String getChFileName() {
    return CdeApiJNI.KN_MIFileInfo_chFileName_get(swigCPtr, this);
  }

  public KN_FD_FILE_CATEGORY getEFileCategory() {
    // Turns the native int into the enum constant that has the matching value.
    return KN_FD_FILE_CATEGORY.swigToEnum(CdeApiJNI.KN_MIFileInfo_eFileCategory_get(swigCPtr, this));
  }

  public String getPFilePath() {
    return CdeApiJNI.KN_MIFileInfo_pFilePath_get(swigCPtr, this);
  }

  public String getSConversationID() {
    return CdeApiJNI.KN_MIFileInfo_sConversationID_get(swigCPtr, this);
  }

  public String getSDownloadURL() {
    return CdeApiJNI.KN_MIFileInfo_sDownloadURL_get(swigCPtr, this);
  }

  public String getSMessageID() {
    return CdeApiJNI.KN_MIFileInfo_sMessageID_get(swigCPtr, this);
  }

  public void setBIsEncrypted(short value) {
    CdeApiJNI.KN_MIFileInfo_bIsEncrypted_set(swigCPtr, this, value);
  }

  public void setChFileName(String value) {
    CdeApiJNI.KN_MIFileInfo_chFileName_set(swigCPtr, this, value);
  }

  public void setEFileCategory(KN_FD_FILE_CATEGORY value) {
    // A null value throws NullPointerException before the native call is made.
    CdeApiJNI.KN_MIFileInfo_eFileCategory_set(swigCPtr, this, value.swigValue());
  }

  public void setPFilePath(String value) {
    CdeApiJNI.KN_MIFileInfo_pFilePath_set(swigCPtr, this, value);
  }

  public void setSConversationID(String value) {
    CdeApiJNI.KN_MIFileInfo_sConversationID_set(swigCPtr, this, value);
  }

  public void setSDownloadURL(String value) {
    CdeApiJNI.KN_MIFileInfo_sDownloadURL_set(swigCPtr, this, value);
  }

  public void setSMessageID(String value) {
    CdeApiJNI.KN_MIFileInfo_sMessageID_set(swigCPtr, this, value);
  }

}
