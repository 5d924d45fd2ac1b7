/*
 * Wraps one native map-layer record whose seven text fields are each a KN_GenericString, and
 * forwards every get and set to CdeApiJNI along with the stored native address. The no-argument
 * constructor allocates a record that this wrapper owns. The two-argument constructor adopts an
 * existing address and owns it only when told to. Getters return KN_GenericString wrappers created
 * as non-owning, so deleting them does not free the record's memory, while delete or finalize on
 * an owning wrapper frees the record itself. Once delete has run, swigCPtr is 0 and later
 * accessors pass 0 to the native side.
 */
package com.kn.jni;

public class KN_ESRI_Map_Layers_Array_Ex {
  private long swigCPtr;
  /**
   * True only while this wrapper is responsible for freeing the native record; delete clears it
   * before freeing, so the free happens once.
   */
  protected boolean swigCMemOwn;

  public KN_ESRI_Map_Layers_Array_Ex(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(KN_ESRI_Map_Layers_Array_Ex obj) {
    // Null maps to address 0, which is what a setter sends when given null.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    // Lets garbage collection free an owning wrapper that was never deleted explicitly; a wrapper
    // already deleted has swigCPtr 0 and does nothing here.
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_ESRI_Map_Layers_Array_Ex(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setLayerId(KN_GenericString value) {
    CdeApiJNI.KN_ESRI_Map_Layers_Array_Ex_layerId_set(swigCPtr, this, KN_GenericString.getCPtr(value), value);
  }

  public KN_GenericString getLayerId() {
    long cPtr = CdeApiJNI.KN_ESRI_Map_Layers_Array_Ex_layerId_get(swigCPtr, this);
    // Address 0 yields null; any other address becomes a view that its own delete will not free.
    return (cPtr == 0) ? null : new KN_GenericString(cPtr, false);
  }

  public void setLayerName(KN_GenericString value) {
    CdeApiJNI.KN_ESRI_Map_Layers_Array_Ex_layerName_set(swigCPtr, this, KN_GenericString.getCPtr(value), value);
  }

  public KN_GenericString getLayerName() {
    long cPtr = CdeApiJNI.KN_ESRI_Map_Layers_Array_Ex_layerName_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_GenericString(cPtr, false);
  }

  public void setImageContext(KN_GenericString value) {
    CdeApiJNI.KN_ESRI_Map_Layers_Array_Ex_imageContext_set(swigCPtr, this, KN_GenericString.getCPtr(value), value);
  }

  public KN_GenericString getImageContext() {
    long cPtr = CdeApiJNI.KN_ESRI_Map_Layers_Array_Ex_imageContext_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_GenericString(cPtr, false);
  }

  public void setMapLayerContext(KN_GenericString value) {
    CdeApiJNI.KN_ESRI_Map_Layers_Array_Ex_mapLayerContext_set(swigCPtr, this, KN_GenericString.getCPtr(value), value);
  }

  public KN_GenericString getMapLayerContext() {
    long cPtr = CdeApiJNI.KN_ESRI_Map_Layers_Array_Ex_mapLayerContext_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_GenericString(cPtr, false);
  }

  public void setFeatureMapContext(KN_GenericString value) {
    CdeApiJNI.KN_ESRI_Map_Layers_Array_Ex_featureMapContext_set(swigCPtr, this, KN_GenericString.getCPtr(value), value);
  }

  public KN_GenericString getFeatureMapContext() {
    long cPtr = CdeApiJNI.KN_ESRI_Map_Layers_Array_Ex_featureMapContext_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_GenericString(cPtr, false);
  }

  public void setGeoprocessingContext(KN_GenericString value) {
    CdeApiJNI.KN_ESRI_Map_Layers_Array_Ex_geoprocessingContext_set(swigCPtr, this, KN_GenericString.getCPtr(value), value);
  }

  public KN_GenericString getGeoprocessingContext() {
    long cPtr = CdeApiJNI.KN_ESRI_Map_Layers_Array_Ex_geoprocessingContext_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_GenericString(cPtr, false);
  }

  public void setGeocodeContext(KN_GenericString value) {
    CdeApiJNI.KN_ESRI_Map_Layers_Array_Ex_geocodeContext_set(swigCPtr, this, KN_GenericString.getCPtr(value), value);
  }

  public KN_GenericString getGeocodeContext() {
    long cPtr = CdeApiJNI.KN_ESRI_Map_Layers_Array_Ex_geocodeContext_get(swigCPtr, this);
    return (cPtr == 0) ? null : new KN_GenericString(cPtr, false);
  }

  public KN_ESRI_Map_Layers_Array_Ex() {
    this(CdeApiJNI.new_KN_ESRI_Map_Layers_Array_Ex(), true);
  }

}
