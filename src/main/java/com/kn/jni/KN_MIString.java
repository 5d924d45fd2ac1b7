/*
 * Holds a native record that pairs a JSON string with a length value, both read and written
 * through CdeApiJNI using the native pointer and this; ownership decides whether delete frees it.
 */
package com.kn.jni;

/* This class defines a generic string of JSON data along with its length */
public class KN_MIString {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public KN_MIString(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_MIString() {
    this(CdeApiJNI.new_KN_MIString(), true);
  }

  public static long getCPtr(KN_MIString obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees an owned record once, then zeroes the pointer so later calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_MIString(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public long getJsonDataLen() {
    return CdeApiJNI.KN_MIString_jsonDataLen_get(swigCPtr, this);
  }

  public String getPJsonData() {
    return CdeApiJNI.KN_MIString_pJsonData_get(swigCPtr, this);
  }

  /**
   * The setter takes an int, while getJsonDataLen returns a long.
   */
  public void setJsonDataLen(int value) {
    CdeApiJNI.KN_MIString_jsonDataLen_set(swigCPtr, this, value);
  }

  public void setPJsonData(String value) {
    CdeApiJNI.KN_MIString_pJsonData_set(swigCPtr, this, value);
  }

}
