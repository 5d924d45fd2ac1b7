/*
 * Holds a native pointer-to-pointer as a plain long; the no-arg form stores 0, and getCPtr returns
 * the value, or 0 for null, with no ownership tracking.
 */
package com.kn.jni;

public class SWIGTYPE_p_p_KN_ESRI_Map_Layers_Array_Ex {
  private long swigCPtr;

  public SWIGTYPE_p_p_KN_ESRI_Map_Layers_Array_Ex(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_p_KN_ESRI_Map_Layers_Array_Ex() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p_KN_ESRI_Map_Layers_Array_Ex obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
