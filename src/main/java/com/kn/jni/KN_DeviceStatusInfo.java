/*
 * Wraps a native status record holding battery availability, a charging flag, and cell and Wi-Fi
 * signal strength, through the native address this Java object holds. Each getter and setter
 * passes that address to a CdeApiJNI native accessor. delete() frees the record once, and only
 * when this object owns it; it runs when called directly or from finalize().
 */
package com.kn.jni;

public class KN_DeviceStatusInfo {
  /**
   * True when this object must free the native record; delete() clears it before the free, so a
   * second call cannot free the record again.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public KN_DeviceStatusInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public KN_DeviceStatusInfo() {
    this(CdeApiJNI.new_KN_DeviceStatusInfo(), true);
  }

  public static long getCPtr(KN_DeviceStatusInfo obj) {
    // A null wrapper maps to address 0, so native code receives a null pointer.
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
        CdeApiJNI.delete_KN_DeviceStatusInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int getBatteryAvailability() {
    return CdeApiJNI.KN_DeviceStatusInfo_batteryAvailability_get(swigCPtr, this);
  }

  public short getBatteryCharging() {
    return CdeApiJNI.KN_DeviceStatusInfo_batteryCharging_get(swigCPtr, this);
  }

  public int getCellSignalStrength() {
    return CdeApiJNI.KN_DeviceStatusInfo_cellSignalStrength_get(swigCPtr, this);
  }

  public int getWifiSignalStrength() {
    return CdeApiJNI.KN_DeviceStatusInfo_wifiSignalStrength_get(swigCPtr, this);
  }

  public void setBatteryAvailability(int value) {
    CdeApiJNI.KN_DeviceStatusInfo_batteryAvailability_set(swigCPtr, this, value);
  }

  public void setBatteryCharging(short value) {
    CdeApiJNI.KN_DeviceStatusInfo_batteryCharging_set(swigCPtr, this, value);
  }

  public void setCellSignalStrength(int value) {
    CdeApiJNI.KN_DeviceStatusInfo_cellSignalStrength_set(swigCPtr, this, value);
  }

  public void setWifiSignalStrength(int value) {
    CdeApiJNI.KN_DeviceStatusInfo_wifiSignalStrength_set(swigCPtr, this, value);
  }

}
