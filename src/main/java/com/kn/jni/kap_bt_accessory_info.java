/*
 * Wraps a native accessory description: an accessory type, a model name string and three
 * short-valued capability flags. Every accessor passes the stored native address and this wrapper
 * to CdeApiJNI. The instance frees the record only when built with the no-argument constructor or
 * with cMemoryOwn set to true.
 */
package com.kn.jni;

public class kap_bt_accessory_info {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public kap_bt_accessory_info(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public kap_bt_accessory_info() {
    this(CdeApiJNI.new_kap_bt_accessory_info(), true);
  }

  /**
   * A null argument yields 0, which the other wrappers pass to native code as a null pointer.
   */
  public static long getCPtr(kap_bt_accessory_info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The method is synchronized, so concurrent callers see the cleared flag and pointer and at most
   * one native free takes place.
   */
  public synchronized void delete() {
    if (swigCPtr != 0)
    {
      if (swigCMemOwn) 
      {
        swigCMemOwn = false;
        CdeApiJNI.delete_kap_bt_accessory_info(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  public void setEAccType(kap_bt_accessory_type_enum eAccType) {
    // A null type throws NullPointerException before the call reaches native code.
    CdeApiJNI.kap_bt_accessory_info_eAccType_set(swigCPtr, this, eAccType.swigValue());
  }

  public kap_bt_accessory_type_enum getEAccType() {
    // A native code with no matching constant, such as 0, makes swigToEnum throw
    // IllegalArgumentException.
    return kap_bt_accessory_type_enum.swigToEnum(CdeApiJNI.kap_bt_accessory_info_eAccType_get(swigCPtr, this));
  }

  public void setChModelName(String chModelName) {
    CdeApiJNI.kap_bt_accessory_info_chModelName_set(swigCPtr, this, chModelName);
  }

  public String getChModelName() {
    return CdeApiJNI.kap_bt_accessory_info_chModelName_get(swigCPtr, this);
  }

  public void setIsBtScoCapable(short isBtScoCapable) {
    CdeApiJNI.kap_bt_accessory_info_isBtScoCapable_set(swigCPtr, this, isBtScoCapable);
  }

  public short getIsBtScoCapable() {
    return CdeApiJNI.kap_bt_accessory_info_isBtScoCapable_get(swigCPtr, this);
  }

  public void setIsMultifuncCapable(short isMultifuncCapable) {
    CdeApiJNI.kap_bt_accessory_info_isMultifuncCapable_set(swigCPtr, this, isMultifuncCapable);
  }

  public short getIsMultifuncCapable() {
    return CdeApiJNI.kap_bt_accessory_info_isMultifuncCapable_get(swigCPtr, this);
  }

  public void setIsOSMCapable(short isOSMCapable) {
    CdeApiJNI.kap_bt_accessory_info_isOSMCapable_set(swigCPtr, this, isOSMCapable);
  }

  public short getIsOSMCapable() {
    return CdeApiJNI.kap_bt_accessory_info_isOSMCapable_get(swigCPtr, this);
  }

}
