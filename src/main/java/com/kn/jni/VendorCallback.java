/*
 * Wraps a native callback object whose four kn_plt_vendor methods a Java subclass can override.
 * The no-arg constructor allocates a native instance, owns it, and links this Java object to it
 * through director_connect. Each method picks a native entry point by checking whether the runtime
 * class is exactly VendorCallback. Ownership can move either way with swigTakeOwnership and
 * swigReleaseOwnership.
 */
package com.kn.jni;

public class VendorCallback {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public VendorCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public VendorCallback() {
    this(CdeApiJNI.new_VendorCallback(), true);
    // This must run after this(...) has stored the pointer and the ownership flag, because it
    // passes both of them.
    CdeApiJNI.VendorCallback_director_connect(this, swigCPtr, swigCMemOwn, false);
  }

  public static long getCPtr(VendorCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees native memory only when owned, clearing the flag first so the finalizer cannot free it
   * again; the pointer is zeroed in every case.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_VendorCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * A plain VendorCallback makes the ordinary native call, while a subclass calls the SwigExplicit
   * variant instead; both receive the argument's native pointer, which is 0 for null, together
   * with the argument itself.
   */
  public short kn_plt_vendor_alarm_funcs(kn_vendor_alarm_interface vdr_alarmImpls) {
    return (getClass() == VendorCallback.class) ? CdeApiJNI.VendorCallback_kn_plt_vendor_alarm_funcs(swigCPtr, this, kn_vendor_alarm_interface.getCPtr(vdr_alarmImpls), vdr_alarmImpls) : CdeApiJNI.VendorCallback_kn_plt_vendor_alarm_funcsSwigExplicitVendorCallback(swigCPtr, this, kn_vendor_alarm_interface.getCPtr(vdr_alarmImpls), vdr_alarmImpls);
  }

  public short kn_plt_vendor_getFactoryImpls(kn_plt_platform_interface plt_callback, kn_plt_audio_device_interface plt_audiodevice) {
    return (getClass() == VendorCallback.class) ? CdeApiJNI.VendorCallback_kn_plt_vendor_getFactoryImpls(swigCPtr, this, kn_plt_platform_interface.getCPtr(plt_callback), plt_callback, kn_plt_audio_device_interface.getCPtr(plt_audiodevice), plt_audiodevice) : CdeApiJNI.VendorCallback_kn_plt_vendor_getFactoryImplsSwigExplicitVendorCallback(swigCPtr, this, kn_plt_platform_interface.getCPtr(plt_callback), plt_callback, kn_plt_audio_device_interface.getCPtr(plt_audiodevice), plt_audiodevice);
  }

  public short kn_plt_vendor_getHookImpls(kn_plt_vendor_hook_funcs vdr_hook) {
    return (getClass() == VendorCallback.class) ? CdeApiJNI.VendorCallback_kn_plt_vendor_getHookImpls(swigCPtr, this, kn_plt_vendor_hook_funcs.getCPtr(vdr_hook), vdr_hook) : CdeApiJNI.VendorCallback_kn_plt_vendor_getHookImplsSwigExplicitVendorCallback(swigCPtr, this, kn_plt_vendor_hook_funcs.getCPtr(vdr_hook), vdr_hook);
  }

  public short kn_plt_vendor_getKapBtImpls(kn_plt_kap_bt_interface vdr_kapbt) {
    return (getClass() == VendorCallback.class) ? CdeApiJNI.VendorCallback_kn_plt_vendor_getKapBtImpls(swigCPtr, this, kn_plt_kap_bt_interface.getCPtr(vdr_kapbt), vdr_kapbt) : CdeApiJNI.VendorCallback_kn_plt_vendor_getKapBtImplsSwigExplicitVendorCallback(swigCPtr, this, kn_plt_kap_bt_interface.getCPtr(vdr_kapbt), vdr_kapbt);
  }

  /**
   * Ownership is dropped before delete, so delete only zeroes the pointer and does not free the
   * native instance.
   */
  public void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Clears ownership here and tells the native side; after this, neither delete nor finalize frees
   * the native instance.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    CdeApiJNI.VendorCallback_change_ownership(this, swigCPtr, false);
  }

  /**
   * Sets ownership here and tells the native side, so delete or the finalizer will free the native
   * instance.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    CdeApiJNI.VendorCallback_change_ownership(this, swigCPtr, true);
  }

}
