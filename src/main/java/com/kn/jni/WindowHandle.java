/*
 * Wraps a native handle that stores a window pointer, with the usual owned-pointer delete and
 * finalize lifecycle. The window can be set from an opaque pointer wrapper or from any Java
 * object, each through its own native call. getWindow returns null when the stored pointer is 0;
 * otherwise it returns a non-owning wrapper.
 */
package com.kn.jni;

public class WindowHandle {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public WindowHandle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public void setWindow(SWIGTYPE_p_void win) {
    CdeApiJNI.WindowHandle_window_set(swigCPtr, this, SWIGTYPE_p_void.getCPtr(win));
  }

  public void setWindow(Object win) {
    CdeApiJNI.WindowHandle_setWindow(swigCPtr, this, win);
  }

  public WindowHandle() {
    this(CdeApiJNI.new_WindowHandle(), true);
  }

  public static long getCPtr(WindowHandle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_WindowHandle(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public SWIGTYPE_p_void getWindow() {
    long cPtr = CdeApiJNI.WindowHandle_window_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_void(cPtr, false);
  }

}
