package com.kn.jni;

public class KN_FavoriteEntry {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_FavoriteEntry(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_FavoriteEntry() {
    this(CdeApiJNI.new_KN_FavoriteEntry(), true);
  }

  public static long getCPtr(KN_FavoriteEntry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_FavoriteEntry(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setEntryId(String value) {
    CdeApiJNI.KN_FavoriteEntry_entryId_set(swigCPtr, this, value);
  }

  public void setEntryType(KN_FAVORITE_TYPE value) {
    CdeApiJNI.KN_FavoriteEntry_entryType_set(swigCPtr, this, value.swigValue());
  }
}
