/*
 * Wraps a native emergency-alert record and moves each field across CdeApiJNI using the stored
 * address. Plain strings and short flags pass as values. Enum fields travel as their swigValue
 * codes and come back through swigToEnum, and the device-status and location fields are nested
 * records passed by address. The no-argument constructor allocates an owned record, while the
 * two-argument one adopts an address and owns it only when cMemoryOwn is true. delete, which
 * finalize also runs, frees an owned record once and then leaves swigCPtr at 0.
 */
package com.kn.jni;

public class KN_EmergencyAlertInfo {
  /**
   * transient keeps the native address and ownership flag out of Java serialization.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public KN_EmergencyAlertInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(KN_EmergencyAlertInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Zero means the record was never allocated or is already deleted, so repeated calls, and a
    // finalize after delete, do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CdeApiJNI.delete_KN_EmergencyAlertInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setAlertDeliveryInd(short value) {
    CdeApiJNI.KN_EmergencyAlertInfo_alertDeliveryInd_set(swigCPtr, this, value);
  }

  public short getAlertDeliveryInd() {
    return CdeApiJNI.KN_EmergencyAlertInfo_alertDeliveryInd_get(swigCPtr, this);
  }

  public void setAlertType(KN_EMERGENCY_ALERT_TYPE value) {
    // Calls swigValue() on value, so a null alert type throws NullPointerException before reaching
    // native code; the same holds for every enum setter here.
    CdeApiJNI.KN_EmergencyAlertInfo_alertType_set(swigCPtr, this, value.swigValue());
  }

  public KN_EMERGENCY_ALERT_TYPE getAlertType() {
    // A stored code with no matching constant makes swigToEnum throw IllegalArgumentException, as
    // with every enum getter in this class.
    return KN_EMERGENCY_ALERT_TYPE.swigToEnum(CdeApiJNI.KN_EmergencyAlertInfo_alertType_get(swigCPtr, this));
  }

  public void setAuId(String value) {
    CdeApiJNI.KN_EmergencyAlertInfo_auId_set(swigCPtr, this, value);
  }

  public String getAuId() {
    return CdeApiJNI.KN_EmergencyAlertInfo_auId_get(swigCPtr, this);
  }

  public void setCancelReason(KN_EMERGENCY_CANCEL_REASON value) {
    CdeApiJNI.KN_EmergencyAlertInfo_cancelReason_set(swigCPtr, this, value.swigValue());
  }

  public KN_EMERGENCY_CANCEL_REASON getCancelReason() {
    return KN_EMERGENCY_CANCEL_REASON.swigToEnum(CdeApiJNI.KN_EmergencyAlertInfo_cancelReason_get(swigCPtr, this));
  }

  public void setEmrgTarget(String value) {
    CdeApiJNI.KN_EmergencyAlertInfo_emrgTarget_set(swigCPtr, this, value);
  }

  public String getEmrgTarget() {
    return CdeApiJNI.KN_EmergencyAlertInfo_emrgTarget_get(swigCPtr, this);
  }

  public void setEmrgTargetType(KN_EMERGENCY_TARGET_TYPE value) {
    CdeApiJNI.KN_EmergencyAlertInfo_emrgTargetType_set(swigCPtr, this, value.swigValue());
  }

  public KN_EMERGENCY_TARGET_TYPE getEmrgTargetType() {
    return KN_EMERGENCY_TARGET_TYPE.swigToEnum(CdeApiJNI.KN_EmergencyAlertInfo_emrgTargetType_get(swigCPtr, this));
  }

  public void setIsAlertAck(short value) {
    CdeApiJNI.KN_EmergencyAlertInfo_isAlertAck_set(swigCPtr, this, value);
  }

  public short getIsAlertAck() {
    return CdeApiJNI.KN_EmergencyAlertInfo_isAlertAck_get(swigCPtr, this);
  }

  public void setSDeviceStatusInfo(KN_DeviceStatusInfo value) {
    // A null value is sent as address 0 through getCPtr.
    CdeApiJNI.KN_EmergencyAlertInfo_sDeviceStatusInfo_set(swigCPtr, this, KN_DeviceStatusInfo.getCPtr(value), value);
  }

  public KN_DeviceStatusInfo getSDeviceStatusInfo() {
    long cPtr = CdeApiJNI.KN_EmergencyAlertInfo_sDeviceStatusInfo_get(swigCPtr, this);
    // The returned status record is non-owning, so its delete never frees memory belonging to this
    // alert.
    return (cPtr == 0) ? null : new KN_DeviceStatusInfo(cPtr, false);
  }

  public void setSEmrgOrgLocation(KN_LocationInfo value) {
    CdeApiJNI.KN_EmergencyAlertInfo_sEmrgOrgLocation_set(swigCPtr, this, KN_LocationInfo.getCPtr(value), value);
  }

  public KN_LocationInfo getSEmrgOrgLocation() {
    long cPtr = CdeApiJNI.KN_EmergencyAlertInfo_sEmrgOrgLocation_get(swigCPtr, this);
    // Returns the same kind of non-owning view as getSDeviceStatusInfo; address 0 yields null.
    return (cPtr == 0) ? null : new KN_LocationInfo(cPtr, false);
  }

  public void setStartReason(KN_EMERGENCY_START_REASON value) {
    CdeApiJNI.KN_EmergencyAlertInfo_startReason_set(swigCPtr, this, value.swigValue());
  }

  public KN_EMERGENCY_START_REASON getStartReason() {
    return KN_EMERGENCY_START_REASON.swigToEnum(CdeApiJNI.KN_EmergencyAlertInfo_startReason_get(swigCPtr, this));
  }

  public void setUpdateReason(KN_EMERGENCY_UPDATE_REASON value) {
    CdeApiJNI.KN_EmergencyAlertInfo_updateReason_set(swigCPtr, this, value.swigValue());
  }

  public KN_EMERGENCY_UPDATE_REASON getUpdateReason() {
    return KN_EMERGENCY_UPDATE_REASON.swigToEnum(CdeApiJNI.KN_EmergencyAlertInfo_updateReason_get(swigCPtr, this));
  }

  public void setUserInEmrg(String value) {
    CdeApiJNI.KN_EmergencyAlertInfo_userInEmrg_set(swigCPtr, this, value);
  }

  public String getUserInEmrg() {
    return CdeApiJNI.KN_EmergencyAlertInfo_userInEmrg_get(swigCPtr, this);
  }

  public void setUserNameInEmrg(String value) {
    CdeApiJNI.KN_EmergencyAlertInfo_userNameInEmrg_set(swigCPtr, this, value);
  }

  public String getUserNameInEmrg() {
    return CdeApiJNI.KN_EmergencyAlertInfo_userNameInEmrg_get(swigCPtr, this);
  }

  public KN_EmergencyAlertInfo() {
    // Allocates a fresh native record and marks this wrapper as its owner, so delete or finalize
    // will free it.
    this(CdeApiJNI.new_KN_EmergencyAlertInfo(), true);
  }

}
