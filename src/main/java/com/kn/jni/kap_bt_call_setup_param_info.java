/*
 * Wraps a native call-setup record that combines a call type, a call category and a nested
 * parameter record. The enum fields cross into native code as int codes, and the nested record is
 * passed in and handed back by native address.
 */
package com.kn.jni;

public class kap_bt_call_setup_param_info {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public kap_bt_call_setup_param_info(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public kap_bt_call_setup_param_info() {
    this(CdeApiJNI.new_kap_bt_call_setup_param_info(), true);
  }

  public static long getCPtr(kap_bt_call_setup_param_info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0)
    {
      if (swigCMemOwn) 
      {
        swigCMemOwn = false;
        CdeApiJNI.delete_kap_bt_call_setup_param_info(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  public void setECallType(kap_bt_call_type_enum eCallType) {
    // A null type throws NullPointerException here, before any native call.
    CdeApiJNI.kap_bt_call_setup_param_info_eCallType_set(swigCPtr, this, eCallType.swigValue());
  }

  public kap_bt_call_type_enum getECallType() {
    return kap_bt_call_type_enum.swigToEnum(CdeApiJNI.kap_bt_call_setup_param_info_eCallType_get(swigCPtr, this));
  }

  public void setECallcategory(kap_bt_call_category_enum eCallcategory) {
    CdeApiJNI.kap_bt_call_setup_param_info_eCallcategory_set(swigCPtr, this, eCallcategory.swigValue());
  }

  public kap_bt_call_category_enum getECallcategory() {
    return kap_bt_call_category_enum.swigToEnum(CdeApiJNI.kap_bt_call_setup_param_info_eCallcategory_get(swigCPtr, this));
  }

  public void setParamInfo(kap_bt_param_info paramInfo) {
    // The method passes paramInfo's native address together with the object itself, and a null
    // paramInfo becomes address 0.
    CdeApiJNI.kap_bt_call_setup_param_info_paramInfo_set(swigCPtr, this, kap_bt_param_info.getCPtr(paramInfo), paramInfo);
  }

  public kap_bt_param_info getParamInfo() {
    long cPtr = CdeApiJNI.kap_bt_call_setup_param_info_paramInfo_get(swigCPtr, this);
    // A zero address becomes null. Otherwise the wrapper does not own its memory, so its delete
    // frees nothing.
    return (cPtr == 0) ? null : new kap_bt_param_info(cPtr, false);
  }

}
