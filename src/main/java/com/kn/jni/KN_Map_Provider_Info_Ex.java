/*
 * Wraps a native map-provider struct that mixes plain int, long and String fields with
 * KN_GenericString values and a nested KN_ESRI_Map_Layers_Ex. Plain fields are copied through
 * native get/set calls. Object-typed setters pass both the value's native address and the value
 * itself. Object-typed getters return a new non-owning wrapper around the returned address, or
 * null when it is 0. For lifetime, the no-arg constructor allocates and owns the struct, delete
 * frees it at most once, and finalize calls delete.
 */
package com.kn.jni;

public class KN_Map_Provider_Info_Ex {
  /**
   * Address of the native struct; transient so it is never serialized, and 0 after delete.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public KN_Map_Provider_Info_Ex(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Static so callers can pass a wrapper that may be null; the result is 0 for null, which the
   * native setters receive as a null pointer.
   */
  public static long getCPtr(KN_Map_Provider_Info_Ex obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    // Runs delete at collection, so an owned struct is freed even if delete was never called; on
    // an already deleted wrapper it does nothing.
    delete();
  }
  
  public synchronized void delete() {
    // A zero address means the wrapper was already deleted or never pointed anywhere, so the whole
    // block is skipped.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the flag before the native free makes the free run at most once, even if delete
        // is reached again from finalize.
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_Map_Provider_Info_Ex(swigCPtr);
      }
      // The address is zeroed even when the struct was not owned, so this wrapper stops referring
      // to memory it never controlled.
      swigCPtr = 0;
    }
  }
  
  public void setAGoogleMapsAPIKey(String value) {
    // The String is passed by value to the native setter; this wrapper does not keep the Java
    // object.
    CdeApiJNI.KN_Map_Provider_Info_Ex_aGoogleMapsAPIKey_set(swigCPtr, this, value);
  }
  
  public String getAGoogleMapsAPIKey() {
    return CdeApiJNI.KN_Map_Provider_Info_Ex_aGoogleMapsAPIKey_get(swigCPtr, this);
  }
  
  /**
   * The int is forwarded unchanged, with no range check on the Java side.
   */
  public void setIMapProviderId(int value) {
    CdeApiJNI.KN_Map_Provider_Info_Ex_iMapProviderId_set(swigCPtr, this, value);
  }
  
  public int getIMapProviderId() {
    return CdeApiJNI.KN_Map_Provider_Info_Ex_iMapProviderId_get(swigCPtr, this);
  }
  
  public void setClient_id(String value) {
    CdeApiJNI.KN_Map_Provider_Info_Ex_client_id_set(swigCPtr, this, value);
  }
  
  public String getClient_id() {
    return CdeApiJNI.KN_Map_Provider_Info_Ex_client_id_get(swigCPtr, this);
  }
  
  public void setSecret_key(String value) {
    CdeApiJNI.KN_Map_Provider_Info_Ex_secret_key_set(swigCPtr, this, value);
  }
  
  public String getSecret_key() {
    return CdeApiJNI.KN_Map_Provider_Info_Ex_secret_key_get(swigCPtr, this);
  }
  
  public void setBaseUrl(KN_GenericString value) {
    // The value's address comes from getCPtr (0 for null), and the value object itself is also
    // passed, so it stays reachable and is not finalized during the native call. All the other
    // KN_GenericString setters below follow this pattern.
    CdeApiJNI.KN_Map_Provider_Info_Ex_baseUrl_set(swigCPtr, this, KN_GenericString.getCPtr(value), value);
  }
  
  public KN_GenericString getBaseUrl() {
    long cPtr = CdeApiJNI.KN_Map_Provider_Info_Ex_baseUrl_get(swigCPtr, this);
    // A 0 address yields null. Otherwise a new wrapper is created with ownership false, so it is
    // not marked as owner of the returned memory. Each call builds a fresh wrapper, so two calls
    // return distinct Java objects for the same address.
    return (cPtr == 0) ? null : new KN_GenericString(cPtr, false);
  }
  
  public void setLayerName(KN_GenericString value) {
    CdeApiJNI.KN_Map_Provider_Info_Ex_layerName_set(swigCPtr, this, KN_GenericString.getCPtr(value), value);
  }
  
  public KN_GenericString getLayerName() {
    long cPtr = CdeApiJNI.KN_Map_Provider_Info_Ex_layerName_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_GenericString(cPtr, false);
  }
  
  public void setAuthType(int value) {
    CdeApiJNI.KN_Map_Provider_Info_Ex_authType_set(swigCPtr, this, value);
  }
  
  public int getAuthType() {
    return CdeApiJNI.KN_Map_Provider_Info_Ex_authType_get(swigCPtr, this);
  }
  
  public void setToken(KN_GenericString value) {
    CdeApiJNI.KN_Map_Provider_Info_Ex_token_set(swigCPtr, this, KN_GenericString.getCPtr(value), value);
  }
  
  public KN_GenericString getToken() {
    long cPtr = CdeApiJNI.KN_Map_Provider_Info_Ex_token_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_GenericString(cPtr, false);
  }
  
  public void setTokenRefreshTime(long value) {
    // The long is forwarded without conversion or range check.
    CdeApiJNI.KN_Map_Provider_Info_Ex_tokenRefreshTime_set(swigCPtr, this, value);
  }
  
  public long getTokenRefreshTime() {
    return CdeApiJNI.KN_Map_Provider_Info_Ex_tokenRefreshTime_get(swigCPtr, this);
  }
  
  public void setGeocodeSupported(int value) {
    CdeApiJNI.KN_Map_Provider_Info_Ex_geocodeSupported_set(swigCPtr, this, value);
  }
  
  public int getGeocodeSupported() {
    return CdeApiJNI.KN_Map_Provider_Info_Ex_geocodeSupported_get(swigCPtr, this);
  }
  
  public void setHostedMapLayerType(KN_GenericString value) {
    CdeApiJNI.KN_Map_Provider_Info_Ex_hostedMapLayerType_set(swigCPtr, this, KN_GenericString.getCPtr(value), value);
  }
  
  public KN_GenericString getHostedMapLayerType() {
    long cPtr = CdeApiJNI.KN_Map_Provider_Info_Ex_hostedMapLayerType_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_GenericString(cPtr, false);
  }
  
  public void setMapLayerContext(KN_GenericString value) {
    CdeApiJNI.KN_Map_Provider_Info_Ex_mapLayerContext_set(swigCPtr, this, KN_GenericString.getCPtr(value), value);
  }
  
  public KN_GenericString getMapLayerContext() {
    long cPtr = CdeApiJNI.KN_Map_Provider_Info_Ex_mapLayerContext_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_GenericString(cPtr, false);
  }
  
  public void setImageContext(KN_GenericString value) {
    CdeApiJNI.KN_Map_Provider_Info_Ex_imageContext_set(swigCPtr, this, KN_GenericString.getCPtr(value), value);
  }
  
  public KN_GenericString getImageContext() {
    long cPtr = CdeApiJNI.KN_Map_Provider_Info_Ex_imageContext_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_GenericString(cPtr, false);
  }
  
  public void setFeatureMapContext(KN_GenericString value) {
    CdeApiJNI.KN_Map_Provider_Info_Ex_featureMapContext_set(swigCPtr, this, KN_GenericString.getCPtr(value), value);
  }
  
  public KN_GenericString getFeatureMapContext() {
    long cPtr = CdeApiJNI.KN_Map_Provider_Info_Ex_featureMapContext_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_GenericString(cPtr, false);
  }
  
  public void setGeoprocessingContext(KN_GenericString value) {
    CdeApiJNI.KN_Map_Provider_Info_Ex_geoprocessingContext_set(swigCPtr, this, KN_GenericString.getCPtr(value), value);
  }
  
  public KN_GenericString getGeoprocessingContext() {
    long cPtr = CdeApiJNI.KN_Map_Provider_Info_Ex_geoprocessingContext_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_GenericString(cPtr, false);
  }
  
  public void setGeocodeContext(KN_GenericString value) {
    CdeApiJNI.KN_Map_Provider_Info_Ex_geocodeContext_set(swigCPtr, this, KN_GenericString.getCPtr(value), value);
  }
  
  public KN_GenericString getGeocodeContext() {
    long cPtr = CdeApiJNI.KN_Map_Provider_Info_Ex_geocodeContext_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_GenericString(cPtr, false);
  }
  
  public void setCdnScriptPath(KN_GenericString value) {
    CdeApiJNI.KN_Map_Provider_Info_Ex_cdnScriptPath_set(swigCPtr, this, KN_GenericString.getCPtr(value), value);
  }
  
  public KN_GenericString getCdnScriptPath() {
    long cPtr = CdeApiJNI.KN_Map_Provider_Info_Ex_cdnScriptPath_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_GenericString(cPtr, false);
  }
  
  public void setCdnStyleSheetPath(KN_GenericString value) {
    CdeApiJNI.KN_Map_Provider_Info_Ex_cdnStyleSheetPath_set(swigCPtr, this, KN_GenericString.getCPtr(value), value);
  }
  
  public KN_GenericString getCdnStyleSheetPath() {
    long cPtr = CdeApiJNI.KN_Map_Provider_Info_Ex_cdnStyleSheetPath_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_GenericString(cPtr, false);
  }
  
  public void setVersion(KN_GenericString value) {
    CdeApiJNI.KN_Map_Provider_Info_Ex_version_set(swigCPtr, this, KN_GenericString.getCPtr(value), value);
  }
  
  public KN_GenericString getVersion() {
    long cPtr = CdeApiJNI.KN_Map_Provider_Info_Ex_version_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_GenericString(cPtr, false);
  }
  
  public void setCoordinatesSystem(KN_GenericString value) {
    CdeApiJNI.KN_Map_Provider_Info_Ex_coordinatesSystem_set(swigCPtr, this, KN_GenericString.getCPtr(value), value);
  }
  
  public KN_GenericString getCoordinatesSystem() {
    long cPtr = CdeApiJNI.KN_Map_Provider_Info_Ex_coordinatesSystem_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_GenericString(cPtr, false);
  }
  
  public void setEsriMapLayers(KN_ESRI_Map_Layers_Ex value) {
    // Passes both the nested object's address and the object, the same way as the KN_GenericString
    // setters; a null value sends address 0.
    CdeApiJNI.KN_Map_Provider_Info_Ex_esriMapLayers_set(swigCPtr, this, KN_ESRI_Map_Layers_Ex.getCPtr(value), value);
  }
  
  public KN_ESRI_Map_Layers_Ex getEsriMapLayers() {
    long cPtr = CdeApiJNI.KN_Map_Provider_Info_Ex_esriMapLayers_get(swigCPtr, this);
    // Returns a fresh non-owning wrapper for the nested layers struct on each call, or null when
    // the native getter returns 0.
    return (cPtr == 0) ? null : new KN_ESRI_Map_Layers_Ex(cPtr, false);
  }
  
  public KN_Map_Provider_Info_Ex() {
    // Allocates a new native struct and passes true, so this wrapper owns it and delete or
    // finalize will free it.
    this(CdeApiJNI.new_KN_Map_Provider_Info_Ex(), true);
  }
  
}
