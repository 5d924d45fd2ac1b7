/*
 * Wraps a native holder that pairs a pointer to an array of layer records with a layer count. The
 * two values are stored independently, so a caller sets both: for three layers, create
 * KN_ESRI_Map_Layers_Array_Ex_Array(3), fill indexes 0 to 2, pass its cast() to
 * setEsriMapLayersArray and call setEsriMapLayersCount(3).
 */
package com.kn.jni;

public class KN_ESRI_Map_Layers_Ex {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_ESRI_Map_Layers_Ex(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(KN_ESRI_Map_Layers_Ex obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_ESRI_Map_Layers_Ex(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setEsriMapLayersArray(SWIGTYPE_p_p_KN_ESRI_Map_Layers_Array_Ex value) {
    CdeApiJNI.KN_ESRI_Map_Layers_Ex_esriMapLayersArray_set(swigCPtr, this, SWIGTYPE_p_p_KN_ESRI_Map_Layers_Array_Ex.getCPtr(value));
  }

  public SWIGTYPE_p_p_KN_ESRI_Map_Layers_Array_Ex getEsriMapLayersArray() {
    long cPtr = CdeApiJNI.KN_ESRI_Map_Layers_Ex_esriMapLayersArray_get(swigCPtr, this);
    // Read the entries back by calling KN_ESRI_Map_Layers_Array_Ex_Array.frompointer on this
    // result, using the count as the bound.
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_KN_ESRI_Map_Layers_Array_Ex(cPtr, false);
  }

  public void setEsriMapLayersCount(int value) {
    CdeApiJNI.KN_ESRI_Map_Layers_Ex_esriMapLayersCount_set(swigCPtr, this, value);
  }

  public int getEsriMapLayersCount() {
    return CdeApiJNI.KN_ESRI_Map_Layers_Ex_esriMapLayersCount_get(swigCPtr, this);
  }

  public KN_ESRI_Map_Layers_Ex() {
    this(CdeApiJNI.new_KN_ESRI_Map_Layers_Ex(), true);
  }

}
