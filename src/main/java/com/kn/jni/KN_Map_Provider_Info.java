/*
 * Wraps a native struct with six string fields: geo and pri URIs for Wi-Fi and for cell, plus a
 * client id and a secret key. Each accessor forwards the stored address and this to a static
 * native call. The no-arg constructor allocates and owns the struct, while the two-argument
 * constructor wraps an address whose ownership the caller decides.
 */
package com.kn.jni;

public class KN_Map_Provider_Info {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public KN_Map_Provider_Info(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(KN_Map_Provider_Info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Hides the deprecation warning on overriding finalize. finalize only defers to delete, so an
   * owned struct is still freed at collection if delete was never called.
   */
  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    delete();
  }
  
  /**
   * synchronized so that a manual delete and the finalizer thread cannot both pass the nonzero
   * check and free the struct twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_Map_Provider_Info(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Strings are handed to the native setter by value, and this wrapper keeps no reference to the
   * Java String afterwards.
   */
  public void setGeo_wifi_uri(String value) {
    CdeApiJNI.KN_Map_Provider_Info_geo_wifi_uri_set(swigCPtr, this, value);
  }
  
  public String getGeo_wifi_uri() {
    return CdeApiJNI.KN_Map_Provider_Info_geo_wifi_uri_get(swigCPtr, this);
  }
  
  public void setPri_wifi_uri(String value) {
    CdeApiJNI.KN_Map_Provider_Info_pri_wifi_uri_set(swigCPtr, this, value);
  }
  
  public String getPri_wifi_uri() {
    return CdeApiJNI.KN_Map_Provider_Info_pri_wifi_uri_get(swigCPtr, this);
  }
  
  public void setGeo_cell_uri(String value) {
    CdeApiJNI.KN_Map_Provider_Info_geo_cell_uri_set(swigCPtr, this, value);
  }
  
  public String getGeo_cell_uri() {
    return CdeApiJNI.KN_Map_Provider_Info_geo_cell_uri_get(swigCPtr, this);
  }
  
  public void setPri_cell_uri(String value) {
    CdeApiJNI.KN_Map_Provider_Info_pri_cell_uri_set(swigCPtr, this, value);
  }
  
  public String getPri_cell_uri() {
    return CdeApiJNI.KN_Map_Provider_Info_pri_cell_uri_get(swigCPtr, this);
  }
  
  public void setClient_id(String value) {
    CdeApiJNI.KN_Map_Provider_Info_client_id_set(swigCPtr, this, value);
  }
  
  public String getClient_id() {
    return CdeApiJNI.KN_Map_Provider_Info_client_id_get(swigCPtr, this);
  }
  
  public void setSecret_key(String value) {
    CdeApiJNI.KN_Map_Provider_Info_secret_key_set(swigCPtr, this, value);
  }
  
  public String getSecret_key() {
    return CdeApiJNI.KN_Map_Provider_Info_secret_key_get(swigCPtr, this);
  }
  
  public KN_Map_Provider_Info() {
    this(CdeApiJNI.new_KN_Map_Provider_Info(), true);
  }
  
}
