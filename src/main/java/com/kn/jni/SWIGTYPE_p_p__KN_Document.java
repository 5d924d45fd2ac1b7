/*
 * Carries a native pointer-to-pointer in a transient long with no cleanup; getCPtr returns it, or
 * 0 when passed null.
 */
package com.kn.jni;

public class SWIGTYPE_p_p__KN_Document {
  private transient long swigCPtr;

  public SWIGTYPE_p_p__KN_Document(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_p__KN_Document() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_p__KN_Document obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
