package com.kn.jni;

public class SWIGTYPE_p_p_KN_GenericArgStructure {
  private long swigCPtr;

  public SWIGTYPE_p_p_KN_GenericArgStructure(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_p_KN_GenericArgStructure() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p_KN_GenericArgStructure obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
