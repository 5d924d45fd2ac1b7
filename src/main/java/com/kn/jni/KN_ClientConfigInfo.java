/*
 * Wraps a native client configuration record holding a file length and the file content as a
 * string. The address and ownership flag are transient, so Java serialization skips them.
 * Accessors forward to CdeApiJNI; delete frees the record only when owned, then zeroes the
 * address.
 */
package com.kn.jni;

public class KN_ClientConfigInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public KN_ClientConfigInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_ClientConfigInfo() {
    this(CdeApiJNI.new_KN_ClientConfigInfo(), true);
  }

  public static long getCPtr(KN_ClientConfigInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_ClientConfigInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * fileLen is set on its own; nothing here ties it to the content string's length.
   */
  public void setFileLen(int value) {
    CdeApiJNI.KN_ClientConfigInfo_fileLen_set(swigCPtr, this, value);
  }

  public int getFileLen() {
    return CdeApiJNI.KN_ClientConfigInfo_fileLen_get(swigCPtr, this);
  }

  public void setPFileContent(String value) {
    CdeApiJNI.KN_ClientConfigInfo_pFileContent_set(swigCPtr, this, value);
  }

  public String getPFileContent() {
    return CdeApiJNI.KN_ClientConfigInfo_pFileContent_get(swigCPtr, this);
  }

}
