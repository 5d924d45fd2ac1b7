/*
 * Holds a file's metadata (name, path, type, hash, dates, download link, size, content duration
 * and an auto-download flag) in a native record reached through swigCPtr. Every setter and getter
 * forwards to a static CdeApiJNI method, so values are read from and written to native memory on
 * each call. An instance made with the no-argument constructor owns its record and frees it in
 * delete(), or in finalize() when delete() was never called.
 */
package com.kn.jni;

public class KN_FileMetadataInfo {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  /**
   * Wraps an existing native address; ownership follows cMemoryOwn.
   */
  public KN_FileMetadataInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_FileMetadataInfo() {
    this(CdeApiJNI.new_KN_FileMetadataInfo(), true);
  }

  public static long getCPtr(KN_FileMetadataInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The ownership flag is cleared before the native free, so the record is released at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_FileMetadataInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * A short carries the native flag value.
   */
  public void setBAutoDownload(short value) {
    CdeApiJNI.KN_FileMetadataInfo_bAutoDownload_set(swigCPtr, this, value);
  }

  public short getBAutoDownload() {
    return CdeApiJNI.KN_FileMetadataInfo_bAutoDownload_get(swigCPtr, this);
  }

  public void setChContentDuration(long value) {
    CdeApiJNI.KN_FileMetadataInfo_chContentDuration_set(swigCPtr, this, value);
  }

  public long getChContentDuration() {
    return CdeApiJNI.KN_FileMetadataInfo_chContentDuration_get(swigCPtr, this);
  }

  /**
   * The date is handed over as text; nothing on the Java side parses or checks its format.
   */
  public void setChFileAvailableUntil(String value) {
    CdeApiJNI.KN_FileMetadataInfo_chFileAvailableUntil_set(swigCPtr, this, value);
  }

  public String getChFileAvailableUntil() {
    return CdeApiJNI.KN_FileMetadataInfo_chFileAvailableUntil_get(swigCPtr, this);
  }

  public void setChFileCreationDate(String value) {
    CdeApiJNI.KN_FileMetadataInfo_chFileCreationDate_set(swigCPtr, this, value);
  }

  public String getChFileCreationDate() {
    return CdeApiJNI.KN_FileMetadataInfo_chFileCreationDate_get(swigCPtr, this);
  }

  /**
   * The hash string is stored as given, with no validation in Java.
   */
  public void setChFileHash(String value) {
    CdeApiJNI.KN_FileMetadataInfo_chFileHash_set(swigCPtr, this, value);
  }

  public String getChFileHash() {
    return CdeApiJNI.KN_FileMetadataInfo_chFileHash_get(swigCPtr, this);
  }

  public void setChFileModifiedDate(String value) {
    CdeApiJNI.KN_FileMetadataInfo_chFileModifiedDate_set(swigCPtr, this, value);
  }

  public String getChFileModifiedDate() {
    return CdeApiJNI.KN_FileMetadataInfo_chFileModifiedDate_get(swigCPtr, this);
  }

  public void setChFileName(String value) {
    CdeApiJNI.KN_FileMetadataInfo_chFileName_set(swigCPtr, this, value);
  }

  public String getChFileName() {
    return CdeApiJNI.KN_FileMetadataInfo_chFileName_get(swigCPtr, this);
  }

  public void setChFilePath(String value) {
    CdeApiJNI.KN_FileMetadataInfo_chFilePath_set(swigCPtr, this, value);
  }

  public String getChFilePath() {
    return CdeApiJNI.KN_FileMetadataInfo_chFilePath_get(swigCPtr, this);
  }

  public void setChFileReadDate(String value) {
    CdeApiJNI.KN_FileMetadataInfo_chFileReadDate_set(swigCPtr, this, value);
  }

  public String getChFileReadDate() {
    return CdeApiJNI.KN_FileMetadataInfo_chFileReadDate_get(swigCPtr, this);
  }

  public void setChFileType(String value) {
    CdeApiJNI.KN_FileMetadataInfo_chFileType_set(swigCPtr, this, value);
  }

  public String getChFileType() {
    return CdeApiJNI.KN_FileMetadataInfo_chFileType_get(swigCPtr, this);
  }

  /**
   * The link is passed through as a plain string.
   */
  public void setSDownloadURL(String value) {
    CdeApiJNI.KN_FileMetadataInfo_sDownloadURL_set(swigCPtr, this, value);
  }

  public String getSDownloadURL() {
    return CdeApiJNI.KN_FileMetadataInfo_sDownloadURL_get(swigCPtr, this);
  }

  /**
   * A long carries the size.
   */
  public void setUiFileSize(long value) {
    CdeApiJNI.KN_FileMetadataInfo_uiFileSize_set(swigCPtr, this, value);
  }

  public long getUiFileSize() {
    return CdeApiJNI.KN_FileMetadataInfo_uiFileSize_get(swigCPtr, this);
  }

}
