/*
 * Wraps a native array of KN_ESRI_Map_Layers_Array_Ex records so Java can build the layer list
 * held by KN_ESRI_Map_Layers_Ex. The int constructor allocates an owned array of nelements
 * entries. getitem and setitem move single records by native address, and cast exposes the raw
 * pointer type that setEsriMapLayersArray takes. frompointer goes the other way, wrapping a
 * pointer read back from getEsriMapLayersArray without taking ownership.
 */
package com.kn.jni;

public class KN_ESRI_Map_Layers_Array_Ex_Array {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public KN_ESRI_Map_Layers_Array_Ex_Array(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(KN_ESRI_Map_Layers_Array_Ex_Array obj) {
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
        CdeApiJNI.delete_KN_ESRI_Map_Layers_Array_Ex_Array(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public KN_ESRI_Map_Layers_Array_Ex_Array(int nelements) {
    this(CdeApiJNI.new_KN_ESRI_Map_Layers_Array_Ex_Array(nelements), true);
  }

  public KN_ESRI_Map_Layers_Array_Ex getitem(int index) {
    long cPtr = CdeApiJNI.KN_ESRI_Map_Layers_Array_Ex_Array_getitem(swigCPtr, this, index);
    // The returned record is non-owning, so deleting it leaves the array intact.
    return (cPtr == 0) ? null : new KN_ESRI_Map_Layers_Array_Ex(cPtr, false);
  }

  public void setitem(int index, KN_ESRI_Map_Layers_Array_Ex value) {
    CdeApiJNI.KN_ESRI_Map_Layers_Array_Ex_Array_setitem(swigCPtr, this, index, KN_ESRI_Map_Layers_Array_Ex.getCPtr(value), value);
  }

  public SWIGTYPE_p_p_KN_ESRI_Map_Layers_Array_Ex cast() {
    long cPtr = CdeApiJNI.KN_ESRI_Map_Layers_Array_Ex_Array_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_p_KN_ESRI_Map_Layers_Array_Ex(cPtr, false);
  }

  public static KN_ESRI_Map_Layers_Array_Ex_Array frompointer(SWIGTYPE_p_p_KN_ESRI_Map_Layers_Array_Ex t) {
    // Ownership stays with whoever allocated the array, so deleting this wrapper frees nothing.
    long cPtr = CdeApiJNI.KN_ESRI_Map_Layers_Array_Ex_Array_frompointer(SWIGTYPE_p_p_KN_ESRI_Map_Layers_Array_Ex.getCPtr(t));
    return (cPtr == 0) ? null : new KN_ESRI_Map_Layers_Array_Ex_Array(cPtr, false);
  }

}
